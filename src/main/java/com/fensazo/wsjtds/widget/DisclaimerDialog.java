/*
 * Shows a full-width, centred dialog with cancel and agree buttons that neither the back key nor
 * an outside touch can close, and reports which button was tapped to one registered listener as a
 * boolean. onCreate inflates the layout and binds the two click handlers, and onClick routes them.
 */
package com.fensazo.wsjtds.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.wsjtds.R;

public class DisclaimerDialog extends Dialog
{
    private Context context;
    private OnDialogClickListener onDialogClickListener;

    public DisclaimerDialog(Context context)
    {
        super(context, R.style.AgreementDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(context, R.layout.dialog_disclaimer, null);
        // With cancelling off, the dialog stays up until code dismisses it; onClick never does, so
        // closing it is left to the listener or caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setContentView(inflate);
        // Binding to the inflated view wires tv_cancel and tv_agree to onClick, so it has to come
        // after inflation for both ids to be found.
        ButterKnife.bind(this, inflate);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_agree})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_agree:
                if (onDialogClickListener != null)
                {
                    onDialogClickListener.onClick(true);
                }
                break;
            case R.id.tv_cancel:
                if (onDialogClickListener != null)
                {
                    onDialogClickListener.onClick(false);
                }
                break;
        }
    }

    public interface OnDialogClickListener
    {
        void onClick(boolean isAgree);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener)
    {
        this.onDialogClickListener = listener;
    }
}
