/*
 * Part of stubs/server, the replacement for the app's backend: the push id that the app reports
 * after log-in (util.PushUtil.sendMobile), kept on the user's row as "app_token" for pushes to
 * that user.
 */
package stubserver;

final class PushApi {
    private PushApi() {
    }

    static void register(Server server) {
        server.route("user/sendMobile", true, req -> {
            if (req.get("app_token").isEmpty()) {
                return Server.fail(0, "缺少推送id");
            }
            req.user.put("app_token", req.get("app_token"));
            return Server.ok("");
        });
    }
}
