/*
 * Part of stubs/server, the replacement for the app's backend: a watch's contacts (table
 * "liaison": imei, type 1 the phone whitelist or 2 the SOS contacts, realname, mobile, relation),
 * the relations to choose from (seed table "relation") and the watch's switches kept on its
 * device row: restricted (calls only with the whitelist) and fallingAlarm, "Y" or "N".
 */
package stubserver;

import static stubserver.Server.map;

import java.util.List;
import java.util.Map;

final class ContactApi {
    private ContactApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei, type: the SOS contacts as a list; the whitelist with the switch beside it
        server.route("Liaison/getList", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            List<Map<String, Object>> list = contacts(store, req.get("imei"), req.get("type"));
            if (req.get("type").equals("1")) {
                Object restricted = Model.device(store, req.get("imei")).get("restricted");
                return Server.ok(map("restricted", "Y".equals(restricted) ? "Y" : "N", "data", list));
            }
            return Server.ok(list);
        });

        server.route("Liaison/getRelationList", true, req -> Server.ok(store.table("relation")));

        // imei, type, realname, mobile, relation; with id an edit of that contact
        server.route("Liaison/sendSave", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            if (req.get("realname").isEmpty() || req.get("mobile").isEmpty() || req.get("relation").isEmpty()) {
                return Server.fail(0, "请填写联系人姓名、手机号和关系");
            }
            Map<String, Object> fields = map("imei", req.get("imei"), "type", req.get("type"),
                    "realname", req.get("realname"), "mobile", req.get("mobile"), "relation", req.get("relation"));
            if (req.get("id").isEmpty()) {
                store.insert("liaison", fields);
                return Server.ok("添加成功", "");
            }
            Map<String, Object> contact = contact(store, req);
            if (contact == null) {
                return Server.fail(0, "联系人不存在");
            }
            contact.putAll(fields);
            return Server.ok("修改成功", "");
        });

        // id, imei, type
        server.route("Liaison/sendDel", true, req -> {
            Map<String, Object> contact = Model.bind(store, req.user, req.get("imei")) == null ? null : contact(store, req);
            if (contact == null) {
                return Server.fail(0, "联系人不存在");
            }
            store.table("liaison").remove(contact);
            return Server.ok("删除成功", "");
        });

        // id: the watch's id; each call turns the switch over
        server.route("device/setRestricted", true, req -> toggle(store, req, "restricted"));
        server.route("device/setFallingAlarm", true, req -> toggle(store, req, "fallingAlarm"));
    }

    private static List<Map<String, Object>> contacts(Store store, String imei, String type) {
        return store.find("liaison", c -> imei.equals(c.get("imei")) && type.equals(c.get("type")));
    }

    /** the contact of the request's id, if it is one of the request's watch and type */
    private static Map<String, Object> contact(Store store, Req req) {
        return contacts(store, req.get("imei"), req.get("type")).stream()
                .filter(c -> req.get("id").equals(c.get("id"))).findFirst().orElse(null);
    }

    private static Map<String, Object> toggle(Store store, Req req, String column) {
        Map<String, Object> device = store.first("device", "id", req.get("id"));
        if (device == null || Model.bind(store, req.user, String.valueOf(device.get("imei"))) == null) {
            return Server.fail(0, "未绑定该设备");
        }
        device.put(column, "Y".equals(device.get(column)) ? "N" : "Y");
        return Server.ok("设置成功", "");
    }
}
