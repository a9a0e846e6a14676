/*
 * Part of stubs/server, the replacement for the app's backend: the reminders kept for the watch.
 * Medication reminders (table "drug": imei, drug_name, meal 1-4, drug_num, drug_unit, period
 * days, period_num times, day 0 for long-term, times "HH:mm" separated by commas, audio as the
 * app sent it, audio_status, switch) and the watch's clock (table "clock", one a watch: period,
 * period_num, times, audio, audio_status, switch). The app sends counts with their words ("2日",
 * "3次", "7天", "长期"); they are kept as numbers, as the screens read them back.
 */
package stubserver;

import static stubserver.Server.map;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class ReminderApi {
    private ReminderApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        server.route("drugs/getListNew", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            List<Map<String, Object>> rows = store.find("drug", d -> req.get("imei").equals(d.get("imei"))).stream()
                    .map(d -> map("id", d.get("id"), "drug_name", d.get("drug_name"), "meal", d.get("meal"),
                            "drug_num", d.get("drug_num"), "drug_unit", d.get("drug_unit"), "period", d.get("period"),
                            "period_num", d.get("period_num"), "times", times(d), "switch", d.get("switch")))
                    .collect(Collectors.toList());
            return rows.isEmpty() ? Server.ok("暂无用药提醒", "") : Server.ok(rows);
        });

        server.route("drugs/getInfoNew", true, req -> {
            Map<String, Object> d = drug(store, req);
            if (d == null) {
                return Server.fail(0, "提醒不存在");
            }
            return Server.ok(map("id", d.get("id"), "imei", d.get("imei"), "drug_name", d.get("drug_name"),
                    "meal", d.get("meal"), "drug_num", d.get("drug_num"), "drug_unit", d.get("drug_unit"),
                    "period", d.get("period"), "period_num", d.get("period_num"), "day", d.get("day"), "times", times(d)));
        });

        // id "0" adds a reminder, another id rewrites that one
        server.route("drugs/sendSaveNew", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> d = "0".equals(req.get("id")) ? null : drug(store, req);
            if (d == null && !"0".equals(req.get("id"))) {
                return Server.fail(0, "提醒不存在");
            }
            if (req.get("drug_name").isEmpty() || req.get("times").isEmpty()) {
                return Server.fail(0, "请填写药品和提醒时间");
            }
            Map<String, Object> fields = map("imei", imei, "drug_name", req.get("drug_name"), "meal", req.get("meal"),
                    "drug_num", req.get("drug_num"), "drug_unit", req.get("drug_unit"), "period", number(req.get("period")),
                    "period_num", number(req.get("period_num")), "day", number(req.get("day")), "times", req.get("times"),
                    "audio", req.get("audio"), "audio_status", req.get("audio_status"), "switch", req.get("switch"));
            if (d == null) {
                store.insert("drug", fields);
            } else {
                d.putAll(fields);
            }
            return Server.ok("保存成功", "");
        });

        server.route("drugs/sendDelNew", true, req -> {
            Map<String, Object> d = drug(store, req);
            if (d == null) {
                return Server.fail(0, "提醒不存在");
            }
            store.table("drug").remove(d);
            return Server.ok("删除成功", "");
        });

        server.route("clock/getInfo", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> c = store.first("clock", "imei", req.get("imei"));
            return c == null ? Server.ok("暂无提醒", "") : Server.ok(map("period", c.get("period"),
                    "period_num", c.get("period_num"), "switch", c.get("switch"), "audio_status", c.get("audio_status"),
                    "times", times(c)));
        });

        server.route("clock/sendSwitch", true, req -> {
            Map<String, Object> c = Model.bind(store, req.user, req.get("imei")) == null ? null
                    : store.first("clock", "imei", req.get("imei"));
            if (c == null) {
                return Server.fail(0, "请先设置提醒");
            }
            c.put("switch", req.get("switch"));
            return Server.ok("设置成功", "");
        });

        server.route("clock/sendSave", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            if (req.get("times").isEmpty()) {
                return Server.fail(0, "请选择提醒时间");
            }
            Map<String, Object> c = store.first("clock", "imei", imei);
            if (c == null) {
                c = store.insert("clock", map("imei", imei));
            }
            c.putAll(map("period", number(req.get("period")), "period_num", number(req.get("period_num")),
                    "times", req.get("times"), "audio", req.get("audio"), "audio_status", req.get("audio_status"),
                    "switch", req.get("switch")));
            return Server.ok("保存成功", "");
        });
    }

    /** the reminder of the request's id on the request's watch, when the user has bound it */
    private static Map<String, Object> drug(Store store, Req req) {
        Map<String, Object> d = store.first("drug", "id", req.get("id"));
        return d == null || !req.get("imei").equals(d.get("imei")) || Model.bind(store, req.user, req.get("imei")) == null
                ? null : d;
    }

    private static List<String> times(Map<String, Object> row) {
        return Arrays.stream(String.valueOf(row.get("times")).split(",")).filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }

    /** "2日" is 2, "长期" (long-term) is 0 */
    private static String number(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? "0" : digits;
    }
}
