/*
 * Shows a service-order screen with four status tabs above a ViewPager, where each page is a
 * MedicalRecordFragment created for one status code. afterCreate builds PageData status/name
 * pairs. It copies each name into mDataList for the tab titles and each status into a fragment,
 * then installs the adapter before initMagicIndicator builds the tab strip from mDataList. Titles
 * and pages share the same index, so a tap on title i selects page i. The back icon closes the
 * screen through onClick.
 */
package com.zentebex.lian.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.FragmentsAdapter;
import com.zentebex.lian.data.PageData;
import com.zentebex.lian.fragment.MedicalRecordFragment;
import com.zentebex.lian.magicindicator.BadgePagerTitleView;
import com.zentebex.lian.magicindicator.ColorTransitionPagerTitleView;
import com.zentebex.lian.magicindicator.CommonNavigator;
import com.zentebex.lian.magicindicator.CommonNavigatorAdapter;
import com.zentebex.lian.magicindicator.IPagerIndicator;
import com.zentebex.lian.magicindicator.IPagerTitleView;
import com.zentebex.lian.magicindicator.LinePagerIndicator;
import com.zentebex.lian.magicindicator.MagicIndicator;
import com.zentebex.lian.magicindicator.SimplePagerTitleView;
import com.zentebex.lian.magicindicator.UIUtil;
import com.zentebex.lian.magicindicator.ViewPagerHelper;
import com.zentebex.lian.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GetServiceOrderActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Status/name pairs in tab order; the entry at index i here matches the entries at index i in
     * mDataList and fragments.
     */
    private List<PageData> list = new ArrayList<>();
    private FragmentsAdapter mAdapter;
    /**
     * Tab labels read by the navigator adapter's getCount and getTitleView, so they must be filled
     * before initMagicIndicator runs.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_get_service_order;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("服务订单");
        // The first value of each pair is the status code handed to its fragment, and the second
        // is the tab label shown for it.
        list.add(new PageData("-1", "全部"));
        list.add(new PageData("0", "待支付"));
        list.add(new PageData("1", "已支付"));
        list.add(new PageData("2", "已取消"));
        if (list.size() > 0) {
            for (PageData datas : list) {
                mDataList.add(datas.getName());
                // Title and fragment are appended in the same pass, which keeps tab i and page i
                // paired.
                fragments.add(MedicalRecordFragment.newInstance(datas.getStatus()));
            }
            // The limit equals the page count (4 here), so every fragment stays alive while
            // swiping instead of being destroyed and rebuilt.
            mViewPager.setOffscreenPageLimit(fragments.size());
            // On first setup mAdapter is null and a new adapter is attached; if it already
            // existed, only a refresh over the same fragments list would be requested.
            if (mAdapter == null) {
                mAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Built only after mDataList is complete, because the navigator adapter's getCount
            // reads its size.
            initMagicIndicator();
            IvFh.setOnClickListener(this);
        }
    }
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#01c5af"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                int color = Color.parseColor("#33A86A");
                indicator.setColors(color);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider only overrides its intrinsic width, giving 15 dp gaps; SHOW_DIVIDER_MIDDLE
        // puts them between titles but not before the first or after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(GetServiceOrderActivity.this, 15);
            }
        });
        // Pager and indicator are passed to ViewPagerHelper.bind once the navigator is set, while
        // title taps change pages through setCurrentItem above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

        /**
         * Only the back icon is registered with this listener; any other id falls through and does
         * nothing.
         */
        @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            default:
                break;
        }

    }
}
