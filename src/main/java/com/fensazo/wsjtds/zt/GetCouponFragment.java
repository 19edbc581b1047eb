/*
 * Shows a dialog built from its own layout, with no arguments or state; the close icon is its only
 * control.
 */
package com.fensazo.wsjtds.zt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.wsjtds.R;

/**
 * Tells the user the coupons of the bound invitation code were received; the close icon ends it.
 */
public class GetCouponFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_coupon, container, false);
        // Binding to the inflated view wires the @OnClick method below; without it, the close icon
        // would do nothing.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        dismiss();
    }
}
