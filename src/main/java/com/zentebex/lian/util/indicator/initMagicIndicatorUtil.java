/*
 * Builds a tab strip for a MagicIndicator from a list of titles and ties it to a ViewPager, so the
 * tabs and the pages follow each other. The constructor only stores the context, the pager and the
 * indicator, and initMagicIndicators2 does the setup once it is given the titles. In that method a
 * CommonNavigator gets an adapter that makes one badge-capable title per list entry plus a line
 * indicator. The navigator is then set on the indicator, its title container is given spacing, and
 * it is bound to the pager.
 */
package com.zentebex.lian.util.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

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

import java.util.List;

public class initMagicIndicatorUtil {
    private ViewPager vp2;
    private MagicIndicator indicator2;
    private Context context;

    public initMagicIndicatorUtil(Context context, ViewPager vp2, MagicIndicator indicator2) {
        this.context = context;
        this.vp2 = vp2;
        this.indicator2 = indicator2;
    }

    /**
     * The adapter holds a reference to mDataList3, not a copy, so getCount and getTitleView read
     * the list each time the navigator asks for them.
     */
    public void initMagicIndicators2(List<String> mDataList3) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //CommonNavigatorAdapter 列表适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList3.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                //带角标的标题容器
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                //绑定textview
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                //颜色
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#33A86A"));
                simplePagerTitleView.setText(mDataList3.get(index));
                //设置字体大小
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //点击切换页面
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured position of this title, so tapping the Nth title
                        // shows page N; the title list and the pager's pages must be in the same
                        // order.
                        vp2.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#33A86A"));
                // The line uses the same color as the selected title text and is 2dp high,
                // converted to pixels for the device.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        indicator2.setNavigator(commonNavigator);
        //设置分割线（选中项目之间加入分割线）
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The ColorDrawable has no color set, so it draws nothing; it only supplies a 15dp
        // intrinsic width that LinearLayout uses as the gap, and SHOW_DIVIDER_MIDDLE puts that gap
        // only between titles, not at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });
        // Binding comes last so pager scroll and page-change events drive a navigator that is
        // already fully set up.
        ViewPagerHelper.bind(indicator2, vp2);

    }
}
