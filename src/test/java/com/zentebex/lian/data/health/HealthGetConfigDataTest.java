package com.zentebex.lian.data.health;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.zentebex.lian.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HealthGetConfigDataTest extends Harness {

    @Test
    public void givesTheOptionsOfEachFormList() {
        loginAs("13800000001");
        Map<String, List<String>> lists = new HashMap<>();
        Handler handler = new Handler(Looper.getMainLooper());
        HealthGetConfigData.getHealthData("1", RuntimeEnvironment.getApplication(), handler, list -> lists.put("blood", list));
        HealthGetConfigData.getHealthData("17", RuntimeEnvironment.getApplication(), handler, list -> lists.put("height", list));
        waitFor(() -> lists.size() == 2);
        assertEquals(Arrays.asList("保密", "A", "B", "AB", "O"), lists.get("blood"));
        assertEquals(81, lists.get("height").size());
        assertEquals("120", lists.get("height").get(0));
        assertEquals("200", lists.get("height").get(80));
    }
}
