/*
 * Attaches a debounced click on the close icon that calls GetCouponFragment.onClick. unbind
 * removes the listener and allows only one call.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class GetCouponFragment_ViewBinding implements Unbinder {
  private GetCouponFragment target;

  private View ivCloseView;

  /**
   * The caller passes the root view of the fragment's layout as source, and the close icon is
   * looked up inside it.
   */
  public GetCouponFragment_ViewBinding(final GetCouponFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GetCouponFragment target = this.target;
    // The first unbind nulls the target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
