/*
 * Exercises the article screen opened from the first row of the health encyclopaedia list: it
 * loads the article page in a WebView, shows and updates the like count, and offers a share board.
 * openFirstArticle waits for the list's three tab fragments and the first tab's ten rows, then
 * lays the list out so its first row has a view holder, and taps it. The tests check both the
 * screen and the fake server's rows for likes, coin records and the article.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareWebActivityTest extends Harness {

    /** the encyclopaedia on its first tab, and the article of its first row opened from there */
    private ShareWebActivity openFirstArticle() {
        GetListAvtivity list = launch(GetListAvtivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetListAvtivity.class).putExtra("id", "1"));
        waitFor(() -> list.getSupportFragmentManager().getFragments().size() == 3);
        LRecyclerView rows = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Measuring and laying the list out at 480x800 makes RecyclerView create row views;
        // without a layout, findViewHolderForAdapterPosition has no holder to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        return next(ShareWebActivity.class);
    }

    @Test
    public void anArticleShowsItsPageAndIsLikedAndShared() {
        Map<String, Object> user = loginAs("13800000001");
        ShareWebActivity screen = openFirstArticle();
        TextView likes = screen.findViewById(R.id.dzTv);
        // The first row is article 3, which the seed gives 21 likes.
        waitFor(() -> likes.getText().toString().equals("点赞(21)"));
        assertEquals("健康百科", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("http://wap.newsportal.example/#/newsDetail?id=3",
                shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());

        screen.findViewById(R.id.dzLi).performClick();
        waitFor(() -> likes.getText().toString().equals("点赞(22)"));
        // After a like the count is drawn in the liked colour, and exactly one like row links user
        // 1 to article 3.
        assertEquals(0xFFF01A0A, likes.getCurrentTextColor());
        assertEquals(1, server.store.find("article_like", l -> "3".equals(l.get("article_id")) && "1".equals(l.get("user_id"))).size());

        // the share board; WeChat is not installed, so the share itself ends with nothing shown,
        // while the share task still earns its coins (after 2 for each load of the page, a read)
        screen.findViewById(R.id.FxLi).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        board.findViewById(R.id.wx).performClick();
        assertFalse(board.isShowing());
        // Three coin records for user 1: the third is the 5-coin share reward, and the user row's
        // coin total reads 129 after it.
        waitFor(() -> server.store.find("gold_record", r -> "1".equals(r.get("user_id"))).size() == 3);
        assertEquals("129", user.get("gold_coin"));
        Map<String, Object> record = server.store.find("gold_record", r -> "1".equals(r.get("user_id"))).get(2);
        assertEquals("+5", record.get("num"));
        assertEquals("分享健康文章", record.get("describe"));
        // No toast appears for the share, either for the missing WeChat app or for the reward.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aSecondLikeIsRefused() {
        loginAs("13800000001");
        ShareWebActivity screen = openFirstArticle();
        TextView likes = screen.findViewById(R.id.dzTv);
        waitFor(() -> likes.getText().toString().equals("点赞(21)"));
        screen.findViewById(R.id.dzLi).performClick();
        waitFor(() -> likes.getText().toString().equals("点赞(22)"));

        screen.findViewById(R.id.dzLi).performClick();
        // The refused like leaves both the shown count and the article's stored likes at 22.
        waitFor(() -> "您已经点过赞了".equals(toast()));
        assertEquals("点赞(22)", likes.getText().toString());
        assertEquals("22", server.store.first("article", "id", "3").get("likes"));
    }
}
