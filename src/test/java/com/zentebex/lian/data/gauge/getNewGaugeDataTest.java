package com.zentebex.lian.data.gauge;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zentebex.lian.Harness;
import com.zentebex.lian.Interfaces.getNewGaugeInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Watch;

@RunWith(RobolectricTestRunner.class)
public class getNewGaugeDataTest extends Harness {
    private static final String WATCH1 = "860000000000001";
    private final Map<String, String> got = new LinkedHashMap<>();
    private final List<String> refusals = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            refusals.add(msg.getData().getString("message"));
        }
    };
    private final getNewGaugeInterface into = new getNewGaugeInterface() {
        @Override
        public void getNewGaugeDataXya(String id, String dbp, String sdp, String time) {
            got.put("bp", sdp + "/" + dbp + " " + time);
        }

        @Override
        public void getNewGaugeDataXyang(String id, String oxygen, String time) {
            got.put("oxygen", oxygen + " " + time);
        }

        @Override
        public void getNewGaugeDataXl(String id, String heartRate, String time) {
            got.put("heart", heartRate + " " + time);
        }

        @Override
        public void getNewGaugeDatabs(String id, String value, String time) {
            got.put(got.containsKey("sugar") ? "step" : "sugar", value + " " + time);
        }
    };

    @Test
    public void theNewestReadingOfEachKindReachesItsCallback() {
        loginAs("13800000001");
        for (String type : new String[]{"1", "2", "3", "4"}) {
            getNewGaugeData.getGaugeData(RuntimeEnvironment.getApplication(), WATCH1, type, handler, into);
        }
        waitFor(() -> got.size() == 4);
        getNewGaugeData.getGaugeData(RuntimeEnvironment.getApplication(), WATCH1, "5", handler, into);
        waitFor(() -> got.size() == 5);
        assertEquals(newest("heart", "value"), got.get("heart"));
        assertEquals(Watch.latestValue(server.store, WATCH1, "bp", "value", "") + "/" + newest("bp", "value2"), got.get("bp"));
        assertEquals(newest("oxygen", "value"), got.get("oxygen"));
        assertEquals(newest("sugar", "value"), got.get("sugar"));
        List<Map<String, Object>> steps = Watch.rows(server.store, WATCH1, "step", server.store.today, server.store.today);
        Map<String, Object> last = steps.get(steps.size() - 1);
        assertEquals(last.get("value") + " " + String.valueOf(last.get("time")).substring(0, 16), got.get("step"));
    }

    @Test
    public void aWatchThatIsNotTheUsersIsRefused() {
        loginAs("13800000003");
        getNewGaugeData.getGaugeData(RuntimeEnvironment.getApplication(), WATCH1, "1", handler, into);
        waitFor(() -> !refusals.isEmpty());
        assertEquals("未绑定该设备", refusals.get(0));
        assertEquals(0, got.size());
    }

    /** the column of the newest upload of a kind, with its time to the minute */
    private String newest(String kind, String column) {
        Map<String, Object> r = Watch.latest(server.store, WATCH1, kind);
        return r.get(column) + " " + String.valueOf(r.get("time")).substring(0, 16);
    }
}
