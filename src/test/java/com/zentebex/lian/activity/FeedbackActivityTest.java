/*
 * Checks sending feedback: picking two pictures, uploading each one, then submitting the text with
 * the uploaded image links. It also checks that empty feedback is refused. NATIVE graphics mode
 * lets the pictures really be decoded and encoded. The test can then fetch each uploaded image
 * from its link and compare it byte for byte with the JPEG the screen wrote to its cache
 * directory.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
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
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends Harness {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendsTheTextWithUploadedPictures() throws Exception {
        Map<String, Object> user = loginAs("13800000001");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        GridView grid = feedback.findViewById(R.id.gv);
        // The grid starts with one cell, which the tap below uses to open the picker. Each picked
        // picture adds a cell, so two pictures make three.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.fl).performClick();

        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Both files are added to one ClipData, so the screen receives them as a multi-selection
        // in one result.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(png(feedback, "one.png")));
        picked.addItem(new ClipData.Item(Uri.fromFile(png(feedback, "two.png"))));
        Intent answer = new Intent();
        answer.setClipData(picked);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, answer);
        // each picture's cell drops its progress once its upload has answered
        waitFor(() -> grid.getChildCount() == 3 && grid.getChildAt(0).findViewById(R.id.barLi).getVisibility() == View.GONE
                && grid.getChildAt(1).findViewById(R.id.barLi).getVisibility() == View.GONE);

        ((EditText) feedback.findViewById(R.id.contentEt)).setText("定位偶尔不准");
        feedback.findViewById(R.id.submitBt).performClick();
        waitFor(feedback::isFinishing);
        // Exactly one feedback row must exist, which rules out a duplicate submit.
        assertEquals(1, server.store.table("feedback").size());
        Map<String, Object> sent = server.store.first("feedback", "user_id", user.get("id"));
        assertEquals("定位偶尔不准", sent.get("content"));
        assertEquals("提交成功，感谢您的反馈", toast());
        // The images field is a comma-separated list of links, one per picture, in the order they
        // were picked.
        String[] images = String.valueOf(sent.get("images")).split(",");
        assertEquals(2, images.length);
        for (int i = 0; i < 2; i++) {
            try (InputStream served = new URL(images[i]).openStream()) {
                // The screen saves picture i as feedback(i+1).jpg in its cache directory. The
                // bytes served from the link must match those files exactly.
                assertArrayEquals(Files.readAllBytes(new File(feedback.getCacheDir(), "feedback" + (i + 1) + ".jpg").toPath()), served.readAllBytes());
            }
        }
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        loginAs("13800000001");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // With contentEt empty, the check happens before any request, so nothing reaches the
        // feedback table.
        feedback.findViewById(R.id.submitBt).performClick();
        assertEquals("请填写反馈内容", toast());
        assertEquals(0, server.store.table("feedback").size());
    }

    private static File png(Activity screen, String name) throws IOException {
        File file = new File(screen.getCacheDir(), name);
        // ImageIO writes a 40 by 30 black PNG on the JVM side. This gives the picker real files
        // without using Android's image APIs.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
