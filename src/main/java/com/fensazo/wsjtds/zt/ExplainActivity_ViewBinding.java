/*
 * Binds ExplainActivity's views: the WebView, the left title icon and the title text. A debounced
 * click on the icon calls the activity's onClick, and unbind clears the fields and the listener
 * once.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  private View ivTitleLeftView;

  public ExplainActivity_ViewBinding(ExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // One lookup serves both the field and the click target. castView checks the view's type
    // before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title_tetxt = Utils.findRequiredViewAsType(source, R.id.tv_title_tetxt, "field 'tv_title_tetxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ExplainActivity target = this.target;
    // Throws on a second call, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.iv_title_left = null;
    target.tv_title_tetxt = null;

    // Removing the listener keeps the icon from calling the activity after unbind.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
  }
}
