/*
 * Binds SettingActivity to its view tree: it writes found views into the activity's fields and
 * sets a click listener on each clickable view, each forwarding to target.onClick so the activity
 * picks the action from the view id. Three TextViews are stored first, eleven LinearLayouts are
 * both stored and clickable, four more views are stored without a listener, and nine are clickable
 * without being stored. unbind undoes all of it once, nulling the eighteen activity fields and
 * detaching the twenty listeners, and throws on a repeat call.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these twenty fields keeps a clicked view only so unbind can remove its listener; none
   * of them is handed to the activity.
   */
  private View viewFenxiang;

  private View viewVip;

  private View viewWdyqm;

  private View viewWdjhm;

  private View viewJhm;

  private View viewYhq;

  private View viewTx;

  private View viewSrjhm;

  private View viewSymx;

  private View viewTxjl;

  private View viewSryam;

  private View viewHelp;

  private View viewGuanyu;

  private View viewYijian;

  private View viewYszc;

  private View viewYhxy;

  private View viewMzsm;

  private View viewLogin;

  private View viewDis;

  private View viewLogout;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the listeners capture target, not this variable, so
    // reassigning it does not affect listeners already set.
    View view;
    // Each required lookup throws if the id is absent, using the quoted description in its
    // message.
    target.tv_vip_daoqi = Utils.findRequiredViewAsType(source, R.id.tv_vip_daoqi, "field 'tv_vip_daoqi'", TextView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // For ids that are both a field and a click target, the view is found once as a plain View,
    // castView then checks it is a LinearLayout before storing it, and that same object receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_fenxiang, "field 'll_fenxiang' and method 'onClick'");
    target.ll_fenxiang = Utils.castView(view, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    viewFenxiang = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on a row runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onClick'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdyqm, "field 'll_wdyqm' and method 'onClick'");
    target.ll_wdyqm = Utils.castView(view, R.id.ll_wdyqm, "field 'll_wdyqm'", LinearLayout.class);
    viewWdyqm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdjhm, "field 'll_wdjhm' and method 'onClick'");
    target.ll_wdjhm = Utils.castView(view, R.id.ll_wdjhm, "field 'll_wdjhm'", LinearLayout.class);
    viewWdjhm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jhm, "field 'll_jhm' and method 'onClick'");
    target.ll_jhm = Utils.castView(view, R.id.ll_jhm, "field 'll_jhm'", LinearLayout.class);
    viewJhm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhq, "field 'll_yhq' and method 'onClick'");
    target.ll_yhq = Utils.castView(view, R.id.ll_yhq, "field 'll_yhq'", LinearLayout.class);
    viewYhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx, "field 'll_tx' and method 'onClick'");
    target.ll_tx = Utils.castView(view, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
    viewTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same three steps repeat for the remaining LinearLayout rows; adding a row means a
    // lookup, a cast into its field, a listener, and a matching pair of nulls in unbind.
    view = Utils.findRequiredView(source, R.id.ll_srjhm, "field 'll_srjhm' and method 'onClick'");
    target.ll_srjhm = Utils.castView(view, R.id.ll_srjhm, "field 'll_srjhm'", LinearLayout.class);
    viewSrjhm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_symx, "field 'll_symx' and method 'onClick'");
    target.ll_symx = Utils.castView(view, R.id.ll_symx, "field 'll_symx'", LinearLayout.class);
    viewSymx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_txjl, "field 'll_txjl' and method 'onClick'");
    target.ll_txjl = Utils.castView(view, R.id.ll_txjl, "field 'll_txjl'", LinearLayout.class);
    viewTxjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sryam, "field 'll_sryam' and method 'onClick'");
    target.ll_sryam = Utils.castView(view, R.id.ll_sryam, "field 'll_sryam'", LinearLayout.class);
    viewSryam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views get no listener here; mTCDLTv, mWXKF and mQQKF are taken without a cast, so
    // they are held as View, while mWXKEFU must be a TextView.
    target.mTCDLTv = Utils.findRequiredView(source, R.id.tcdl_tv, "field 'mTCDLTv'");
    target.mWXKEFU = Utils.findRequiredViewAsType(source, R.id.wx_kefu, "field 'mWXKEFU'", TextView.class);
    target.mWXKF = Utils.findRequiredView(source, R.id.ll_wxkf, "field 'mWXKF'");
    // mQQKF is filled from the id ll_xieyi, so renaming either side must keep this pairing intact.
    target.mQQKF = Utils.findRequiredView(source, R.id.ll_xieyi, "field 'mQQKF'");
    // The remaining nine ids are bound for clicks only: the activity has no field for them and
    // sees them only as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanyu, "method 'onClick'");
    viewGuanyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yijian, "method 'onClick'");
    viewYijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yszc, "method 'onClick'");
    viewYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhxy, "method 'onClick'");
    viewYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mzsm, "method 'onClick'");
    viewMzsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_login, iv_dis and ll_logout use the same forwarding, so what they do depends entirely on
    // how the activity's onClick handles their ids.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dis, "method 'onClick'");
    viewDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the target first, so any later call hits the check below instead of touching views a
   * second time.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen view fields written by the constructor are nulled, so the activity keeps no
    // reference into the detached view tree.
    target.tv_vip_daoqi = null;
    target.kefu = null;
    target.tvLogin = null;
    target.ll_fenxiang = null;
    target.llVip = null;
    target.ll_wdyqm = null;
    target.ll_wdjhm = null;
    target.ll_jhm = null;
    target.ll_yhq = null;
    target.ll_tx = null;
    target.ll_srjhm = null;
    target.ll_symx = null;
    target.ll_txjl = null;
    target.ll_sryam = null;
    target.mTCDLTv = null;
    target.mWXKEFU = null;
    target.mWXKF = null;
    target.mQQKF = null;

    // Removing each listener drops the anonymous listener and the target it captured; the order of
    // these pairs follows the constructor but each pair stands alone.
    viewFenxiang.setOnClickListener(null);
    viewFenxiang = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewWdyqm.setOnClickListener(null);
    viewWdyqm = null;
    viewWdjhm.setOnClickListener(null);
    viewWdjhm = null;
    viewJhm.setOnClickListener(null);
    viewJhm = null;
    viewYhq.setOnClickListener(null);
    viewYhq = null;
    viewTx.setOnClickListener(null);
    viewTx = null;
    viewSrjhm.setOnClickListener(null);
    viewSrjhm = null;
    viewSymx.setOnClickListener(null);
    viewSymx = null;
    viewTxjl.setOnClickListener(null);
    viewTxjl = null;
    viewSryam.setOnClickListener(null);
    viewSryam = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewGuanyu.setOnClickListener(null);
    viewGuanyu = null;
    viewYijian.setOnClickListener(null);
    viewYijian = null;
    viewYszc.setOnClickListener(null);
    viewYszc = null;
    viewYhxy.setOnClickListener(null);
    viewYhxy = null;
    viewMzsm.setOnClickListener(null);
    viewMzsm = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewDis.setOnClickListener(null);
    viewDis = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
