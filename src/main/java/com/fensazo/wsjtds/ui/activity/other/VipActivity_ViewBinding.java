/*
 * Connects a VipActivity to its layout. The constructor looks up five required views, casts them
 * into the activity's fields, and routes clicks on four of them to onViewClicked through
 * debouncing listeners. unbind undoes this once, clearing both the fields and the listeners; the
 * private view fields exist so those listeners can be removed.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field is cleared
   * separately.
   */
  private View viewVipDis;

  private View viewZfbKaitong;

  private View viewTvCoupon;

  private View viewWxKaitong;

  public VipActivity_ViewBinding(VipActivity target) {
    // The lookups search the whole window, so the views must already be there, which means this
    // runs after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.vip_dis, "field 'vipDis' and method 'onViewClicked'");
    target.vipDis = Utils.castView(view, R.id.vip_dis, "field 'vipDis'", ImageView.class);
    viewVipDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vipRv is only assigned to its field and gets no click listener.
    target.vipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'vipRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon' and method 'onViewClicked'");
    target.tv_coupon = Utils.castView(view, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    viewTvCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_kaitong, "field 'zfbKaitong' and method 'onViewClicked'");
    target.zfbKaitong = Utils.castView(view, R.id.zfb_kaitong, "field 'zfbKaitong'", LinearLayout.class);
    viewZfbKaitong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_kaitong, "field 'wxKaitong' and method 'onViewClicked'");
    target.wxKaitong = Utils.castView(view, R.id.wx_kaitong, "field 'wxKaitong'", LinearLayout.class);
    viewWxKaitong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind fails at once instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipDis = null;
    target.vipRv = null;
    target.tv_coupon = null;
    target.zfbKaitong = null;
    target.wxKaitong = null;

    viewVipDis.setOnClickListener(null);
    viewVipDis = null;
    viewTvCoupon.setOnClickListener(null);
    viewTvCoupon = null;
    viewZfbKaitong.setOnClickListener(null);
    viewZfbKaitong = null;
    viewWxKaitong.setOnClickListener(null);
    viewWxKaitong = null;
  }
}
