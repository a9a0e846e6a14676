/*
 * Part of stubs/server, the replacement for the app's backend: accounts. Verification codes
 * (table "sms": username, type, code; the SMS gateway is not rebuilt, so the code goes back in
 * the reply), logging in by code or password, registering, resetting and changing the password,
 * and the profile's avatar and nickname. Each log-in gives the user a new token.
 */
package stubserver;

import static stubserver.Server.map;

import java.util.Base64;
import java.util.Map;
import java.util.UUID;

final class AccountApi {
    /** what a code is for, as the screens send it: 1 log in, 2 reset the password, 3 register */
    private static final String LOGIN = "1", PASSWORD = "2", REGISTER = "3";

    private AccountApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        server.route("common/sendSms", false, req -> {
            String phone = req.get("username");
            String type = req.get("type");
            Map<String, Object> user = store.first("user", "username", phone);
            if (!phone.matches("1[3-9]\\d{9}")) {
                return Server.fail(0, "手机号格式不正确");
            } else if (user == null && (LOGIN.equals(type) || PASSWORD.equals(type))) {
                return Server.fail(0, "该手机号未注册");
            } else if (user != null && REGISTER.equals(type)) {
                return Server.fail(0, "该手机号已注册");
            }
            String code = store.code(6);
            store.table("sms").removeIf(s -> phone.equals(s.get("username")) && type.equals(s.get("type")));
            store.insert("sms", map("username", phone, "type", type, "code", code));
            return Server.ok("发送成功", map("yzm", code));
        });

        server.route("common/sendLoginCode", false, req -> {
            Map<String, Object> user = store.first("user", "username", req.get("username"));
            String wrong = user == null ? "该手机号未注册" : useCode(store, req.get("username"), LOGIN, req.get("code"));
            return wrong != null ? Server.fail(0, wrong) : loggedIn(store, user);
        });

        server.route("common/sendLogin", false, req -> {
            Map<String, Object> user = store.first("user", "username", req.get("username"));
            if (user == null) {
                return Server.fail(0, "该手机号未注册");
            } else if (!req.get("password").equals(user.get("password"))) {
                return Server.fail(0, "密码错误");
            }
            return loggedIn(store, user);
        });

        server.route("common/register", false, req -> {
            String phone = req.get("username");
            if (store.first("user", "username", phone) != null) {
                return Server.fail(0, "该手机号已注册");
            }
            String wrong = useCode(store, phone, REGISTER, req.get("code"));
            if (wrong != null) {
                return Server.fail(0, wrong);
            }
            Map<String, Object> user = store.insert("user", map("username", phone, "password", req.get("password"),
                    "nickname", "用户" + phone.substring(phone.length() - 4), "avatar", "", "token", "",
                    "gold_coin", "0", "status", "1"));
            return loggedIn(store, user);
        });

        server.route("common/forgetPassword", false, req -> {
            String wrong = useCode(store, req.get("username"), PASSWORD, req.get("code"));
            if (wrong != null) {
                return Server.fail(0, wrong);
            }
            store.first("user", "username", req.get("username")).put("password", req.get("password"));
            return Server.ok("密码修改成功", "");
        });

        // img: a data URL; the picture is kept and served under /img/
        server.route("user/sendImage", true, req -> {
            String img = req.get("img");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                return Server.fail(0, "图片格式不正确");
            }
            if (bytes.length == 0) {
                return Server.fail(0, "请选择图片");
            }
            String url = req.base + "/img/" + keep(store, "avatar" + req.userId(), ".png", bytes);
            req.user.put("avatar", url);
            return Server.ok("修改成功", map("img_url", url));
        });

        server.route("user/sendNickname", true, req -> {
            if (req.get("nickname").isEmpty()) {
                return Server.fail(0, "昵称不能为空");
            }
            req.user.put("nickname", req.get("nickname"));
            return Server.ok("修改成功", "");
        });

        // old_pwd, new_pwd, new_pwd2; the token ends with the old password
        server.route("user/sendPassword", true, req -> {
            if (!req.get("old_pwd").equals(req.user.get("password"))) {
                return Server.fail(0, "旧密码错误");
            } else if (req.get("new_pwd").isEmpty() || !req.get("new_pwd").equals(req.get("new_pwd2"))) {
                return Server.fail(0, "两次密码输入不一致");
            }
            req.user.put("password", req.get("new_pwd"));
            req.user.put("token", "");
            return Server.ok("修改成功，请重新登录", "");
        });
    }

    /** checks the code last sent to this phone for this purpose and uses it up; null when right */
    private static String useCode(Store store, String phone, String type, String code) {
        if (code.isEmpty()) {
            return "验证码不能为空";
        }
        Map<String, Object> sent = store.find("sms", s -> phone.equals(s.get("username")) && type.equals(s.get("type")))
                .stream().findFirst().orElse(null);
        if (sent == null || !code.equals(sent.get("code"))) {
            return "验证码错误";
        }
        store.table("sms").remove(sent);
        return null;
    }

    /** a new token for the user, with the fields the log-in screens keep */
    private static Map<String, Object> loggedIn(Store store, Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        user.put("token", token);
        return Server.ok("登录成功", map("user_id", String.valueOf(user.get("id")), "username", user.get("username"),
                "nickname", user.get("nickname"), "avatar", user.get("avatar"), "token", token,
                "isbind", Model.binds(store, user).isEmpty() ? "0" : "1"));
    }

    /** keeps an uploaded picture under a new name, served at /img/NAME, and gives the name */
    static String keep(Store store, String prefix, String suffix, byte[] bytes) {
        String name = prefix + "_" + (store.files.size() + 1) + suffix;
        store.files.put("/img/" + name, bytes);
        return name;
    }
}
