/*
 * Robolectric tests of the main screen's health page, run against a stub server whose in-memory
 * store supplies watches, readings, articles, bindings and chat registrations. Most tests log in
 * as a seeded phone number through the Harness, launch MainActivity and then poll with waitFor,
 * because every reply arrives asynchronously and is drawn only later. Reading values are looked up
 * in the same store through the Watch helpers, so those assertions follow the seed data.
 * Navigation is checked without opening screens: clickOpens empties Robolectric's queue of started
 * activities, clicks a view and returns the single Intent that the click asked for.
 */
package com.zentebex.lian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.BloodActivity;
import com.zentebex.lian.activity.BloodGlucoseActivity;
import com.zentebex.lian.activity.ChestPainCenterActivity;
import com.zentebex.lian.activity.DetailsOfTheDoctorActivity;
import com.zentebex.lian.activity.DiscountingActivity;
import com.zentebex.lian.activity.EquipmentActivity;
import com.zentebex.lian.activity.GraphicCommunicationActivity;
import com.zentebex.lian.activity.HaveToEquipmentActivity;
import com.zentebex.lian.activity.HealthReportActivity;
import com.zentebex.lian.activity.HeartDataActivity;
import com.zentebex.lian.activity.LandActivity;
import com.zentebex.lian.activity.MainActivity;
import com.zentebex.lian.activity.MovementDataActivity;
import com.zentebex.lian.activity.MyQeCodeActivity;
import com.zentebex.lian.activity.ShareWebActivity;
import com.zentebex.lian.activity.SleepActivity;
import com.zentebex.lian.activity.StrokeFirstAidActivty;
import com.zentebex.lian.activity.WebActivity;
import com.zentebex.lian.adapter.FragmentsAdapter;
import com.zentebex.lian.data.MyHealthData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.pull.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.Server;
import stubserver.Watch;

@RunWith(RobolectricTestRunner.class)
public class HealthFragmentTest extends Harness {
    /**
     * WATCH1 is the current watch of user 13800000001, whose readings the first test expects, and
     * WATCH2 is the second watch in that user's device dialog, which the switch test selects.
     */
    private static final String WATCH1 = "860000000000001", WATCH2 = "860000000000002";

    @Test
    public void showsTheCurrentWatchWithItsLatestReadingsAndAPullReloadsThem() {
        // open returns only once a name is drawn, so the readings below are already on screen when
        // they are read.
        MainActivity main = open("13800000001");
        assertEquals("王秀英", text(main, R.id.title));
        assertEquals("80%", text(main, R.id.dlTv));
        assertEquals(latest(WATCH1, "heart", "value"), text(main, R.id.xlTv));
        // Blood pressure appears as value and value2 joined by a slash; a row with 120 and 80
        // would show as "120/80".
        assertEquals(latest(WATCH1, "bp", "value") + "/" + latest(WATCH1, "bp", "value2"), text(main, R.id.xyTv));
        assertEquals(latest(WATCH1, "oxygen", "value"), text(main, R.id.xysTv));
        assertEquals(latest(WATCH1, "sugar", "value"), text(main, R.id.xtTv));
        // Only today's step rows are fetched, and the page is expected to show the value of the
        // last row that Watch.rows returns.
        List<Map<String, Object>> steps = Watch.rows(server.store, WATCH1, "step", server.store.today, server.store.today);
        assertEquals(steps.get(steps.size() - 1).get("value"), text(main, R.id.ydTv));

        // the watch sends a new heart rate; pulling the page down shows it
        synchronized (server.store) {
            // The time 23:59:59 today places the new heart row after any seeded reading of the
            // day, so it becomes the latest; the store is locked because the stub server may read
            // it at the same time.
            server.store.table("watch").add(Server.map("imei", WATCH1, "time", server.store.today + " 23:59:59",
                    "kind", "heart", "value", "101", "value2", "", "value3", ""));
        }
        ((PullToRefreshScrollView) main.findViewById(R.id.pull)).setRefreshing();
        // setRefreshing starts the page's reload, and the heart text changes only when that new
        // request has returned.
        waitFor(() -> text(main, R.id.xlTv).equals("101"));
    }

    @Test
    public void withoutABoundWatchEveryEntryLeadsToBinding() {
        // This number has no bound watch in the seed, so the page must fall back to its unbound
        // state.
        loginAs("13800000003");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> text(main, R.id.title).equals("未绑定"));
        // The wbdF view is shown and bdLi is hidden only in the unbound state; a bound user's bdLi
        // opens the QR screen in eachEntryOpensItsScreen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.wbdF).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bdLi).getVisibility());
        assertEquals(EquipmentActivity.class.getName(), clickOpens(main, R.id.boundTv).getComponent().getClassName());
        // xlLi opens HeartDataActivity for a bound user, but here it leads to EquipmentActivity
        // just as the bind button does.
        assertEquals(EquipmentActivity.class.getName(), clickOpens(main, R.id.xlLi).getComponent().getClassName());
    }

    @Test
    public void showsTheAdsAndEachArticleCategoryWithItsList() {
        MainActivity main = open("13800000001");
        ViewPager ads = main.findViewById(R.id.vp);
        // The ad pager gets its adapter and xfFl becomes visible only after the ad replies have
        // been handled.
        waitFor(() -> ads.getAdapter() != null && main.findViewById(R.id.xfFl).getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.li)).getChildCount());
        // The floating image opens WebActivity, and the title extra is the one this test expects
        // from the seeded ad.
        Intent floating = clickOpens(main, R.id.xfIv1);
        assertEquals(WebActivity.class.getName(), floating.getComponent().getClassName());
        assertEquals("健康页中部", floating.getStringExtra("title"));

        ViewPager pages = main.findViewById(R.id.view_pager);
        // titles returns null until page 0's fragment has built its view, so the wait checks for
        // null before counting its 5 articles.
        waitFor(() -> pages.getAdapter() != null && titles(pages, 0) != null && titles(pages, 0).getCount() == 5);
        // The pager holds three category pages, but only pages 0 and 1 are checked.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("脑卒中的早期信号", item(pages, 0, 0));
        // The tab is found by its text through a depth-first search of the indicator, and clicking
        // it moves the pager to page 1.
        find(main.findViewById(R.id.magic_indicator), "慢病管理").performClick();
        assertEquals(1, pages.getCurrentItem());
        waitFor(() -> titles(pages, 1) != null && titles(pages, 1).getCount() == 2);
        assertEquals("血氧饱和度低于多少要警惕", item(pages, 1, 0));

        ListView list = titles(pages, 1);
        // Clicking row 1 opens the second article of that category, so its id and share title come
        // from that row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("4", article.getStringExtra("id"));
        assertEquals("糖尿病患者怎样监测血糖", article.getStringExtra("share_title"));
    }

    @Test
    public void switchingTheDeviceMakesTheOtherWatchCurrent() {
        MainActivity main = open("13800000001");
        // The test waits for xlIv to show before it opens the device dialog from the title row.
        waitFor(() -> main.findViewById(R.id.xlIv).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.titleXlLi).performClick();
        // ShadowDialog keeps the most recently shown dialog, and its lv list holds the bound
        // devices.
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // Position 1 is the second device; the click passes a null view, so the list's handler is
        // expected to use only the position.
        devices.performItemClick(null, 1, 1);
        // nameTv takes the second watch's name only after the switch request and the reload that
        // follows it.
        waitFor(() -> text(main, R.id.nameTv).equals("李建国"));
        assertEquals(latest(WATCH2, "heart", "value"), text(main, R.id.xlTv));
        // The switch is kept both on the device through StorageData and on the server, where the
        // bind row for user 1 and WATCH2 gets current set to "1".
        assertEquals(WATCH2, StorageData.getImei(main));
        assertEquals("1", server.store.find("bind", b -> "1".equals(b.get("user_id")) && WATCH2.equals(b.get("imei"))).get(0).get("current"));
    }

    @Test
    public void registersTheUserForChatOnceTheImLoginWorks() {
        open("13800000001");
        // The registration row appears only after the chat login succeeds, which happens some time
        // after the page loads.
        waitFor(() -> server.store.first("im_user", "user_id", "1") != null);
        Map<String, Object> registration = server.store.first("im_user", "user_id", "1");
        assertEquals("zzkf", registration.get("platform"));
        // The doctor_uid stored here is the same "1" that both chat entries pass in
        // eachEntryOpensItsScreen.
        assertEquals("1", registration.get("doctor_uid"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = open("13800000001");
        // Each pair is a clickable view id and the activity it must open; all eleven must open
        // with no extras.
        Object[][] entries = {{R.id.xlLi, HeartDataActivity.class}, {R.id.gxyli, BloodActivity.class},
                {R.id.xyLi, DiscountingActivity.class}, {R.id.ydLi, MovementDataActivity.class},
                {R.id.xtLi, BloodGlucoseActivity.class}, {R.id.smLi, SleepActivity.class},
                {R.id.jkbgLi, HealthReportActivity.class}, {R.id.gtLi, DetailsOfTheDoctorActivity.class},
                {R.id.xtjjLi, ChestPainCenterActivity.class}, {R.id.czjjLi, StrokeFirstAidActivty.class},
                {R.id.Iv1, HaveToEquipmentActivity.class}};
        for (Object[] entry : entries) {
            Intent intent = clickOpens(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // A null bundle means that no extra at all was put on the Intent, not just that some
            // are empty.
            assertEquals(null, intent.getExtras());
        }
        // Both chat entries must open the same chat screen with doctor_uid "1".
        for (int chat : new int[]{R.id.twLi, R.id.XxIv}) {
            Intent intent = clickOpens(main, chat);
            assertEquals(GraphicCommunicationActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra("doctor_uid"));
        }
        Intent qr = clickOpens(main, R.id.bdLi);
        assertEquals(MyQeCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR screen receives the page's MyHealthData as a serializable extra, and its IMEI
        // must be that of the current watch.
        assertEquals(WATCH1, ((MyHealthData) qr.getSerializableExtra("dbs")).getImei());
    }

    @Test
    public void anUnknownTokenSendsTheUserToLogIn() {
        loginAs("13800000001");
        // A token the server does not know replaces the one that loginAs stored.
        StorageData.setToken(RuntimeEnvironment.getApplication(), "expired");
        launch(MainActivity.class);
        // The app clears the stored token once the server rejects it, and that clearing is the
        // signal that the rejection was handled.
        waitFor(() -> StorageData.getToken(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals("请先登陆", toast());
        Intent intent;
        // Other screens may have been queued before the login screen, so intents are taken in
        // order until LandActivity comes; if the queue runs out first, assertNotNull fails.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(intent);
        } while (!LandActivity.class.getName().equals(intent.getComponent().getClassName()));
    }

    /**
     * Logs in, launches the main screen and waits until nameTv is not empty, so the first reply
     * has been drawn.
     */
    private MainActivity open(String user) {
        loginAs(user);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> text(main, R.id.nameTv).length() > 0);
        return main;
    }

    private String latest(String imei, String kind, String column) {
        // "" is the value used when the store has no row of that kind for the watch.
        return Watch.latestValue(server.store, imei, kind, column, "");
    }

    /**
     * The cast fails with ClassCastException if the id does not name a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the screen that a click on the view asks for, without opening it */
    private static Intent clickOpens(Activity a, int id) {
        // The empty loop drains intents from earlier steps, so the Intent returned below can only
        // come from this click; it is null if the click starts nothing.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        a.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** the article list of a category's page, once the page has been made */
    private static ListView titles(ViewPager pages, int page) {
        // getItem gives the adapter's fragment for that page, and getView stays null until that
        // fragment has created its view.
        View view = ((FragmentsAdapter) pages.getAdapter()).getItem(page).getView();
        return view == null ? null : view.findViewById(R.id.list);
    }

    private static String item(ViewPager pages, int page, int row) {
        ListView list = titles(pages, page);
        // A row view is built fresh from the adapter with no recycled view, so any row can be read
        // even if it is not laid out on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.titleTv)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null if none matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
