/*
 * Connects IncomeActivity's annotated fields and its back button to views in the inflated layout.
 * The constructor looks each view up by id, casts it and stores it into the activity, and wires
 * the back button to the activity's onClick. unbind later clears those fields and the listener.
 * The one-argument constructor searches the window's decor view, so it only works after the layout
 * has been set.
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

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  private View viewActionBack;

  public IncomeActivity_ViewBinding(IncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.tvIncomeSummation = Utils.findRequiredViewAsType(source, R.id.tv_income_summation, "field 'tvIncomeSummation'", TextView.class);
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'rvIncome'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onClick'");
    viewActionBack = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards
    // accepted clicks to IncomeActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws instead of touching the
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncomeSummation = null;
    target.rvIncome = null;
    target.pager = null;
    target.toolbar = null;

    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
  }
}
