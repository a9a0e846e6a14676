/*
 * Checks the chest pain centre screen end to end against the test server's seeded data. It covers
 * the nearby-centre list in order of distance, the wearer's marker on the map, the route, ad and
 * emergency-call taps, a sub-account without location rights, and two overlapping reloads. Each
 * test logs in first, then launches the screen and polls with waitFor until the replies have
 * filled the views. The static helpers row, text and drainStarted read rows and text views and
 * clear the queue of started activities; the last of these must run before a tap whose intent is
 * then read.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubserver.Watch;

@RunWith(RobolectricTestRunner.class)
public class ChestPainCenterActivityTest extends Harness {

    @Test
    public void listsTheCentresNearTheWearerWithTheAdAndCallsForHelp() {
        loginAs("13800000001");
        ChestPainCenterActivity screen = launch(ChestPainCenterActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        // Waits on both the row count and a non-empty dzTv, so the header assertions below do not
        // run before the reply that fills the header has been handled.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && text(screen, R.id.dzTv).length() > 0);
        assertEquals("附近有 4 家胸痛中心", text(screen, R.id.yyslTv));
        // Reads the expected feature text from the first first_aid record of kind 1 in the store,
        // so the check follows the seed data instead of a copied literal.
        assertEquals(server.store.first("first_aid", "kind", "1").get("feature"), text(screen, R.id.tzTv));
        assertEquals("东城区中心医院胸痛中心", text(screen, R.id.zjyyTv));
        // The pattern accepts any distance from 1.0 to 1.9 km with exactly one decimal, followed
        // by " | " and the address. Small changes in the computed distance then do not break the
        // test.
        assertTrue(text(screen, R.id.zjjlTv).matches("1\\.\\dkm \\| 东城区健康路12号"));
        // The rows must come in increasing distance, and the first row must be the same centre the
        // header names as nearest.
        String[] nearestFirst = {"东城区中心医院胸痛中心", "西城区人民医院胸痛中心", "朝阳区第二医院胸痛中心", "海淀区医院胸痛中心"};
        for (int i = 0; i < nearestFirst.length; i++) {
            assertEquals(nearestFirst[i], ((TextView) row(list, i, R.id.yyTv)).getText().toString());
        }
        // Uses the latest location record of watch 860000000000001; the map and the update line
        // are both checked against this one record.
        Map<String, Object> place = Watch.latest(server.store, "860000000000001", "location");
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        // value2 is stored as a string, and it must match the latitude of the map's first screen
        // marker to within 1e-9.
        assertEquals(Double.parseDouble((String) place.get("value2")), map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals("更新于：" + place.get("time"), text(screen, R.id.gxsTv));

        // a centre's route opens in the map app
        drainStarted();
        row(list, 1, R.id.dhIm).performClick();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The destination name travels as the dname query parameter of the intent's data URI. Row
        // 1 is the second-nearest centre.
        assertEquals("西城区人民医院胸痛中心", route.getData().getQueryParameter("dname"));

        // The ad view gets its click listener only after its data has arrived, so tapping earlier
        // would start nothing.
        waitFor(() -> screen.findViewById(R.id.ggIv).hasOnClickListeners());
        screen.findViewById(R.id.ggIv).performClick();
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("胸痛中心", ad.getStringExtra("title"));

        // the call needs the phone permission first
        screen.findViewById(R.id.hjLi).performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Without the phone permission no ACTION_CALL may be started. A null result and any other
        // intent both pass.
        assertTrue(asked == null || !Intent.ACTION_CALL.equals(asked.getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.hjLi).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:120", call.getDataString());
    }

    @Test
    public void aSubAccountNotAllowedToSeeThePlaceIsToldWhoCanAllowIt() {
        // Setting islocation to "0" on user 2's bind record withholds the watch's location from
        // that account before it logs in.
        server.store.first("bind", "user_id", "2").put("islocation", "0");
        loginAs("13800000002");
        ChestPainCenterActivity screen = launch(ChestPainCenterActivity.class);
        waitFor(() -> screen.findViewById(R.id.wqxFs).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.mapV).getVisibility());
        Screens.tap(screen.findViewById(R.id.noDwLi));
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.phoenTv);
        // The dialog must show the number of account 13800000001 with its middle four digits
        // masked.
        assertTrue(notice.getText().toString().contains("138****0001"));
    }

    @Test
    public void eachCentreIsListedOnceWhenTwoLoadsAnswerTogether() {
        loginAs("13800000001");
        ActivityController<ChestPainCenterActivity> controller = Robolectric.buildActivity(ChestPainCenterActivity.class).setup();
        ChestPainCenterActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // away and back twice before either reload has come back: both replies are handled
        controller.pause().resume();
        controller.pause().resume();
        waitForAnswers();
        assertEquals("附近有 4 家胸痛中心", text(screen, R.id.yyslTv));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** a view of a shown row, after the next frame has laid the list out */
    static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the call below would then throw. Advancing the main looper by 50 ms lets the pending
        // layout run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Casts without a check, so an id that is not a TextView fails with a ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void drainStarted() {
        // The loop body is empty on purpose: each call removes one queued intent until the queue
        // returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
