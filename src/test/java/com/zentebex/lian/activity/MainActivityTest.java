/*
 * Tests the main screen's four tabs, which share the R.id.fl container. It also covers the double
 * back press that exits, a push notification that brings up the message tab, and the version check
 * that opens UpdateActivity. open() builds the activity as the splash does and waits until the
 * health tab shows and has stored the watch imei that later steps need. shown() passes only when
 * the wanted fragment is the one fragment visible in the container.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.fragment.GuardianFragment;
import com.zentebex.lian.fragment.HealthFragment;
import com.zentebex.lian.fragment.MessageFragment;
import com.zentebex.lian.fragment.MyFragMent;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stubserver.Model;
import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Harness {

    /** the main screen as the splash opens it for a logged-in user */
    private ActivityController<MainActivity> open() {
        loginAs("13800000001");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        it.putExtra("code", "1");
        // setup() drives the activity through create, start, resume and making it visible.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, it).setup();
        // the health tab stores the current watch's imei, which the message tab asks by
        waitFor(() -> shown(main.get(), HealthFragment.class) && !StorageData.getImei(main.get()).isEmpty());
        return main;
    }

    /** whether the fragment in R.id.fl that is showing is of this type, and no other shows */
    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        // counting visible fragments catches a switch that shows the new page without hiding the
        // old one: two showing makes the result false even when one of them matches.
        int showing = 0;
        boolean found = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl && f.isVisible()) {
                showing++;
                found |= type.isInstance(f);
            }
        }
        return found && showing == 1;
    }

    /**
     * clicks a tab's radio button and waits, since the fragment transaction may run after the
     * click returns.
     */
    private static void tap(MainActivity main, int radio, Class<? extends Fragment> type) {
        main.findViewById(radio).performClick();
        waitFor(() -> shown(main, type));
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = open().get();
        assertTrue(((RadioButton) main.findViewById(R.id.healthRb)).isChecked());

        tap(main, R.id.guardianRb, GuardianFragment.class);
        tap(main, R.id.MessageRb, MessageFragment.class);
        tap(main, R.id.MyRb, MyFragMent.class);
        tap(main, R.id.healthRb, HealthFragment.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = open().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // the first press only shows the warning toast.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());

        // a second press after more than two seconds (the code reads the wall clock) only warns again
        Thread.sleep(2100);
        // 2100 ms is just past the two-second window, so this press warns again and starts a new
        // window; the immediate third press then falls inside it and finishes the activity.
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOpenedPushNotificationBringsTheMessageTabWithTheNewMessageFirst() {
        ActivityController<MainActivity> controller = open();
        MainActivity main = controller.get();
        // the message goes into the store before the notification, so the message list fetched
        // later includes it, and the current create_time makes it the newest.
        Map<String, Object> pushed = server.store.insert("message", Server.map("imei", "860000000000001", "type", "1",
                "small_type_val", "跌倒提醒", "content", "王秀英可能跌倒了", "audio", "", "read", "0",
                "create_time", String.valueOf(Model.now()), "headimg", ""));
        // a received notification alone leaves the health tab showing.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, (String) pushed.get("content"));
        assertTrue(shown(main, HealthFragment.class));

        // the user opens the notification: the system hands the running main screen, at the top, the
        // receiver's intent (single top) between a pause and a resume
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, (String) pushed.get("content"));
        // opening the notification only starts an intent for MainActivity; the test delivers it
        // itself.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // delivering it to the same controller keeps main as the same instance, so shown(main,
        // ...) sees the switch.
        controller.pause().newIntent(opened).resume();

        waitFor(() -> shown(main, MessageFragment.class));
        // the message tab is found by its fragment tag "MessageFragment".
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("MessageFragment").getView().findViewById(R.id.list);
        // the count includes the inserted message, which must be the first row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("王秀英可能跌倒了", Screens.text(Screens.rows(list).get(0), R.id.data1));
        assertTrue(((RadioButton) main.findViewById(R.id.MessageRb)).isChecked());
    }

    @Test
    public void theMainScreenOpensTheUpdatePageOnlyWhenTheServersVersionIsNewer() {
        // the first version row is the one changed in place between the three opens, and each open
        // builds a new MainActivity.
        Map<String, Object> newest = server.store.table("version").get(0);
        open();
        // the seeded version starts nothing, and neither does 0.9 below.
        waitForAnswers();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        newest.put("version", "0.9");
        open();
        waitForAnswers();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 1.10 must count as newer than the app's version, so the third open is expected to start
        // UpdateActivity.
        newest.put("version", "1.10");
        open();
        waitForAnswers();
        next(UpdateActivity.class);
    }
}
