/*
 * Drives the service-package purchase flow under Robolectric. Each test opens the packages from
 * the watch's service entry, taps buy, pays from the pay screen, and then checks the order row the
 * fake server stored in its service_order table. The payment answer is switched per test through
 * PayTask.answerPaidForTest, and the @After hook puts it back to unpaid so a paid answer cannot
 * carry into the next test. A pause comes before the taps that follow an opened screen, because
 * the screens ignore a second tap within 300 ms. newestOrder takes the table's last row as the
 * order just placed.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.pause;
import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SendOrderActivityTest extends Harness {
    /**
     * The watch's imei passed to the service entry; openPackages expects the seeded details for
     * it, a holder name, two package names and an active service.
     */
    private static final String IMEI = "860000000000001";

    @Before
    public void logIn() {
        // Every test buys as this account, logged in before each test.
        loginAs("13800000001");
    }

    @After
    public void answerUnpaidAgain() {
        // Runs after every test, so a test that switched to a paid answer leaves later tests with
        // the default unpaid one.
        PayTask.answerPaidForTest(false);
    }

    @Test
    public void anAlipayOrderThatIsNotPaidStaysUnpaid() {
        ServicePackageActivity packages = openPackages();
        // Waits out the 300 ms double-tap guard, counted from the tap that opened this screen.
        pause();
        // nLi picks the yearly package before buying, so the pay screen shows its name and its
        // 298.00 price.
        packages.findViewById(R.id.nLi).performClick();
        packages.findViewById(R.id.ktTV).performClick();
        SendOrderActivity pay = next(SendOrderActivity.class);
        assertEquals("示例服务包（年度服务）", text(pay, R.id.nameTv));
        assertEquals("298.00", text(pay, R.id.jeTv));

        // Chooses Alipay and pays; with the unpaid answer the screen shows the failure toast and
        // stays open.
        pay.findViewById(R.id.zfbLi).performClick();
        pay.findViewById(R.id.zfTv).performClick();
        waitFor(() -> "支付失败".equals(toast()));

        // The order was still created: service_id 2 is the yearly package picked above, pay_type 2
        // is Alipay (the WeChat tests see 1), and status 0 is unpaid.
        Map<String, Object> order = newestOrder();
        assertEquals("2", order.get("service_id"));
        assertEquals("2", order.get("pay_type"));
        assertEquals("0", order.get("status"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPaidAnswerOpensTheOrderThatThePaymentNoticeMarkedPaid() {
        // Switched before anything opens; no nLi tap here, so the default monthly package is
        // bought.
        PayTask.answerPaidForTest(true);
        ServicePackageActivity packages = openPackages();
        pause();
        packages.findViewById(R.id.ktTV).performClick();
        SendOrderActivity pay = next(SendOrderActivity.class);
        pay.findViewById(R.id.zfbLi).performClick();
        pay.findViewById(R.id.zfTv).performClick();
        waitFor(() -> "支付成功".equals(toast()));

        // A paid answer closes both the pay and package screens and opens the details of the same
        // orderno.
        assertTrue(pay.isFinishing());
        assertTrue(packages.isFinishing());
        ServiceOrderInfoActivity info = next(ServiceOrderInfoActivity.class);
        Map<String, Object> order = newestOrder();
        assertEquals(order.get("orderno"), info.getIntent().getStringExtra("orderno"));
        // the payment service's notice reached the server before the paid answer
        waitFor(() -> text(info, R.id.codeTv).equals("付款成功"));
        // Status 1 marks the order paid, and the content line names the monthly package.
        assertEquals("1", order.get("status"));
        assertEquals("订单内容：月度服务", text(info, R.id.dayTv));
    }

    @Test
    public void aWechatOrderWithoutWechatWaitsUnpaidAndCanBeCancelled() {
        ServicePackageActivity packages = openPackages();
        pause();
        packages.findViewById(R.id.ktTV).performClick();
        SendOrderActivity pay = next(SendOrderActivity.class);
        // Counted before paying so the wait below can tell when the new order row lands.
        int orders = server.store.table("service_order").size();
        // WeChat is the default choice, so paying without tapping zfbLi places a WeChat order with
        // pay_type 1.
        pay.findViewById(R.id.zfTv).performClick();
        waitFor(() -> server.store.table("service_order").size() > orders);
        Map<String, Object> order = newestOrder();
        assertEquals("1", order.get("pay_type"));

        // with no WeChat app the request goes nowhere: the pay screen stays as it was, holding the order
        waitFor(() -> order.get("orderno").equals(StorageData.getOrderno(pay)));
        assertFalse(pay.isFinishing());
        cancelOnBack(pay, order);
    }

    @Test
    public void choosingAlipayWhileAWechatOrderIsUnderWayLeavesThatOrderToCancel() {
        ServicePackageActivity packages = openPackages();
        pause();
        packages.findViewById(R.id.ktTV).performClick();
        SendOrderActivity pay = next(SendOrderActivity.class);
        int orders = server.store.table("service_order").size();
        // 支付 with WeChat chosen, then Alipay tapped before the reply has come
        pay.findViewById(R.id.zfTv).performClick();
        // Tapped straight after paying, before any reply has been handled.
        pay.findViewById(R.id.zfbLi).performClick();
        waitFor(() -> server.store.table("service_order").size() > orders);
        // Lets the pending replies arrive, so the WeChat reply is handled after the switch to
        // Alipay.
        waitForAnswers();
        Map<String, Object> order = newestOrder();
        // Switching the choice afterwards does not change the order already sent, which stays
        // pay_type 1.
        assertEquals("1", order.get("pay_type"));

        // back still asks about the WeChat order and cancels it
        cancelOnBack(pay, order);
    }

    /** Back on an unpaid order asks first; yes closes the pay screen and cancels the order */
    private void cancelOnBack(SendOrderActivity pay, Map<String, Object> order) {
        pause();
        // On an unpaid order the back arrow shows a confirmation dialog instead of leaving.
        pay.findViewById(R.id.IvFh).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("订单尚未支付，取消后如需服务请重新下单", text(ask, R.id.t));
        pause();
        // Confirming closes the pay screen, and the stored order takes status 2, cancelled.
        ask.findViewById(R.id.yesTv).performClick();
        waitFor(pay::isFinishing);
        assertEquals("2", order.get("status"));
    }

    /** the watch's details open the service entry with its imei; its buy button opens the packages */
    private ServicePackageActivity openPackages() {
        // The service entry reads the watch from the imei extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperienceCodeActivity.class).putExtra("imei", IMEI);
        ExperienceCodeActivity entry = launch(ExperienceCodeActivity.class, intent);
        pause();
        entry.findViewById(R.id.gmTV).performClick();
        ServicePackageActivity packages = next(ServicePackageActivity.class);
        // Waits for the package screen to load the holder's details before it checks the seeded
        // package names and the active-service line.
        waitFor(() -> text(packages, R.id.nameTv).equals("王秀英"));
        assertEquals("月度服务", text(packages, R.id.yTv1));
        assertEquals("年度服务", text(packages, R.id.nTv1));
        assertTrue(text(packages, R.id.codeTv1).startsWith("服务中，剩余"));
        return packages;
    }

    private Map<String, Object> newestOrder() {
        // Precondition: the table holds at least one row, the newest last.
        List<Map<String, Object>> orders = server.store.table("service_order");
        return orders.get(orders.size() - 1);
    }
}
