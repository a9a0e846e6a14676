/*
 * Tests SendCodeUtil's POST helpers against the stub server: a successful reply reaches the
 * callback as parsed JSON, while a refusal or a failed connection reaches the Handler as a
 * Message. The handler copies each Message into a list, which the tests poll with waitFor. In
 * these tests, what 3 marks a refusal whose text is under "message" in the data bundle, and what 1
 * marks a failed connection.
 */
package com.zentebex.lian.util.okhttp;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zentebex.lian.Harness;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendCodeUtilTest extends Harness {
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The Looper recycles a Message after handleMessage returns, so a copy is kept rather
            // than the Message itself.
            messages.add(Message.obtain(msg));
        }
    };

    @Test
    public void adsOfTheAskedPositionComeBack() {
        List<JSONObject> replies = new ArrayList<>();
        // Position 1 holds two ads in the seed, and their image paths come back as full URLs built
        // from the stub server's address.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, Collections.singletonList(new HttpPostData("position_id", "1")),
                "", handler, (message, json) -> replies.add(json));
        waitFor(() -> !replies.isEmpty());

        JSONArray ads = replies.get(0).optJSONArray("content");
        assertEquals(2, ads.length());
        assertEquals("健康页轮播一", ads.optJSONObject(0).optString("name"));
        assertEquals("健康页轮播二", ads.optJSONObject(1).optString("name"));
        assertEquals(server.address() + "/img/ad1.png", ads.optJSONObject(0).optString("img"));
    }

    @Test
    public void aRefusalReachesTheHandlerWithTheServersMessage() {
        // Leaving out position_id makes the server refuse the request, so the callback must never
        // run and only the Handler hears of it.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, new ArrayList<>(), "", handler,
                (message, json) -> { throw new AssertionError("refused request reached Data"); });
        waitFor(() -> !messages.isEmpty());

        assertEquals(3, messages.get(0).what);
        assertEquals("缺少广告位", messages.get(0).getData().getString("message"));
    }

    @Test
    public void anUnreachableServerReachesTheHandlerAsAFailure() {
        // With the server stopped the connection fails, and SendCodePost, which takes no token
        // argument, must report that as what 1.
        server.stop();
        SendCodeUtil.SendCodePost(UrlData.GET_AD, new ArrayList<>(), handler, (message, json) -> { });
        waitFor(() -> !messages.isEmpty());

        assertEquals(1, messages.get(0).what);
    }
}
