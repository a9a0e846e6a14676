/*
 * Tests the recharge record list for the first seeded watch, which open launches with the watch's
 * imei. The first test checks the first of ten rows and rests the list on its last row to load a
 * second page, which brings the total to twelve. It then opens the last record's detail screen and
 * checks its four fields. The other tests cover a refresh during a page load and a record whose
 * missing field ends the load with a parse-failure toast.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.rows;
import static com.zentebex.lian.activity.Screens.text;
import static com.zentebex.lian.activity.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest extends Harness {
    @Test
    public void theRecordsComeInPagesAndOneOpensWithItsDetails() {
        loginAs("13800000001");
        RechargeRecordActivity records = open();
        RecyclerView list = records.findViewById(R.id.list);
        waitFor(() -> rows(list).size() == 10);
        // texts joins a row's labels with spaces, so one string checks time, method, days and term
        // together.
        assertEquals("充值时间：2024-12-01 10:44:00 充值方式：在线支付 充值天数：30 服务期限：2024-12-01至2024-12-31",
                texts(rows(list).get(0)));

        // coming to rest at the last row asks for the next page
        list.scrollToPosition(9);
        rows(list);
        // The idle scroll state at the last row is what asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second page adds the two oldest records, ten plus two.
        waitFor(() -> rows(list).size() == 12);
        assertEquals("充值时间：2024-01-06 10:00:00 充值方式：体验卡兑换 充值天数：30 服务期限：2024-01-06至2024-02-05",
                texts(rows(list).get(11)));

        // Tapping a row opens the detail screen, which loads that record again and shows each
        // field on its own line.
        rows(list).get(11).performClick();
        getRechargeInfoActivity info = next(getRechargeInfoActivity.class);
        waitFor(() -> text(info, R.id.fsTv).equals("充值方式：体验卡兑换"));
        assertEquals("充值时间：2024-01-06 10:00:00", text(info, R.id.sjTv));
        assertEquals("充值天数：30", text(info, R.id.tsTv));
        assertEquals("服务期限：2024-01-06至2024-02-05", text(info, R.id.qxTv));
    }

    @Test
    public void aPullWhileTheNextPageLoadsShowsTheFirstPageOnce() {
        loginAs("13800000001");
        LRecyclerView list = open().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // scrollToEnd starts the next-page request and refresh follows before it is answered; a
        // count of 10 afterwards means the late page was not appended.
        Screens.scrollToEnd(list);
        list.refresh();
        waitForAnswers();

        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecordMissingAFieldEndsTheLoadWithAParseFailure() {
        loginAs("13800000001");
        // Record 1 loses its serviceTerm, and the watch's other records are removed, so the only
        // record the list receives lacks that field.
        server.store.first("recharge", "id", "1").remove("serviceTerm");
        server.store.table("recharge").removeIf(r -> !"1".equals(r.get("id")) && "860000000000001".equals(r.get("imei")));

        open();
        waitForAnswers();

        // A missing field makes parsing fail, and the load ends with this toast.
        assertEquals("数据解析失败", toast());
    }

    /** the watch's details open the records with its imei */
    private static RechargeRecordActivity open() {
        return launch(RechargeRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class).putExtra("imei", "860000000000001"));
    }
}
