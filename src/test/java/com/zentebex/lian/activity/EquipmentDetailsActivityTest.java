/*
 * Checks the watch detail screen as opened from the user's list of watches. A sub-account sees its
 * watch and can unbind it, while the main account has management but no unbind. open launches the
 * list, waits for the requested row, taps that row's zhLi and returns the detail screen that the
 * tap started.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EquipmentDetailsActivityTest extends Harness {

    @Test
    public void aSubAccountSeesItsWatchAndUnbindsIt() {
        loginAs("13800000002");
        // Account 2 is a sub-account, and its watch is the list's first row.
        EquipmentDetailsActivity screen = open(0);
        assertEquals("王秀英", text(screen, R.id.nameTv));
        assertEquals("(子账户)", text(screen, R.id.zTv));
        assertEquals("860000000000001", text(screen, R.id.bhTv));
        // glLi stays hidden for a sub-account and jbTv is shown; the second test checks the
        // reverse for the main account.
        assertEquals(View.GONE, screen.findViewById(R.id.glLi).getVisibility());

        screen.findViewById(R.id.jbTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tc).performClick();
        waitFor(screen::isFinishing);
        assertEquals("解绑成功", toast());
        // Unbinding removes user 2's bind record entirely, so looking it up returns null.
        assertNull(server.store.first("bind", "user_id", "2"));
    }

    @Test
    public void theMainAccountHasNoUnbinding() {
        loginAs("13800000001");
        // Row 1 is the watch on which account 1 is the main account.
        EquipmentDetailsActivity screen = open(1);
        assertEquals("李建国", text(screen, R.id.nameTv));
        assertEquals(View.GONE, screen.findViewById(R.id.jbTv).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.glLi).getVisibility());
    }

    /** the details of a row of the user's watches, opened from the list as the app opens it */
    static EquipmentDetailsActivity open(int position) {
        HaveToEquipmentActivity watches = launch(HaveToEquipmentActivity.class);
        RecyclerView list = watches.findViewById(R.id.list);
        // A row position counts as present only once the list has more children than that
        // position, so the view holder lookup below does not return null.
        waitFor(() -> list.getChildCount() > position);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.zhLi).performClick();
        return next(EquipmentDetailsActivity.class);
    }
}
