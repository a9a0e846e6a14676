/*
 * Robolectric test that the bound-devices screen lists each watch bound to the logged-in user, as
 * returned by the stub server, with its name, account label and battery level.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaveToEquipmentActivityTest extends Harness {

    @Test
    public void listsTheWatchesTheUserHasBound() {
        loginAs("13800000001");
        HaveToEquipmentActivity screen = launch(HaveToEquipmentActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        // The child count grows only as rows are laid out, so two children means both watches are
        // shown.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("王秀英(主账号)80%", row(list, 0));
        assertEquals("李建国(主账号)55%", row(list, 1));
    }

    /**
     * Joins the name, code and battery texts with no separator. The leading "" makes the + join
     * strings, since getText returns CharSequence.
     */
    private static String row(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.nameTv)).getText() + "" + ((TextView) row.findViewById(R.id.codeTv)).getText()
                + ((TextView) row.findViewById(R.id.dlTv)).getText();
    }
}
