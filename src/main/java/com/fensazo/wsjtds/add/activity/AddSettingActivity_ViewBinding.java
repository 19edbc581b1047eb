/*
 * Wires AddSettingActivity's five views. Each id is found under the source view, cast to its field
 * type, and stored on the activity. The view is also kept in a private field and given a
 * debouncing click listener that forwards to onViewClicked. unbind reverses all of this once: it
 * clears the activity fields and detaches the listeners, and a second call throws
 * IllegalStateException.
 */
package com.fensazo.wsjtds.add.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class AddSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to reject a second call.
   */
  private AddSettingActivity target;

  /**
   * These view fields are kept only so unbind can detach their listeners.
   */
  private View viewSettingGuanyu;

  private View viewSettingYijian;

  private View viewSettingKefu;

  private View viewYhxy;

  private View viewYszc;

  public AddSettingActivity_ViewBinding(AddSettingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddSettingActivity_ViewBinding(final AddSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.setting_guanyu, "field 'settingGuanyu' and method 'onViewClicked'");
    target.settingGuanyu = Utils.castView(view, R.id.setting_guanyu, "field 'settingGuanyu'", LinearLayout.class);
    viewSettingGuanyu = view;
    // The debouncing listener drops extra clicks that arrive before it resets, so a quick double
    // tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yijian, "field 'settingYijian' and method 'onViewClicked'");
    target.settingYijian = Utils.castView(view, R.id.setting_yijian, "field 'settingYijian'", LinearLayout.class);
    viewSettingYijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_kefu, "field 'settingKefu' and method 'onViewClicked'");
    target.settingKefu = Utils.castView(view, R.id.setting_kefu, "field 'settingKefu'", LinearLayout.class);
    viewSettingKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onViewClicked'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", TextView.class);
    viewYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", TextView.class);
    viewYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddSettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call hits the guard above.
    this.target = null;

    target.settingGuanyu = null;
    target.settingYijian = null;
    target.settingKefu = null;
    target.yhxy = null;
    target.yszc = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewSettingGuanyu.setOnClickListener(null);
    viewSettingGuanyu = null;
    viewSettingYijian.setOnClickListener(null);
    viewSettingYijian = null;
    viewSettingKefu.setOnClickListener(null);
    viewSettingKefu = null;
    viewYhxy.setOnClickListener(null);
    viewYhxy = null;
    viewYszc.setOnClickListener(null);
    viewYszc = null;
  }
}
