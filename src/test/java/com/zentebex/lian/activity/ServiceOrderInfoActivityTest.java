/*
 * Checks the details of an unpaid order reached from the order list. The screen shows the seeded
 * order's number, amount, payment method and payer. Its pay-again button calls the payment once
 * more, and with the default unpaid answer both the screen and the stored order stay unpaid.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.tab;
import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceOrderInfoActivityTest extends Harness {
    @Test
    public void anUnpaidOrdersDetailsPayAgainAndStayUnpaidWithoutAPaidAnswer() {
        loginAs("13800000001");
        GetServiceOrderActivity orders = launch(GetServiceOrderActivity.class);
        // Tab index 1 holds this account's single seeded unpaid order; the wait covers the list
        // loading.
        waitFor(() -> tab(orders, 1).size() == 1);
        tab(orders, 1).get(0).performClick();
        ServiceOrderInfoActivity info = next(ServiceOrderInfoActivity.class);
        waitFor(() -> text(info, R.id.codeTv).equals("付款失败"));
        assertEquals("订单编号：202506011400003456", text(info, R.id.ddTv));
        assertEquals("￥30.00", text(info, R.id.jeTv));
        assertEquals("支付方式：支付宝支付", text(info, R.id.fsTv));
        assertEquals("支付用户：张小明", text(info, R.id.zhTv));
        assertEquals(View.VISIBLE, info.findViewById(R.id.qdTv).getVisibility());

        info.findViewById(R.id.qdTv).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        // Status 0 means the failed second payment changed nothing on the server.
        assertEquals("0", server.store.first("service_order", "orderno", "202506011400003456").get("status"));
        assertEquals("付款失败", text(info, R.id.codeTv));
    }
}
