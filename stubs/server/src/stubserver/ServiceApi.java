/*
 * Part of stubs/server, the replacement for the app's backend: a watch's service. A card (seed
 * table "card": card, password, name, days; used_by once redeemed) extends the device's
 * service_time (seconds) and leaves a recharge record (table "recharge"). The packages are the seed
 * table "service". Orders (table "service_order": status 0 unpaid, 1 paid, 2 cancelled) are made
 * unpaid with what the app hands to the payment SDK. Only the payment service's notice marks one
 * paid: Alipay's order string names alipay/notify as its notify_url, which the PayTask stand-in
 * calls when, and only when, a test has made it answer paid. No payment provider is reached, so
 * those payment parameters are made here.
 */
package stubserver;

import static stubserver.Server.map;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ServiceApi {
    static final String CANCEL_NOTE = "订单尚未支付，取消后如需服务请重新下单";
    private static final Map<String, Object> STATUS = map("0", "待支付", "1", "已支付", "2", "已取消");
    private static final Map<String, Object> PAY_TYPE = map("1", "微信支付", "2", "支付宝支付");

    private ServiceApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei, card, password
        server.route("recharge/sendCard", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> card = store.first("card", "card", req.get("card"));
            if (card == null || !req.get("password").equals(card.get("password"))) {
                return Server.fail(-50005, "卡号或密码错误");
            }
            if (!"".equals(card.get("used_by"))) {
                return Server.fail(0, "该卡已被使用");
            }
            card.put("used_by", imei);
            Map<String, Object> device = Model.device(store, imei);
            long from = Math.max(Model.now(), Store.parse(device.get("service_time")));
            long until = from + Store.parse(card.get("days")) * 86400L;
            device.put("service_time", String.valueOf(until));
            store.insert("recharge", map("imei", imei, "type", "1", "typeVal", "体验卡兑换", "serviceName", card.get("name"),
                    "serviceDays", card.get("days"), "serviceTerm", day(from) + "至" + day(until), "create_time", ChatApi.now()));
            return Server.ok("兑换成功", "");
        });

        // imei
        server.route("service/getServiceList", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> d = DeviceApi.device(store, req.get("imei"));
            String describe = d.get("serviceStatus") + ("1".equals(d.get("statusCode")) ? "，剩余" + d.get("serviceDay") + "天" : "");
            return Server.ok(map("name", d.get("name"), "headimg", ChatApi.url(d.get("headimg"), req), "describe", describe,
                    "service", store.table("service")));
        });

        // imei, service_id, pay_type (1 WeChat, 2 Alipay)
        server.route("service/sendOrder", true, req -> {
            Map<String, Object> service = store.first("service", "service_id", req.get("service_id"));
            if (Model.bind(store, req.user, req.get("imei")) == null || service == null) {
                return Server.fail(0, "服务包不存在");
            }
            String no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + store.code(4);
            Map<String, Object> order = store.insert("service_order", map("orderno", no, "user_id", req.userId(),
                    "imei", req.get("imei"), "status", "0", "service_id", service.get("service_id"),
                    "service_name", service.get("service_name"), "service_days", service.get("days"), "money", service.get("price"),
                    "pay_type", "2".equals(req.get("pay_type")) ? "2" : "1", "pay_time", "", "create_time", ChatApi.now(),
                    "update_time", ChatApi.now()));
            return Server.ok("下单成功", pay(order, req.base));
        });

        // orderno: an unpaid order is cancelled
        server.route("service/cancelOrder", true, req -> {
            Map<String, Object> order = order(store, req);
            if (order == null || !"0".equals(order.get("status"))) {
                return Server.fail(0, "该订单不能取消");
            }
            order.put("status", "2");
            order.put("update_time", ChatApi.now());
            return Server.ok("订单已取消", "");
        });

        // status ("" for all), page, limit: the user's orders, newest first
        server.route("service/serviceOrder", true, req -> {
            List<Map<String, Object>> all = store.find("service_order", o -> req.userId().equals(o.get("user_id"))
                    && (req.get("status").isEmpty() || req.get("status").equals(o.get("status"))));
            all.sort(Comparator.comparing((Map<String, Object> o) -> Store.parse(o.get("id"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : Store.page(all, req.getInt("page", 1), req.getInt("limit", 10))) {
                rows.add(shown(store, o));
            }
            return Server.ok(rows);
        });

        // orderno
        server.route("service/serviceOrderInfo", true, req -> {
            Map<String, Object> order = order(store, req);
            if (order == null) {
                return Server.fail(0, "订单不存在");
            }
            Map<String, Object> row = shown(store, order);
            row.put("cancel_note", CANCEL_NOTE);
            return Server.ok(row);
        });

        // orderno: an unpaid order's payment parameters again
        server.route("service/sendPay", true, req -> {
            Map<String, Object> order = order(store, req);
            if (order == null || !"0".equals(order.get("status"))) {
                return Server.fail(0, "该订单不能支付");
            }
            return Server.ok(pay(order, req.base));
        });

        // Alipay's notice of a finished payment: out_trade_no, trade_status
        server.route("alipay/notify", false, req -> {
            // Alipay's notices carry sign and sign_type for the receiver to check. This route
            // reads only out_trade_no and trade_status, so any request that names an unpaid order
            // with TRADE_SUCCESS marks it paid.
            Map<String, Object> order = store.first("service_order", "orderno", req.get("out_trade_no"));
            if (order == null || !"0".equals(order.get("status")) || !"TRADE_SUCCESS".equals(req.get("trade_status"))) {
                return Server.fail(0, "fail");
            }
            order.put("status", "1");
            order.put("pay_time", ChatApi.now());
            order.put("update_time", ChatApi.now());
            Map<String, Object> device = Model.device(store, String.valueOf(order.get("imei")));
            long until = Math.max(Model.now(), Store.parse(device.get("service_time"))) + Store.parse(order.get("service_days")) * 86400L;
            device.put("service_time", String.valueOf(until));
            // Alipay takes a plain-text body of success as the receipt and sends the notice again
            // otherwise. This route answers with the JSON reply whose message is success.
            return Server.ok("success", "");
        });

        // imei, page, limit: newest first
        server.route("recharge/getRechargeList", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            List<Map<String, Object>> all = store.find("recharge", r -> req.get("imei").equals(r.get("imei")));
            all.sort(Comparator.comparing((Map<String, Object> r) -> Store.parse(r.get("id"))).reversed());
            return Server.ok(Store.page(all, req.getInt("page", 1), req.getInt("limit", 10)));
        });

        // id
        server.route("recharge/getRechargeInfo", true, req -> {
            Map<String, Object> r = store.first("recharge", "id", req.get("id"));
            if (r == null || Model.bind(store, req.user, String.valueOf(r.get("imei"))) == null) {
                return Server.fail(0, "记录不存在");
            }
            return Server.ok(r);
        });
    }

    /** the user's order of the asked orderno, or null */
    private static Map<String, Object> order(Store store, Req req) {
        Map<String, Object> order = store.first("service_order", "orderno", req.get("orderno"));
        return order != null && req.userId().equals(order.get("user_id")) ? order : null;
    }

    private static Map<String, Object> shown(Store store, Map<String, Object> order) {
        Map<String, Object> row = new java.util.LinkedHashMap<>(order);
        row.put("nickname", store.first("user", "id", order.get("user_id")).get("nickname"));
        row.put("statusVal", STATUS.get(order.get("status")));
        row.put("payTypeVal", PAY_TYPE.get(order.get("pay_type")));
        return row;
    }

    /** what the app hands to the payment SDK: Alipay's order string, or WeChat's pay request */
    private static Map<String, Object> pay(Map<String, Object> order, String base) {
        String no = String.valueOf(order.get("orderno"));
        String time = String.valueOf(Model.now());
        // Alipay's app-pay order string carries app_id, method, a biz_content holding
        // out_trade_no, total_amount and subject, and a sign made with the merchant's private key.
        // Here those three fields stand bare beside notify_url, with no sign. WeChat Pay's app
        // request carries the merchant's own appid and partnerid and a sign over its fields made
        // with the merchant's key. Here appid and partnerid are fixed, and sign is the hex of
        // Java's hashCode of orderno plus the time.
        Object prepay = "2".equals(order.get("pay_type"))
                ? "out_trade_no=" + no + "&total_amount=" + order.get("money") + "&subject=" + order.get("service_name")
                + "&notify_url=" + base + "/alipay/notify"
                : map("appid", "WECHAT_APP_ID_PLACEHOLDER", "partnerid", "1900000000", "prepayid", "wx" + no,
                "package", "Sign=WXPay", "timestamp", time, "noncestr", no, "sign", Integer.toHexString((no + time).hashCode()));
        return map("pay_type", order.get("pay_type"), "orderno", no, "cancel_note", CANCEL_NOTE, "prepay", prepay);
    }

    private static String day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().format(Store.DAY);
    }
}
