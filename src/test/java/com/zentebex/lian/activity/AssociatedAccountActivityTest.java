/*
 * The main account opens a watch's linked accounts, edits the single linked account and turns its
 * location off. The test checks the toast, the server's bind row and the list screen's own copy of
 * that row after the edit screen returns.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AssociatedAccountActivityTest extends Harness {

    @Test
    public void theMainAccountTurnsALinkedAccountsLocationOff() {
        loginAs("13800000001");
        // The helper from the equipment-details test opens the details of the first watch.
        EquipmentDetailsActivity details = EquipmentDetailsActivityTest.open(0);
        details.findViewById(R.id.glLi).performClick();
        AssociatedAccountActivity screen = next(AssociatedAccountActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        // The list fills from a server reply, so the test waits until exactly one row is laid out.
        waitFor(() -> list.getChildCount() == 1);
        TextView phone = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.phoneTv);
        assertEquals("13800000002", phone.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Li).performClick();
        // The edit screen is started for a result, so the test launches it from the recorded
        // intent.
        ShadowActivity.IntentForResult toEdit = shadowOf(screen).getNextStartedActivityForResult();
        EditAccountActivity edit = launch(EditAccountActivity.class, toEdit.intent);
        assertEquals("张小红", ((TextView) edit.findViewById(R.id.nameEt)).getText().toString());
        edit.findViewById(R.id.cb).performClick();
        waitFor(() -> "已关闭定位权限".equals(toast()));
        // Bind row 3 is the linked account shown; its islocation flag is now "0" on the server.
        assertEquals("0", server.store.first("bind", "id", "3").get("islocation"));

        edit.findViewById(R.id.IvFh).performClick();
        // receiveResult hands the list screen the code and intent the edit screen finished with,
        // so the list updates its in-memory entry.
        shadowOf(screen).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(0, screen.newList.get(0).getIslocation());
    }
}
