/*
 * Connects CouponActivity's @BindView fields and @OnClick handler to the views under a root view,
 * the activity's decor view by default. The back view gets a DebouncingOnClickListener that
 * forwards to target.onClick. unbind nulls the fields and detaches that listener, and a second
 * call throws IllegalStateException.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View actionBackView;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onClick'");
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.toolbar = null;

    // The listener is removed so the back view no longer refers to the activity after unbinding.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
  }
}
