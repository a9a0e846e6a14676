/*
 * Robolectric tests for the doctor chat screen, opened as the health tab opens it: logged in, with
 * the current watch's imei stored and the doctor's uid in the intent. Setup waits for the first 10
 * of the 12 stored messages. The tests cover a refresh that prepends older history and a push that
 * makes the screen pick up a new doctor message. They also cover sending text, and the ignored
 * empty send. For a picture, they cover picking, upload, the server serving the same bytes, and a
 * full-size viewer that a tap closes.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.rows;
import static com.zentebex.lian.activity.Screens.text;
import static com.zentebex.lian.activity.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class GraphicCommunicationActivityTest extends Harness {
    /**
     * Set by the setup method, which runs before each test.
     */
    private GraphicCommunicationActivity chat;
    private RecyclerView list;

    /** the health tab keeps the current watch's imei and opens the chat with its doctor_uid */
    @Before
    public void openAsTheHealthTabDoes() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphicCommunicationActivity.class).putExtra("doctor_uid", "1");
        chat = launch(GraphicCommunicationActivity.class, intent);
        list = chat.findViewById(R.id.mRecyclerView);
        // The newest 10 of the 12 stored messages form the first page.
        waitFor(() -> rows(list).size() == 10);
    }

    @Test
    public void theHistoryComesInPagesAndTheDoctorsNewMessageIsAdded() {
        View doctor = rows(list).get(9);
        // Row 9 uses the Li1 block and row 0 the Li2 block, the two layouts the rows choose
        // between.
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.Li1).getVisibility());
        assertTrue(texts(doctor).endsWith(" 不客气，有情况随时联系"));
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.Li2).getVisibility());

        ((LRecyclerView) list).refresh();
        waitFor(() -> rows(list).size() == 12);
        assertTrue(texts(rows(list).get(0)).endsWith(" 陈医生您好，我妈妈最近血压有点高"));

        // the doctor answers on the doctor's side, and a push tells the screen
        server.store.insert("chat", Server.map("imei", "860000000000001", "doctor_uid", "1", "user_id", "1", "type", "1",
                "msg_type", "1", "content", "明天上午来复查一下", "time", "2025-06-22 09:00:00"));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "明天上午来复查一下");
        waitFor(() -> rows(list).size() == 13);
        // A message row reads as its time, a space, then its content.
        assertEquals("2025-06-22 09:00:00 明天上午来复查一下", texts(rows(list).get(12)));
    }

    @Test
    public void aTextIsSentAndAnEmptyOneIsNot() {
        List<Map<String, Object>> chats = server.store.table("chat");
        chat.findViewById(R.id.fsTv).performClick();
        // Runs pending work once, so a request, had the empty send made one, would have been
        // answered before the counts are checked.
        waitFor(() -> true); // lets a request, had one gone out, come back
        assertEquals(12, chats.size());
        assertEquals(10, rows(list).size());

        ((EditText) chat.findViewById(R.id.bjEt)).setText("今天早上血压130/85");
        chat.findViewById(R.id.fsTv).performClick();
        // The sent text appears at once and the input is cleared, before the server has stored it.
        assertTrue(texts(rows(list).get(10)).endsWith(" 今天早上血压130/85"));
        assertEquals("", text(chat, R.id.bjEt));
        waitFor(() -> chats.size() == 13);
        assertEquals("今天早上血压130/85", chats.get(12).get("content"));
        // Messages sent by the user are stored with type "2", while the doctor's are type "1".
        assertEquals("2", chats.get(12).get("type"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureIsSentKeptAndShownFullSize() throws Exception {
        // Granting storage permission lets the pick go ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.codeIv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file is handed back as the result of the content-picker request.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        List<Map<String, Object>> chats = server.store.table("chat");
        waitFor(() -> chats.size() == 13);
        Map<String, Object> sent = chats.get(12);
        // Picture messages are stored with msg_type "3", and their content is the path the server
        // keeps the upload under.
        assertEquals("3", sent.get("msg_type"));
        byte[] kept = server.store.files.get(sent.get("content"));
        // Fetching that path from the running server must return exactly the bytes kept in its
        // file store.
        try (InputStream in = new URL(server.address() + sent.get("content")).openStream()) {
            assertArrayEquals(kept, in.readAllBytes());
        }

        View picture = rows(list).get(10).findViewById(R.id.yhIv);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // Tapping the picture opens a dialog, and tapping the image inside that dialog closes it.
        picture.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        viewer.findViewById(R.id.tuimageView).performClick();
        assertTrue(!viewer.isShowing());
    }
}
