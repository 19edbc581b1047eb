/*
 * Connects the activity's view fields and its onClick handler to views found under a root view,
 * and later detaches them. The one-argument constructor uses the window's decor view as that root.
 * The five fields and two click listeners are set in the constructor. unbind nulls them again and
 * may run only once per instance.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WithdrawalsRecordActivity_ViewBinding implements Unbinder {
  private WithdrawalsRecordActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View actionBackView;

  private View tvWithdrawalView;

  public WithdrawalsRecordActivity_ViewBinding(WithdrawalsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsRecordActivity_ViewBinding(final WithdrawalsRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method if the id is absent from
    // the layout.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCumulativeWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_withdrawal, "field 'tvCumulativeWithdrawal'", TextView.class);
    target.rvWithdrawal = Utils.findRequiredViewAsType(source, R.id.rv_withdrawal, "field 'rvWithdrawal'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onClick'");
    actionBackView = view;
    // Both clickable views route to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onClick'");
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsRecordActivity target = this.target;
    // A second unbind throws, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvCumulativeWithdrawal = null;
    target.rvWithdrawal = null;
    target.toolbar = null;
    target.refreshLayout = null;

    actionBackView.setOnClickListener(null);
    actionBackView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
  }
}
