/*
 * Part of stubs/server, the replacement for the app's backend: voice messages with the watch (table
 * "message", type 2; column sender "watch" for the watch's own, else the user id of who sent it;
 * what the app sends is its recording as the app names it), the watch's doctor (seed table doctor,
 * chosen by the device's doctor_uid) and the chat with that doctor (table "chat": type 1 from the
 * doctor, 2 from the family; msg_type 1 text, 3 a picture, kept and served back).
 */
package stubserver;

import static stubserver.Server.map;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ChatApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei, audio: the recording that the app sends to the watch
        server.route("Message/sendAudio", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            store.insert("message", map("imei", req.get("imei"), "type", "2", "small_type_val", "", "content", req.get("audio"),
                    "audio", req.get("audio"), "read", "1", "create_time", now(), "headimg", req.user.get("avatar"), "sender", req.userId()));
            return Server.ok("发送成功", "");
        });

        // imei, id, type: a message from the watch has been played, so it is read
        server.route("Message/sendMessage", true, req -> {
            Map<String, Object> m = store.first("message", "id", req.get("id"));
            if (m == null || Model.bind(store, req.user, req.get("imei")) == null || !req.get("imei").equals(m.get("imei"))) {
                return Server.fail(0, "消息不存在");
            }
            m.put("read", "1");
            return Server.ok("");
        });

        // imei
        server.route("Device/getDoctorInfo", true, req -> {
            Map<String, Object> d = doctor(store, req);
            if (d == null) {
                return Server.fail(0, "该设备未绑定医生");
            }
            return Server.ok(map("id", d.get("doctor_uid"), "realname", d.get("realname"), "avatar", url(d.get("avatar"), req),
                    "idcard", "", "hospital", d.get("hospital"), "position", d.get("position"), "department", d.get("department"),
                    "img", "", "work_time", d.get("work_time"), "speciality", d.get("speciality"), "synopsis", d.get("introduce"),
                    "userid", d.get("doctor_uid")));
        });

        // imei: the watch keeps no doctor
        server.route("Device/delPatient", true, req -> {
            if (doctor(store, req) == null) {
                return Server.fail(0, "该设备未绑定医生");
            }
            Model.device(store, req.get("imei")).put("doctor_uid", "");
            return Server.ok("解绑成功", "");
        });

        // doctor_uid, imei, page, limit: newest first
        server.route("Message/getChatRecord", true, req -> {
            if (doctorOfChat(store, req) == null) {
                return Server.fail(0, "该设备未绑定该医生");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : Store.page(chats(store, req), req.getInt("page", 1), req.getInt("limit", 10))) {
                rows.add(shownChat(store, c, req));
            }
            return Server.ok(rows);
        });

        // doctor_uid, imei: the newest record
        server.route("Message/getNewChatRecord", true, req -> {
            if (doctorOfChat(store, req) == null) {
                return Server.fail(0, "该设备未绑定该医生");
            }
            List<Map<String, Object>> all = chats(store, req);
            return Server.ok(all.isEmpty() ? "" : shownChat(store, all.get(0), req));
        });

        // doctor_uid, imei, msg_type, content (a picture comes as a data: address)
        server.route("Message/sendChat", true, req -> {
            if (doctorOfChat(store, req) == null) {
                return Server.fail(0, "该设备未绑定该医生");
            }
            String content = req.get("content");
            Map<String, Object> c = store.insert("chat", map("imei", req.get("imei"), "doctor_uid", req.get("doctor_uid"),
                    "user_id", req.userId(), "type", "2", "msg_type", req.get("msg_type"), "content", content, "time", now()));
            if (content.startsWith("data:")) {
                String path = "/img/chat" + c.get("id") + ".png";
                store.files.put(path, Base64.getDecoder().decode(content.substring(content.indexOf(',') + 1)));
                c.put("content", path);
            }
            return Server.ok("发送成功", "");
        });
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** an address the server serves, made whole */
    static Object url(Object path, Req req) {
        return String.valueOf(path).startsWith("/img/") ? req.base + path : path;
    }

    /** a message as Message/getList shows it: of type 2, type 1 is the watch's (left), 2 the family's */
    static Map<String, Object> shown(Map<String, Object> m, Req req) {
        if (!"2".equals(m.get("type"))) {
            return m;
        }
        Map<String, Object> row = new LinkedHashMap<>(m);
        row.put("type", "watch".equals(m.get("sender")) ? "1" : "2");
        row.put("content", url(m.get("content"), req));
        return row;
    }

    /** the doctor of a watch that the user has bound, or null */
    private static Map<String, Object> doctor(Store store, Req req) {
        if (Model.bind(store, req.user, req.get("imei")) == null) {
            return null;
        }
        return store.first("doctor", "doctor_uid", Model.device(store, req.get("imei")).get("doctor_uid"));
    }

    /** the asked doctor when it is the watch's, or null */
    private static Map<String, Object> doctorOfChat(Store store, Req req) {
        Map<String, Object> d = doctor(store, req);
        return d != null && req.get("doctor_uid").equals(d.get("doctor_uid")) ? d : null;
    }

    private static List<Map<String, Object>> chats(Store store, Req req) {
        List<Map<String, Object>> all = store.find("chat", c -> req.get("imei").equals(c.get("imei"))
                && req.get("doctor_uid").equals(c.get("doctor_uid")));
        all.sort(Comparator.comparing((Map<String, Object> c) -> Store.parse(c.get("id"))).reversed());
        return all;
    }

    private static Map<String, Object> shownChat(Store store, Map<String, Object> c, Req req) {
        Map<String, Object> who = "1".equals(c.get("type")) ? store.first("doctor", "doctor_uid", c.get("doctor_uid"))
                : store.first("user", "id", c.get("user_id"));
        String name = String.valueOf("1".equals(c.get("type")) ? who.get("realname") : who.get("nickname"));
        return map("avatar", url(who.get("avatar"), req), "name", name, "type", c.get("type"), "msg_type", c.get("msg_type"),
                "content", url(c.get("content"), req), "create_time", c.get("time"));
    }
}
