/*
 * Sends form-encoded POST requests through one shared OkHttpClient and hands each result to
 * OkHttpInterfaces on the main thread. A system property can redirect the requests to another
 * server. postDatas and postTokenData differ only in whether an AccessToken header is added; both
 * go through post, which builds the body, headers and URL and then enqueues the call.
 */
package com.zentebex.lian.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zentebex.lian.Interfaces.OkHttpInterfaces;
import com.zentebex.lian.data.HttpPostData;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单 post 请求；结果在主线程交给 OkHttpInterfaces
 */
public class OkhttpUtil {
    /**
     * 系统属性 lian.server（如 http://127.0.0.1:8080）给出时，请求发往该地址，路径不变
     */
    public static final String SERVER_PROPERTY = "lian.server";

    /**
     * Shared by every request so that connections and threads are reused. A connect that takes
     * over 15 seconds, or a read over 30, ends in FailedData.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp runs its callbacks on its own threads, so every result is posted here before the
     * callback is called, since callbacks usually update views.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 按 lian.server 换掉地址的协议、主机和端口
     */
    public static String url(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Scheme, host and port come from the property, while path and query stay. With an http
        // server on port 8080, an https request on the default port for /a?b=1 becomes http on
        // port 8080 for /a?b=1. A property that is not a valid http or https URL makes HttpUrl.get
        // throw.
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static void postDatas(String url, List<HttpPostData> data, OkHttpInterfaces okHttpInterfaces) {
        post(url, data, null, okHttpInterfaces);
    }

    public static void postTokenData(String url, List<HttpPostData> data, String token, OkHttpInterfaces okHttpInterfaces) {
        post(url, data, token, okHttpInterfaces);
    }

    private static void post(String url, List<HttpPostData> data, String token, final OkHttpInterfaces okHttpInterfaces) {
        // 有的页面不带参数，传 null
        FormBody.Builder body = new FormBody.Builder();
        if (data != null) {
            for (HttpPostData item : data) {
                // Each key and value is form-encoded. A repeated key is sent twice, not merged.
                body.add(item.getKey(), item.getValue());
            }
        }
        Request.Builder request = new Request.Builder()
                .url(url(url))
                .addHeader("AGENT", "zentebex/android")
                .addHeader("VERSION", "1.40")
                .post(body.build());
        if (token != null) {
            request.addHeader("AccessToken", token);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failure, timeout and cancellation all reach FailedData with no detail.
                mainHandler.post(okHttpInterfaces::FailedData);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // A response with any HTTP status is passed on as success with its body text.
                    // Only an error while reading the body turns into FailedData.
                    final String json = response.body().string();
                    mainHandler.post(() -> okHttpInterfaces.SucceedData(json));
                } catch (IOException e) {
                    mainHandler.post(okHttpInterfaces::FailedData);
                }
            }
        });
    }
}
