/*
 * Shows full-screen year and month picker dialogs built from wheel views, and reports the chosen
 * month through a callback as a "yyyy-MM" string. Each dialog fills a year wheel from years(), a
 * month wheel from months() and a hidden day wheel from days(), and starts at the last entries, so
 * it opens at the current year and month. Turning the year or month wheel calls calDays(), which
 * rebuilds the month and day adapters and refills the day list for that year and month. The month
 * and day lists and filteredDays are instance fields shared by every call and every dialog from
 * the same object, so each helper call clears and refills list objects that earlier calls
 * returned.
 */
package com.zentebex.lian.dialog.tiem;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.Interfaces.TiemInterfaces;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.ArrayWheelAdapters;
import com.zentebex.lian.mywheel.OnWheelChangedListener;
import com.zentebex.lian.mywheel.WheelView;
import com.zentebex.lian.util.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TiemNianLog {
    /**
     * Last confirmed year, month and day as unpadded wheel strings such as "2024", "3" and "15";
     * each confirm overwrites them.
     */
    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";
    /**
     * Day list from the last calDays() call. It stays null until a year or month wheel changes,
     * and as an instance field it carries over to later dialogs opened from this object.
     */
    private List<String> filteredDays;

    /**
     * Shared buffers: days() and calDays() clear and refill day, months() clears and refills
     * month, and each returns the buffer itself rather than a new list.
     */
    private List<String> day = null;
    private List<String> month = null;

    private Activity activity;

    /**
     * Both buffers are created once here, so every dialog opened from this object reuses them.
     */
    public TiemNianLog(Activity activity){
        this.activity = activity;
        if (day == null) {
            day = new ArrayList<String>();
        }

        if (month == null) {
            month = new ArrayList<String>();
        }
    }

    /**
     * Opens the picker at the current year and month and passes "yyyy-MM" to tiemInterface on
     * confirm; cancel, or a tap on the outer layout, closes it without a callback.
     */
    public void TiemAlertDialog(final TiemInterface tiemInterface) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        // show() is skipped while the activity is finishing, but the window setup below still runs
        // on the dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        StatusBarUtil.setTranslucentStatus(dialog);

        // MATCH_PARENT in both directions makes the dialog window cover the whole screen, with the
        // nyditem layout as its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setContentView(R.layout.nyditem);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        LinearLayout li = dialog.findViewById(R.id.li);
        // Bottom padding equal to the navigation bar height keeps the buttons and wheels above
        // that bar.
        li.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(activity));

        TextView qxtv = dialog.findViewById(R.id.qxtv);
        TextView qrtv = dialog.findViewById(R.id.qrtv);

        final WheelView id_province = dialog.findViewById(R.id.id_province);
        final WheelView id_city = dialog.findViewById(R.id.id_city);
        final WheelView id_district = dialog.findViewById(R.id.id_district);

        // The day wheel is hidden, so only year and month are picked, but its data is still kept
        // up to date for the confirm handler.
        id_district.setVisibility(View.GONE);

        // The root layout acts as a backdrop: a tap on it closes the dialog.
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        qxtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /** 设置可见条目数量 */
        id_province.setVisibleItems(5);
        // Cyclic wheels wrap from the last entry back to the first, so the year wheel turns from
        // the current year to 1960.
        id_province.setCyclic(true);

        id_city.setVisibleItems(5);
        id_city.setCyclic(true);

        id_district.setVisibleItems(5);
        id_district.setCyclic(true);


        // months() gets the last (current) year, so it lists 1 up to the current month. days()
        // gets the last of those months, so it lists 1 up to today's day number. yue and ri are
        // the shared month and day buffers themselves.
        final List<String> nian = years();
        final List<String> yue = months(nian.get(nian.size() - 1));
        final List<String> ri = days(yue.get(yue.size() - 1));

        /** 设置年份数据 */
        ArrayWheelAdapters provinceArrayWheelAdapter = new ArrayWheelAdapters(activity, nian);
        id_province.setViewAdapter(provinceArrayWheelAdapter);

        /** 设置月份数据 */
        ArrayWheelAdapters cityArrayWheelAdapter = new ArrayWheelAdapters(activity, yue);
        id_city.setViewAdapter(cityArrayWheelAdapter);

        /** 设置日期数据 */
        ArrayWheelAdapters districtArrayWheelAdapter = new ArrayWheelAdapters(activity, ri);
        id_district.setViewAdapter(districtArrayWheelAdapter);

        /** 设置初始位置 */
        id_province.setCurrentItem(nian.size() - 1);
        id_city.setCurrentItem(yue.size() - 1);
        id_district.setCurrentItem(ri.size() - 1);

        /** 改变事件处理 */
        id_province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                filteredDays = calDays(nian.get(id_province.getCurrentItem()), yue.get(id_city.getCurrentItem()), id_city, id_district);
                ArrayWheelAdapters adapterCity = new ArrayWheelAdapters(activity, filteredDays);
                id_district.setViewAdapter(adapterCity);
            }
        });

        // Month changes are handled the same way, so the day list follows the chosen month; month
        // "2" of 2023, for example, yields 28 days.
        OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                filteredDays = calDays(nian.get(id_province.getCurrentItem()), yue.get(id_city.getCurrentItem()), id_city, id_district);
                ArrayWheelAdapters adapterCity = new ArrayWheelAdapters(activity, filteredDays);
                id_district.setViewAdapter(adapterCity);
            }
        };
        id_city.addChangingListener(onWheelChangedListener);

        qrtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the selection is read and the callback runs.
                dialog.dismiss();
                // filteredDays is null only if no wheel has changed in any dialog from this
                // object, so the initial day list ri is used; otherwise the last calDays() result
                // is used.
                if (filteredDays == null) {
                    selectedYear = nian.get(id_province.getCurrentItem());
                    selectedMonth = yue.get(id_city.getCurrentItem());
                    try {
                        selectedDay = ri.get(id_district.getCurrentItem());
                    } catch (Exception e) {
                        int a = id_district.getCurrentItem() - filteredDays.size();
                        selectedDay = filteredDays.get(a);
                        e.printStackTrace();
                    }

                } else {
                    selectedYear = nian.get(id_province.getCurrentItem());
                    selectedMonth = yue.get(id_city.getCurrentItem());
                    try {
                        selectedDay = filteredDays.get(id_district.getCurrentItem());
                    } catch (Exception e) {
                        int a = id_district.getCurrentItem() - filteredDays.size();
                        selectedDay = filteredDays.get(a);
                        e.printStackTrace();
                    }

                }
                String ys, rs;
                // Months come from the wheel unpadded, so "3" becomes "03" while "11" stays as it
                // is.
                if (selectedMonth.length() == 1) {
                    ys = "0" + selectedMonth;
                }else {
                    ys =selectedMonth;
                }
                if (selectedDay.length() == 1) {
                    rs = "0" + selectedDay;
                }else {
                    rs = selectedDay;
                }
                // Only the year and the padded month form the result; year "2024" and month "3"
                // give "2024-03".
                final String citySelected = selectedYear + "-" + ys;
                tiemInterface.tiemFace(citySelected);
            }
        });
    }

    /**
     * Same picker, but ns and ys are the year and month wheel indexes to start at, where 0 means
     * the latest entry. The callback also receives the final indexes, so a caller can reopen the
     * picker at the same spot.
     */
    public void TiemAlertDialogs(int ns, int ys,final TiemInterfaces tiemInterface) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        StatusBarUtil.setTranslucentStatus(dialog);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setContentView(R.layout.nyditem);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        LinearLayout li = dialog.findViewById(R.id.li);
        li.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(activity));

        TextView qxtv = dialog.findViewById(R.id.qxtv);
        TextView qrtv = dialog.findViewById(R.id.qrtv);

        final WheelView id_province = dialog.findViewById(R.id.id_province);
        final WheelView id_city = dialog.findViewById(R.id.id_city);
        final WheelView id_district = dialog.findViewById(R.id.id_district);

        id_district.setVisibility(View.GONE);

        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        qxtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /** 设置可见条目数量 */
        id_province.setVisibleItems(5);
        id_province.setCyclic(true);

        id_city.setVisibleItems(5);
        id_city.setCyclic(true);

        id_district.setVisibleItems(5);
        id_district.setCyclic(true);


        final List<String> nian = years();
        // The month list is built for the preselected year: ns == 0 takes the current year,
        // otherwise the year at index ns is used, so ns 10 is 1970 and yields all 12 months.
        final List<String> yue = months(nian.get(ns == 0 ? nian.size() - 1 : ns));
        final List<String> ri = days(yue.get(yue.size() - 1));

        /** 设置年份数据 */
        ArrayWheelAdapters provinceArrayWheelAdapter = new ArrayWheelAdapters(activity, nian);
        id_province.setViewAdapter(provinceArrayWheelAdapter);

        /** 设置月份数据 */
        ArrayWheelAdapters cityArrayWheelAdapter = new ArrayWheelAdapters(activity, yue);
        id_city.setViewAdapter(cityArrayWheelAdapter);

        /** 设置日期数据 */
        ArrayWheelAdapters districtArrayWheelAdapter = new ArrayWheelAdapters(activity, ri);
        id_district.setViewAdapter(districtArrayWheelAdapter);

        /** 设置初始位置 */
        if (ns == 0) {
            id_province.setCurrentItem(nian.size() - 1);
        }else {
            id_province.setCurrentItem(ns);
        }
        if (ys == 0) {
            id_city.setCurrentItem(yue.size() - 1);
        }else {
            id_city.setCurrentItem(ys);
        }
        // The day wheel starts at its last entry, as in TiemAlertDialog.
        id_district.setCurrentItem(ri.size() - 1);

        /** 改变事件处理 */
        id_province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                filteredDays = calDays(nian.get(id_province.getCurrentItem()), yue.get(id_city.getCurrentItem()), id_city, id_district);
                ArrayWheelAdapters adapterCity = new ArrayWheelAdapters(activity, filteredDays);
                id_district.setViewAdapter(adapterCity);
            }
        });

        final OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                filteredDays = calDays(nian.get(id_province.getCurrentItem()), yue.get(id_city.getCurrentItem()), id_city, id_district);
                ArrayWheelAdapters adapterCity = new ArrayWheelAdapters(activity, filteredDays);
                id_district.setViewAdapter(adapterCity);
            }
        };
        id_city.addChangingListener(onWheelChangedListener);

        // These final variables refer to the same wheel views as id_province and id_city.
        final WheelView finalId_province = id_province;
        final WheelView finalId_city = id_city;
        qrtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (filteredDays == null) {
                    selectedYear = nian.get(finalId_province.getCurrentItem());
                    selectedMonth = yue.get(finalId_city.getCurrentItem());
                    try {
                        selectedDay = ri.get(id_district.getCurrentItem());
                    } catch (Exception e) {
                        int a = id_district.getCurrentItem() - filteredDays.size();
                        selectedDay = filteredDays.get(a);
                        e.printStackTrace();
                    }

                } else {
                    selectedYear = nian.get(finalId_province.getCurrentItem());
                    selectedMonth = yue.get(finalId_city.getCurrentItem());
                    try {
                        selectedDay = filteredDays.get(id_district.getCurrentItem());
                    } catch (Exception e) {
                        int a = id_district.getCurrentItem() - filteredDays.size();
                        selectedDay = filteredDays.get(a);
                        e.printStackTrace();
                    }

                }
                String ys, rs;
                if (selectedMonth.length() == 1) {
                    ys = "0" + selectedMonth;
                }else {
                    ys =selectedMonth;
                }
                if (selectedDay.length() == 1) {
                    rs = "0" + selectedDay;
                }else {
                    rs = selectedDay;
                }
                final String citySelected = selectedYear + "-" + ys;
                // Besides "yyyy-MM", the callback receives the year and month wheel indexes, which
                // can be passed back later as ns and ys.
                tiemInterface.tiemFace(citySelected,finalId_province.getCurrentItem(),finalId_city.getCurrentItem());
            }
        });
    }

    // 年份
    private List<String> years() {
        // Builds "1960" through the current year inclusive, oldest first, so the last index is the
        // current year; in 2024 that makes 65 entries.
        String yea = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        int db = Integer.parseInt(yea);
        List<String> year = new ArrayList<>();
        for (int i = 1960; i <= db; i++) {
            year.add(String.valueOf(i));
        }
        return year;
    }

    // 月份
    private List<String> months(String nian) {
        // Clearing first leaves only this call's result in the shared month buffer.
        month.clear();
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy ");
        String year_str = formatter_year.format(curDate);  //日期年份(字符串)
        // Double.parseDouble ignores the trailing space that the "yyyy " pattern leaves, so "2024
        // " becomes 2024.
        int year_int = (int) Double.parseDouble(year_str);      //日期年份(double值)

        SimpleDateFormat formatter_mouth = new SimpleDateFormat("MM ");
        String mouth_str = formatter_mouth.format(curDate);//月份
        // The "MM " pattern gives a zero-padded month such as "03 "; parsing yields 3, which
        // matches the unpadded strings in the list.
        int mouth_int = (int) Double.parseDouble(mouth_str);      //日期月份(double值)

        // Any year other than the current one gets all 12 months, while the current year stops at
        // the current month; in March it lists 1, 2 and 3.
        if (!nian.equals(String.valueOf(year_int))) {
            for (int i = 1; i <= 12; i++) {
                month.add(String.valueOf(i));
            }
        } else {
            for (int i = 1; i <= mouth_int; i++) {
                month.add(String.valueOf(i));
            }
        }
        return month;
    }

    // 日期
    private List<String> days(String yue) {
        day.clear();
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter_mouth = new SimpleDateFormat("MM ");
        String mouth_str = formatter_mouth.format(curDate);//月份
        int mouth_int = (int) Double.parseDouble(mouth_str);      //日期月份(double值)

        SimpleDateFormat formatter_day = new SimpleDateFormat("dd ");
        String day_str = formatter_day.format(curDate);//几号
        int day_int = (int) Double.parseDouble(day_str);      //日期几号(double值)
        // Only the month number is compared, not the year. A month other than the current one gets
        // 1 to 31, while the current month lists 1 up to today, for example 1 to 15 on the 15th.
        if (!yue.equals(String.valueOf(mouth_int))) {
            for (int i = 1; i <= 31; i++) {
                day.add(String.valueOf(i));
            }
        } else {
            for (int i = 1; i <= day_int; i++) {
                day.add(String.valueOf(i));
            }
        }
        return day;
    }

    // 日期切换
    public List<String> calDays(String year, String month, WheelView id_city, WheelView id_district) {
        String days = "";
        boolean leayyear;
        // Leap rule: divisible by 4 and not by 100, unless divisible by 400. So 2000 and 2024 are
        // leap years and 1900 is not.
        if ((Integer.parseInt(year)) % 4 == 0) {
            if ((Integer.parseInt(year)) % 100 != 0 || (Integer.parseInt(year)) % 400 == 0) {
                leayyear = true;
            } else {
                leayyear = false;
            }

        } else {
            leayyear = false;
        }

        // The month wheel gets months(year), which caps the current year at the current month. The
        // day wheel's adapter receives the shared day buffer, which this method clears and refills
        // below. Exceptions here are only printed.
        try {
            id_city.setViewAdapter(new ArrayWheelAdapters<String>(activity, months(year)));
            id_district.setViewAdapter(new ArrayWheelAdapters<String>(activity, days(month)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 1; i <= 12; i++) {
            // The month string sets the length: 31, 30, or 28 or 29 for month 2 depending on the
            // leap flag.
            switch (Integer.parseInt(month)) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    days = "31";
                    break;
                case 2:
                    if (leayyear) {
                        days = "29";
                    } else {
                        days = "28";
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    days = "30";

                    break;
            }
        }
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy ");
        String year_str = formatter_year.format(curDate);  //日期年份(字符串)
        int year_int = (int) Double.parseDouble(year_str);      //日期年份(double值)

        SimpleDateFormat formatter_mouth = new SimpleDateFormat("MM ");
        String mouth_str = formatter_mouth.format(curDate);//月份
        int mouth_int = (int) Double.parseDouble(mouth_str);      //日期月份(double值)

        SimpleDateFormat formatter_day = new SimpleDateFormat("dd ");
        String day_str = formatter_day.format(curDate);//几号
        int day_int = (int) Double.parseDouble(day_str);      //日期几号(double值)
        day.clear();
        // For the current year and month the list stops at today, so on 15 March 2024, "2024" and
        // "3" give 1 to 15. Any other pair gets the full month length, so "2023" and "2" give 1 to
        // 28.
        if (year.equals(String.valueOf(year_int)) && month.equals(String.valueOf(mouth_int))) {
            for (int i = 1; i <= day_int; i++) {
                day.add(String.valueOf(i));
            }
        } else {

            int db = Integer.parseInt(days);
            for (int i = 1; i <= db; i++) {
                day.add(String.valueOf(i));
            }
        }
        // Returns the shared day buffer itself, which the wheel listeners store in filteredDays.
        return day;
    }

}
