/*
 * Part of stubs/server, the replacement for the app's backend: the user's watches, the current
 * one, and what it last uploaded.
 */
package stubserver;

import static stubserver.Server.map;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DeviceApi {
    private DeviceApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        server.route("device/getCurrentDevice", true, req -> {
            Map<String, Object> bind = Model.currentBind(store, req.user);
            if (bind == null) {
                return Server.ok("未绑定设备", "");
            }
            String imei = String.valueOf(bind.get("imei"));
            Map<String, Object> d = device(store, imei);
            d.put("heartRate", Watch.latestValue(store, imei, "heart", "value", "0"));
            d.put("sdp", Watch.latestValue(store, imei, "bp", "value", "0"));
            d.put("dbp", Watch.latestValue(store, imei, "bp", "value2", "0"));
            d.put("oxygen", Watch.latestValue(store, imei, "oxygen", "value", "0"));
            d.put("bloodSugar", Watch.latestValue(store, imei, "sugar", "value", "0"));
            List<Map<String, Object>> steps = Watch.rows(store, imei, "step", store.today, store.today);
            d.put("pedometer", steps.isEmpty() ? "0" : steps.get(steps.size() - 1).get("value"));
            Map<String, Object> notice = latestNotice(store, imei);
            d.put("message", notice == null ? "" : notice.get("content"));
            d.put("message_time", notice == null ? "" : notice.get("create_time"));
            d.put("dailyPaperDate", store.today.minusDays(1).format(Store.DAY));
            d.put("weeklyPaperDate", store.today.minusDays(7).format(Store.DAY) + "~" + store.today.minusDays(1).format(Store.DAY));
            Map<String, Object> doctor = store.first("doctor", "doctor_uid", d.get("doctor_uid"));
            if (doctor != null) {
                d.put("doctor", doctor);
            }
            return Server.ok(d);
        });

        server.route("device/getCurrentDeviceInfo", true, req -> {
            Map<String, Object> bind = Model.currentBind(store, req.user);
            if (bind == null) {
                return Server.fail(0, "未绑定设备");
            }
            String imei = String.valueOf(bind.get("imei"));
            Map<String, Object> d = device(store, imei);
            d.put("bind_time", bind.get("create_time"));
            d.put("islocation", bind.get("islocation"));
            Map<String, Object> admin = store.find("bind", b -> imei.equals(b.get("imei")) && "1".equals(b.get("is_admin")))
                    .stream().findFirst().orElse(bind);
            d.put("accountMobile", store.first("user", "id", admin.get("user_id")).get("username"));
            Map<String, Object> place = Watch.latest(store, imei, "location");
            d.put("location", place == null ? map("lat", 0, "lon", 0, "create_time", "")
                    : map("lat", Double.parseDouble(String.valueOf(place.get("value2"))),
                    "lon", Double.parseDouble(String.valueOf(place.get("value"))), "create_time", place.get("time")));
            return Server.ok(d);
        });

        server.route("device/getDeviceList", true, req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> current = Model.currentBind(store, req.user);
            for (Map<String, Object> bind : Model.binds(store, req.user)) {
                String imei = String.valueOf(bind.get("imei"));
                Map<String, Object> d = device(store, imei);
                d.put("current", bind == current ? 1 : 0);
                d.put("relation", bind.get("relation"));
                // the app reads type as the user's account on this watch: 1 main, 2 sub-account
                d.put("type", "1".equals(bind.get("is_admin")) ? 1 : 2);
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Map<String, Object> other : store.find("bind", b -> imei.equals(b.get("imei")) && !"1".equals(b.get("is_admin")))) {
                    Map<String, Object> u = store.first("user", "id", other.get("user_id"));
                    subs.add(map("id", other.get("id"), "username", u.get("username"), "nickname", u.get("nickname"),
                            "islocation", other.get("islocation"), "create_time", other.get("create_time")));
                }
                d.put("subAccount", subs);
                list.add(d);
            }
            return Server.ok(list);
        });

        // id: the watch's id, as the device list gives it
        server.route("device/setCurrentDevice", true, req -> {
            Map<String, Object> device = store.first("device", "id", req.get("id"));
            Map<String, Object> chosen = device == null ? null : Model.bind(store, req.user, String.valueOf(device.get("imei")));
            if (chosen == null) {
                return Server.fail(0, "设备不存在");
            }
            for (Map<String, Object> bind : Model.binds(store, req.user)) {
                bind.put("current", bind == chosen ? "1" : "0");
            }
            return Server.ok("切换成功", "");
        });
    }

    /** a watch's stored fields with its service state worked out */
    static Map<String, Object> device(Store store, String imei) {
        Map<String, Object> d = new java.util.LinkedHashMap<>(Model.device(store, imei));
        long until = Store.parse(d.get("service_time"));
        long days = (until - Model.now()) / 86400;
        d.put("statusVal", "在线");
        d.put("serviceDay", Math.max(0, days));
        d.put("statusCode", until == 0 ? "0" : days >= 0 ? "1" : "2");
        d.put("serviceStatus", until == 0 ? "未开通" : days >= 0 ? "服务中" : "已过期");
        return d;
    }

    /** the newest system message about this watch (table "message", type 1), or null */
    private static Map<String, Object> latestNotice(Store store, String imei) {
        List<Map<String, Object>> notices = store.find("message", n -> imei.equals(n.get("imei")) && "1".equals(n.get("type")));
        return notices.isEmpty() ? null : notices.get(notices.size() - 1);
    }

    static LocalDate day(String text, LocalDate fallback) {
        return text == null || text.isEmpty() ? fallback : LocalDate.parse(text, Store.DAY);
    }
}
