/*
 * Turns a typed amount into its formal Chinese uppercase form. onClick checks the trimmed text
 * against at most twelve integer digits and two decimals, shows toUpperCase's result, and the copy
 * button puts that result on the clipboard. toUpperCase writes each nonzero digit with its place
 * unit, adds 万 or 亿 at the end of each group of four, then adds 元, 角, 分 or 整.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

/**
 * 金额大写转换：1005.30 → 壹仟零伍元叁角整
 */
public class UpperCaseTransfromActivity extends BaseActivity implements View.OnClickListener {
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    /**
     * Indexed by a digit's place p counted from the right, as p % 4 and p / 4, so twelve digits
     * reach 亿 at most.
     */
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    private EditText et_amount;
    private TextView tv_result;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_upper_case_transfrom;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.upper_case_title));
        et_amount = findViewById(R.id.et_upper_amount);
        tv_result = findViewById(R.id.tv_upper_result);
        findViewById(R.id.bt_upper_transform).setOnClickListener(this);
        findViewById(R.id.bt_upper_copy).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_upper_transform) {
            String amount = et_amount.getText().toString().trim();
            if (amount.isEmpty()) {
                showToastShort(getString(R.string.upper_case_empty));
            } else if (!amount.matches("\\d{1,12}(\\.\\d{0,2})?")) {
                showToastShort(getString(R.string.upper_case_wrong));
            } else {
                tv_result.setText(toUpperCase(amount));
            }
        } else if (tv_result.length() > 0) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("amount", tv_result.getText()));
            showToastShort(getString(R.string.upper_case_copied));
        }
    }

    /**
     * 不超过12位整数、两位小数的金额转成中文大写
     */
    static String toUpperCase(String amount) {
        String[] parts = (amount + ".").split("\\.");
        // The lookahead keeps the last digit, so 007 becomes 7 and 000 stays 0, and a zero integer
        // part then writes nothing.
        String yuan = parts[0].replaceFirst("^0+(?=\\d)", "");
        // Padding with 00 keeps both charAt calls in range: the decimals 5 give 500, so jiao is 5
        // and fen is 0.
        String dec = (parts.length > 1 ? parts[1] : "") + "00";
        int jiao = dec.charAt(0) - '0', fen = dec.charAt(1) - '0';
        StringBuilder sb = new StringBuilder();
        // zero holds a skipped 0, written as one 零 before the next digit but never at the start;
        // section stops an all-zero group from adding 万.
        boolean zero = false, section = false;
        for (int i = 0; i < yuan.length(); i++) {
            int d = yuan.charAt(i) - '0', p = yuan.length() - 1 - i;
            if (d == 0) {
                zero = sb.length() > 0;
            } else {
                sb.append(zero ? "零" : "").append(DIGITS.charAt(d)).append(UNITS[p % 4]);
                zero = false;
                section = true;
            }
            // For 100000, place 4 holds a 0, but the 1 at place 5 set section, so 万 is still
            // added: 壹拾万元整.
            if (p % 4 == 0 && section) {
                sb.append(SECTIONS[p / 4]);
                section = false;
            }
        }
        if (sb.length() > 0) {
            sb.append("元");
        }
        if (jiao > 0) {
            sb.append(DIGITS.charAt(jiao)).append("角");
        } else if (fen > 0 && sb.length() > 0) {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(DIGITS.charAt(fen)).append("分");
        } else {
            sb.append(sb.length() == 0 ? "零元整" : "整");
        }
        return sb.toString();
    }
}
