/*
 * Robolectric tests of the My tab, run against the stub server: profile and coin balance, notices
 * and ad, entry buttons, the daily sign-in and the day's task summary. openMyTab logs in, keeps
 * the user's store row in user and the activity in main, and returns the tab's view once the
 * profile name is drawn. Screens are checked through the application's queue of started
 * activities, and next launches an activity whose work the test needs, such as the sign-in. Coin
 * values are traced from the seeded 120: sign-in adds 5 and reading an article adds 2.
 */
package com.zentebex.lian.fragment;

import static com.zentebex.lian.activity.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.AboutUsActivity;
import com.zentebex.lian.activity.FaqActivity;
import com.zentebex.lian.activity.FeedbackActivity;
import com.zentebex.lian.activity.GetListAvtivity;
import com.zentebex.lian.activity.GetServiceOrderActivity;
import com.zentebex.lian.activity.GoldZhCenterActivity;
import com.zentebex.lian.activity.HaveToEquipmentActivity;
import com.zentebex.lian.activity.MainActivity;
import com.zentebex.lian.activity.MyListActivity;
import com.zentebex.lian.activity.PersonalActivity;
import com.zentebex.lian.activity.Screens;
import com.zentebex.lian.activity.SelectTheUserActivity;
import com.zentebex.lian.activity.ShareWebActivity;
import com.zentebex.lian.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFragMentTest extends Harness {
    /**
     * The application whose queue of started activities opened() reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * The store row that loginAs returns; later tests read its gold_coin again and see the
     * server's updates.
     */
    private Map<String, Object> user;

    /** logs in, starts the main screen and opens the My tab; gives the tab's view once loaded */
    private View openMyTab() {
        user = loginAs("13800000001");
        main = launch(MainActivity.class);
        main.findViewById(R.id.MyRb).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MyFragMent") != null);
        View my = main.getSupportFragmentManager().findFragmentByTag("MyFragMent").getView();
        // The wait ends only when the profile reply has been drawn; contentEquals compares with
        // the text as a CharSequence.
        waitFor(() -> "张小明".contentEquals(text(my, R.id.nameTv)));
        return my;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** the screen that the last click asked for, without starting it */
    private Intent opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // An empty Intent is returned when nothing was started, so a caller that reads an extra
        // gets null.
        return intent == null ? new Intent() : intent;
    }

    private void assertOpens(View my, int entry, Class<?> screen) {
        my.findViewById(entry).performClick();
        assertEquals(screen.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void showsTheProfileTheAdAndTheNotices() {
        View my = openMyTab();
        // 120 is the seeded coin balance, and the not-signed-in view noqdLi shows because the user
        // has not signed in today.
        assertEquals("120", text(my, R.id.myJbTv));
        assertEquals(View.VISIBLE, my.findViewById(R.id.noqdLi).getVisibility());
        assertEquals(7, ((RecyclerView) my.findViewById(R.id.rvTrace)).getAdapter().getItemCount());
        View notices = my.findViewById(R.id.text);
        // The TextSwitcher's current view holds the first notice.
        assertEquals("新用户绑定手表送30天健康服务", ((TextView) ((android.widget.TextSwitcher) notices).getCurrentView()).getText().toString());

        my.findViewById(R.id.gdLi).performClick();
        // Clicking the notice bar opens a screen whose title extra is that same notice.
        assertEquals("新用户绑定手表送30天健康服务", opened().getStringExtra("title"));
        // ggIv gets its click listener only after the ad reply arrives, so clicking earlier would
        // start nothing.
        waitFor(() -> my.findViewById(R.id.ggIv).hasOnClickListeners());
        my.findViewById(R.id.ggIv).performClick();
        Intent ad = opened();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("我的页面顶部", ad.getStringExtra("title"));
    }

    @Test
    public void withoutNoticesTheNoticeBarOpensNothing() {
        // With the broadcast table empty there are no notices to open.
        server.store.table("broadcast").clear();
        View my = openMyTab();

        my.findViewById(R.id.gdLi).performClick();

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        View my = openMyTab();
        assertOpens(my, R.id.Li, PersonalActivity.class);
        assertOpens(my, R.id.bdLi, HaveToEquipmentActivity.class);
        assertOpens(my, R.id.jkLi, MyListActivity.class);
        assertOpens(my, R.id.blLi, SelectTheUserActivity.class);
        assertOpens(my, R.id.fwLi, GetServiceOrderActivity.class);
        assertOpens(my, R.id.cjwtLi, FaqActivity.class);
        assertOpens(my, R.id.yjfkLi, FeedbackActivity.class);
        assertOpens(my, R.id.gyLi, AboutUsActivity.class);
        // The class of the opened screen is not checked for dwcLi or zrwTv, only that both pass d
        // = "2".
        my.findViewById(R.id.dwcLi).performClick();
        assertEquals("2", opened().getStringExtra("d"));
        my.findViewById(R.id.zrwTv).performClick();
        assertEquals("2", opened().getStringExtra("d"));
    }

    @Test
    public void signsInForTheDayOnce() {
        View my = openMyTab();
        my.findViewById(R.id.qdTv).performClick();
        // Launching the screen that the sign-in click opened is what makes the sign-in run, and it
        // takes the balance from 120 to 125 with one signin row.
        GoldZhCenterActivity gold = next(GoldZhCenterActivity.class);
        waitFor(() -> "125".equals(user.get("gold_coin")));
        assertEquals(1, server.store.table("signin").size());

        // Selecting the My tab again reloads it, which swaps the noqdLi view for yesqdLi and shows
        // 125.
        main.findViewById(R.id.MyRb).performClick();
        waitFor(() -> "125".equals(text(my, R.id.myJbTv)));
        assertEquals(View.VISIBLE, my.findViewById(R.id.yesqdLi).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.noqdLi).getVisibility());

        // A second sign-in on the same day is refused with a toast: there is still one signin row
        // and still 125 coins.
        my.findViewById(R.id.qdTv).performClick();
        next(GoldZhCenterActivity.class);
        waitFor(() -> "今日已签到，明日再来！".equals(toast()));
        assertEquals(1, server.store.table("signin").size());
        assertEquals("125", user.get("gold_coin"));
    }

    @Test
    public void theTasksLeftForTheDayFollowAnArticleRead() {
        View my = openMyTab();
        // a fresh day: all four tasks to do, for 10 + 10 + 3 x 5 + 5 x 2 coins
        waitFor(() -> "45".equals(text(my, R.id.jbs1Tv)));
        // dwc1Tv counts the tasks not yet done.
        assertEquals("4", text(my, R.id.dwc1Tv));

        // the reading task's button opens the encyclopaedia, and its first article is read
        my.findViewById(R.id.dwcLi).performClick();
        RecyclerView tasks = next(GoldZhCenterActivity.class).findViewById(R.id.list);
        waitFor(() -> tasks.getAdapter().getItemCount() == 4);
        // Row 3 is the reading task, and its wcTv opens the article list, whose three fragments
        // are the article categories.
        Screens.tap(rows(tasks).get(3).findViewById(R.id.wcTv));
        GetListAvtivity list = next(GetListAvtivity.class);
        waitFor(() -> list.getSupportFragmentManager().getFragments().size() == 3);
        RecyclerView articles = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        waitFor(() -> articles.getAdapter().getItemCount() == 10);
        rows(articles).get(0).performClick();
        next(ShareWebActivity.class);
        // Opening the first article's share screen credits the reading, which the server records
        // as +2 in gold_record.
        waitFor(() -> server.store.first("gold_record", "user_id", "1") != null);
        assertEquals("+2", server.store.first("gold_record", "user_id", "1").get("num"));
        assertEquals("阅读健康文章", server.store.first("gold_record", "user_id", "1").get("describe"));

        main.findViewById(R.id.MyRb).performClick();
        // 122 is 120 + 2, as this test does no sign-in; the tasks left stay at 4 and the coins
        // still to earn fall from 45 to 43.
        waitFor(() -> "122".equals(text(my, R.id.myJbTv)));
        assertEquals("4", text(my, R.id.dwc1Tv));
        assertEquals("43", text(my, R.id.jbs1Tv));
        my.findViewById(R.id.dwcLi).performClick();
        RecyclerView again = next(GoldZhCenterActivity.class).findViewById(R.id.list);
        waitFor(() -> again.getAdapter().getItemCount() == 4);
        // The reading task now shows 1 of 5 reads, so it is not yet done, which is why dwc1Tv
        // stayed at 4.
        assertEquals("1", text(rows(again).get(3), R.id.numTv1));
        assertEquals("/5", text(rows(again).get(3), R.id.numTv2));
    }
}
