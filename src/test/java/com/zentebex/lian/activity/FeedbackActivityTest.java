package com.zentebex.lian.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeedbackActivityTest.NoGifDecoder.class, instrumentedPackages = "pl.droidsonroids.gif")
public class FeedbackActivityTest extends Harness {
    /** the host has no native GIF decoder: GifDrawable fails as on a device for a picture it cannot read */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class NoGifDecoder {
        @Implementation
        protected void __constructor__(AssetFileDescriptor picture) throws IOException {
            throw new IOException("no GIF decoder on this host");
        }
    }

    @Test
    public void sendsTheTextWithAnUploadedPicture() throws Exception {
        Map<String, Object> user = loginAs("13800000001");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        GridView grid = feedback.findViewById(R.id.gv);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.fl).performClick();

        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(feedback.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the picture's cell drops its progress once the upload has answered
        waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(0).findViewById(R.id.barLi).getVisibility() == View.GONE);

        ((EditText) feedback.findViewById(R.id.contentEt)).setText("定位偶尔不准");
        feedback.findViewById(R.id.submitBt).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(1, server.store.table("feedback").size());
        Map<String, Object> sent = server.store.first("feedback", "user_id", user.get("id"));
        assertEquals("定位偶尔不准", sent.get("content"));
        assertEquals("提交成功，感谢您的反馈", toast());
        try (InputStream served = new URL((String) sent.get("images")).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(feedback.getCacheDir(), "feedback1.jpg").toPath()), served.readAllBytes());
        }
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        loginAs("13800000001");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        feedback.findViewById(R.id.submitBt).performClick();
        assertEquals("请填写反馈内容", toast());
        assertEquals(0, server.store.table("feedback").size());
    }
}
