package com.zentebex.lian.util;

import com.zentebex.lian.Harness;
import com.zentebex.lian.activity.LandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushUtilTest extends Harness {

    /** as the login screen does once a log-in has stored the user's token and id */
    @Test
    public void logInRegistersForPushAndTheServerKeepsTheId() {
        Map<String, Object> user = loginAs("13800000001");
        LandActivity land = launch(LandActivity.class);

        new PushUtil(land, String.valueOf(user.get("id")));

        // on a maker without its own push (JPush) the alias, the user id, is reported
        waitFor(() -> user.get("id").equals(user.get("app_token")));
    }
}
