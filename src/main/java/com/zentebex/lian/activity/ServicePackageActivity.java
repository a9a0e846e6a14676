/*
 * Shows a phone's service packages and starts an order for one of them. afterCreate reads the imei
 * extra and posts it with the stored token to the service-list endpoint. The response callback
 * parses the owner's name, avatar, description and package entries into lists, then sends handler
 * code 2, or code 3 if parsing fails. handler fills the header and the two package rows on the
 * main thread. Tapping a row moves the highlight and the firstSelected flag, and the order button
 * passes the chosen package's id, name and price, with the imei, to SendOrderActivity.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.ServicePackageData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>@PackageName:com.zentebex.lian.activity</p>
 * <p>@ClassName:ServicePackageActivity</p>
 * <p>@Description: 服务包</p>
 */

public class ServicePackageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.civ)
    CircleImageView civ;

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.codeTv1)
    TextView codeTv1;

    @BindView(R.id.yLi)
    LinearLayout yLi;

    @BindView(R.id.yTv1)
    TextView yTv1;

    @BindView(R.id.yTv2)
    TextView yTv2;

    @BindView(R.id.yTv3)
    TextView yTv3;

    @BindView(R.id.nLi)
    LinearLayout nLi;

    @BindView(R.id.nTv1)
    TextView nTv1;

    @BindView(R.id.nTv2)
    TextView nTv2;

    @BindView(R.id.nTv3)
    TextView nTv3;

    @BindView(R.id.ktTV)
    TextView ktTV;

    /**
     * Device id from the launching intent. It is sent in the list request and passed on to
     * SendOrderActivity, so it must be read before getServiceList runs.
     */
    private String imei;

    /**
     * Picks the row the order button acts on: true means index 0, false means index 1. It starts
     * true, so the first package is ordered unless the second row is tapped.
     */
    private boolean firstSelected = true;

    /**
     * Holds packages in response order. The network callback writes it, and handler case 2 and
     * onClick read it. Only the first two entries ever reach the screen or an order.
     */
    private List<ServicePackageData> lists = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_package;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");

        title.setText("利安服务包");
        // This is the only call, so the list is loaded once per creation and nothing else
        // refreshes it.
        getServiceList();

        IvFh.setOnClickListener(this);
        yLi.setOnClickListener(this);
        nLi.setOnClickListener(this);
        ktTV.setOnClickListener(this);

    }

    /**
     * 获取服务包列表
     */
    private void getServiceList(){
        // The only form field is imei; the token is passed as a separate argument.
        List<HttpPostData> list=new ArrayList<>();
        list.add(new HttpPostData("imei",imei));
        // handler is passed along with the callback. Codes 1 and 10001 in handleMessage are never
        // posted in this class and can arrive only through that handler.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_SERVICE_LIST, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject data) {
                try {
                    // Cleared first so that a repeated response replaces the old entries instead
                    // of appending to them.
                    lists.clear();
                    // Every key is read with getJSONObject/getString, which throw when a key is
                    // absent; then lists is emptied again and an error message is posted instead.
                    JSONObject db = data.getJSONObject("content");
                    String name=db.getString("name");
                    String headimg=db.getString("headimg");
                    String describe=db.getString("describe");
                    JSONArray JsonArray=db.getJSONArray("service");
                    // All five fields of each entry are required, so one missing key aborts the
                    // whole parse, not just that entry.
                    for (int i=0;i<JsonArray.length();i++){
                        JSONObject jo=JsonArray.getJSONObject(i);
                        String id=jo.getString("service_id");
                        String names=jo.getString("service_name");
                        String days=jo.getString("days");
                        String price=jo.getString("price");
                        String remarks=jo.getString("remarks");
                        lists.add(new ServicePackageData(id, names, days, price, remarks));
                    }
                    // Only the header strings travel in the Bundle. The packages go through the
                    // shared lists field, which is already filled when the message is sent.
                    Message msa= Message.obtain();
                    Bundle bundle=new Bundle();
                    msa.what=2;
                    bundle.putString("name", name);
                    bundle.putString("headimg", headimg);
                    bundle.putString("describe", describe);
                    msa.setData(bundle);
                    // Posting to handler moves the view updates onto the main thread.
                    handler.sendMessage(msa);
                } catch (JSONException e) {
                    e.printStackTrace();
                    lists.clear();
                    Message msa= Message.obtain();
                    Bundle bundle=new Bundle();
                    msa.what=3;
                    bundle.putString("message", "数据解析失败");
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor during field initialisation on the main thread, so it
     * is bound to the main looper and handleMessage may touch views. Codes: 1 network unavailable,
     * 2 list loaded, 3 error text, 10001 login message.
     */
    @SuppressLint("HandlerLeak")
    private android.os.Handler handler=new android.os.Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ToastUtil.show(ServicePackageActivity.this,"网络不可用");
                    break;
                case 2://获取服务包列表
                    String name=msg.getData().getString("name");
                    String headimg=msg.getData().getString("headimg");
                    String describe=msg.getData().getString("describe");
                    nameTv.setText(name);
                    codeTv1.setText(describe);
                    try {
                        // An empty URL shows the bundled avatar directly. A URL that fails to load
                        // falls back to the same image through error(). Any exception here, such
                        // as a null headimg, also ends on that image through the catch.
                        if(headimg.equals("")){
                            civ.setImageResource(R.mipmap.touxiang);
                        }else{
                            Glide.with(ServicePackageActivity.this).load(headimg).apply(new RequestOptions().error(R.mipmap.touxiang)).into(civ);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        civ.setImageResource(R.mipmap.touxiang);
                    }
                    // Index 0 fills the y row and index 1 the n row; any further entries are
                    // ignored. For example, with three packages only the first two are shown, and
                    // with one package the n row keeps its layout text.
                    for (int i=0;i<lists.size();i++){
                        if(i==0){
                            yTv1.setText(lists.get(i).getNames());
                            yTv2.setText(lists.get(i).getPrice());
                            yTv3.setText(lists.get(i).getRemarks());
                        }else if(i==1){
                            nTv1.setText(lists.get(i).getNames());
                            nTv2.setText(lists.get(i).getPrice());
                            nTv3.setText(lists.get(i).getRemarks());
                        }
                    }
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(ServicePackageActivity.this, message);
                    break;
                case 10001://请先登录
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(ServicePackageActivity.this, ms);
                    // Only this exact text clears the saved token and opens LandActivity; other
                    // 10001 messages are only shown. This activity is not finished.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(ServicePackageActivity.this, "");
                        Intent intent = new Intent(ServicePackageActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;

            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh:
                finish();
                break;
            case R.id.yLi:
                // The chosen row gets the fwl background and the other row gets fwb. The flag and
                // the backgrounds change together, so the order always matches the highlighted
                // row.
                firstSelected=true;
                yLi.setBackgroundResource(R.mipmap.fwl);
                nLi.setBackgroundResource(R.mipmap.fwb);
                break;
            case R.id.nLi:
                firstSelected=false;
                yLi.setBackgroundResource(R.mipmap.fwb);
                nLi.setBackgroundResource(R.mipmap.fwl);
                break;
            case R.id.ktTV:
                // With no package loaded for the selected row the tap does nothing.
                if(lists.size()>(firstSelected?0:1)){
                    Intent intent=new Intent(this,SendOrderActivity.class);
                    intent.putExtra("imei", imei);
                    // Example: two packages with the second row chosen gives size 2 > 1, so index
                    // 1's id, name and price are sent.
                    if(firstSelected){
                        intent.putExtra("service_id",lists.get(0).getId());
                        intent.putExtra("name",lists.get(0).getNames());
                        intent.putExtra("price",lists.get(0).getPrice());
                    }else{
                        intent.putExtra("service_id",lists.get(1).getId());
                        intent.putExtra("name",lists.get(1).getNames());
                        intent.putExtra("price",lists.get(1).getPrice());
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}
