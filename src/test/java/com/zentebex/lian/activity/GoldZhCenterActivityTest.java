/*
 * Robolectric test of the gold-coin centre, opened with the extra "d" as the My tab does. Opening
 * it signs in, shows a reward dialog, raises the user's coins and writes a gold record in the stub
 * server. It also fills a seven-day strip and a task list, whose go button opens the article list.
 * Last, it checks that the ad image opens a web page. List rows are read after forcing a layout,
 * because view holders exist only for laid-out rows.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoldZhCenterActivityTest extends Harness {

    /** as the My tab's sign-in button ("1") or its task rows ("2") open it */
    private static GoldZhCenterActivity open(String d) {
        return launch(GoldZhCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldZhCenterActivity.class).putExtra("d", d));
    }

    private static <T extends View> T text(RecyclerView list, int position, int id) {
        // A RecyclerView creates no view holders until it is measured and laid out. The fixed
        // 480×1600 frame is large enough to hold the rows read here.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theGoldCentreSignsInAndListsTheTasksAndTheAd() {
        Map<String, Object> user = loginAs("13800000001");
        GoldZhCenterActivity screen = open("1");
        TextView coins = screen.findViewById(R.id.myJbTv);
        // The coin line reaches 125 only after the sign-in answer is applied, so the dialog and
        // the other checks below come after it.
        waitFor(() -> coins.getText().toString().equals("我的金币 125"));
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+5金币", shadowOf(reward).getTitle().toString());
        assertEquals("明日领5金币，别忘记哦~", shadowOf(reward).getMessage().toString());
        assertEquals("连续签到1天", ((TextView) screen.findViewById(R.id.lxqdTv)).getText().toString());
        RecyclerView strip = screen.findViewById(R.id.rvTraces);
        // The strip always shows seven days, one item per day.
        assertEquals(7, strip.getAdapter().getItemCount());
        assertEquals("+5", GoldZhCenterActivityTest.<TextView>text(strip, 0, R.id.jbTv).getText().toString());
        // The map from loginAs is the stored user row, so it shows the server's write of the new
        // total.
        assertEquals("125", user.get("gold_coin"));
        assertEquals("每日签到", server.store.first("gold_record", "user_id", "1").get("describe"));

        RecyclerView tasks = screen.findViewById(R.id.list);
        waitFor(() -> tasks.getAdapter().getItemCount() == 4);
        assertEquals("分享健康文章", GoldZhCenterActivityTest.<TextView>text(tasks, 2, R.id.titleTv).getText().toString());
        assertEquals("+5", GoldZhCenterActivityTest.<TextView>text(tasks, 2, R.id.jbTv).getText().toString());
        // This text view shows only the task's limit part, here out of 3.
        assertEquals("/3", GoldZhCenterActivityTest.<TextView>text(tasks, 2, R.id.numTv2).getText().toString());
        TextView go = text(tasks, 2, R.id.wcTv);
        assertEquals("去完成", go.getText().toString());
        Screens.tap(go);
        // The share task's go button opens the article list with category "-1".
        assertEquals("-1", next(GetListAvtivity.class).getIntent().getStringExtra("id"));

        // the ad of position 7; a tap opens its page
        waitFor(() -> screen.findViewById(R.id.ggIv).hasOnClickListeners());
        screen.findViewById(R.id.ggIv).performClick();
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("金币中心", ad.getStringExtra("title"));
    }
}
