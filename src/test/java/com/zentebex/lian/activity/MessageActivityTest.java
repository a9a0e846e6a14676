/*
 * Tests the voice chat screen between guardian and watch. Messages load ten a page with the newest
 * at the bottom, and a pull loads older ones above. Holding the shLi button records and sends a
 * voice message, while a one-second recording or a cancelled press sends nothing. Playing an
 * unread watch message hides its dot and marks it read on the server. The seeded message table has
 * fifteen rows, so one sent message makes sixteen.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.rows;
import static com.zentebex.lian.activity.Screens.text;
import static com.zentebex.lian.activity.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends Harness {
    private static final String IMEI = "860000000000001";

    @Before
    public void openAsTheGuardianTabDoes() {
        loginAs("13800000001");
        // the health tab keeps the current watch's imei
        StorageData.setImei(RuntimeEnvironment.getApplication(), IMEI);
        // ShadowMediaPlayer has no real files to read, so each seeded voice URL is given its
        // length: 3000 ms and 5000 ms show as 3 '' and 5 ''.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.address() + "/img/voice1.amr"), new MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.address() + "/img/voice2.amr"), new MediaInfo(5000, 0));
    }

    @Test
    public void theMessagesComeInPagesNewestLast() {
        MessageActivity messages = launch(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.list);
        waitFor(() -> rows(list).size() == 10);
        // texts joins a row's labels: the time, the length in seconds and the '' mark.
        assertEquals("2025-06-21 09:17:00 5 ''", texts(rows(list).get(9)));
        View watchRow = rows(list).get(8);
        // Li1 shows for a row from the watch, and wd1 is its unread dot.
        assertEquals(View.VISIBLE, watchRow.findViewById(R.id.Li1).getVisibility());
        assertEquals("2025-06-20 08:10:00 3 ''", texts(watchRow));
        assertEquals(View.VISIBLE, watchRow.findViewById(R.id.wd1).getVisibility());

        // a pull brings the older page above
        ((com.github.jdsjlzx.recyclerview.LRecyclerView) list).refresh();
        // the older page adds two rows above, making twelve.
        waitFor(() -> rows(list).size() == 12);
        assertEquals("2025-06-10 08:00:00 3 ''", texts(rows(list).get(0)));
    }

    @Test
    public void aRecordedVoiceMessageIsSentToTheWatch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MessageActivity messages = launch(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.list);
        waitFor(() -> rows(list).size() == 10);
        // the recorder writes no sound here; the player reads any recording as four seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(4000, 0));

        // pressing relabels the button and shows giv while recording.
        touch(messages, MotionEvent.ACTION_DOWN);
        assertEquals("松开发送", text(messages, R.id.shTv));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.giv).getVisibility());
        touch(messages, MotionEvent.ACTION_UP);
        assertEquals("按住说话", text(messages, R.id.shTv));
        // the new row is added at index 10 before the upload is stored.
        assertTrue(texts(rows(list).get(10)).endsWith(" 4 ''"));

        List<Map<String, Object>> stored = server.store.table("message");
        // the list returned is the store's live table, so waiting on its size sees the upload
        // land, and index 15 is the new row.
        waitFor(() -> stored.size() == 16);
        Map<String, Object> sent = stored.get(15);
        assertEquals(IMEI, sent.get("imei"));
        assertEquals("2", sent.get("type"));
        assertTrue(String.valueOf(sent.get("content")).endsWith(".amr"));
    }

    @Test
    public void aTooShortRecordingIsNotSent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MessageActivity messages = launch(MessageActivity.class);
        waitFor(() -> rows(messages.findViewById(R.id.list)).size() == 10);
        // one second is refused while four is sent, so the minimum length lies between the two.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));

        touch(messages, MotionEvent.ACTION_DOWN);
        touch(messages, MotionEvent.ACTION_UP);
        assertEquals("时间太短，发送失败", toast());
        assertEquals(15, server.store.table("message").size());
    }

    @Test
    public void aCancelledPressStopsTheRecordingAndSendsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MessageActivity messages = launch(MessageActivity.class);
        waitFor(() -> rows(messages.findViewById(R.id.list)).size() == 10);

        touch(messages, MotionEvent.ACTION_DOWN);
        // the cancel hides giv and restores the label; waitForAnswers makes sure no late upload
        // adds a row.
        touch(messages, MotionEvent.ACTION_CANCEL);

        assertEquals(View.GONE, messages.findViewById(R.id.giv).getVisibility());
        assertEquals("按住说话", text(messages, R.id.shTv));
        waitForAnswers();
        assertEquals(15, server.store.table("message").size());
    }

    @Test
    public void playingTheWatchsMessageMarksItRead() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // the listener collects every player's shadow, so the one that starts can be found.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MessageActivity messages = launch(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.list);
        waitFor(() -> rows(list).size() == 10);
        View unread = rows(list).get(8);

        unread.findViewById(R.id.bfLi1).performClick();
        ShadowMediaPlayer playing = players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).findFirst().get();
        assertEquals(DataSource.toDataSource(server.address() + "/img/voice1.amr"), playing.getDataSource());
        // the dot hides at once, while the server's read flag for message 14 changes after the
        // request answers.
        assertEquals(View.INVISIBLE, unread.findViewById(R.id.wd1).getVisibility());
        waitFor(() -> "1".equals(server.store.first("message", "id", "14").get("read")));

        // starting another message's voice ends the first player.
        rows(list).get(9).findViewById(R.id.bfLi2).performClick();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }

    private static void touch(MessageActivity messages, int action) {
        // one touch event at (0, 0) with zero times, sent straight to shLi.
        messages.findViewById(R.id.shLi).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }
}
