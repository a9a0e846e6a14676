/*
 * Shows health-wiki articles in tabs, one page per category fetched from the server. The network
 * callback only fills ArticlesCategory and posts message 13. handleMessage then builds the titles
 * and GetListFragment pages, sets the pager adapter, sets up the indicator and opens the page
 * whose category id matches the intent's "id". The request runs once, from afterCreate, so the tab
 * set is not refreshed while the screen stays open.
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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.FragmentsAdapter;
import com.zentebex.lian.data.ArticlesCategoryData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.fragment.GetListFragment;
import com.zentebex.lian.magicindicator.MagicIndicator;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.indicator.initMagicIndicatorUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetListAvtivity extends BaseActivity implements View.OnClickListener {
    private initMagicIndicatorUtil initUtil;
    private List<ArticlesCategoryData> ArticlesCategory = new ArrayList<>();//文章分类数据
    private List<String> mDataList = new ArrayList<>();//分类名称，用作指示器标题
    private FragmentsAdapter mAdapter;
    /**
     * Category id from the intent. "-1" or an id that matches no category opens the first page.
     */
    private String id;
    /**
     * Pages are kept in the same order as mDataList, so index i of both lists refers to one
     * category.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    /**
     * Index of the page opened after the pager is built; it stays 0 unless a category matches id.
     */
    private int code = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activirt_get_list;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        id = getIntent().getStringExtra("id");
        // Keeps the pager and indicator for use when the categories arrive in case 13.
        initUtil = new initMagicIndicatorUtil(this, view_pager, magic_indicator);
        getArticlesCategory();
        title.setText("健康百科");
        IvFh.setOnClickListener(this);
    }
    private void getArticlesCategory() {
        // No parameter list is passed; the stored token goes with the request.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_ARTICLES_CATEGORT, null, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // Clearing all three lists first means a repeated response cannot append
                    // duplicate tabs.
                    ArticlesCategory.clear();
                    mDataList.clear();
                    fragments.clear();
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject db = content.getJSONObject(i);
                        // getString throws on a missing key, so one bad entry skips the whole list
                        // and message 13 is never sent.
                        String id = db.getString("id");
                        String name = db.getString("name");
                        ArticlesCategory.add(new ArticlesCategoryData(id, name));
                    }
                    // Only the data is parsed here; the pager is built in handleMessage on the
                    // main looper.
                    handler.sendEmptyMessage(13);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(GetListAvtivity.this,"网络不可用");
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(GetListAvtivity.this,message);
                    break;
                case 13:
                    // An empty category list leaves the pager without an adapter and the screen
                    // without tabs.
                    if (ArticlesCategory.size()>0){
                        for (int i = 0; i < ArticlesCategory.size(); i++) {
                            String ids =ArticlesCategory.get(i).getId();
                            mDataList.add(ArticlesCategory.get(i).getName());
                            fragments.add(GetListFragment.newInstance(ArticlesCategory.get(i).getId()));
                            // With categories 5, 7 and 9 and id "7", code becomes 1. If ids
                            // repeat, the last match wins. When id is "-1", every non-matching
                            // entry resets code to 0.
                            if (ids.equals(id)){
                                code=i;
                            }else if (id.equals("-1")){
                                code=0;
                            }
                        }

                        try {
                            // Keeps every page alive so switching tabs does not recreate
                            // fragments. The catch keeps a failure here from blocking the adapter
                            // setup below.
                            view_pager.setOffscreenPageLimit(fragments.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The adapter is set before setCurrentItem, which needs it to know how
                        // many pages exist.
                        mAdapter = new FragmentsAdapter(getSupportFragmentManager(),fragments);
                        view_pager.setAdapter(mAdapter);
                        // Titles come from mDataList in the same order as the pages, so tab i
                        // shows page i.
                        initUtil.initMagicIndicators2(mDataList);
                        view_pager.setCurrentItem(code);
                    }
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(GetListAvtivity.this,ms);
                    // Only this exact message clears the stored token and opens LandActivity; this
                    // activity is not finished here.
                    if (ms.equals("请先登陆")){
                        StorageData.setToken(GetListAvtivity.this,"");
                        Intent intent = new Intent(GetListAvtivity.this,LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh:
                finish();
                break;
        }
    }
}
