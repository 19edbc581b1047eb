// Stand-in for the Alipay client SDK's PayTask (the billing service): answers unpaid unless a test's own call approves the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * payV2 blocks like the real one (call it off the main thread) and answers resultStatus "9000"
 * (paid) or "6001" (the user left without paying).
 */
public class PayTask {
    private static Consumer<String> approved;

    public PayTask(Activity activity) {
    }

    /**
     * Test control: the next payment is paid, and its out_trade_no goes to notify, the payment
     * service's message to the merchant's backend.
     */
    public static synchronized void approveNext(Consumer<String> notify) {
        approved = notify;
    }

    private static synchronized Consumer<String> take() {
        Consumer<String> notify = approved;
        approved = null;
        return notify;
    }

    /**
     * No payment page opens and isShowPayLoading is ignored in this stub, unlike Alipay's SDK;
     * take() clears the approval, so one approveNext pays only one call.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String tradeNo = "";
        for (String pair : orderInfo == null ? new String[0] : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                tradeNo = pair.substring("out_trade_no=".length());
            }
        }
        Consumer<String> notify = take();
        Map<String, String> result = new HashMap<>();
        if (notify != null && !tradeNo.isEmpty()) {
            notify.accept(tradeNo);
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
