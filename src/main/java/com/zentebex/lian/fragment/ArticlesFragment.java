/*
 * Shows a short list of articles of one type and links to the full list. onCreateView reads the
 * type id from the arguments, builds the views and starts one POST request for page 1 with a limit
 * of 5. The reply callback parses the items into getListData and posts message 13 to handler,
 * which creates the adapter and sets the item click listener. Tapping an item opens
 * ShareWebActivity for that article, and the more text opens GetListAvtivity with the same type
 * id. The getListData list is shared by the callback, the adapter and the click listener.
 */
package com.zentebex.lian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.GetListAvtivity;
import com.zentebex.lian.activity.ShareWebActivity;
import com.zentebex.lian.adapter.getListAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getListData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.AllListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻资讯   健康百科   --列表
 */
public class ArticlesFragment extends Fragment implements View.OnClickListener{
    ///文章数据
    private List<getListData> getListData = new ArrayList<getListData>();
    ///分页
    private int page = 1;
    ///点击跳转类型id
    private String id;
    ///上下文
    private Context context;
    ///列表
    private AllListView list;
    ///适配器
    private getListAdapter adapter;
    ///更多
    private TextView gdTv;

    /**
     * Passes the type through the arguments Bundle under the key id, and onCreateView reads it
     * back from there.
     */
    public static ArticlesFragment newInstance(String type) {
        ArticlesFragment newFragment = new ArticlesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a fragment made by newInstance: with no arguments getArguments() returns null
        // and this line throws NullPointerException.
        id = getArguments().getString("id");
        View view = inflater.inflate(R.layout.articles_fragment,container,false);
        context = getActivity();
        initView(view);
        //数据
        getListData(id);
        return view;
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 13:
                    ///列表
                    try {
                        // A new adapter is made on every message 13, so a later reply replaces the
                        // adapter rather than updating the old one.
                        adapter = new getListAdapter(context, getListData);
                        list.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ///点击
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Position i indexes straight into getListData, the same list given to
                            // the adapter, so the extras match the clicked row.
                            getListData db = getListData.get(i);
                            Intent intent = new Intent(context, ShareWebActivity.class);
                            intent.putExtra("title","健康百科");
                            intent.putExtra("id",db.getId());
                            intent.putExtra("share_title",db.getTitle());
                            intent.putExtra("share_text",db.getTitle());
                            // The detail address is the fixed web route plus the article id, e.g.
                            // id 42 gives a URL ending in newsDetail?id=42.
                            intent.putExtra("url", "http://wap.newsportal.example/#/newsDetail?id="+db.getId());
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
    ///拿数据
    private void getListData(String id) {
        List<HttpPostData> list = new ArrayList<>();
        // Request fields are the page number, a fixed page size of 5 and the type id given to
        // newInstance.
        list.add(new HttpPostData("page", String.valueOf(page)));
        list.add(new HttpPostData("limit", "5"));
        list.add(new HttpPostData("type", id));
        // The stored token and the handler go to SendCodeUtil along with the callback; views are
        // touched only in handleMessage, reached through message 13.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_LISTS, list, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // page is 1 here, so each reply first empties the list and the new items
                    // replace the old ones instead of being appended.
                    if (page == 1) {
                        getListData.clear();
                    }
                    // Expects content.data to be an array; id and title are required, and if
                    // either is missing getString throws JSONException, so message 13 is never
                    // sent, while staff_name, source and picture fall back to an empty string
                    // through optString.
                    JSONArray data = jsonObject.getJSONObject("content").getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject db = data.getJSONObject(i);
                        String id = db.getString("id");
                        String titles = db.getString("title");
                        String staff_name = db.optString("staff_name");
                        String source = db.optString("source");
                        String picture = db.optString("picture");
                        getListData.add(new getListData(id,titles,staff_name,source,picture));
                    }
                    handler.sendEmptyMessage(13);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    ///初始化
    private void initView(View view) {
        // Both views must exist in articles_fragment; clicks on the more text are handled by
        // onClick below.
        list = view.findViewById(R.id.list);
        gdTv = view.findViewById(R.id.gdTv);
        gdTv.setOnClickListener(this);
    }

    ///点击
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gdTv:
                // A second tap that comes too quickly is ignored, and the network is checked first
                // so the user gets a toast instead of the list screen opening.
                if(!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetAvailable(context)) {
                        ToastUtil.show(context, "网络异常，请稍后尝试");
                    } else {
                        Intent intent = new Intent(context,GetListAvtivity.class);
                        intent.putExtra("id",id);
                        context.startActivity(intent);
                    }
                }
                break;
        }
    }
}
