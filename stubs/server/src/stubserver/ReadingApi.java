/*
 * Part of stubs/server, the replacement for the app's backend: the watch's readings as the
 * reading screens list them (heart rate, blood pressure, blood oxygen, blood glucose, steps and
 * sleep, all worked out from the seed table "watch"), the share page of a screen, and what these
 * screens send to the watch: the blood-pressure calibration (kept on the device row) and a
 * measurement on demand (table "watch_command").
 */
package stubserver;

import static stubserver.Server.map;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class ReadingApi {
    private ReadingApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        server.route("HeartRate/getList", true, req -> readings(store, req, "heart"));
        server.route("BloodPressure/getList", true, req -> readings(store, req, "bp"));
        server.route("BloodOxygen/getList", true, req -> readings(store, req, "oxygen"));

        // imei, type (2 a week, 3 a month, 0 everything), date (the week's year_week or the month
        // yyyy-MM; empty for this week or month)
        server.route("BloodSugar/getListNew2", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            String date = req.get("date");
            LocalDate from;
            LocalDate to;
            if (req.get("type").equals("2")) {
                from = date.isEmpty() ? store.today.with(DayOfWeek.MONDAY) : monday(date);
                to = from.plusDays(6);
            } else if (req.get("type").equals("3")) {
                YearMonth month = date.isEmpty() ? YearMonth.from(store.today) : YearMonth.parse(date);
                from = month.atDay(1);
                to = month.atEndOfMonth();
            } else {
                from = LocalDate.of(2000, 1, 1);
                to = store.today;
            }
            List<Map<String, Object>> rows = sorted(Watch.rows(store, imei, "sugar", from, to));
            List<Object> list = new ArrayList<>();
            int low = 0;
            int high = 0;
            for (Map<String, Object> r : rows) {
                Map<String, Object> m = sugar(store, r);
                low += m.get("bg_color").equals("orange") ? 1 : 0;
                high += m.get("bg_color").equals("red") ? 1 : 0;
                list.add(0, m);
            }
            int lowRate = rows.isEmpty() ? 0 : Math.round(low * 100f / rows.size());
            int highRate = rows.isEmpty() ? 0 : Math.round(high * 100f / rows.size());
            int safeRate = rows.isEmpty() ? 0 : 100 - lowRate - highRate;
            Map<String, Object> info = map("high_count", high, "low_count", low, "high_rate", highRate,
                    "low_rate", lowRate, "safe_rate", safeRate,
                    "describe", rows.isEmpty() ? "这段时间没有血糖记录" : "共测量" + rows.size() + "次，达标率" + safeRate + "%",
                    "sugar_control1", high > 0 ? "少吃精米白面和甜食，主食定时定量" : "保持现在的饮食习惯",
                    "sugar_control2", low > 0 ? "按时进餐，随身带些糖果以防低血糖" : "三餐规律，不要空腹太久",
                    "sugar_control3", high > 0 ? "饭后半小时散步30分钟" : "每天适量运动，循序渐进");
            Map<String, Object> doctor = store.first("doctor", "doctor_uid", Model.device(store, imei).get("doctor_uid"));
            info.put("advice", map("name", doctor == null ? "" : doctor.get("realname"),
                    "position", doctor == null ? "" : doctor.get("position"),
                    "department", doctor == null ? "" : doctor.get("department"),
                    "hospital", doctor == null ? "" : doctor.get("hospital"),
                    "headimg", doctor == null ? "" : doctor.get("avatar"),
                    "content", high + low == 0 ? "血糖控制良好，请继续保持" : "有" + (high + low) + "次血糖不在正常范围，请留意饮食并按时复测"));
            return Server.ok(map("info", info, "list", list));
        });

        // imei, type (1 a day, 3 a month), date (yyyy-MM-dd, or yyyy-MM; empty for this month)
        server.route("Motion/getList", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            if (req.get("type").equals("1")) {
                LocalDate day = DeviceApi.day(req.get("date"), store.today);
                Map<String, Object> m = motionDay(store, imei, day);
                m.put("info", map("step_count", m.get("step_count"), "date", day.format(Store.DAY)));
                return Server.ok(m);
            }
            YearMonth month = req.get("date").isEmpty() ? YearMonth.from(store.today) : YearMonth.parse(req.get("date"));
            return Server.ok(motionDays(store, imei, month.atDay(1), month.atEndOfMonth()));
        });

        // imei, date: the night that ends on the morning of that day (noon before to noon)
        server.route("Sleep/getList", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            LocalDate day = DeviceApi.day(req.get("date"), store.today);
            String start = day.minusDays(1).format(Store.DAY) + " 12:00";
            String end = day.format(Store.DAY) + " 12:00";
            List<Map<String, Object>> rows = sorted(Watch.rows(store, imei, "sleep", day.minusDays(1), day));
            rows.removeIf(r -> time(r).compareTo(start) < 0 || time(r).compareTo(end) >= 0);
            long deep = 0;
            long light = 0;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                String stage = String.valueOf(rows.get(i).get("value"));
                // each stage lasts until the next upload; the last one has no end yet
                long minutes = i + 1 < rows.size() ? (Watch.seconds(time(rows.get(i + 1))) - Watch.seconds(time(rows.get(i)))) / 60 : 0;
                deep += stage.equals("1") ? minutes : 0;
                light += stage.equals("2") ? minutes : 0;
                // bar heights of the night's chart: 8 deep, 5 light, 0 awake
                list.add(map("time", time(rows.get(i)), "sleep", stage.equals("1") ? "8" : stage.equals("2") ? "5" : "0",
                        "date", time(rows.get(i)).substring(11, 16)));
            }
            return Server.ok(map("info", map("all", hours(deep + light), "shallow", hours(light), "deep", hours(deep)), "list", list));
        });

        // imei, share_type (the screen), type, date, day: the address of the share page
        server.route("device/getShare", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            return Server.ok(map("url", req.base + "/share/" + req.get("share_type") + "?imei=" + req.get("imei")
                    + "&type=" + req.get("type") + "&date=" + req.get("date") + "&day=" + req.get("day")));
        });

        // imei, age, gender, bpCorrectionHigh, bpCorrectionLow: kept on the device for the watch
        server.route("device/setBloodPressure", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> device = Model.device(store, req.get("imei"));
            device.put("bpCorrectionHigh", req.get("bpCorrectionHigh"));
            device.put("bpCorrectionLow", req.get("bpCorrectionLow"));
            device.put("bpCorrectionAge", req.get("age"));
            device.put("bpCorrectionGender", req.get("gender"));
            GoldApi.advance(store, req, store.first("task", "id", "2")); // 校准血压
            return Server.ok("校准成功", "");
        });

        // id: the watch's id; the watch is told to measure now
        server.route("device/sendHeartRates", true, req -> {
            Map<String, Object> device = store.first("device", "id", req.get("id"));
            if (device == null || Model.bind(store, req.user, String.valueOf(device.get("imei"))) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            store.insert("watch_command", map("imei", device.get("imei"), "command", "measure",
                    "create_time", String.valueOf(Model.now())));
            return Server.ok("指令已发送", "");
        });
    }

    /**
     * imei, type, day, date: type 1 is the last `day` days to today, or the day `date` when day
     * is 0, listed reading by reading; type 2 the last 7 days and 3 the last 30, listed by day
     */
    private static Object readings(Store store, Req req, String kind) {
        String imei = req.get("imei");
        if (Model.bind(store, req.user, imei) == null) {
            return Server.fail(0, "未绑定该设备");
        }
        LocalDate from;
        LocalDate to = store.today;
        if (req.get("type").equals("2")) {
            from = to.minusDays(6);
        } else if (req.get("type").equals("3")) {
            from = to.minusDays(29);
        } else if (req.getInt("day", 1) == 0) {
            from = to = DeviceApi.day(req.get("date"), store.today);
        } else {
            from = to.minusDays(req.getInt("day", 1) - 1);
        }
        List<Map<String, Object>> rows = sorted(Watch.rows(store, imei, kind, from, to));
        List<Object> list = req.get("type").equals("1") ? list(store, kind, rows) : perDay(kind, rows);
        Map<String, Object> info = rows.isEmpty() ? reading(store, kind, null) : reading(store, kind, rows.get(rows.size() - 1));
        return Server.ok(map("count", count(kind, rows), "list", list, "info", info));
    }

    /** one upload as the lists show it: its id and time with the values of its kind */
    static Map<String, Object> reading(Store store, String kind, Map<String, Object> r) {
        Map<String, Object> m = map("id", r == null ? "" : store.table("watch").indexOf(r) + 1);
        if (kind.equals("bp")) {
            m.put("dbp", r == null ? "" : number(r.get("value2")));
            m.put("sdp", r == null ? "" : number(r.get("value")));
        } else {
            m.put(kind.equals("heart") ? "heartRate" : "oxygen", r == null ? "" : number(r.get("value")));
        }
        m.put("create_time", r == null ? "" : r.get("time"));
        return m;
    }

    static List<Object> list(Store store, String kind, List<Map<String, Object>> rows) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            list.add(reading(store, kind, r));
        }
        return list;
    }

    /** highest, lowest and average (rounded) of the uploads; all 0 without any */
    static Map<String, Object> count(String kind, List<Map<String, Object>> rows) {
        if (!kind.equals("bp")) {
            return stats("", rows, "value");
        }
        Map<String, Object> m = stats("dbp_", rows, "value2");
        m.putAll(stats("sdp_", rows, "value"));
        return m;
    }

    private static Map<String, Object> stats(String prefix, List<Map<String, Object>> rows, String column) {
        int max = 0;
        int min = 0;
        int sum = 0;
        for (int i = 0; i < rows.size(); i++) {
            int v = number(rows.get(i).get(column));
            max = i == 0 ? v : Math.max(max, v);
            min = i == 0 ? v : Math.min(min, v);
            sum += v;
        }
        return map(prefix + "max", max, prefix + "min", min, prefix + "avg", rows.isEmpty() ? 0 : Math.round((float) sum / rows.size()));
    }

    /** the summary of each day that has uploads, oldest first, with its create_day */
    static List<Object> perDay(String kind, List<Map<String, Object>> rows) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            days.computeIfAbsent(time(r).substring(0, 10), k -> new ArrayList<>()).add(r);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : days.entrySet()) {
            Map<String, Object> m = count(kind, day.getValue());
            m.put("create_day", day.getKey());
            list.add(m);
        }
        return list;
    }

    /**
     * a glucose upload with its meal slot (seat) and its band: orange below 3.9, red above 6.1
     * before breakfast (slots 0 and 1) or above 7.8 after a meal, green between
     */
    static Map<String, Object> sugar(Store store, Map<String, Object> r) {
        double v = Double.parseDouble(String.valueOf(r.get("value")));
        String seat = String.valueOf(r.get("value2"));
        double top = seat.equals("0") || seat.equals("1") ? 6.1 : 7.8;
        return map("id", store.table("watch").indexOf(r) + 1, "bloodSugar", r.get("value"), "create_time", r.get("time"),
                "seat", seat, "bg_color", v < 3.9 ? "orange" : v > top ? "red" : "green");
    }

    /**
     * a day's steps: each upload is the day's running total, so the list holds what was added
     * since the one before, at the hour (its "date") it was uploaded; the totals are the last one's
     */
    static Map<String, Object> motionDay(Store store, String imei, LocalDate day) {
        List<Object> list = new ArrayList<>();
        double[] last = new double[3];
        for (Map<String, Object> r : sorted(Watch.rows(store, imei, "step", day, day))) {
            double[] now = steps(r);
            list.add(map("step_count", (int) (now[0] - last[0]), "kilometre", round(now[1] - last[1]),
                    "calorie", round(now[2] - last[2]), "date", String.valueOf(Integer.parseInt(time(r).substring(11, 13)))));
            last = now;
        }
        return map("step_count", (int) last[0], "kilometre", round(last[1]), "calorie", round(last[2]), "list", list);
    }

    /** the steps of each day (yyyy-MM-dd) between two days that has any, with their sums */
    static Map<String, Object> motionDays(Store store, String imei, LocalDate from, LocalDate to) {
        List<Object> list = new ArrayList<>();
        double[] sum = new double[3];
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            List<Map<String, Object>> rows = sorted(Watch.rows(store, imei, "step", d, d));
            if (rows.isEmpty()) {
                continue;
            }
            double[] day = steps(rows.get(rows.size() - 1));
            list.add(map("step_count", (int) day[0], "kilometre", round(day[1]), "calorie", round(day[2]), "date", d.format(Store.DAY)));
            for (int i = 0; i < 3; i++) {
                sum[i] += day[i];
            }
        }
        return map("step_count", (int) sum[0], "kilometre", round(sum[1]), "calorie", round(sum[2]), "list", list);
    }

    /** the weeks (Monday to Sunday) with any upload of the watch, newest first */
    static List<Object> weeks(Store store, String imei) {
        TreeSet<LocalDate> mondays = new TreeSet<>(Comparator.reverseOrder());
        for (Map<String, Object> r : store.find("watch", r -> imei.equals(r.get("imei")))) {
            mondays.add(LocalDate.parse(time(r).substring(0, 10)).with(DayOfWeek.MONDAY));
        }
        List<Object> list = new ArrayList<>();
        for (LocalDate monday : mondays) {
            list.add(map("start_date", monday.format(Store.DAY), "end_date", monday.plusDays(6).format(Store.DAY),
                    "year_week", String.format("%d%02d", monday.get(IsoFields.WEEK_BASED_YEAR), monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))));
        }
        return list;
    }

    /** the Monday of a year_week such as "202523" */
    static LocalDate monday(String yearWeek) {
        return LocalDate.of(Integer.parseInt(yearWeek.substring(0, 4)), 1, 4)
                .with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, Integer.parseInt(yearWeek.substring(4))).with(DayOfWeek.MONDAY);
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing(ReadingApi::time));
        return rows;
    }

    static String time(Map<String, Object> r) {
        return String.valueOf(r.get("time"));
    }

    private static double[] steps(Map<String, Object> r) {
        return new double[]{Double.parseDouble(String.valueOf(r.get("value"))),
                Double.parseDouble(String.valueOf(r.get("value2"))), Double.parseDouble(String.valueOf(r.get("value3")))};
    }

    private static int number(Object v) {
        return (int) Math.round(Double.parseDouble(String.valueOf(v)));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** minutes as "07小时30分" */
    private static String hours(long minutes) {
        return String.format("%02d小时%02d分", minutes / 60, minutes % 60);
    }
}
