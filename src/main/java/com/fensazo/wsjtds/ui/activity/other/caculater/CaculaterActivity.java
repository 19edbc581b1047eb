/*
 * Runs a four-operation calculator whose display text is also the expression. onClick appends each
 * key's text under rules that keep it parseable. = hands the text to calculate, which folds × and
 * ÷ from left to right before + and −.
 */
package com.fensazo.wsjtds.ui.activity.other.caculater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 计算器：每个按键的文字就是它的输入，"="按先乘除后加减计算
 */
public class CaculaterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are the display operators; − here is not ASCII '-', and calculate converts it.
     */
    private static final String OPS = "+−×÷";
    private TextView tv_result;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_caculater;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.caculater));
        tv_result = findViewById(R.id.tv_caculater_result);
        ViewGroup keys = findViewById(R.id.gl_caculater_keys);
        // Each key must be a TextView, since onClick reads its text.
        for (int i = 0; i < keys.getChildCount(); i++) {
            keys.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        String key = ((TextView) v).getText().toString();
        String text = tv_result.getText().toString();
        if (text.equals(getString(R.string.caculater_error))) {
            text = "";
        }
        switch (key) {
            case "C":
                text = "";
                break;
            case "DEL":
                text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
                break;
            case "=":
                try {
                    text = calculate(text);
                } catch (ArithmeticException e) {
                    text = getString(R.string.caculater_error);
                }
                break;
            default:
                boolean op = OPS.contains(key);
                // A new operator replaces a trailing one, so pressing 5, × and then + gives 5+.
                if (op && !text.isEmpty() && OPS.indexOf(text.charAt(text.length() - 1)) >= 0) {
                    text = text.substring(0, text.length() - 1);
                }
                // Only − may begin an expression, where it acts as a sign.
                if (op && text.isEmpty() && !key.equals("−")) {
                    return;
                }
                if (key.equals(".")) {
                    // tail is the number being typed; a second dot in it is ignored, and a bare
                    // dot becomes 0.
                    String tail = text.replaceAll(".*[+−×÷]", "");
                    if (tail.contains(".")) {
                        return;
                    }
                    key = tail.isEmpty() ? "0." : key;
                }
                text += key;
        }
        tv_result.setText(text);
    }

    /**
     * 计算表达式，如 12+3×4 得 24；除数为0时抛出 ArithmeticException
     */
    static String calculate(String expr) {
        List<BigDecimal> nums = new ArrayList<>();
        List<Character> ops = new ArrayList<>();
        StringBuilder num = new StringBuilder();
        for (int i = 0; i < expr.length(); i++) {
            char c = expr.charAt(i);
            // An operator with no digits before it becomes part of the number, so a leading −
            // turns into the sign of the first number.
            if (OPS.indexOf(c) >= 0 && num.length() > 0) {
                nums.add(new BigDecimal(num.toString()));
                ops.add(c);
                num.setLength(0);
            } else {
                num.append(c == '−' ? '-' : c);
            }
        }
        // An unfinished expression, such as 5− or a lone − or ., is returned unchanged.
        if (num.length() == 0 || num.toString().equals("-") || num.toString().equals(".")) {
            return expr;
        }
        nums.add(new BigDecimal(num.toString()));
        // Each × or ÷ merges nums i and i+1 and drops op i without moving i, so 2×3×4 folds to 24
        // before any + or − is applied.
        for (int i = 0; i < ops.size(); ) {
            char op = ops.get(i);
            if (op == '×' || op == '÷') {
                BigDecimal a = nums.get(i), b = nums.remove(i + 1);
                // Division keeps 10 decimals, rounded half up; a zero divisor throws
                // ArithmeticException, which onClick shows as the error text.
                nums.set(i, op == '×' ? a.multiply(b) : a.divide(b, 10, RoundingMode.HALF_UP));
                ops.remove(i);
            } else {
                i++;
            }
        }
        BigDecimal result = nums.get(0);
        for (int i = 0; i < ops.size(); i++) {
            result = ops.get(i) == '+' ? result.add(nums.get(i + 1)) : result.subtract(nums.get(i + 1));
        }
        // Trailing zeros are dropped and no exponent is used: 1÷4 gives 0.2500000000, shown as
        // 0.25.
        String s = result.stripTrailingZeros().toPlainString();
        return s.startsWith("-") ? "−" + s.substring(1) : s;
    }
}
