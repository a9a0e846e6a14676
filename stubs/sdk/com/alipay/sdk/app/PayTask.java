/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. No
 * payment is made: payV2 answers unpaid (resultStatus "6001", the payer left), as the real one
 * does when the payment is not completed. Only a test's own call to answerPaidForTest(true) makes
 * it answer paid ("9000"); nothing in the app calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Blocks like the real one; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付未完成");
        }
        return result;
    }
}
