/*
 * Robolectric tests for the service-order screen, whose four ViewPager tabs each hold an
 * LRecyclerView of orders fetched from the stub server. The first tab lists all orders and the
 * other three each list one state. The tests cover that split, a reload racing a page load, a
 * malformed order, and an expired login answered after the screen is gone. Rows are read through
 * the Screens helpers tab and texts.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.tab;
import static com.zentebex.lian.activity.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GetServiceOrderActivityTest extends Harness {
    @Before
    public void logIn() {
        loginAs("13800000001");
    }

    @Test
    public void theOrdersAreSortedIntoFourTabsByState() {
        GetServiceOrderActivity orders = launch(GetServiceOrderActivity.class);
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The four seeded orders split as 1 pending, 2 completed and 1 cancelled, so the first tab
        // holds all 4 and the others 1, 2 and 1.
        waitFor(() -> tab(orders, 0).size() == 4 && tab(orders, 1).size() == 1 && tab(orders, 2).size() == 2 && tab(orders, 3).size() == 1);

        // A row's texts are joined with single spaces in view order.
        assertEquals("订单编号：202506011400003456 待支付 充值设备：860000000000001 充值天数：30 下单时间：2025-06-01 14:00:00",
                texts(tab(orders, 0).get(0)));
        assertTrue(texts(tab(orders, 1).get(0)).contains("待支付"));
        assertTrue(texts(tab(orders, 2).get(0)).contains("已完成") && texts(tab(orders, 2).get(1)).contains("已完成"));
        assertTrue(texts(tab(orders, 3).get(0)).contains("已取消"));
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsShowsTheFirstPageOnce() {
        // Eight copies of order 1 are made without an id, so the store adds them as new rows, each
        // with its own order number. With the 4 seeded orders that gives 12, more than the first
        // page of 10.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> order = new HashMap<>(server.store.first("service_order", "id", "1"));
            order.remove("id");
            order.put("orderno", "20250601000000000" + i);
            server.store.insert("service_order", order);
        }
        ActivityController<GetServiceOrderActivity> controller = Robolectric.buildActivity(GetServiceOrderActivity.class).setup();
        GetServiceOrderActivity orders = controller.get();
        waitFor(() -> tab(orders, 0).size() == 10);

        Screens.scrollToEnd((LRecyclerView) orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list));
        // Pausing and resuming reloads the list while the next-page request started by the scroll
        // is still pending.
        controller.pause().resume();
        waitForAnswers();

        // Only the first page may remain: 10 rows, not 12 and not 20.
        assertEquals(10, tab(orders, 0).size());
    }

    @Test
    public void anOrderMissingAFieldEndsTheLoadWithAParseFailure() {
        // Removing this field from one stored order makes the server's answer fail to parse.
        server.store.first("service_order", "id", "1").remove("update_time");

        launch(GetServiceOrderActivity.class);
        waitForAnswers();

        assertEquals("数据解析失败", toast());
    }

    @Test
    public void anExpiredLoginAnsweredAfterLeavingStillOpensTheLoginScreen() {
        ActivityController<GetServiceOrderActivity> controller = Robolectric.buildActivity(GetServiceOrderActivity.class).setup();
        GetServiceOrderActivity orders = controller.get();
        waitFor(() -> tab(orders, 0).size() == 4);

        // An expired token makes the refresh fail. Finishing and destroying the screen before the
        // answer checks that the toast and the login screen still follow.
        server.store.first("user", "username", "13800000001").put("token", "expired");
        ((LRecyclerView) orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list)).refresh();
        orders.finish();
        controller.pause().stop().destroy();
        waitForAnswers();

        assertEquals("请先登陆", toast());
        assertNotNull(next(LandActivity.class));
    }
}
