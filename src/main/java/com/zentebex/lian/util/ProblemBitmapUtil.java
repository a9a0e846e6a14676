/*
 * Uploads one image file as a multipart form to the server's image upload endpoint and records the
 * outcome on the caller's row object and shared result list. Each UpBitmap call builds its own
 * client and enqueues the request, returning at once. The reply arrives on an OkHttp background
 * thread, which parses the JSON, appends the returned url and thumbnail strings tagged with code
 * to listUrl, and sets the row's B flag. Because the adapter must be refreshed on the main thread,
 * the callback posts a what=1 message carrying the adapter to the handler, which calls
 * notifyDataSetChanged.
 */
package com.zentebex.lian.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zentebex.lian.adapter.AddCaseReportAdapter;
import com.zentebex.lian.data.AddCaseReportData;
import com.zentebex.lian.data.ProblemData;
import com.zentebex.lian.data.UrlData;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemBitmapUtil {
    private Context context;
    private List<ProblemData> listUrl;
    private String qa;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs this
     * object, so construction must happen on the main thread for the adapter refresh to run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what=1 is handled, and obj must be an AddCaseReportAdapter; a failed cast or
            // refresh is printed and ignored.
            if (msg.what == 1) {
                try {
                    AddCaseReportAdapter gvadapter = (AddCaseReportAdapter) msg.obj;
                    gvadapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * listUrl is kept by reference, so results appear in the caller's own list; qa is sent as the
     * "scene" field.
     */
    public ProblemBitmapUtil(Context context,String qa, List<ProblemData> listUrl){
        this.context=context;
        this.qa=qa;
        this.listUrl=listUrl;
    }
    /**
     * code tags the result entry, dbs receives the status flag and gvadapter is refreshed; the
     * last two are touched from the network callback after this method has returned.
     */
    public void UpBitmap(File file, int code, AddCaseReportData dbs, AddCaseReportAdapter gvadapter) {
        OkHttpClient okhttp = new OkHttpClient();
        MediaType MEDIA_TYPE = MediaType.parse("image/*;charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The form carries scene=qa, with_thumb=1 and one images[] part whose filename is the
        // file's path.
        builder.addFormDataPart("scene", qa);
        builder.addFormDataPart("with_thumb", "1");
        builder.addFormDataPart("images[]", file.getPath(), RequestBody.create(MEDIA_TYPE, new File(file.getPath())));
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url(OkhttpUtil.url(UrlData.WEB_URL + "common/uploadImage")).post(requestBody).build();
        okhttp.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // B becomes 2 on transport failure, an unreadable body or a JSON error and 1 on
                // success. A non-"1000" status leaves B as it was and sends no refresh.
                dbs.setB(2);
                // Posting to the handler moves the adapter refresh off OkHttp's thread onto the
                // handler's looper.
                Message m = new Message();
                m.what = 1;
                m.obj = gvadapter;
                handler.sendMessage(m);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read whole; a missing status, data, urls or thumbs key makes
                    // getString or getJSONObject throw JSONException, handled below.
                    String json = response.body().string();
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    // status is compared as a string, so a numeric 1000 in the JSON still matches
                    // after getString converts it.
                    if (status.equals("1000")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String urls = data.getString("urls");
                        String thumbs = data.getString("thumbs");
                        // Entries are appended in completion order, not call order, under the list's
                        // lock, as uploads answer on OkHttp's threads. code is stored so each entry
                        // can be told apart.
                        synchronized (listUrl) {
                            listUrl.add(new ProblemData(code,urls,thumbs));
                        }
                        dbs.setB(1);
                        Message m = new Message();
                        m.what = 1;
                        m.obj = gvadapter;
                        handler.sendMessage(m);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    dbs.setB(2);
                    Message m = new Message();
                    m.what = 1;
                    m.obj = gvadapter;
                    handler.sendMessage(m);
                }
            }
        });
    }
}
