/*
 * Robolectric tests of the Message tab's list of system messages, which the tests fill by
 * inserting rows into the stub server's message table for watch 860000000000001. openMessageTab
 * waits until that IMEI is stored before switching tabs, because the tests insert messages for
 * that watch. Rows are read by scrolling to a position and letting the main looper run, so that
 * the RecyclerView lays out that row first. The tests cover newest-first order, loading the next
 * page, refresh, an empty table, and a refresh made while the next page is still loading.
 */
package com.zentebex.lian.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.MainActivity;
import com.zentebex.lian.activity.Screens;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Model;
import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends Harness {

    /** logs in, lets the health tab keep the current watch's IMEI, then opens the Message tab */
    private LRecyclerView openMessageTab() {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        // The health tab stores the IMEI of the current watch, and the messages inserted by the
        // tests belong to that watch.
        waitFor(() -> "860000000000001".equals(StorageData.getImei(RuntimeEnvironment.getApplication())));
        main.findViewById(R.id.MessageRb).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MessageFragment") != null);
        // Returns the list from the fragment's own view, which exists once the fragment has been
        // added under its tag.
        return main.getSupportFragmentManager().findFragmentByTag("MessageFragment").getView().findViewById(R.id.list);
    }

    private static String row(LRecyclerView list, int position, int field) {
        // After scrolling, the looper is run for 100 ms so the row gets laid out; without that,
        // findViewByPosition can return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(field)).getText().toString();
    }

    @Test
    public void listsTheSystemMessagesNewestFirstWithRefreshAndLoadMore() {
        long now = Model.now();
        // create_time is now minus 3600 × (11 − i), so row 1 is 10 hours old and row 10 is 1 hour
        // old; newest first puts "第10条" at position 0.
        for (int i = 1; i <= 10; i++) {
            server.store.insert("message", Server.map("imei", "860000000000001", "type", "1", "small_type_val", "步数提醒",
                    "content", "第" + i + "条", "audio", "", "read", "0", "create_time", String.valueOf(now - 3600 * (11 - i)), "headimg", ""));
        }
        LRecyclerView list = openMessageTab();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // After 500 ms more of looper time the count must still be 10, so no extra page loads by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("第10条", row(list, 0, R.id.data1));
        assertEquals("第1条", row(list, 9, R.id.data1));

        // An idle scroll state at the end of the list asks for the next page, which adds the two
        // rows that remain, giving 12.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("心率提醒", row(list, 10, R.id.tv));
        assertEquals("手表电量低于20%，请及时充电", row(list, 11, R.id.data1));

        // The new message has the current time, so it sorts above every other row.
        server.store.insert("message", Server.map("imei", "860000000000001", "type", "1", "small_type_val", "跌倒报警",
                "content", "检测到跌倒", "audio", "", "read", "0", "create_time", String.valueOf(now), "headimg", ""));
        list.refresh();
        // The refresh replaces the list with a first page of 10 rows, not 13, and the new message
        // is on top.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "检测到跌倒".equals(row(list, 0, R.id.data1)));
    }

    @Test
    public void noMessagesShowAnEmptyList() {
        // The list must still become visible when the table is empty, and it shows zero rows.
        server.store.table("message").clear();
        LRecyclerView list = openMessageTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aPullWhileTheNextPageLoadsShowsTheFirstPageOnce() {
        // create_time is now minus 60 × i, so row 1 is the newest and row 10 the oldest.
        for (int i = 1; i <= 10; i++) {
            server.store.insert("message", Server.map("imei", "860000000000001", "type", "1", "small_type_val", "步数提醒",
                    "content", "第" + i + "条", "audio", "", "read", "0", "create_time", String.valueOf(Model.now() - 60 * i), "headimg", ""));
        }
        LRecyclerView list = openMessageTab();
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The page load started by scrolling to the end is still pending when the refresh begins;
        // waitForAnswers lets both replies arrive.
        Screens.scrollToEnd(list);
        list.refresh();
        waitForAnswers();

        // Ten rows means the refresh's first page was not added twice or mixed with the rows of
        // the later page.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
