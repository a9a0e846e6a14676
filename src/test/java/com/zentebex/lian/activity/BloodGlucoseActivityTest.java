/*
 * Blood-glucose readings are tested by week, by month and for all time, each period chosen with
 * the screen's radio buttons and picker dialogs. load() clears the low-count view before asking,
 * then waits for a reply to refill it. That makes each assertion read the answer to the period
 * just requested.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.mywheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    private static int rows(BloodGlucoseActivity screen) {
        // The row count is taken from the adapter, not from laid-out children.
        return screen.mRecyclerView.getAdapter().getItemCount();
    }

    /** does what asks for a period and waits for the reply to be shown (the low count is set again) */
    private static void load(BloodGlucoseActivity screen, Runnable ask) {
        // Without clearing, the old count would end the wait at once, before the new reply
        // arrived.
        screen.dxtTv.setText("");
        ask.run();
        waitFor(() -> screen.dxtTv.length() > 0);
    }

    @Test
    public void everyReadingWithItsBandsThenAnEarlierWeekFromThePicker() {
        BloodGlucoseActivity sugar = launch(BloodGlucoseActivity.class);
        // This row becomes visible once the first load has returned.
        waitFor(() -> sugar.rcjyLi.getVisibility() == View.VISIBLE);

        // all 28 readings of the seed: one below 3.9, eight above their slot's top
        load(sugar, sugar.rb3::performClick);
        // rb3 asks for every reading in the seed data: 28 rows.
        assertEquals(28, rows(sugar));
        assertEquals("1次", sugar.dxtTv.getText().toString());
        assertEquals("8次", sugar.gxtTv.getText().toString());
        assertEquals("67%", sugar.dblTv.getText().toString());
        assertEquals("陈医生 主任医师", sugar.nameTv.getText().toString());

        // the week before this one: two readings a day
        load(sugar, sugar.rb1::performClick);
        // the week list arrives with its own answer; until then the row opens nothing
        Dialog before = ShadowDialog.getLatestDialog();
        // performClick returns true only once the row has a click listener. The loop keeps
        // clicking until a dialog newer than the one seen before appears, which covers the week
        // list arriving late.
        waitFor(() -> sugar.rlLi.performClick() && ShadowDialog.getLatestDialog() != before);
        Dialog weeks = ShadowDialog.getLatestDialog();
        ((WheelView) weeks.findViewById(R.id.id_province)).setCurrentItem(1);
        load(sugar, weeks.findViewById(R.id.qrtv)::performClick);
        // Seven days with two readings each gives 14 rows.
        assertEquals(14, rows(sugar));
    }

    @Test
    public void aMonthWithoutReadingsShowsAsEmpty() {
        BloodGlucoseActivity sugar = launch(BloodGlucoseActivity.class);
        waitFor(() -> rows(sugar) > 0);
        load(sugar, sugar.rb2::performClick);
        sugar.rlLi.performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        ((WheelView) months.findViewById(R.id.id_province)).setCurrentItem(2019 - 1960);
        ((WheelView) months.findViewById(R.id.id_city)).setCurrentItem(0);
        load(sugar, months.findViewById(R.id.qrtv)::performClick);

        assertEquals(0, rows(sugar));
        assertEquals("0%", sugar.dblTv.getText().toString());
        assertEquals("0次", sugar.dxtTv.getText().toString());
        assertEquals("0次", sugar.gxtTv.getText().toString());
        // An empty month is shown as zero counts and 0%, with no toast.
        assertNull(toast());
    }
}
