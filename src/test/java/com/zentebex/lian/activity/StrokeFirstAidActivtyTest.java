/*
 * Drives the stroke first-aid screen against the stub server's data: after login and with call
 * permission granted, it waits for three centres to load, then checks the list order, the
 * nearest-centre label, the feature text and the wearer's marker, and taps the ad and the
 * emergency-call row. The pause and resume in the middle checks that reloading on resume adds no
 * second marker and repeats no list rows.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.ChestPainCenterActivityTest.drainStarted;
import static com.zentebex.lian.activity.ChestPainCenterActivityTest.row;
import static com.zentebex.lian.activity.ChestPainCenterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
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

import java.util.Map;

import stubserver.Watch;

@RunWith(RobolectricTestRunner.class)
public class StrokeFirstAidActivtyTest extends Harness {

    @Test
    public void showsTheWearerOnTheMapWithTheStrokeCentresNearby() {
        loginAs("13800000001");
        // Granting CALL_PHONE before launch lets the emergency-call tap at the end be checked as a
        // direct ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<StrokeFirstAidActivty> controller = Robolectric.buildActivity(StrokeFirstAidActivty.class).setup();
        StrokeFirstAidActivty screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.list);
        // The ad image's click listener is awaited along with the three rows, so the later tap on
        // it is sure to start something.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && screen.findViewById(R.id.ggIv).hasOnClickListeners());
        assertEquals("卒中急救地图", text(screen, R.id.title));
        assertEquals("附近有 3 家卒中防治中心", text(screen, R.id.yyslTv));
        // The screen shows the stored kind-2 feature text with every space removed, so the
        // expected text strips spaces the same way.
        assertEquals(((String) server.store.first("first_aid", "kind", "2").get("feature")).replace(" ", ""), text(screen, R.id.tzTv));
        String[] nearestFirst = {"东城区中心医院卒中中心", "西城区人民医院卒中中心", "北城康复医院卒中中心"};
        for (int i = 0; i < nearestFirst.length; i++) {
            assertEquals(nearestFirst[i], ((TextView) row(list, i, R.id.yyTv)).getText().toString());
        }
        assertEquals(nearestFirst[0], text(screen, R.id.zjyyTv));
        Map<String, Object> place = Watch.latest(server.store, "860000000000001", "location");
        // Only longitude is compared: the stored value field holds the longitude, as value2 holds
        // the latitude.
        assertEquals(Double.parseDouble((String) place.get("value")),
                ((MapView) screen.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);

        // Emptying the started-activity queue makes the next read return the intent from the ad
        // tap, not one queued during setup.
        drainStarted();
        screen.findViewById(R.id.ggIv).performClick();
        assertEquals("脑卒中急救地图", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));
        // back from the ad, the screen loads again and still lists each centre once
        controller.pause().resume();
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        // Exactly one marker after the reload shows the wearer was not drawn twice.
        waitFor(() -> map.getMapScreenMarkers().size() == 1);
        assertEquals(3, list.getAdapter().getItemCount());
        screen.findViewById(R.id.zjhjLi).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:120", call.getDataString());
    }
}
