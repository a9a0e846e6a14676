/*
 * Blood-pressure calibration is tested for the current watch. Age, high and low values are picked
 * from wheel dialogs and gender from a row. Saving writes the four bpCorrection fields on the
 * device row and adds a gold_record entry. Without an age nothing is sent and the screen stays
 * open.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CalibrationActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    /** as the guardian tab's menu opens it */
    private static CalibrationActivity open() {
        // The extra "info" = "2" is what the guardian tab's menu passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalibrationActivity.class).putExtra("info", "2");
        CalibrationActivity calibration = launch(CalibrationActivity.class, intent);
        // The rows get their click listeners only after the screen's first reply, so picks made
        // earlier would do nothing.
        waitFor(() -> calibration.nlLi.hasOnClickListeners() && calibration.gyLi.hasOnClickListeners() && calibration.dyLi.hasOnClickListeners());
        return calibration;
    }

    /** opens a picker row and confirms the option at that place */
    private static void pick(View row, int index) {
        row.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(index);
        picker.findViewById(R.id.qrtv).performClick();
    }

    @Test
    public void theCalibrationIsKeptForTheWatch() {
        CalibrationActivity calibration = open();
        // Indices 50, 70 and 55 land on age 70, high 150 and low 95, as the assertions below show.
        pick(calibration.nlLi, 50);
        pick(calibration.gyLi, 70);
        pick(calibration.dyLi, 55);
        // The vLi row sets the gender, which is sent as "0".
        calibration.vLi.performClick();
        assertEquals("70", calibration.nlTv.getText().toString());
        assertEquals("150", calibration.gyTv.getText().toString());
        assertEquals("95", calibration.dyTv.getText().toString());

        calibration.Land.performClick();
        // The screen closes after a successful save, and then the toast and rows can be checked.
        waitFor(calibration::isFinishing);
        assertEquals("校准成功", toast());
        Map<String, Object> watch = server.store.first("device", "imei", "860000000000001");
        assertEquals("150", watch.get("bpCorrectionHigh"));
        assertEquals("95", watch.get("bpCorrectionLow"));
        assertEquals("70", watch.get("bpCorrectionAge"));
        assertEquals("0", watch.get("bpCorrectionGender"));
        // The save also writes a gold_record row for user 1, described as 校准血压.
        assertEquals("校准血压", server.store.first("gold_record", "user_id", "1").get("describe"));
    }

    @Test
    public void withoutAnAgeNothingIsSent() {
        CalibrationActivity calibration = open();
        pick(calibration.gyLi, 90);
        calibration.Land.performClick();
        // The age is checked before any request; the high value alone is not enough.
        assertEquals("请选择年龄数据", toast());
        assertTrue(!calibration.isFinishing());
        // The device row still has no high correction.
        assertNull(server.store.first("device", "imei", "860000000000001").get("bpCorrectionHigh"));
    }
}
