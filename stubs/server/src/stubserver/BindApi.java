/*
 * Part of stubs/server, the replacement for the app's backend: binding watches. A watch that
 * nobody has bound is bound to the first user who checks it, as its main account (is_admin 1);
 * a watch bound already is bound as a sub-account after the SMS code sent for it (table
 * "device_code": imei, user_id, code, checked) has been checked. Also the wearer's basic
 * information, a sub-account's unbinding and the main account's location switch for each
 * sub-account.
 */
package stubserver;

import static stubserver.Server.map;

import java.util.List;
import java.util.Map;

final class BindApi {
    private BindApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei: unknown watches are refused; a watch bound already answers with its number
        server.route("device/checkDeviceBind", true, req -> {
            Map<String, Object> device = Model.device(store, req.get("imei"));
            if (device == null) {
                return Server.fail(0, "设备不存在，请核对设备号");
            }
            if (Model.bind(store, req.user, req.get("imei")) != null) {
                return Server.fail(0, "您已绑定该设备");
            }
            if (!store.find("bind", b -> req.get("imei").equals(b.get("imei"))).isEmpty()) {
                return Server.ok(map("deviceMobileNo", device.get("deviceMobileNo")));
            }
            bind(store, req.user, req.get("imei"), "1");
            return Server.ok("绑定成功", "");
        });

        // imei: the code goes to the watch's number; as no SMS is sent, it comes back as yzm
        server.route("device/sendDeviceCode", true, req -> {
            Map<String, Object> device = Model.device(store, req.get("imei"));
            if (device == null) {
                return Server.fail(0, "设备不存在");
            }
            String code = store.code(6);
            store.table("device_code").removeIf(c -> mine(c, req));
            store.insert("device_code", map("imei", req.get("imei"), "user_id", req.userId(), "code", code, "checked", "0"));
            return Server.ok("验证码发送成功", map("yzm", code));
        });

        // imei, code: answers with the watch, for the page that confirms the binding
        server.route("device/checkDeviceCode", true, req -> {
            Map<String, Object> sent = store.find("device_code", c -> mine(c, req)).stream().findFirst().orElse(null);
            if (sent == null || !req.get("code").equals(sent.get("code"))) {
                return Server.fail(0, "验证码错误");
            }
            sent.put("checked", "1");
            Map<String, Object> d = DeviceApi.device(store, req.get("imei"));
            Map<String, Object> admin = store.first("bind", "imei", req.get("imei"));
            return Server.ok(map("id", Store.parse(d.get("id")), "name", d.get("name"), "headimg", d.get("headimg"),
                    "deviceMobileNo", d.get("deviceMobileNo"), "battery", Store.parse(d.get("battery")),
                    "ownerGender", d.get("ownerGender"), "ownerBirthday", d.getOrDefault("ownerBirthday", ""),
                    "deviceName", d.get("deviceName"), "bind_time", admin == null ? 0 : Store.parse(admin.get("create_time")),
                    "statusVal", d.get("statusVal"), "serviceDay", d.get("serviceDay"), "idcard", d.get("idcard")));
        });

        // imei: binds the user as a sub-account once the code sent for this watch was checked
        server.route("device/subAccountBind", true, req -> {
            Map<String, Object> sent = store.find("device_code", c -> mine(c, req) && "1".equals(c.get("checked")))
                    .stream().findFirst().orElse(null);
            if (sent == null) {
                return Server.fail(0, "请先验证短信验证码");
            }
            store.table("device_code").remove(sent);
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                bind(store, req.user, req.get("imei"), "0");
            }
            return Server.ok("绑定成功", "");
        });

        // id: the watch's id; a sub-account gives up its binding
        server.route("device/subContactBind", true, req -> {
            Map<String, Object> device = store.first("device", "id", req.get("id"));
            Map<String, Object> bind = device == null ? null : Model.bind(store, req.user, String.valueOf(device.get("imei")));
            if (bind == null) {
                return Server.fail(0, "未绑定该设备");
            }
            if ("1".equals(bind.get("is_admin"))) {
                return Server.fail(0, "主账号不能解绑");
            }
            store.table("bind").remove(bind);
            return Server.ok("解绑成功", "");
        });

        // id: a sub-account's binding; its main account switches whether it may see the location
        server.route("device/subAccountLocation", true, req -> {
            Map<String, Object> sub = store.first("bind", "id", req.get("id"));
            Map<String, Object> mine = sub == null ? null : Model.bind(store, req.user, String.valueOf(sub.get("imei")));
            if (mine == null || !"1".equals(mine.get("is_admin"))) {
                return Server.fail(0, "只有主账号可以设置");
            }
            boolean on = !"1".equals(sub.get("islocation"));
            sub.put("islocation", on ? "1" : "0");
            return Server.ok(on ? "已开启定位权限" : "已关闭定位权限", "");
        });

        // multipart: imei, name, deviceMobileNo, address, idcard, headimg (a data URI or "")
        server.route("device/setDeviceBasic", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> device = Model.device(store, req.get("imei"));
            for (String key : List.of("name", "deviceMobileNo", "address", "idcard", "headimg")) {
                // an empty headimg means no new picture was chosen
                if (!req.get(key).isEmpty()) {
                    device.put(key, req.get(key));
                }
            }
            return Server.ok("保存成功", "");
        });
    }

    private static boolean mine(Map<String, Object> code, Req req) {
        return req.get("imei").equals(code.get("imei")) && req.userId().equals(code.get("user_id"));
    }

    /** binds the watch to the user and makes it the user's current one */
    private static void bind(Store store, Map<String, Object> user, String imei, String admin) {
        for (Map<String, Object> b : Model.binds(store, user)) {
            b.put("current", "0");
        }
        store.insert("bind", map("user_id", String.valueOf(user.get("id")), "imei", imei, "relation", "",
                "is_admin", admin, "islocation", "1", "current", "1", "create_time", String.valueOf(Model.now())));
    }
}
