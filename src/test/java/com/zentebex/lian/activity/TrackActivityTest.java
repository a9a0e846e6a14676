/*
 * Tests playback of a watch's daily location track on the track screen. open() logs in and
 * launches the screen for watch one, places() reads one day's location rows from the stub store,
 * and assertTrack() compares the drawn polyline, marker and camera with those rows. pickDay()
 * changes the day through the date-wheel dialog. The tests wait for the polyline before asserting,
 * and they step the 10 s playback by advancing the main looper by fixed durations.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.mywheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.Store;
import stubserver.Watch;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest extends Harness {
    private static final String WATCH1 = "860000000000001";

    @Test
    public void playsBackTheTrackOfAChosenDay() {
        TrackActivity track = open();
        AMap map = ((MapView) track.findViewById(R.id.map)).getMap();
        waitFor(() -> map.getPolylines().size() == 1);
        // The title is the day in Store.DAY format followed by a fixed suffix, so it tells which
        // day's data is drawn.
        assertEquals(server.store.today.format(Store.DAY) + "活动轨迹", text(track, R.id.title));
        List<Map<String, Object>> today = places(server.store.today);
        assertTrack(map, today);

        LocalDate yesterday = server.store.today.minusDays(1);
        pickDay(track, yesterday);
        // Title and a single polyline are awaited together. The line count is 1 both before and
        // after the switch, so it is assertTrack's point checks that confirm which day is drawn.
        waitFor(() -> text(track, R.id.title).equals(yesterday.format(Store.DAY) + "活动轨迹")
                && map.getPolylines().size() == 1);
        List<Map<String, Object>> places = places(yesterday);
        assertTrack(map, places);
        // Asked for a window with a null marker, the info window adapter shows the first place's
        // time in Tv2.
        assertEquals(places.get(0).get("time"), ((TextView) map.getInfoWindowAdapter().getInfoWindow(null).findViewById(R.id.Tv2)).getText().toString());

        // play: the marker runs the whole track in 10 s, the progress bar follows the seconds
        track.findViewById(R.id.start).performClick();
        // Twelve seconds of main-looper time leaves 2 s past the 10 s run, so the marker must
        // stand on the final point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        LatLng end = map.getMapScreenMarkers().get(0).getPosition();
        Map<String, Object> last = places.get(places.size() - 1);
        assertEquals(Double.parseDouble((String) last.get("value2")), end.latitude, 1e-9);
        assertEquals(Double.parseDouble((String) last.get("value")), end.longitude, 1e-9);
        // The bound is at least 10 rather than an exact value, to allow for ticks during the extra
        // 2 s.
        assertTrue(((ProgressBar) track.findViewById(R.id.progress)).getProgress() >= 10);
        // the bubble over the marker: the last point's time and the place it stands on
        MapView mapView = track.findViewById(R.id.map);
        // The bubble is expected to be the map view's only child.
        assertEquals(1, mapView.getChildCount());
        View bubble = mapView.getChildAt(0);
        // Locale.ROOT keeps a dot as the decimal separator. A point at longitude 116.5 and
        // latitude 39.8 reads 东经116.50, 北纬39.80, then a space and the time.
        assertEquals(String.format(Locale.ROOT, "东经%.2f, 北纬%.2f", end.longitude, end.latitude) + " " + last.get("time"),
                Screens.texts(bubble));
        // The bubble must have been laid out with a height and must end above the map's bottom
        // edge, so it sits inside the map.
        assertTrue(bubble.getHeight() > 0 && bubble.getBottom() < mapView.getHeight());
    }

    @Test
    public void partWayThroughPlaybackTheBubbleShowsThePointTheMarkerIsOn() {
        TrackActivity track = open();
        MapView mapView = track.findViewById(R.id.map);
        AMap map = mapView.getMap();
        waitFor(() -> map.getPolylines().size() == 1);
        List<Map<String, Object>> places = places(server.store.today);

        // play, and look half way through the marker's 10 s run
        track.findViewById(R.id.start).performClick();
        // 5050 ms is 50 ms past the middle of the 10 s run, so the marker is between points and
        // not at either end of the track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5050));
        String shown = text(mapView.getChildAt(0), R.id.Tv2);
        int i = 0;
        // Finds the index of the place whose time the bubble shows. If none matches, i ends at
        // places.size().
        while (i < places.size() && !places.get(i).get("time").equals(shown)) {
            i++;
        }
        // The shown point must exist and must not be the last, so there is a next point to compare
        // against.
        assertTrue("the bubble shows " + shown + " half way through", i < places.size() - 1);
        // the marker stands between that point and the next
        LatLng at = map.getMapScreenMarkers().get(0).getPosition();
        // Each array is {longitude, latitude}, read from value and value2.
        double[] a = {Double.parseDouble((String) places.get(i).get("value")), Double.parseDouble((String) places.get(i).get("value2"))};
        double[] b = {Double.parseDouble((String) places.get(i + 1).get("value")), Double.parseDouble((String) places.get(i + 1).get("value2"))};
        // The marker must lie inside the box the two points span, e.g. between longitudes 116.3
        // and 116.5 and latitudes 39.8 and 39.9.
        assertTrue(Math.min(a[0], b[0]) <= at.longitude && at.longitude <= Math.max(a[0], b[0])
                && Math.min(a[1], b[1]) <= at.latitude && at.latitude <= Math.max(a[1], b[1]));
    }

    @Test
    public void aDayWithoutPlacesLeavesTheMapEmpty() {
        TrackActivity track = open();
        AMap map = ((MapView) track.findViewById(R.id.map)).getMap();
        // The first day's line is awaited so that the later empty map comes from the picked day,
        // not from a screen that has not loaded yet.
        waitFor(() -> map.getPolylines().size() == 1);
        LocalDate day = server.store.today.minusDays(2);
        pickDay(track, day);
        waitFor(() -> text(track, R.id.title).startsWith(day.format(Store.DAY)));
        // Waits until both the polyline and the moving marker have been removed.
        waitFor(() -> map.getPolylines().isEmpty() && map.getMapScreenMarkers().isEmpty());
    }

    /** the track screen as the guardian tab's menu opens it, with the current watch stored */
    private TrackActivity open() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), WATCH1);
        // These extras are the ones the guardian tab's track entry sends: type "0", the IMEI and
        // id "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class)
                .putExtra("type", "0").putExtra("imei", WATCH1).putExtra("id", "1");
        return launch(TrackActivity.class, intent);
    }

    private List<Map<String, Object>> places(LocalDate day) {
        // The same day is passed as both bounds to get a single day's rows.
        return Watch.rows(server.store, WATCH1, "location", day, day);
    }

    /** a line through the day's places, the moving marker on the first, the camera on their middle */
    private static void assertTrack(AMap map, List<Map<String, Object>> places) {
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        assertEquals(places.size(), line.size());
        // Starting min at 180 and max at -180 lets the first longitude set both.
        double minLon = 180, maxLon = -180;
        for (int i = 0; i < places.size(); i++) {
            assertEquals(Double.parseDouble((String) places.get(i).get("value2")), line.get(i).latitude, 1e-9);
            assertEquals(Double.parseDouble((String) places.get(i).get("value")), line.get(i).longitude, 1e-9);
            minLon = Math.min(minLon, line.get(i).longitude);
            maxLon = Math.max(maxLon, line.get(i).longitude);
        }
        assertEquals(1, map.getMapScreenMarkers().size());
        // Only the marker's latitude is compared with the first point's.
        assertEquals(line.get(0).latitude, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        // The camera centres on the middle of the longitude span, e.g. points at 116.3 and 116.5
        // give 116.4.
        assertEquals((minLon + maxLon) / 2, map.getCameraPosition().target.longitude, 1e-9);
    }

    /** chooses the day on the date wheels and confirms */
    private static void pickDay(TrackActivity track, LocalDate day) {
        // Tapping Iv2 shows the date dialog. Its wheels take zero-based indexes: the year minus
        // 1960 (so 1960 is index 0), the month minus 1 and the day minus 1.
        track.findViewById(R.id.Iv2).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(day.getYear() - 1960);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(day.getMonthValue() - 1);
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(day.getDayOfMonth() - 1);
        // Tapping qrtv confirms the chosen wheel positions.
        picker.findViewById(R.id.qrtv).performClick();
    }
}
