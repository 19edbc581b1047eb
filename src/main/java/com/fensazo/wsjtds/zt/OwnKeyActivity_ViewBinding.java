/*
 * Connects OwnKeyActivity to its layout: it looks up four views and writes them into the
 * activity's fields, and sends taps on four clickable views to the activity's onClick, which tells
 * them apart by id. The binding sets the listeners itself and keeps each clicked view so unbind
 * can clear them. unbind may be called only once, and after it the activity's view fields are
 * null.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

/**
 * 已购激活码
 */
public class OwnKeyActivity_ViewBinding implements Unbinder {
  private OwnKeyActivity target;

  /**
   * Held only so unbind can remove the click listener; the other three view fields below serve the
   * same purpose.
   */
  private View viewActionBack;

  private View viewBuyKey;

  private View viewBoughtKey;

  private View viewUnusedKey;

  public OwnKeyActivity_ViewBinding(OwnKeyActivity target) {
    // Uses the window's decor view as the root searched for ids, so every bound id must exist in
    // the activity's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OwnKeyActivity_ViewBinding(final OwnKeyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // text names the field in that message.
    target.tvBoughtKey = Utils.findRequiredViewAsType(source, R.id.tv_bought_key, "field 'tvBoughtKey'", TextView.class);
    target.tvUnusedKey = Utils.findRequiredViewAsType(source, R.id.tv_unused_key, "field 'tvUnusedKey'", TextView.class);
    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvKey'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onClick'");
    viewActionBack = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on the buy row opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_key, "method 'onClick'");
    viewBuyKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bought_key, "method 'onClick'");
    viewBoughtKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unused_key, "method 'onClick'");
    viewUnusedKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OwnKeyActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBoughtKey = null;
    target.tvUnusedKey = null;
    target.rvKey = null;
    target.toolbar = null;

    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
    viewBuyKey.setOnClickListener(null);
    viewBuyKey = null;
    viewBoughtKey.setOnClickListener(null);
    viewBoughtKey = null;
    viewUnusedKey.setOnClickListener(null);
    viewUnusedKey = null;
  }
}
