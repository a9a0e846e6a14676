package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.tab;
import static com.zentebex.lian.activity.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        waitFor(() -> tab(orders, 0).size() == 4 && tab(orders, 1).size() == 1 && tab(orders, 2).size() == 2 && tab(orders, 3).size() == 1);

        assertEquals("订单编号：202506011400003456 待支付 充值设备：860000000000001 充值天数：30 下单时间：2025-06-01 14:00:00",
                texts(tab(orders, 0).get(0)));
        assertTrue(texts(tab(orders, 1).get(0)).contains("待支付"));
        assertTrue(texts(tab(orders, 2).get(0)).contains("已完成") && texts(tab(orders, 2).get(1)).contains("已完成"));
        assertTrue(texts(tab(orders, 3).get(0)).contains("已取消"));
    }
}
