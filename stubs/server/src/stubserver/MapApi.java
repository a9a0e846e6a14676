/*
 * Part of stubs/server, the replacement for the app's backend: the watch on the map. Its track of
 * a day (the "location" uploads), its safety fence (table "safety", one a watch: imei, lat, lon,
 * status, range) and the chest-pain and stroke centres near it (seed tables "center", kind 1 and
 * 2, and "first_aid", what to do for each kind).
 */
package stubserver;

import static stubserver.Server.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MapApi {
    /** centres farther than this from the watch are not near it */
    static final double NEAR_KM = 50;

    private MapApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei, date (yyyy-MM-dd): that day's places, oldest first
        server.route("Location/getLocation", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            java.time.LocalDate day;
            try {
                day = DeviceApi.day(req.get("date"), store.today);
            } catch (java.time.format.DateTimeParseException e) {
                return Server.fail(0, "日期格式错误");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : Watch.rows(store, req.get("imei"), "location", day, day)) {
                list.add(map("id", store.table("watch").indexOf(r) + 1, "lat", Double.parseDouble(String.valueOf(r.get("value2"))),
                        "lon", Double.parseDouble(String.valueOf(r.get("value"))), "create_time", r.get("time")));
            }
            return Server.ok(map("list", list));
        });

        // imei: the fence, or one of 500 m around the watch, switched off, when none was set
        server.route("Location/getSafety", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            double[] watch = place(store, req.get("imei"));
            Map<String, Object> fence = store.first("safety", "imei", req.get("imei"));
            return Server.ok(map("imei_lat", String.valueOf(watch[0]), "imei_lon", String.valueOf(watch[1]),
                    "lat", fence == null ? String.valueOf(watch[0]) : fence.get("lat"),
                    "lon", fence == null ? String.valueOf(watch[1]) : fence.get("lon"),
                    "status", fence == null ? "0" : fence.get("status"),
                    "range", fence == null ? "500" : fence.get("range")));
        });

        // imei, lat, lon, status (1 on, 0 off), range (metres)
        server.route("Location/sendSafety", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            double lat, lon;
            try {
                lat = Double.parseDouble(req.get("lat"));
                lon = Double.parseDouble(req.get("lon"));
            } catch (NumberFormatException e) {
                return Server.fail(0, "围栏中心不正确");
            }
            if (req.getInt("range", 0) <= 0) {
                return Server.fail(0, "围栏半径不正确");
            }
            store.table("safety").removeIf(f -> req.get("imei").equals(f.get("imei")));
            store.insert("safety", map("imei", req.get("imei"), "lat", String.valueOf(lat), "lon", String.valueOf(lon),
                    "status", "1".equals(req.get("status")) ? "1" : "0", "range", String.valueOf(req.getInt("range", 0)),
                    "user_id", req.userId(), "create_time", String.valueOf(Model.now())));
            return Server.ok("保存成功", "");
        });

        server.route("Device/getChestpain", true, req -> centres(store, req, "1"));
        server.route("Device/getApoplexy", true, req -> centres(store, req, "2"));
    }

    /** the current watch's last place with the centres of one kind near it, nearest first */
    private static Map<String, Object> centres(Store store, Req req, String kind) {
        Map<String, Object> bind = Model.currentBind(store, req.user);
        if (bind == null) {
            return Server.fail(0, "未绑定设备");
        }
        String imei = String.valueOf(bind.get("imei"));
        Map<String, Object> last = Watch.latest(store, imei, "location");
        double[] watch = place(store, imei);
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> c : store.find("center", c -> kind.equals(c.get("kind")))) {
            double lat = Double.parseDouble(String.valueOf(c.get("lat"))), lon = Double.parseDouble(String.valueOf(c.get("lon")));
            double km = km(watch[0], watch[1], lat, lon);
            if (last != null && km <= NEAR_KM) {
                near.add(map("hospital", c.get("hospital"), "address", c.get("address"), "km", km,
                        "lat", c.get("lat"), "lon", c.get("lon")));
            }
        }
        near.sort(Comparator.comparing(c -> (Double) c.get("km")));
        for (Map<String, Object> c : near) {
            double km = (Double) c.remove("km");
            c.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km));
        }
        Map<String, Object> admin = store.find("bind", b -> imei.equals(b.get("imei")) && "1".equals(b.get("is_admin")))
                .stream().findFirst().orElse(bind);
        Map<String, Object> aid = store.first("first_aid", "kind", kind);
        return Server.ok(map("imei", imei, "islocation", bind.get("islocation"),
                "accountMobile", store.first("user", "id", admin.get("user_id")).get("username"),
                "location", map("lat", String.valueOf(watch[0]), "lon", String.valueOf(watch[1]),
                        "create_time", last == null ? "" : last.get("time")),
                "feature", aid == null ? "" : aid.get("feature"),
                "nearby_hospital", near, "hospital_count", String.valueOf(near.size())));
    }

    /** the watch's last latitude and longitude, 0 and 0 before it has sent any */
    private static double[] place(Store store, String imei) {
        Map<String, Object> last = Watch.latest(store, imei, "location");
        return last == null ? new double[]{0, 0} : new double[]{Double.parseDouble(String.valueOf(last.get("value2"))),
                Double.parseDouble(String.valueOf(last.get("value")))};
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
