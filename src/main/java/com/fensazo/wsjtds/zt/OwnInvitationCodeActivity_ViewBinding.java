/*
 * Assigns OwnInvitationCodeActivity's four bound views and attaches its onClick method to eight
 * views, keeping each clickable view in a field so unbind can detach it. The one-argument
 * constructor searches the window's decor view, so it relies on the content view already being
 * set. Every lookup is required, so a missing id or a wrong type throws during binding instead of
 * leaving a null field.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class OwnInvitationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a second call.
   */
  private OwnInvitationCodeActivity target;

  private View actionBackView;

  private View withdrawalView;

  private View incomeView;

  private View helpDocumentationView;

  private View withdrawalsRecordView;

  private View ruleView;

  private View copyView;

  private View wxServiceView;

  public OwnInvitationCodeActivity_ViewBinding(OwnInvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnInvitationCodeActivity_ViewBinding(final OwnInvitationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its type in one step; these four views only
    // display or host content and get no listener.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCumulativeWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_withdrawal, "field 'tvCumulativeWithdrawal'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    // The click-only views have no field on the activity, so the description names just the
    // method, and the private field here is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onClick'");
    actionBackView = view;
    // Every debounced listener forwards to the same onClick, which tells the views apart by id, so
    // the order of registration does not matter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onClick'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "method 'onClick'");
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_documentation, "method 'onClick'");
    helpDocumentationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawals_record, "method 'onClick'");
    withdrawalsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_service, "method 'onClick'");
    wxServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OwnInvitationCodeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvCumulativeWithdrawal = null;
    target.tvCode = null;
    target.toolbar = null;

    // Each of the eight views loses its listener, dropping its reference back to the activity,
    // before its field is cleared.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    helpDocumentationView.setOnClickListener(null);
    helpDocumentationView = null;
    withdrawalsRecordView.setOnClickListener(null);
    withdrawalsRecordView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    wxServiceView.setOnClickListener(null);
    wxServiceView = null;
  }
}
