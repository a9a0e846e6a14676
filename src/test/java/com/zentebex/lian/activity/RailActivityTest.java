/*
 * Tests the safety fence screen drawn on an AMap map for the first seeded watch. With no stored
 * fence, the screen first shows a switched-off 500 m circle at the watch's latest location. The
 * first test enters edit mode, drags the map, picks 1000 m on a wheel, turns the fence on and
 * saves. It then checks the stored safety row and a fresh screen's circle. The second test shows
 * that outside edit mode the radius and switch only prompt, and nothing is stored.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Watch;

@RunWith(RobolectricTestRunner.class)
public class RailActivityTest extends Harness {
    private static final String WATCH1 = "860000000000001";

    @Test
    public void showsTheFenceAndSavesItsNewCentreRadiusAndSwitch() {
        loginAs("13800000001");
        RailActivity rail = open();
        AMap map = ((MapView) rail.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getCircles().size() == 1);
        // no fence yet: 500 m around the watch, switched off
        Map<String, Object> place = Watch.latest(server.store, WATCH1, "location");
        // As read here, the location row's value2 is the latitude and value the longitude, both
        // stored as strings.
        assertCircle(map, new LatLng(Double.parseDouble((String) place.get("value2")), Double.parseDouble((String) place.get("value"))), 500);
        assertEquals("500米", text(rail, R.id.bjTv));

        // ckzl toggles edit mode, and its label becomes 保存 while editing.
        rail.findViewById(R.id.ckzl).performClick();
        assertEquals("保存", text(rail, R.id.ckzl));
        drag((MapView) rail.findViewById(R.id.mapView), 120, -80);
        // The circle follows the camera after the drag, so the expected centre is read from the
        // map rather than computed from the pixel offset.
        LatLng centre = map.getCameraPosition().target;
        assertCircle(map, centre, 500);
        rail.findViewById(R.id.bjLi).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(2);
        picker.findViewById(R.id.qrtv).performClick();
        assertEquals("1000米", text(rail, R.id.bjTv));
        assertCircle(map, centre, 1000);
        // This turns the fence on, stored below as status "1"; the second tap on ckzl saves.
        rail.findViewById(R.id.kgTv).performClick();
        rail.findViewById(R.id.ckzl).performClick();
        waitFor(() -> "保存成功".equals(toast()));

        Map<String, Object> fence = server.store.first("safety", "imei", WATCH1);
        // Coordinates are stored as strings, and the 1e-9 tolerance allows only for the
        // double-to-string round trip.
        assertEquals(centre.latitude, Double.parseDouble((String) fence.get("lat")), 1e-9);
        assertEquals(centre.longitude, Double.parseDouble((String) fence.get("lon")), 1e-9);
        assertEquals("1000", fence.get("range"));
        assertEquals("1", fence.get("status"));

        // A new screen instance must load the saved fence from the server rather than reuse the
        // edited one.
        RailActivity again = open();
        AMap shown = ((MapView) again.findViewById(R.id.mapView)).getMap();
        waitFor(() -> shown.getCircles().size() == 1);
        assertCircle(shown, centre, 1000);
    }

    @Test
    public void theFenceChangesOnlyInEditMode() {
        loginAs("13800000001");
        RailActivity rail = open();
        waitFor(() -> ((MapView) rail.findViewById(R.id.mapView)).getMap().getCircles().size() == 1);
        rail.findViewById(R.id.bjLi).performClick();
        assertEquals("请点击右上角编辑功能进行操作", toast());
        rail.findViewById(R.id.kgTv).performClick();
        assertEquals("请点击右上角编辑功能进行操作", toast());
        // No safety row means the refused taps sent nothing to the server.
        assertNull(server.store.first("safety", "imei", WATCH1));
    }

    /** the fence screen as the guardian tab's menu opens it */
    private static RailActivity open() {
        return launch(RailActivity.class, new Intent(RuntimeEnvironment.getApplication(), RailActivity.class).putExtra("imei", WATCH1));
    }

    private static void assertCircle(AMap map, LatLng centre, double radius) {
        // Checks the last circle in the map's list, the one drawn most recently.
        Circle circle = map.getCircles().get(map.getCircles().size() - 1);
        assertEquals(centre.latitude, circle.getCenter().latitude, 1e-9);
        assertEquals(centre.longitude, circle.getCenter().longitude, 1e-9);
        assertEquals(radius, circle.getRadius(), 1e-9);
    }

    /** a finger dragging the map by dx, dy pixels */
    private static void drag(MapView view, float dx, float dy) {
        // Down at (200, 200), a move halfway at 50 ms, and up at the full offset at 100 ms; with
        // dx 120 and dy -80 the move is at (260, 160) and the up is at (320, 120).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }
}
