/*
 * Checks the FAQ list: paging and expanding an answer, leaving while a reload is pending, and a
 * pull-to-refresh during the next-page load. The seed holds 4 questions, and two tests add 8 more
 * for 12 in all, so the first page shows 10 and the second page adds 2. Paging is triggered by
 * scrolling to the last row and reporting the scroll as idle, and it depends on the list having
 * been laid out first.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest extends Harness {

    @Test
    public void listsTheQuestionsPageByPageAndOpensAnAnswer() {
        loginAs("13800000001");
        for (int i = 5; i <= 12; i++) {
            // Inserting questions 5 to 12 adds 8 to the 4 in the seed, so the list grows from 10
            // rows to 12 over two pages.
            server.store.insert("problem", Server.map("title", "问题" + i, "content", "回答" + i));
        }
        FaqActivity faq = launch(FaqActivity.class);
        LRecyclerView list = faq.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        list.scrollToPosition(9);
        // The scroll only takes effect after a layout pass. Advancing the looper by 100 ms lets
        // that pass run before the list is told it has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The idle callback is called directly, because nothing drags the list here. Seeing the
        // last row while idle triggers loading the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After scrolling back, row 0 must be laid out again before its view can be found.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("手表怎样绑定？", ((TextView) first.findViewById(R.id.title)).getText().toString());
        first.findViewById(R.id.li).performClick();
        // Tapping li expands that row, and tv then shows the full answer.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv).getVisibility());
        assertEquals("在“我的-设备管理”中点击添加设备，扫描手表上的二维码或输入手表的IMEI号即可绑定。",
                ((TextView) first.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void leavingBeforeTheListComesBackDoesNotCrash() {
        loginAs("13800000001");
        ActivityController<FaqActivity> controller = Robolectric.buildActivity(FaqActivity.class).setup();
        LRecyclerView list = controller.get().findViewById(R.id.list);
        // Without extra questions, the seed's 4 rows fit on the first page.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // pull to reload, then Back before the reply is handled: the screen is gone when it comes
        list.refresh();
        controller.get().findViewById(R.id.IvFh).performClick();
        assertTrue(controller.get().isFinishing());
        // The activity is taken through pause, stop and destroy before the pending reply is
        // handled. The test passes as long as handling that reply afterwards does not throw.
        controller.pause().stop().destroy();
        waitForAnswers();
    }

    @Test
    public void aPullWhileTheNextPageLoadsShowsTheFirstPageOnce() {
        loginAs("13800000001");
        for (int i = 5; i <= 12; i++) {
            server.store.insert("problem", Server.map("title", "问题" + i, "content", "回答" + i));
        }
        LRecyclerView list = launch(FaqActivity.class).findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Starts loading page two, and the refresh follows before its reply arrives. The
        // first-page result must not be joined by the late second page, so exactly 10 rows remain.
        Screens.scrollToEnd(list);
        list.refresh();
        waitForAnswers();

        assertEquals(10, list.getAdapter().getItemCount());
    }
}
