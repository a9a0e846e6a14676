/*
 * Screen for adding, editing or deleting a contact, driven by the "code" intent extra: "1" and "2"
 * add, and "3" and "4" edit an existing entry and also offer deletion. On start it requests the
 * relation list into xxl, which feeds the picker opened from gxLi. Saving validates the fields and
 * posts to LAISON_SAVE, while deleting asks for confirmation and posts to SEND_DEL. Each network
 * result reaches the shared handler, which calls IsCode to drop the loading dialog held in toLoad,
 * then shows a toast, finishes the screen or sends the user to log in.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.MyDataDiaLog;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.PolularUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人详情
 */
public class AddLinkmanActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ckzl)
    TextView ckzl;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.gxLi)
    LinearLayout gxLi;
    @BindView(R.id.gxTv)
    TextView gxTv;
    @BindView(R.id.gxsTv)
    TextView gxsTv;
    @BindView(R.id.Land)
    Button Land;

    /**
     * Loading dialog for save and delete; it is created lazily just before those requests and set
     * back to null by IsCode, so the next request builds a new one.
     */
    private AlertDialog toLoad;
    /**
     * Server id of the contact being edited; it is read from the intent only in modes "3" and "4",
     * and stays empty otherwise.
     */
    private String id="";
    /**
     * Mode from the intent; "1" and "3" become request type 1, and "2" and "4" become type 2.
     */
    private String code;
    private String imei;//设备号
    /**
     * Relation names for the picker, filled from getData's response, or with four fixed defaults
     * by handler case 1 when the list is still empty.
     */
    List<String> xxl = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_linkman;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);

        // The "code" extra must be present, because it is compared with equals right away and
        // again in save, delete and the handler.
        code=getIntent().getStringExtra("code");
        imei=getIntent().getStringExtra("imei");

        // Only the edit modes prefill the fields and keep the id that save and delete send back.
        if(code.equals("3")||code.equals("4")){
            id=getIntent().getStringExtra("id");
            String name=getIntent().getStringExtra("name");
            String phone=getIntent().getStringExtra("phone");
            String relation=getIntent().getStringExtra("relation");

            nameEt.setText(name);
            phoneEt.setText(phone);

            gxsTv.setText(relation);
        }

        // Only the edit modes show ckzl as a delete action and give it a listener; a code outside
        // "1" to "4" leaves the title unchanged.
        switch (code){
            case  "1":
                title.setText("添加联系人");
                break;
            case  "2":
                title.setText("添加紧急联系人");
                break;
            case  "3":
                title.setText("编辑联系人");
                ckzl.setVisibility(View.VISIBLE);
                ckzl.setText("删除");
                ckzl.setOnClickListener(this);
                break;
            case  "4":
                title.setText("编辑紧急联系人");
                ckzl.setVisibility(View.VISIBLE);
                ckzl.setText("删除");
                ckzl.setOnClickListener(this);
                break;
        }

        // Fetched at once so the picker has entries by the time gxLi is tapped.
        getData();

        //键盘
        EtHideUtil.setupUI(Li,this);

        IvFh.setOnClickListener(this);
        gxLi.setOnClickListener(this);
        Land.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.IvFh:
                //返回
                finish();
                break;
            case R.id.gxLi:
                //关系
                if(xxl.size()>0){
                    MyDataDiaLog myDialog = new MyDataDiaLog(this, xxl, "6",
                            new TiemInterface() {
                                @Override
                                public void tiemFace(String rsc) {
                                    gxsTv.setText(rsc);
                                }
                            });
                }

                break;
            case R.id.Land:
                //保存
                String name=nameEt.getText().toString().trim();
                String phone=phoneEt.getText().toString().trim();
                String gx=gxsTv.getText().toString().trim();

                // Checks run in order (name, empty phone, phone format, relation); the first
                // failure shows a toast and returns before any dialog or request.
                if(name.equals("")){
                    ToastUtil.show(this,"请输入联系人姓名");
                    return;
                }


                if(phone.equals("")){
                    ToastUtil.show(this,"请输入联系人手机号");
                    return;
                }

                if(!PolularUtil.isMobile(phone)){
                    ToastUtil.show(this,"请输入正确的手机号");
                    return;
                }

                if(gx.equals("")){
                    ToastUtil.show(this,"请选择亲属关系");
                    return;
                }

                // gxsTv can still hold the placeholder prompt, which counts as no relation chosen.
                if(gx.equals("请选择联系人关系")){
                    ToastUtil.show(this,"请选择亲属关系");
                    return;
                }


                // An existing dialog is reused, so repeated taps do not create extra ones.
                if(toLoad==null){
                    toLoad= ToLoadUtil.ToLoadDialog(this);
                }
                AddData(name,phone,gx);
                break;
            case R.id.ckzl:
                //删除
                //弹窗提示
                PopupLog popupLog = new PopupLog();
                popupLog.DeleteLog(this, "是否删除联系人？",
                        new PhoneInterface() {
                            @Override
                            public void PhoneCode() {

                                // Same lazy creation as for save, done only after the user
                                // confirms deletion.
                                if(toLoad==null){
                                    toLoad=ToLoadUtil.ToLoadDialog(AddLinkmanActivity.this);
                                }
                                deleteData();

                            }
                        });
                break;
        }
    }

    /**
     * Dismisses and forgets the loading dialog; when toLoad is null, as after getData, which opens
     * none, the exception is caught and printed, so every handler case can call it
     * unconditionally.
     */
    private void IsCode(){
        try {
            toLoad.dismiss();
            toLoad=null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the id, the device number from StorageData and the type (1 for mode "3", otherwise 2)
     * with the saved token; success is passed on as handler message 7 so the UI work runs in the
     * handler.
     */
    public void deleteData() {
        List<HttpPostData> httpPostDataList=new ArrayList<>();
        httpPostDataList.add(new HttpPostData("id",id));
        httpPostDataList.add(new HttpPostData("imei",StorageData.getImei(this)));

        if(code.equals("3")){
            httpPostDataList.add(new HttpPostData("type","1"));
        }else {
            httpPostDataList.add(new HttpPostData("type","2"));
        }

        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_DEL,httpPostDataList, StorageData.getToken(AddLinkmanActivity.this),
                handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject jsonObject) {

                        handler.sendEmptyMessage(7);

                    }
                });
    }
    //获取关系列表
    public void getData(){

        // No body parameters, only the token; failures come back as handler messages like the
        // other requests.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_RELATION_LIST,null, StorageData.getToken(AddLinkmanActivity.this),
                handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject jsonObject) {

                        try {
                            // Expects {"content":[{"id":..,"name":..},...]} and appends each name
                            // to xxl in order; a parse error ends the loop but keeps the names
                            // already added.
                            JSONArray jsonArray=jsonObject.getJSONArray("content");

                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                int id=jsonObject1.getInt("id");
                                String names=jsonObject1.getString("name");

                                xxl.add(names);

                            }


                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //添加修改联系人
    public void AddData(String name,String phone,String gx){

        List<HttpPostData> httpPostDataList=new ArrayList<>();
        httpPostDataList.add(new HttpPostData("imei",imei));

        // Example: code "3" sends type "1" plus the id, and code "2" sends type "2" with no id;
        // any other code sends an empty type.
        String type = "";
        if (code.equals("1")) {
            type = "1";
        } else if (code.equals("2")) {
            type = "2";
        } else if (code.equals("3")) {
            type = "1";
            httpPostDataList.add(new HttpPostData("id",id));
        } else if (code.equals("4")) {
            type = "2";
            httpPostDataList.add(new HttpPostData("id",id));
        }
        httpPostDataList.add(new HttpPostData("type",type));

        httpPostDataList.add(new HttpPostData("realname",name));
        httpPostDataList.add(new HttpPostData("mobile",phone));
        httpPostDataList.add(new HttpPostData("relation",gx));

        // Uses the imei extra from the intent, unlike deleteData, which reads it from StorageData.
        SendCodeUtil.SendCodeToKenPost(UrlData.LAISON_SAVE,httpPostDataList, StorageData.getToken(AddLinkmanActivity.this),
                handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject jsonObject) {

                        // Success becomes handler message 5, which toasts and closes the screen.
                        handler.sendEmptyMessage(5);
                    }
                });
    }


    //外部定义handler对象，并实现handleMessage方法
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        //该方法运行在主线程中，可以更新ui
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // This class sends only 5 and 7 itself; the other codes arrive through the handler
            // given to SendCodeToKenPost, with any text under "message" in the message data.
            switch (msg.what) {
                // The defaults are added only when the list is empty, so repeated failures do not
                // duplicate them.
                case 1:
                    IsCode();
                    if(xxl.size()==0){
                        xxl.add("父母");
                        xxl.add("配偶");
                        xxl.add("子女");
                        xxl.add("平辈");
                    }

                    ToastUtil.show(AddLinkmanActivity.this, "网络不可用");

                    break;
                case 3:
                    //错误信息
                    IsCode();

                    String message=msg.getData().getString("message");
                    ToastUtil.show(AddLinkmanActivity.this, message);
                    break;

                // Success dismisses the loading dialog through IsCode() before finishing.
                case 5:
                    //修改成功
                    IsCode();

                    // Add modes report "added" and edit modes report "modified"; both then close
                    // the screen.
                    if(code.equals("1")||code.equals("2")){
                        ToastUtil.show(AddLinkmanActivity.this, "添加成功");
                    }else {
                        ToastUtil.show(AddLinkmanActivity.this, "修改成功");
                    }

                    finish();
                    break;

                case 7:
                    //删除成功
                    IsCode();
                    ToastUtil.show(AddLinkmanActivity.this, "处理成功");
                    finish();
                    break;
                // Shows the server's message; if it is the login prompt, the stored token is
                // cleared and the login screen is started, while this screen stays open.
                case 10001:
                    IsCode();
                    String ms=msg.getData().getString("message");
                    ToastUtil.show(AddLinkmanActivity.this, ms);

                    //需要重新登陆
                    if(ms.equals("请先登陆")){
                        StorageData.setToken(AddLinkmanActivity.this,"");

                        Intent intent=new Intent(AddLinkmanActivity.this,LandActivity.class);
                        startActivity(intent);
                    }

                    break;
            }
        }
    };
}
