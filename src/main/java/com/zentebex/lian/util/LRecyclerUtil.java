/*
 * Applies one shared setup to an LRecyclerView: adapter, vertical linear layout, refresh arrow and
 * progress styles, a divider, the pull-to-refresh and load-more switches, header and footer
 * colours and footer texts, and finally an immediate refresh. The refresh comes last so that the
 * first load runs with everything else already in place. The three methods differ only in the
 * divider: setAdapter uses height margin1 in colour f5f5f5, setAdapter5 uses height margin5 in
 * f5f5f5, and setYyAdapter uses height margin5 in bai.
 */
package com.zentebex.lian.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentebex.lian.R;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class LRecyclerUtil {

    /**
     * 其他列表样式 分割线 margin1
     *
     * @param mContext
     * @param mLRecyclerViewAdapter
     * @param mRecyclerView
     * @param mXl                   下拉刷新
     * @param Zt                    加载更多
     */
    public static void setAdapter(Context mContext, LRecyclerViewAdapter mLRecyclerViewAdapter, LRecyclerView mRecyclerView, boolean mXl, boolean Zt) {
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//下拉刷制箭头图标
        mRecyclerView.setLoadingMoreProgressStyle(22);
        //分割线
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.margin1)
                .setColorResource(R.color.f5f5f5)
                .build();
        // addItemDecoration adds a divider rather than replacing one, so running this setup twice
        // on the same view draws two dividers per row.
        mRecyclerView.addItemDecoration(divider);
        //属性设置
        //是否支持下拉刷新/false
        mRecyclerView.setPullRefreshEnabled(mXl);
        //上滑加载更多/false
        mRecyclerView.setLoadMoreEnabled(Zt);

        // Header and footer take the same three colour resources, so both ends of the list look
        // alike.
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        // Footer texts in order: loading, all data loaded, and network error with tap to retry.
        mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");
        //执行刷制数据
        mRecyclerView.refresh();
    }

    /**
     * 其他列表样式 分割线 margin5
     *
     * @param mContext
     * @param mLRecyclerViewAdapter
     * @param mRecyclerView
     * @param mXl                   下拉刷新
     * @param Zt                    加载更多
     */
    public static void setAdapter5(Context mContext, LRecyclerViewAdapter mLRecyclerViewAdapter, LRecyclerView mRecyclerView, boolean mXl, boolean Zt) {
        // Same steps as setAdapter; only the divider height differs.
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//下拉刷制箭头图标
        mRecyclerView.setLoadingMoreProgressStyle(22);
        //分割线
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.margin5)
                .setColorResource(R.color.f5f5f5)
                .build();
        // Divider height is margin5 instead of margin1, in the same f5f5f5 colour.
        mRecyclerView.addItemDecoration(divider);
        //属性设置
        //是否支持下拉刷新/false
        mRecyclerView.setPullRefreshEnabled(mXl);
        //上滑加载更多/false
        mRecyclerView.setLoadMoreEnabled(Zt);

        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");
        //执行刷制数据
        mRecyclerView.refresh();
    }



    /**
     * 列表样式 白色分割线 margin5
     *
     * @param mContext
     * @param mLRecyclerViewAdapter
     * @param mRecyclerView
     * @param mXl                   下拉刷新
     * @param Zt                    加载更多
     */
    public static void setYyAdapter(Context mContext, LRecyclerViewAdapter mLRecyclerViewAdapter, LRecyclerView mRecyclerView, boolean mXl, boolean Zt) {
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//下拉刷制箭头图标
        mRecyclerView.setLoadingMoreProgressStyle(22);
        //分割线
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.margin5)
                .setColorResource(R.color.bai)
                .build();
        // The divider uses bai, the same resource passed as the last header and footer colour, at
        // height margin5.
        mRecyclerView.addItemDecoration(divider);
        //属性设置
        //是否支持下拉刷新/false
        mRecyclerView.setPullRefreshEnabled(mXl);
        //上滑加载更多/false
        mRecyclerView.setLoadMoreEnabled(Zt);

        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");
        //执行刷制数据
        mRecyclerView.refresh();

    }
}
