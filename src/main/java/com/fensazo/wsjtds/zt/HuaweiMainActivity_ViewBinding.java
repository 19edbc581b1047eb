/*
 * Wires HuaweiMainActivity to its layout. It stores the toolbar FrameLayout on the activity and
 * gives each of the thirteen views named in its @OnClick a listener that forwards the tap to
 * target.onClick. Every lookup is required, so a layout lacking one of these ids fails while
 * binding rather than on a later tap. unbind undoes all of it once; a second call throws.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class HuaweiMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a repeated unbind throw.
     */
    private HuaweiMainActivity target;

    /**
     * These thirteen references exist only so unbind can detach the listeners installed here.
     */
    private View viewTpsy;
    private View viewTz;
    private View viewWycjt;
    private View viewTppj;
    private View viewSpjj;
    private View viewSpjy;
    private View viewSpdf;
    private View viewEwmmh;
    private View viewDxzh;
    private View viewEwm;
    private View viewJsq;
    private View viewSpbs;
    private View viewMine;

    /**
     * Searches the whole window's decor view, so the activity's content view must already be set.
     */
    public HuaweiMainActivity_ViewBinding(HuaweiMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HuaweiMainActivity_ViewBinding(final HuaweiMainActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if R.id.toolbar is absent or is not a FrameLayout. The
        // quoted text only names the member in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_tpsy, "method 'onClick'");
        viewTpsy = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until its reset
        // runs on the next main-thread pass, so a fast double tap does not launch the same screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the clicked view itself, because onClick's switch reads its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tz, "method 'onClick'");
        viewTz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wycjt, "method 'onClick'");
        viewWycjt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tppj, "method 'onClick'");
        viewTppj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_spjj, "method 'onClick'");
        viewSpjj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_spjy, "method 'onClick'");
        viewSpjy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_spdf, "method 'onClick'");
        viewSpdf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ewmmh, "method 'onClick'");
        viewEwmmh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dxzh, "method 'onClick'");
        viewDxzh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ewm, "method 'onClick'");
        viewEwm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jsq, "method 'onClick'");
        viewJsq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_spbs, "method 'onClick'");
        viewSpbs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onClick'");
        viewMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before anything else, so a second call hits
        // the null check and throws.
        HuaweiMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each anonymous listener captures target. Clearing the field and detaching every listener
        // drops all references from the views back to the activity.
        target.toolbar = null;

        viewTpsy.setOnClickListener(null);
        viewTpsy = null;
        viewTz.setOnClickListener(null);
        viewTz = null;
        viewWycjt.setOnClickListener(null);
        viewWycjt = null;
        viewTppj.setOnClickListener(null);
        viewTppj = null;
        viewSpjj.setOnClickListener(null);
        viewSpjj = null;
        viewSpjy.setOnClickListener(null);
        viewSpjy = null;
        viewSpdf.setOnClickListener(null);
        viewSpdf = null;
        viewEwmmh.setOnClickListener(null);
        viewEwmmh = null;
        viewDxzh.setOnClickListener(null);
        viewDxzh = null;
        viewEwm.setOnClickListener(null);
        viewEwm = null;
        viewJsq.setOnClickListener(null);
        viewJsq = null;
        viewSpbs.setOnClickListener(null);
        viewSpbs = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
    }
}
