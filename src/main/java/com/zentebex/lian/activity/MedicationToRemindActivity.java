/*
 * Shows the medication-reminder list and lets the user open the prompt-editing screen. afterCreate
 * wires the back and header buttons and wraps MedicationToRemindAdapter in an LRecyclerView with
 * both loading gestures off. It then calls requestData, which waits one second on a worker thread,
 * checks the network and posts message 1 or 2 to the main-thread handler. Message 1 appends
 * entries through addItems, which also advances the shared item counter. The header button and an
 * item's secondary click both start MedicationPromptsActivity for request 100, and the result
 * returns through onActivityResult.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.MedicationToRemindAdapter;
import com.zentebex.lian.data.MedicationToRemindData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 用药提醒
 *
 */
public class MedicationToRemindActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are assigned by MedicationToRemindActivity_ViewBinding and must be bound before
     * afterCreate touches them.
     */
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ckzl)
    TextView ckzl;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;

    /**
     * Static, so the running total of appended items carries over between instances of this
     * screen; addItems is its only writer here. Example: it starts at 0 and becomes 2 after the
     * first message 1.
     */
    private static int mCurrentCounter = 0;
    private static final int REQUEST_COUNT = 10;
    private MedicationToRemindAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Builds the page locally; the same object is added twice, so each load shows
                    // two identical rows.
                    ArrayList<MedicationToRemindData> newList = new ArrayList<>();

                    MedicationToRemindData db = new MedicationToRemindData(1, "康泰克", "周一 周二（14：00）");
                    newList.add(db);
                    newList.add(db);
                    addItems(newList);
                    // Tells LRecyclerView the load has finished, passing 10 as the page size
                    // rather than the number of rows just added.
                    mRecyclerView.refreshComplete(10);
                    break;
                case 2:

                    break;

                case 10001:
                    // Expects the data bundle to carry a non-null "message" string, since equals
                    // is called on it below.
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(MedicationToRemindActivity.this, ms);
                    // On the login-required text, the stored token is emptied before the login
                    // screen opens, so later requests do not send the old one.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(MedicationToRemindActivity.this, "");
                        Intent intent = new Intent(MedicationToRemindActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Appends to the adapter and adds the list's size to mCurrentCounter; an empty list leaves
     * both unchanged.
     */
    private void addItems(ArrayList<MedicationToRemindData> list) {
        mDataAdapter.addAll(list);
        mCurrentCounter += list.size();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_to_remind;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {


        StatusBarUtil.MyWis(this);


        title.setText("用药提醒");
        IvFh.setOnClickListener(this);
        ckzl.setOnClickListener(this);

        // LRecyclerViewAdapter wraps the data adapter, so the RecyclerView gets the wrapper while
        // data reads and writes go to mDataAdapter.
        mDataAdapter = new MedicationToRemindAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.margin1)
                .setColorResource(R.color.colorbfb10)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With load-more and pull-to-refresh both off, the only load is the one requestData starts
        // below.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // Called after the adapter is attached, because handler message 1 writes into
        // mDataAdapter.
        requestData();



        // Both listeners compare the position with the adapter's list size first, so an
        // out-of-range position does nothing.
        mDataAdapter.setItemClickListener(new MedicationToRemindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mDataAdapter.getDataList().size() > position) {

                    MedicationToRemindData item = mDataAdapter.getDataList().get(position);
                    ToastUtil.show(MedicationToRemindActivity.this, item.getName());
                }
            }
        });
        // Shares request code 100 with the header button, so both return through the same case in
        // onActivityResult.
        mDataAdapter.setItemClickListeners(new MedicationToRemindAdapter.OnItemClickListeners() {
            @Override
            public void onItemClicks(int position) {
                if (mDataAdapter.getDataList().size() > position) {
                    MedicationToRemindData item = mDataAdapter.getDataList().get(position);
                    Intent intent = new Intent(MedicationToRemindActivity.this, MedicationPromptsActivity.class);
                    intent.putExtra("code", "2");
                    startActivityForResult(intent, 100);
                }

            }
        });
    }

    private void requestData() {
        // A plain thread. The one-second sleep delays the load, and an interrupt only prints the
        // trace and then continues to the network check.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The outcome is passed back as an empty message: 1 when the network is available,
                // 2 otherwise.
                if (isNetworkAvailable.isNetAvailable(MedicationToRemindActivity.this)) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.ckzl:
                Intent intent = new Intent(MedicationToRemindActivity.this, MedicationPromptsActivity.class);
                // Starts the prompt screen with code "1"; an item's secondary click sends "2"
                // instead.
                intent.putExtra("code", "1");
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 100 reads the extras, and data is assumed non-null in that
        // case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    break;
            }
        }

    }
}
