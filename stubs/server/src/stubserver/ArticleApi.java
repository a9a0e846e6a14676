/*
 * Part of stubs/server, the replacement for the app's backend: one article with its likes (seed
 * table "article", its "likes" column the count) and the user's likes (table "article_like").
 * A user likes an article once; a second like is refused with a message.
 */
package stubserver;

import static stubserver.Server.map;

import java.util.LinkedHashMap;
import java.util.Map;

final class ArticleApi {
    private ArticleApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // id: the article; status "1" liked by this user, "2" not yet; each read counts toward the
        // day's reading task
        server.route("articles/getArticles", true, req -> {
            Map<String, Object> article = store.first("article", "id", req.get("id"));
            if (article == null) {
                return Server.fail(0, "文章不存在");
            }
            GoldApi.advance(store, req, store.first("task", "id", "4")); // 阅读健康文章
            Map<String, Object> reply = new LinkedHashMap<>(article);
            reply.put("count", article.get("likes"));
            reply.put("status", liked(store, req, article) ? "1" : "2");
            return Server.ok(reply);
        });

        server.route("articles/sendLike", true, req -> {
            Map<String, Object> article = store.first("article", "id", req.get("id"));
            if (article == null) {
                return Server.fail(0, "文章不存在");
            }
            if (liked(store, req, article)) {
                return Server.fail(0, "您已经点过赞了");
            }
            store.insert("article_like", map("article_id", article.get("id"), "user_id", req.userId(),
                    "create_time", String.valueOf(Model.now())));
            article.put("likes", String.valueOf(Store.parse(article.get("likes")) + 1));
            return Server.ok("点赞成功", "");
        });
    }

    private static boolean liked(Store store, Req req, Map<String, Object> article) {
        return !store.find("article_like", l -> article.get("id").equals(l.get("article_id")) && req.userId().equals(l.get("user_id"))).isEmpty();
    }
}
