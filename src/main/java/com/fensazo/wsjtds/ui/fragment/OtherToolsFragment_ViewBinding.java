/*
 * ButterKnife binder that fills OtherToolsFragment's fwcRecycler from the view and nulls it on
 * unbind.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class OtherToolsFragment_ViewBinding implements Unbinder {
  private OtherToolsFragment target;

  public OtherToolsFragment_ViewBinding(OtherToolsFragment target, View source) {
    this.target = target;

    // Throws if fwc_recycler is missing from the layout or is not a RecyclerView.
    target.fwcRecycler = Utils.findRequiredViewAsType(source, R.id.fwc_recycler, "field 'fwcRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OtherToolsFragment target = this.target;
    // Nulling target below makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwcRecycler = null;
  }
}
