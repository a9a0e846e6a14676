/*
 * Screen that only shows the update layout; afterCreate does nothing.
 */
package com.zentebex.lian.activity;

import android.os.Bundle;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;

public class UpdateActivity extends BaseActivity {

      @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {

    }

}
