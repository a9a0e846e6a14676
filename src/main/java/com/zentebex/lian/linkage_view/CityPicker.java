/*
 * Bottom dialog with three linked wheels for province, city and district. The constructor loads
 * the JSON tree once, fills each wheel from the current item of the wheel before it, and hooks
 * listeners so turning the province wheel resets city and district and turning the city wheel
 * resets district. cities, districts and selected all read the wheels' current items. Build with
 * Builder, optionally set a listener, then call show.
 */
package com.zentebex.lian.linkage_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.ArrayWheelAdapters;
import com.zentebex.lian.mywheel.OnWheelChangedListener;
import com.zentebex.lian.mywheel.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动选择，数据在 res/raw/city_data.json。
 * 确定时回调 onSelected(省, 市, 区, 区的行政区划代码)。
 */
public class CityPicker {

    /**
     * Receives four strings on confirm: province, city, district name and district code; the last
     * two are "" when only province and city are shown.
     */
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private final Builder mBuilder;
    /**
     * An array of provinces, each an object with name and a city array; each city has name and an
     * area array of districts with name and code.
     */
    private final JSONArray mProvinces;
    private final Dialog mDialog;
    private final WheelView mProvinceWv;
    private final WheelView mCityWv;
    private final WheelView mDistrictWv;
    /**
     * May stay null; confirm then only closes the dialog.
     */
    private OnCityItemClickListener mListener;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        // Loading happens before any wheel is built; a missing or unparsable file throws
        // IllegalStateException out of build().
        mProvinces = loadData(context);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.city_picker_log);
        // The Builder's colour strings are parsed here, so a malformed one such as "333333"
        // without the hash throws from build().
        mDialog.findViewById(R.id.cpTitleLi).setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        ((TextView) mDialog.findViewById(R.id.cpTitleTv)).setText(builder.title);
        TextView cancelTv = mDialog.findViewById(R.id.cpCancelTv);
        TextView confirmTv = mDialog.findViewById(R.id.cpConfirmTv);
        cancelTv.setTextColor(Color.parseColor(builder.cancelTextColor));
        confirmTv.setTextColor(Color.parseColor(builder.confirTextColor));

        mProvinceWv = mDialog.findViewById(R.id.cpProvinceWv);
        mCityWv = mDialog.findViewById(R.id.cpCityWv);
        mDistrictWv = mDialog.findViewById(R.id.cpDistrictWv);
        setUpWheel(mProvinceWv, builder.provinceCyclic);
        setUpWheel(mCityWv, builder.cityCyclic);
        setUpWheel(mDistrictWv, builder.districtCyclic);
        // Hiding the district wheel does not stop it being filled below; selected simply ignores
        // it.
        if (builder.onlyShowProvinceAndCity) {
            mDistrictWv.setVisibility(View.GONE);
        }

        // 先定到 Builder 给的省市区，再挂联动
        List<String> provinceNames = names(mProvinces);
        mProvinceWv.setViewAdapter(new ArrayWheelAdapters<>(context, provinceNames));
        // indexOf gives -1 when the name is null or absent, and Math.max turns that into 0.
        // Example: leaving province unset selects the first province, and with city unset its
        // first city feeds the district wheel.
        mProvinceWv.setCurrentItem(Math.max(0, provinceNames.indexOf(builder.province)));
        // cities() reads the province wheel's current item, so this must follow the setCurrentItem
        // above.
        List<String> cityNames = names(cities());
        mCityWv.setViewAdapter(new ArrayWheelAdapters<>(context, cityNames));
        mCityWv.setCurrentItem(Math.max(0, cityNames.indexOf(builder.city)));
        List<String> districtNames = names(districts());
        mDistrictWv.setViewAdapter(new ArrayWheelAdapters<>(context, districtNames));
        mDistrictWv.setCurrentItem(Math.max(0, districtNames.indexOf(builder.district)));

        mProvinceWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A new province means a new city list, so the city wheel restarts at 0 before
                // districts are rebuilt; updateDistricts reads that reset city index.
                mCityWv.setViewAdapter(new ArrayWheelAdapters<>(mBuilder.context, names(cities())));
                mCityWv.setCurrentItem(0);
                updateDistricts();
            }
        });
        mCityWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, whether or not a listener is set.
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onSelected(selected());
                }
            }
        });
    }

    private void setUpWheel(WheelView wheel, boolean cyclic) {
        wheel.setCyclic(cyclic);
        wheel.setVisibleItems(mBuilder.visibleItems);
        wheel.setTextSize(mBuilder.textSize);
        wheel.setTextColor(mBuilder.textColor);
        wheel.setItemPadding(mBuilder.itemPadding);
    }

    /**
     * Resets the district wheel to the first district of the current city; both wheel listeners
     * call it.
     */
    private void updateDistricts() {
        mDistrictWv.setViewAdapter(new ArrayWheelAdapters<>(mBuilder.context, names(districts())));
        mDistrictWv.setCurrentItem(0);
    }

    private JSONArray cities() {
        // optJSONObject returns null for an index outside the array instead of throwing, and
        // optJSONArray likewise returns null for a missing key.
        return mProvinces.optJSONObject(mProvinceWv.getCurrentItem()).optJSONArray("city");
    }

    private JSONArray districts() {
        return cities().optJSONObject(mCityWv.getCurrentItem()).optJSONArray("area");
    }

    /**
     * Example: wheels at province 2, city 0, district 3 give that province's name, its first
     * city's name, and the fourth district's name and code; with onlyShowProvinceAndCity the last
     * two are "".
     */
    private String[] selected() {
        String province = mProvinces.optJSONObject(mProvinceWv.getCurrentItem()).optString("name");
        String city = cities().optJSONObject(mCityWv.getCurrentItem()).optString("name");
        if (mBuilder.onlyShowProvinceAndCity) {
            return new String[]{province, city, "", ""};
        }
        JSONObject district = districts().optJSONObject(mDistrictWv.getCurrentItem());
        return new String[]{province, city, district.optString("name"), district.optString("code")};
    }

    /**
     * Collects each element's name in array order, so list index equals JSON index and a wheel
     * position can index straight back into the JSON.
     */
    private static List<String> names(JSONArray array) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            names.add(array.optJSONObject(i).optString("name"));
        }
        return names;
    }

    /**
     * Reads the whole raw resource through a 4 KB buffer into memory and decodes it as UTF-8
     * before parsing; try-with-resources closes the stream on every path.
     */
    private static JSONArray loadData(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.city_data)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city_data", e);
        }
    }

    /**
     * The window is pinned to the bottom and stretched to full width, with its height wrapping the
     * content.
     */
    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Collects options through chained setters that each return this; every build() call creates a
     * new picker and reloads the JSON.
     */
    public static class Builder {
        private final Context context;
        private int textSize = 16;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        /**
         * These colours are strings parsed later with Color.parseColor, while textColor is already
         * an int.
         */
        private String confirTextColor = "#333333";
        private String cancelTextColor = "#333333";
        /**
         * Initial selection by name; a null or unknown name falls back to the first entry.
         */
        private String province;
        private String city;
        private String district;
        private int textColor = Color.parseColor("#333333");
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        /**
         * Five visible rows per wheel by default, passed with padding and text size to each wheel
         * by setUpWheel.
         */
        private int visibleItems = 5;
        private int itemPadding = 20;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
