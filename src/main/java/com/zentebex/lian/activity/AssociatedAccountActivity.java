/*
 * Lists linked sub-accounts passed in through the "dbs" extra and lets the user open one for
 * editing. afterCreate converts each subAccountData into an AssociatedAccountData row, with the id
 * as a string and the creation time formatted by paserTimeUtil, and adds all rows to the adapter
 * in one batch. It also wires item taps to EditAccountActivity with request code 100. When that
 * screen returns RESULT_OK, onActivityResult parses its "code" extra as an int and writes it into
 * the row remembered at tap time.
 */
package com.zentebex.lian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.AssociatedAccountAdapter;
import com.zentebex.lian.data.AssociatedAccountData;
import com.zentebex.lian.data.subAccountData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.paserTimeUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssociatedAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;
    private AssociatedAccountAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Cast from a Serializable extra; afterCreate iterates it directly, so the caller has to
     * supply the "dbs" list.
     */
    private List<subAccountData> dbs;
    private static final int REQUEST_COUNT = 10;
    /**
     * Static, so it is shared by every instance of this activity and grows with each addItems
     * call; for example, two openings with 3 accounts each leave it at 6.
     */
    private static int mCurrentCounter = 0;
    /**
     * Rows built in afterCreate; onActivityResult updates entries of this list by the position
     * stored in code.
     */
    ArrayList<AssociatedAccountData> newList = new ArrayList<>();
    /**
     * Position of the row last tapped, kept so the returning edit result can be applied to the
     * same row.
     */
    private int code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_associated_account;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("关联账号");
        //接受传过来的值
        dbs = (List<subAccountData>) getIntent().getSerializableExtra("dbs");
        mDataAdapter = new AssociatedAccountAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置间距
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.margin1)
                .setColorResource(R.color.f5f5f5)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadMoreEnabled(false);//是否开启加载更多
        mRecyclerView.setPullRefreshEnabled(false);//是否开启下拉刷新
        //获取数据
        for (int i = 0; i < dbs.size(); i++) {
            subAccountData data = dbs.get(i);
            newList.add(new AssociatedAccountData
                    (String.valueOf(data.getId()), data.getUsername(),
                            paserTimeUtil.paserTime(data.getCreate_time()), data.getNickname(), data.getIslocation()));
        }
        //数据传进去
        addItems(newList);
        mRecyclerView.refreshComplete(REQUEST_COUNT);
        mDataAdapter.setItemClickListeners(new AssociatedAccountAdapter.OnItemClickListeners() {
            @Override
            public void onItemClicks(int position) {
                // Ignores positions past the end of the adapter's list; for example, position 5
                // with 3 rows opens nothing.
                if (mDataAdapter.getDataList().size() > position) {
                    code = position;
                    AssociatedAccountData item = mDataAdapter.getDataList().get(position);
                    Intent intent = new Intent(AssociatedAccountActivity.this, EditAccountActivity.class);
                    intent.putExtra("item", item);
                    startActivityForResult(intent, 100);
                }
            }
        });
        IvFh.setOnClickListener(this);
    }

    private void addItems(ArrayList<AssociatedAccountData> list) {
        mDataAdapter.addAll(list);
        mCurrentCounter += list.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100, the edit launch above, is applied; a cancelled edit
        // leaves the row unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String cod = data.getStringExtra("code");
            // The returned text is parsed as a decimal int, so "1" becomes 1, which is then stored
            // through setIslocation on the tapped row.
            int location = Integer.parseInt(cod);
            newList.get(code).setIslocation(location);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
        }
    }
}
