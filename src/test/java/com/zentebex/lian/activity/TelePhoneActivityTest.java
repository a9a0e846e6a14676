/*
 * Opens the whitelist screen for watch one and checks the listed contacts. It then taps the
 * restriction switch and waits for the stored device row to change. Last, it adds a contact
 * through the add screen and finds it stored with type "1" and the watch's IMEI.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TelePhoneActivityTest extends Harness {

    @Test
    public void theWhitelistIsListedItsSwitchTurnsOffAndAContactIsAdded() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelePhoneActivity.class)
                .putExtra("type", "1").putExtra("imei", "860000000000001").putExtra("id", "1");
        TelePhoneActivity screen = launch(TelePhoneActivity.class, intent);
        ListView list = screen.findViewById(R.id.aLv);
        // Two rows must have been laid out. The second shows the name, the relation in parentheses
        // and the phone, run together.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("王医生(其他)13700000001", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        screen.findViewById(R.id.iv).performClick();
        waitFor(() -> "设置成功".equals(toast()));
        // The toast is awaited first, so the store is read only after the server has answered the
        // switch tap.
        assertEquals("N", server.store.first("device", "id", "1").get("restricted"));

        screen.findViewById(R.id.ckzl).performClick();
        AddLinkmanActivity add = next(AddLinkmanActivity.class);
        assertEquals("添加联系人", ((TextView) add.findViewById(R.id.title)).getText().toString());
        SosSettingActivityTest.type(add, R.id.nameEt, "赵六");
        SosSettingActivityTest.type(add, R.id.phoneEt, "13700000003");
        SosSettingActivityTest.pickRelation(add, "兄弟姐妹");
        add.findViewById(R.id.Land).performClick();
        waitFor(add::isFinishing);
        Map<String, Object> stored = server.store.first("liaison", "realname", "赵六");
        // The new contact's type "1" matches the type extra that opened the whitelist screen.
        assertEquals("1", stored.get("type"));
        assertEquals("860000000000001", stored.get("imei"));
    }
}
