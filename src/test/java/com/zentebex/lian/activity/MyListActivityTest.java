/*
 * Logs in as the second seeded account and opens its health record list. That list holds a single
 * watch, which the account reaches as a sub-account. The test checks the row's label, then taps
 * the row and inspects the intent it starts for the record page: its target class, its type "2"
 * and the watch's imei.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyListActivityTest extends Harness {

    @Test
    public void aSubAccountsWatchIsListedAsSuchAndOpensItsRecord() {
        loginAs("13800000002");
        MyListActivity screen = launch(MyListActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        // Waiting until one child is laid out makes findViewHolderForAdapterPosition(0) return a
        // holder instead of null.
        waitFor(() -> list.getChildCount() == 1);
        TextView account = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.codeTv);
        assertEquals("(子账号)", account.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.li).performClick();
        // Robolectric records started intents rather than running them, so the record page is
        // checked only through this intent.
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewFileForDetailsActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("2", record.getStringExtra("type"));
        assertEquals("860000000000001", record.getStringExtra("imei"));
    }
}
