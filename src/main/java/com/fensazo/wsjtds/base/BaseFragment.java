/*
 * Gives each tab page a fixed setup order: inflate the layout without attaching it to the
 * container, bind the annotated views to it, then let the subclass set up views and load data, and
 * release the bindings when the view is torn down.
 */
package com.fensazo.wsjtds.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab pages: inflates getLayoutID(), binds the views, then runs initview() and
 * initData().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Handle returned by the bind in onCreateView, kept so the bound view references can be
     * released in onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initview(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutID();

    protected abstract void initview(View view);

    protected abstract void initData();
}
