/*
 * Shows the agreement prompt and turns the two document titles in its text into links. The
 * constructor loads the default text with links, and setButtonText can later swap the text and the
 * button labels. Both go through setContent, which builds a SpannableString and calls link to
 * attach a ClickableSpan to each title it finds.
 */
package com.fensazo.wsjtds.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.zt.ExplainActivity;

/**
 * The user agreement and privacy policy prompt. It closes only through its two buttons, each of
 * which dismisses it and then tells the listener.
 */
public class AgreementDialog extends Dialog {

    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvConfirm;

    public interface onDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    public AgreementDialog(Context context, onDialogClickListener listener) {
        super(context, R.style.AgreementDialog);
        setContentView(R.layout.dialog_agreement);
        // Both calls are needed: setCancelable covers the back key, and setCanceledOnTouchOutside
        // covers taps outside the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would ignore taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        setContent(context.getString(R.string.agreement_text), true);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }

    /**
     * Replaces the button texts and the message; withLinks makes 《用户协议》 and 《隐私政策》 in
     * it open those pages.
     */
    public void setButtonText(String cancel, String confirm, boolean withLinks, String content) {
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        setContent(content, withLinks);
    }

    private void setContent(String content, boolean withLinks) {
        SpannableString text = new SpannableString(content);
        if (withLinks) {
            link(text, "《用户协议》", getUserAgreement(getContext()));
            link(text, "《隐私政策》", getPrivacy(getContext()));
        }
        tvContent.setText(text);
    }

    private void link(SpannableString text, String name, String url) {
        // Only the first occurrence of a title is linked, and a text without the title is set with
        // no link.
        int start = text.toString().indexOf(name);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The page opens in ExplainActivity, which receives the address as url and the
                // title as title.
                Intent intent = new Intent(getContext(), ExplainActivity.class);
                intent.putExtra("url", url);
                // The page title drops the book-title brackets: 《用户协议》 gives 用户协议.
                intent.putExtra("title", name.substring(1, name.length() - 1));
                getContext().startActivity(intent);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The context is not used; the address is the Key.XY_USER constant.
     */
    public static String getUserAgreement(Context context) {
        return Key.XY_USER;
    }

    public static String getPrivacy(Context context) {
        return Key.XY_PRIVACY;
    }
}
