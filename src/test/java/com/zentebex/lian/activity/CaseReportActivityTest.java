/*
 * Medical case records are tested. The tests cover choosing a wearer and paging through their
 * cases, adding a case with two picked pictures that the test server stores and serves back,
 * opening a case with its picture viewer and deleting it, and form checks that stop an incomplete
 * case. A fake HTTP agent is set before login for the add screen's User-Agent header. png() writes
 * the pictures to the cache and served() downloads them again from the test server.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.pause;
import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CaseReportActivityTest extends Harness {

    @Before
    public void asAPhone() {
        // a phone names its HTTP agent; AddCaseReportActivity sends it as User-Agent
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        // The main account 13800000001 owns both seed watches used below.
        loginAs("13800000001");
    }

    /** the case list of a watch as SelectTheUserActivity opens it */
    private CaseReportActivity cases(String imei) {
        // The list reads the watch from the "imei" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseReportActivity.class);
        intent.putExtra("imei", imei);
        return launch(CaseReportActivity.class, intent);
    }

    @Test
    public void theWearerIsChosenAndTheirCasesComePageByPage() {
        SelectTheUserActivity users = launch(SelectTheUserActivity.class);
        RecyclerView wearers = users.findViewById(R.id.list);
        // The wearer list has two entries; the first must be laid out before its row can be
        // clicked.
        waitFor(() -> wearers.getAdapter().getItemCount() == 2 && wearers.findViewHolderForAdapterPosition(0) != null);
        wearers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zhLi).performClick();

        CaseReportActivity list = next(CaseReportActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        // The first page holds ten cases.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        View first = row(rows, 0);
        assertEquals("门诊", text(first, R.id.mzTv));
        assertEquals("市第一人民医院", text(first, R.id.yyTv));
        assertEquals("2025-03-02", text(first, R.id.sjTv));

        // Scrolling to the last row of the first page asks for the next page. The loop advances
        // the main looper in 50 ms steps for up to ten seconds, until the total reaches 12: ten
        // plus the two remaining cases.
        rows.smoothScrollToPosition(9);
        long end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter().getItemCount() < 12 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCaseIsAddedWithTextAndPictures() throws IOException {
        CaseReportActivity list = cases("860000000000002");
        // This watch starts with one case, which the last test also relies on.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount() == 1);
        list.findViewById(R.id.addBt).performClick();
        AddCaseReportActivity add = next(AddCaseReportActivity.class);

        add.findViewById(R.id.typeTv).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ((WheelView) types.findViewById(R.id.id_province)).setCurrentItem(1);
        types.findViewById(R.id.qrtv).performClick();
        add.findViewById(R.id.dateTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qrtv).performClick();
        // The date picker is confirmed with its default day; the text is kept to compare with
        // seek_time.
        String day = text(add, R.id.dateTv);
        ((EditText) add.findViewById(R.id.hospitalEt)).setText("市中心医院");
        ((EditText) add.findViewById(R.id.ksEt)).setText("骨科");
        ((EditText) add.findViewById(R.id.bqEt)).setText("复查");
        ((EditText) add.findViewById(R.id.zdEt)).setText("愈合良好");

        // The storage permission must be granted before the picture tile is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = add.findViewById(R.id.recycler);
        waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the tile that opens the picker.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Two file URIs go back in ClipData, the way a multi-pick answer carries them.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(png("one.png", 40)));
        picked.addItem(new ClipData.Item(Uri.fromFile(png("two.png", 24))));
        Intent answer = new Intent();
        answer.setClipData(picked);
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, answer);
        // The grid grows to three items once both pictures are added.
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);

        add.findViewById(R.id.addBt).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        List<Map<String, Object>> stored = server.store.find("case_history", c -> "市中心医院".equals(c.get("hospital"))
                && "骨科".equals(c.get("department")));
        assertEquals(1, stored.size());
        Map<String, Object> c = stored.get(0);
        assertEquals("2", c.get("type"));
        assertEquals(day, c.get("seek_time"));
        assertEquals("复查", c.get("describe"));
        String[] images = String.valueOf(c.get("images")).split(",");
        // The case stores its two uploaded image paths, separated by a comma.
        assertEquals(2, images.length);
        // the pictures are served back as they were picked
        assertEquals(40, served(images[0]).getWidth());
        assertEquals(24, served(images[1]).getWidth());
    }

    @Test
    public void aCaseOpensWithItsPicturesAndIsDeleted() {
        CaseReportActivity list = cases("860000000000001");
        RecyclerView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        row(rows, 0).performClick();

        CasesOfDetailsActivity details = next(CasesOfDetailsActivity.class);
        waitFor(() -> text(details, R.id.hospitalTv).length() > 0);
        assertEquals("门诊", text(details, R.id.mzTv));
        assertEquals("心内科", text(details, R.id.ksTv));
        assertEquals("冠心病", text(details, R.id.jgTv));
        GridView grid = details.findViewById(R.id.Mgv);
        // Case 1 has two pictures, and the first is served from the test server's /img path.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(server.address() + "/img/ad1.png",
                ((com.luck.picture.lib.entity.LocalMedia) grid.getAdapter().getItem(0)).getPath());

        // Clicking the second picture opens the viewer at 2/2 over both pictures.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.vp)).getAdapter().getCount());
        viewer.findViewById(R.id.tvfh).performClick();

        details.findViewById(R.id.scLi).performClick();
        pause();
        // The dialog's tc button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tc).performClick();
        waitFor(details::isFinishing);
        assertEquals("删除成功", toast());
        // The case row is gone from the server.
        assertNull(server.store.first("case_history", "id", "1"));
    }

    @Test
    public void aCaseWithoutItsTextIsNotSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCaseReportActivity.class);
        intent.putExtra("imei", "860000000000002");
        // The add screen only needs the imei and id extras.
        intent.putExtra("id", "id");
        AddCaseReportActivity add = launch(AddCaseReportActivity.class, intent);
        add.findViewById(R.id.addBt).performClick();
        // Type is checked first, and then hospital once type and date are set.
        assertEquals("请填写类型", toast());
        add.findViewById(R.id.typeTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qrtv).performClick();
        add.findViewById(R.id.dateTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qrtv).performClick();
        add.findViewById(R.id.addBt).performClick();
        assertEquals("请填写医院", toast());
        assertTrue(!add.isFinishing());
        // Nothing was sent, so the watch still has only its seed case.
        assertEquals(1, server.store.find("case_history", c -> "860000000000002".equals(c.get("imei"))).size());
    }

    /**
     * Creates a red PNG of the given width, 20 pixels high, in the app's cache directory, so the
     * width can identify the picture later.
     */
    private File png(String name, int width) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The path is resolved against the test server and the bytes decoded as a bitmap.
     */
    private Bitmap served(String path) throws IOException {
        try (InputStream in = new URL(server.address() + path).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Assumes the row is already laid out; callers wait for its view holder first.
     */
    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
