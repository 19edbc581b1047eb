/*
 * Connects the invitation-code screen to its layout. It looks up the code field and toolbar and
 * routes back and done taps through debounced listeners to the activity's onClick. unbind undoes
 * all of this exactly once.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class EnterInvitationCodeActivity_ViewBinding implements Unbinder {
  private EnterInvitationCodeActivity target;

  private View actionBackView;

  private View tvDoneView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public EnterInvitationCodeActivity_ViewBinding(EnterInvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterInvitationCodeActivity_ViewBinding(final EnterInvitationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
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
    EnterInvitationCodeActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyCode = null;
    target.toolbar = null;

    // Removes the listeners so the retained views no longer call back into the cleared target.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
