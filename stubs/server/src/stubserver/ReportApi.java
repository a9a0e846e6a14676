/*
 * Part of stubs/server, the replacement for the app's backend: the daily and weekly health
 * reports, built from the watch's uploads (seed table "watch") of that day or week, and the lists
 * of the days and weeks that have a report.
 */
package stubserver;

import static stubserver.Server.map;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class ReportApi {
    private ReportApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei, page, limit: the days with readings, newest first
        server.route("device/getDailyPaperList", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            TreeSet<String> days = new TreeSet<>();
            for (Map<String, Object> r : store.find("watch", r -> imei.equals(r.get("imei")) && !"location".equals(r.get("kind")))) {
                days.add(ReadingApi.time(r).substring(0, 10));
            }
            List<Object> list = new ArrayList<>();
            for (String day : Store.page(new ArrayList<>(days.descendingSet()), req.getInt("page", 1), req.getInt("limit", 10))) {
                list.add(map("date", day));
            }
            return Server.ok(list);
        });

        // imei: every week with readings, newest first
        server.route("device/getWeeklyPaperList", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            return Server.ok(ReadingApi.weeks(store, req.get("imei")));
        });

        // imei, date (yyyy-MM-dd; empty for today): each reading of the day
        server.route("device/getDailyPaperNew", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            LocalDate day = DeviceApi.day(req.get("date"), store.today);
            Map<String, Object> report = map("mDailyPaper", ReadingApi.motionDay(store, imei, day),
                    "bsDailyPaper", sugars(store, imei, day, day));
            String[][] parts = {{"hrDailyPaper", "heart"}, {"bpDailyPaper", "bp"}, {"boDailyPaper", "oxygen"}};
            for (String[] part : parts) {
                List<Map<String, Object>> rows = ReadingApi.sorted(Watch.rows(store, imei, part[1], day, day));
                report.put(part[0], map("count", ReadingApi.count(part[1], rows), "list", ReadingApi.list(store, part[1], rows)));
            }
            return Server.ok(report);
        });

        // imei, date (the week's year_week; empty for this week): the summary of each day
        server.route("device/getWeeklyPaperNew", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            LocalDate from = req.get("date").isEmpty() ? store.today.with(DayOfWeek.MONDAY) : ReadingApi.monday(req.get("date"));
            LocalDate to = from.plusDays(6);
            Map<String, Object> report = map("mDailyPaper", ReadingApi.motionDays(store, imei, from, to),
                    "bsDailyPaper", sugars(store, imei, from, to));
            String[][] parts = {{"hrDailyPaper", "heart"}, {"bpDailyPaper", "bp"}, {"boDailyPaper", "oxygen"}};
            for (String[] part : parts) {
                List<Map<String, Object>> rows = ReadingApi.sorted(Watch.rows(store, imei, part[1], from, to));
                report.put(part[0], map("count", ReadingApi.count(part[1], rows), "list", ReadingApi.perDay(part[1], rows)));
            }
            return Server.ok(report);
        });
    }

    private static List<Object> sugars(Store store, String imei, LocalDate from, LocalDate to) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : ReadingApi.sorted(Watch.rows(store, imei, "sugar", from, to))) {
            list.add(ReadingApi.sugar(store, r));
        }
        return list;
    }
}
