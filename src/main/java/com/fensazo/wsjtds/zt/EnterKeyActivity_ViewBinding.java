/*
 * Binds the activation-key screen's views. It looks up the key field and toolbar and sends taps on
 * back and done through debounced listeners to EnterKeyActivity.onClick. unbind clears every
 * reference it set.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class EnterKeyActivity_ViewBinding implements Unbinder {
  private EnterKeyActivity target;

  private View actionBackView;

  private View tvDoneView;

  public EnterKeyActivity_ViewBinding(EnterKeyActivity target) {
    // The decor view is the lookup root, so this constructor works only after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public EnterKeyActivity_ViewBinding(final EnterKeyActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view is of another type, so a layout without
    // these views fails here.
    target.etKeyCode = Utils.findRequiredViewAsType(source, R.id.et_key_code, "field 'etKeyCode'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onClick'");
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnterKeyActivity target = this.target;
    // Guards against double unbinding; the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyCode = null;
    target.toolbar = null;

    // Detaching listeners stops later taps from reaching the cleared target.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
