/*
 * Tests the main screen's guardian tab against the stub server. It covers the watch card and map
 * marker, pull-to-refresh, each menu entry's target screen and extras, and switching devices. It
 * also covers the bind prompt for a user without a watch, the offline retry, and the notice for a
 * sub-account without location rights. open() logs in, switches tabs and stores the tab's view in
 * tab, which text(), assertMarkerAt() and clickMenu() then read. clickMenu() empties the started
 * queue first, so each menu tap's intent is read on its own.
 */
package com.zentebex.lian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.BloodSugarActivity;
import com.zentebex.lian.activity.CalibrationActivity;
import com.zentebex.lian.activity.EquipmentActivity;
import com.zentebex.lian.activity.EquipmentDetailsActivity;
import com.zentebex.lian.activity.MainActivity;
import com.zentebex.lian.activity.MedicationActivity;
import com.zentebex.lian.activity.MessageActivity;
import com.zentebex.lian.activity.RailActivity;
import com.zentebex.lian.activity.Screens;
import com.zentebex.lian.activity.SosSettingActivity;
import com.zentebex.lian.activity.TelePhoneActivity;
import com.zentebex.lian.activity.TrackActivity;
import com.zentebex.lian.activity.TumbleActivity;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.data.WatchMenusData;
import com.zentebex.lian.pull.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Server;
import stubserver.Watch;

@RunWith(RobolectricTestRunner.class)
public class GuardianFragmentTest extends Harness {
    /**
     * These are the first user's two bound watches; device switching moves to the second.
     */
    private static final String WATCH1 = "860000000000001", WATCH2 = "860000000000002";
    /**
     * The guardian tab's root view. It is set by open() or by waits that assign it inside their
     * lambdas, and stays null until then.
     */
    private View tab;

    @Test
    public void showsTheWatchAndItsLastPlaceOnTheMapAndAPullReloadsIt() {
        open("13800000001");
        // A filled address line shows that the location answer has been displayed.
        waitFor(() -> text(R.id.dzTv).length() > 0);
        Map<String, Object> place = Watch.latest(server.store, WATCH1, "location");
        assertEquals("王秀英", text(R.id.nameTv));
        assertEquals("80%", text(R.id.dlTv));
        assertEquals("在线", text(R.id.kgjTv));
        assertEquals("更新于：" + place.get("time"), text(R.id.gxsTv));
        // The longitude comes from value and the latitude from value2, each shown to two decimals.
        assertEquals(String.format("东经%.2f, 北纬%.2f", Double.parseDouble((String) place.get("value")),
                Double.parseDouble((String) place.get("value2"))), text(R.id.dzTv));
        assertMarkerAt(place);

        // A later point on the same day, timed 23:59:59 so that it is the newest and its time can
        // be matched by suffix.
        Map<String, Object> moved = Server.map("imei", WATCH1, "time", server.store.today + " 23:59:59",
                "kind", "location", "value", "116.5000", "value2", "39.8000", "value3", "");
        // The table is changed directly while holding the store's monitor, so the add cannot
        // interleave with other code that locks the store.
        synchronized (server.store) {
            server.store.table("watch").add(moved);
        }
        ((PullToRefreshScrollView) tab.findViewById(R.id.pull)).setRefreshing();
        // Waiting on the update-time suffix shows that the refresh fetched the new row before the
        // marker is checked.
        waitFor(() -> text(R.id.gxsTv).endsWith("23:59:59"));
        assertMarkerAt(moved);
    }

    @Test
    public void theFunctionMenuOpensEachFunctionsScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open("13800000001");
        GridView menu = tab.findViewById(R.id.Mgv);
        // the device list (which the details entry needs) has come when the switch arrow shows
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 10
                && tab.findViewById(R.id.xlIv).getVisibility() == View.VISIBLE);
        // Each row is {menu id, expected screen, expected type extra}. A null type means the
        // intent carries no type extra, since getStringExtra then returns null.
        Object[][] expected = {{"1", TrackActivity.class, "0"}, {"2", RailActivity.class, null},
                {"3", MessageActivity.class, null}, {"4", TelePhoneActivity.class, "1"},
                {"5", TumbleActivity.class, "1"}, {"6", SosSettingActivity.class, "0"},
                {"7", MedicationActivity.class, null}, {"8", EquipmentDetailsActivity.class, null},
                {"9", BloodSugarActivity.class, null}, {"10", CalibrationActivity.class, null}};
        for (Object[] function : expected) {
            Intent intent = clickMenu(menu, (String) function[0]);
            // clickMenu returns null when no entry has this id or the tap starts nothing.
            assertTrue("menu " + function[0] + " opens nothing", intent != null);
            assertEquals(((Class<?>) function[1]).getName(), intent.getComponent().getClassName());
            assertEquals(function[2], intent.getStringExtra("type"));
            // Adds checks per entry: IMEI and id for 1, 4, 5 and 6, the IMEI alone for 2, the IMEI
            // inside entry 8's serialized item, and info "2" for entry 10.
            switch ((String) function[0]) {
                case "1", "4", "5", "6" -> {
                    assertEquals(WATCH1, intent.getStringExtra("imei"));
                    assertEquals("1", intent.getStringExtra("id"));
                }
                case "2" -> assertEquals(WATCH1, intent.getStringExtra("imei"));
                case "8" -> assertEquals(WATCH1, ((HaveToEquipmentData) intent.getSerializableExtra("item")).getImei());
                case "10" -> assertEquals("2", intent.getStringExtra("info"));
                default -> { }
            }
        }
        // The fall-alarm entry also passes the watch's current switch state, which is "Y" in the
        // seed.
        Intent fall = clickMenu(menu, "5");
        assertEquals("Y", fall.getStringExtra("fallingAlarm"));
    }

    @Test
    public void switchingTheDeviceShowsTheOtherWatch() {
        open("13800000001");
        // The arrow must show and the address must be filled before the switch menu opens, so the
        // first watch has fully loaded.
        waitFor(() -> tab.findViewById(R.id.xlIv).getVisibility() == View.VISIBLE && text(R.id.dzTv).length() > 0);
        tab.findViewById(R.id.titleXlLi).performClick();
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // Position 1 picks the second watch; no row view is passed.
        devices.performItemClick(null, 1, 1);
        waitFor(() -> text(R.id.nameTv).equals("李建国"));
        assertMarkerAt(Watch.latest(server.store, WATCH2, "location"));
        // The switch is persisted: user 1's bind row for watch two is marked current.
        assertEquals("1", server.store.find("bind", b -> "1".equals(b.get("user_id")) && WATCH2.equals(b.get("imei"))).get(0).get("current"));
    }

    @Test
    public void withoutABoundWatchItLeadsToBinding() {
        // This user has no bound watch, so the tab should show its bind prompt.
        loginAs("13800000003");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.guardianRb).performClick();
        // The lambda assigns tab as a side effect, so the lines after it can use the fragment's
        // view once it is non-null.
        waitFor(() -> (tab = main.getSupportFragmentManager().findFragmentByTag("GuardianFragment").getView()) != null);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Lis).getVisibility());
        // Clears earlier started activities, so the next read returns the binding screen.
        drainStarted();
        tab.findViewById(R.id.boundTv).performClick();
        assertEquals(EquipmentActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheTabOffersRetryWhichBringsBackTheBindPrompt() {
        loginAs("13800000003");
        MainActivity main = launch(MainActivity.class);
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = net.getActiveNetworkInfo();
        // The original network info is kept in on, and the active network is set to null so the
        // app sees itself offline before the tab opens.
        shadowOf(net).setActiveNetworkInfo(null);
        main.findViewById(R.id.guardianRb).performClick();
        waitFor(() -> (tab = main.getSupportFragmentManager().findFragmentByTag("GuardianFragment").getView()) != null);
        // While offline, the no-network layout shows and the pull-to-refresh content is hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_Li).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.pull).getVisibility());

        // the network is back: retry shows the tab's content again, the bind prompt for a user without a watch
        shadowOf(net).setActiveNetworkInfo(on);
        Screens.tap(tab.findViewById(R.id.netwrkBt));
        // All pending server answers are let through before the visibilities are read.
        waitForAnswers();
        assertEquals(View.GONE, tab.findViewById(R.id.no_Li).getVisibility());
        assertEquals("the tab's content after retry", View.VISIBLE, tab.findViewById(R.id.pull).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Lis).getVisibility());
    }

    @Test
    public void aSubAccountNotAllowedToSeeThePlaceIsToldWhoCanAllowIt() {
        // This is set before login, so user 2's bind row already denies location when the tab
        // loads.
        server.store.first("bind", "user_id", "2").put("islocation", "0");
        open("13800000002");
        waitFor(() -> tab.findViewById(R.id.wqxF).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.mapV).getVisibility());
        tab.findViewById(R.id.noDwLi).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice names the main account's phone masked to its first three and last four
        // digits: 13800000001 becomes 138****0001.
        assertTrue(((TextView) notice.findViewById(R.id.phoenTv)).getText().toString().contains("138****0001"));
    }

    /** logs in, waits for the health tab to load the current watch, then opens the guardian tab */
    private void open(String user) {
        loginAs(user);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> ((TextView) main.findViewById(R.id.nameTv)).getText().length() > 0);
        main.findViewById(R.id.guardianRb).performClick();
        // A test reads the tab only once both the tab's view and its filled name line are present.
        waitFor(() -> (tab = main.getSupportFragmentManager().findFragmentByTag("GuardianFragment").getView()) != null
                && text(R.id.nameTv).length() > 0);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void assertMarkerAt(Map<String, Object> place) {
        AMap map = ((MapView) tab.findViewById(R.id.map)).getMap();
        // Expects exactly one marker, with value2 as its latitude and value as its longitude, and
        // the camera centred on its latitude.
        assertEquals(1, map.getMapScreenMarkers().size());
        LatLng at = map.getMapScreenMarkers().get(0).getPosition();
        assertEquals(Double.parseDouble((String) place.get("value2")), at.latitude, 1e-9);
        assertEquals(Double.parseDouble((String) place.get("value")), at.longitude, 1e-9);
        assertEquals(at.latitude, map.getCameraPosition().target.latitude, 1e-9);
    }

    /** taps the menu entry of this id (after the double-tap guard's 300 ms of wall time) and returns what it opens */
    private Intent clickMenu(GridView menu, String id) {
        // Screens.pause waits out the guard between taps, and drainStarted makes any intent read
        // below come from this tap.
        Screens.pause();
        drainStarted();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Matches on the menu item's id, not its position, so a change in menu order does not
            // break the lookup.
            if (((WatchMenusData) menu.getAdapter().getItem(i)).getId().equals(id)) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        // Returns null if the tap started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drainStarted() {
        // Reads started intents until none remain. The loop body is empty because each read
        // already removes one intent from the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
