/*
 * Connects the dialog's cancel and agree views to its onClick method through debouncing click
 * listeners, and keeps the views so that unbind can detach those listeners later. The one-argument
 * constructor searches the dialog window's decor view for the views.
 */
package com.fensazo.wsjtds.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class DisclaimerDialog_ViewBinding implements Unbinder
{
    private DisclaimerDialog target;

    private View viewTvCancel;
    private View viewTvAgree;

    public DisclaimerDialog_ViewBinding(DisclaimerDialog target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public DisclaimerDialog_ViewBinding(final DisclaimerDialog target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws at once if the id is missing from the source tree; the string
        // names the bound method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        viewTvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvAgree.setOnClickListener(null);
        viewTvAgree = null;
    }
}
