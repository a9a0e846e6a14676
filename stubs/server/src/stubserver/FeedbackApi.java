/*
 * Part of stubs/server, the replacement for the app's backend: the common questions (seed table
 * "problem"), the users' feedback (table "feedback") and the picture upload that feedback uses,
 * whose pictures are served back under /img/.
 */
package stubserver;

import static stubserver.Server.map;

import java.util.ArrayList;
import java.util.List;

final class FeedbackApi {
    private FeedbackApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // page, limit
        server.route("Problem/getList", true, req ->
                Server.ok(Store.page(store.table("problem"), req.getInt("page", 1), req.getInt("limit", 10))));

        // content, images[0], images[1]...: the addresses that common/uploadImage gave
        server.route("user/sendFeedback", true, req -> {
            if (req.get("content").isEmpty()) {
                return Server.fail(0, "请填写反馈内容");
            }
            List<String> images = new ArrayList<>();
            for (int i = 0; req.form.containsKey("images[" + i + "]"); i++) {
                images.add(req.get("images[" + i + "]"));
            }
            store.insert("feedback", map("user_id", req.userId(), "content", req.get("content"),
                    "images", String.join(",", images), "create_time", String.valueOf(Model.now())));
            return Server.ok("提交成功，感谢您的反馈", "");
        });

        // multipart: scene, with_thumb, images[] (the file); answers in the upload service's own shape
        server.route("common/uploadImage", false, req -> {
            byte[] file = req.files.get("images[]");
            if (file == null || file.length == 0) {
                return map("status", "1001", "message", "请选择图片");
            }
            String url = req.base + "/img/" + AccountApi.keep(store, req.get("scene").isEmpty() ? "upload" : req.get("scene"), ".jpg", file);
            return map("status", "1000", "data", map("urls", url, "thumbs", url));
        });
    }
}
