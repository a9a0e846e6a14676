/*
 * Part of stubs/server, the replacement for the app's backend: each watch's health record (table
 * "archive", one row a watch, keyed by imei). The choice lists of its form are HealthTabApi's
 * device/getConfigData.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class RecordApi {
    /** the record's fields, as the form sends them */
    static final String[] ARCHIVE = {"height", "weight", "ownerBloodType", "maritalStatus", "fertilityStatus",
            "surgicalTrauma", "familyHistory", "drugAllergy", "foodAllergy", "smokingHistory", "drinkHistory",
            "drinkRate", "sleepQuality", "motionRate", "sportsMode", "motionDuration", "dietaryStructure", "foodTaste"};
    /** the other fields of a watch's details, "" while nothing has set them */
    static final String[] DETAILS = {"id", "imei", "name", "headimg", "ownerGender", "ownerBirthday", "address", "idcard",
            "battery", "deviceMobileNo", "deviceVersion", "deviceColor", "deviceName", "deviceType", "restricted",
            "fallingAlarm", "bpThresholdHigh", "bpThresholdLow", "bpCorrectionHigh", "bpCorrectionLow", "hrmThresholdHigh",
            "hrmThresholdLow", "note", "cycle", "setcycle", "agentid", "serviceName", "open_time", "service_time",
            "bind_time", "create_time", "update_time", "type", "statusCode", "serviceStatus"};

    private RecordApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // type: which list; the lists are the seed's
        // imei and the record's fields; only the fields sent are changed
        server.route("device/setDeviceArchive", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> row = store.first("archive", "imei", imei);
            if (row == null) {
                row = store.insert("archive", Server.map("imei", imei));
            }
            for (String field : ARCHIVE) {
                if (req.form.containsKey(field)) {
                    row.put(field, req.get(field));
                }
            }
            row.put("update_time", String.valueOf(Model.now()));
            GoldApi.advance(store, req, store.first("task", "id", "1")); // 完善健康档案
            return Server.ok("保存成功", "");
        });

        server.route("device/getDeviceInfo", true, req -> {
            String imei = req.get("imei");
            Map<String, Object> bind = Model.bind(store, req.user, imei);
            if (bind == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            for (String key : DETAILS) {
                d.put(key, "");
            }
            for (String key : ARCHIVE) {
                d.put(key, key.endsWith("Status") || key.equals("ownerBloodType") ? "0" : "");
            }
            d.putAll(DeviceApi.device(store, imei));
            d.put("bind_time", bind.get("create_time"));
            Map<String, Object> archive = store.first("archive", "imei", imei);
            if (archive != null) {
                for (String key : ARCHIVE) {
                    if (archive.containsKey(key)) {
                        d.put(key, archive.get(key));
                    }
                }
                d.put("update_time", archive.get("update_time"));
            }
            return Server.ok(d);
        });
    }
}
