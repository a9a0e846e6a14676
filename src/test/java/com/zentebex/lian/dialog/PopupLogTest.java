/*
 * Switches the followed watch from the health tab's title menu. The dialog lists both bound
 * watches with the current one tinted. Picking the second must flip the current flags of the bind
 * rows in the store, update the stored IMEI and retitle the tab.
 */
package com.zentebex.lian.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.MainActivity;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopupLogTest extends Harness {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh row from the adapter without a recycled view, so rows can be read without the
     * dialog laying out its list.
     */
    private static TextView row(ListView list, int position) {
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void switchesTheFollowedWatchFromTheHealthTabsMenu() {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        View health = main.getSupportFragmentManager().findFragmentByTag("HealthFragment").getView();
        // The menu is opened only after the arrow shows and the title holds the first watch's
        // name.
        waitFor(() -> health.findViewById(R.id.xlIv).getVisibility() == View.VISIBLE
                && "王秀英".contentEquals(((TextView) health.findViewById(R.id.title)).getText()));
        health.findViewById(R.id.titleXlLi).performClick();

        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        assertEquals(2, list.getAdapter().getCount());
        int lan = ContextCompat.getColor(app, R.color.lan);
        assertEquals(lan, row(list, 0).getCurrentTextColor());
        assertEquals("李建国", row(list, 1).getText().toString());

        list.performItemClick(row(list, 1), 1, 1);
        // The new watch's bind row turning current is awaited first; the old row and the stored
        // IMEI are checked after it.
        waitFor(() -> "1".equals(server.store.first("bind", "imei", "860000000000002").get("current")));
        assertEquals("0", server.store.first("bind", "imei", "860000000000001").get("current"));
        assertEquals("860000000000002", StorageData.getImei(app));
        assertEquals("李建国", ((TextView) health.findViewById(R.id.title)).getText().toString());
    }
}
