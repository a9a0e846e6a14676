/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. No
 * payment is made: payV2 answers unpaid (resultStatus "6001", the payer left), as the real one
 * does when the payment is not completed. Only a test's own call to answerPaidForTest(true) makes
 * it answer paid ("9000"), and then, as Alipay's server would, it sends the notice of the payment
 * (out_trade_no, trade_status TRADE_SUCCESS) to the order string's notify_url; nothing in the app
 * calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
            notifyPaid(orderInfo);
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

    private static void notifyPaid(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("out_trade_no=" + fields.get("out_trade_no") + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
