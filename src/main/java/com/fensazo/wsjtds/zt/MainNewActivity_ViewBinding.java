/*
 * Assigns MainNewActivity's bound view fields and routes clicks on three views to onViewClicked,
 * then undoes both in unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. The three clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainNewActivity_ViewBinding implements Unbinder {
  private MainNewActivity target;

  private View mnVipView;

  private View mnMineView;

  private View mnBannerView;

  public MainNewActivity_ViewBinding(MainNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainNewActivity_ViewBinding(final MainNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the description to name the field and
    // method; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.mn_vip, "field 'mnVip' and method 'onViewClicked'");
    target.mnVip = Utils.castView(view, R.id.mn_vip, "field 'mnVip'", ImageView.class);
    mnVipView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat taps before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mn_mine, "field 'mnMine' and method 'onViewClicked'");
    target.mnMine = Utils.castView(view, R.id.mn_mine, "field 'mnMine'", ImageView.class);
    mnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mnTitle = Utils.findRequiredViewAsType(source, R.id.mn_title, "field 'mnTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mn_banner, "field 'mnBanner' and method 'onViewClicked'");
    target.mnBanner = Utils.castView(view, R.id.mn_banner, "field 'mnBanner'", ImageView.class);
    mnBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mnMagic = Utils.findRequiredViewAsType(source, R.id.mn_magic, "field 'mnMagic'", MagicIndicator.class);
    target.mnViewPager = Utils.findRequiredViewAsType(source, R.id.mn_view_pager, "field 'mnViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainNewActivity target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnVip = null;
    target.mnMine = null;
    target.mnTitle = null;
    target.mnBanner = null;
    target.mnMagic = null;
    target.mnViewPager = null;

    // Each listener is removed so the views no longer hold a reference back to the activity.
    mnVipView.setOnClickListener(null);
    mnVipView = null;
    mnMineView.setOnClickListener(null);
    mnMineView = null;
    mnBannerView.setOnClickListener(null);
    mnBannerView = null;
  }
}
