// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): toasts.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
