/*
 * Wires the login screen's view fields. The constructor looks up each view by id under the given
 * root and assigns it to the activity, and unbind clears those fields so the views can be
 * released. Binding must happen after the layout is set, and unbind can run only once.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, naming the field in its message.
    target.mWXLoginLLV = Utils.findRequiredView(source, R.id.wx_login_llv, "field 'mWXLoginLLV'");
    target.mPhoneLoginLLV = Utils.findRequiredView(source, R.id.phone_login_ll, "field 'mPhoneLoginLLV'");
    target.mWXSwitchV = Utils.findRequiredView(source, R.id.wx_login_switch_tv, "field 'mWXSwitchV'");
    target.mPhoneSwitchV = Utils.findRequiredView(source, R.id.phone_login_switch_tv, "field 'mPhoneSwitchV'");
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.agreement_llv = Utils.findRequiredView(source, R.id.agreement_llv, "field 'agreement_llv'");
    target.dongtaima2 = Utils.findRequiredViewAsType(source, R.id.dongtaima2, "field 'dongtaima2'", TextView.class);
  }

  @Override
  public void unbind() {
    CodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWXLoginLLV = null;
    target.mPhoneLoginLLV = null;
    target.mWXSwitchV = null;
    target.mPhoneSwitchV = null;
    target.mUserNameTv = null;
    target.agreement_llv = null;
    target.dongtaima2 = null;
  }
}
