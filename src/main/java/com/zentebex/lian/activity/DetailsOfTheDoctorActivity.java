/*
 * Shows the profile of the doctor the device is bound to, lets the user unbind from that doctor
 * after a confirmation dialog, and opens a picture-and-text consultation with them. afterCreate
 * reads the IMEI, shows a loading dialog and requests the profile. The network callbacks only
 * build data and post numbered messages to handler, and handler updates the views and closes the
 * loading dialog. The loaded profile is kept in dbs, and the consultation button does nothing
 * until dbs is set.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.DetailsOfTheDoctorData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsOfTheDoctorActivity extends BaseActivity  implements View.OnClickListener{
    //返回
    @BindView(R.id.IvFh)
    ImageView IvFh;
    //标题
    @BindView(R.id.title)
    TextView title;
    //头像
    @BindView(R.id.ysCiv)
    CircleImageView ysCiv;
    //名称
    @BindView(R.id.ysNameTv)
    TextView ysNameTv;
    //级别
    @BindView(R.id.ysjbTv)
    TextView ysjbTv;
    //医院
    @BindView(R.id.yyTv)
    TextView yyTv;
    //擅长
    @BindView(R.id.scTv)
    TextView scTv;
    //简介
    @BindView(R.id.jjTv)
    TextView jjTv;
    //医院
    @BindView(R.id.yysTv)
    TextView yysTv;
    //解绑
    @BindView(R.id.jbTv)
    TextView jbTv;
    //图文问诊
    @BindView(R.id.wzTv)
    TextView wzTv;
/**
 * Read once in afterCreate and sent as the only form parameter of both the profile and the unbind
 * requests.
 */
private String imei;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_of_the_doctor;
    }

    /**
     * Stays null until handler receives message 2. The callback's own local dbs does not set this
     * field.
     */
    private DetailsOfTheDoctorData dbs=null;
    /**
     * IsCode sets this back to null after dismissing it, which afterCreate's null check relies on.
     */
    private AlertDialog toLoad;
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(DetailsOfTheDoctorActivity.this);
        title.setText("医生详情");
        //获取IMEI
        imei = StorageData.getImei(this);
        // A dialog left from earlier is shown again; otherwise a new one is built.
        if (toLoad==null){
            //加载动画
            toLoad = ToLoadUtil.ToLoadDialog(this);
        }else {
            toLoad.show();
        }
        getDoctorInfo();
        IvFh.setOnClickListener(this);
        jbTv.setOnClickListener(this);
        wzTv.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Cases 1, 2, 5, 6 and 10001 close the loading dialog through IsCode, while case 3
            // only shows a toast and leaves the dialog open.
            switch (msg.what){
                case 1://没网
                    IsCode();
                    ToastUtil.show(DetailsOfTheDoctorActivity.this,"网络不可用");
                    break;
                case 2:
                    IsCode();
                   dbs= (DetailsOfTheDoctorData) msg.obj;
                    // An empty avatar shows the default picture, and a failed Glide load falls
                    // back to the same picture through error(). An exception here is caught so
                    // that the text fields below are still filled.
                    try {
                        if (!dbs.getAvatar().equals("")){
                            Glide.with(DetailsOfTheDoctorActivity.this).load(dbs.getAvatar())
                                    .apply(new RequestOptions().error(R.mipmap.yishengtouxiang))
                                    .into(ysCiv);
                        }else {
                            ysCiv.setImageResource(R.mipmap.yishengtouxiang);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ysNameTv.setText(dbs.getRealname());
                    // The position is wrapped in parentheses, so a value X is shown as "(X)".
                    ysjbTv.setText("("+dbs.getPosition()+")");
                    // The hospital and department are joined with one space, and the same text
                    // goes into both yyTv and yysTv.
                    yyTv.setText(dbs.getHospital()+" "+dbs.getDepartment());
                   scTv.setText(dbs.getSpeciality());
                   jjTv.setText(dbs.getSynopsis());
                   yysTv.setText(dbs.getHospital()+" "+dbs.getDepartment());
                    break;
                case 3://提示信息
                    ToastUtil.show(DetailsOfTheDoctorActivity.this,msg.getData().getString("message"));
                    break;
                case 5://解除绑定
                    IsCode();
                    // Once the doctor is unbound this profile no longer applies, so the screen
                    // closes.
                    finish();
                    break;
                case 6://数据解析失败
                    IsCode();
                    break;

                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(DetailsOfTheDoctorActivity.this,ms);
                    // Only this exact message clears the stored token and opens the login screen.
                    // Any other 10001 message is only shown as a toast.
                    if (ms.equals("请先登陆")){
                        // The stored token is overwritten before the login screen opens; this
                        // activity itself is not finished.
                        StorageData.setToken(DetailsOfTheDoctorActivity.this,"");
                        Intent intent =new Intent(DetailsOfTheDoctorActivity.this,LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    //获取医生信息
    private void getDoctorInfo(){
        List<HttpPostData> list=new ArrayList<>();
        list.add(new HttpPostData("imei",imei));
        // The token goes separately from the form list. Messages 2 and 6 are posted from this
        // callback.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_DOCTOR_INFO, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // The response needs a "content" object with all twelve keys. If any key is
                    // missing, getString throws, message 6 closes the dialog, and the profile
                    // stays blank.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                    String id = jsonObject1.getString("id");
                    String realname = jsonObject1.getString("realname");
                    String avatar = jsonObject1.getString("avatar");
                    String idcard = jsonObject1.getString("idcard");
                    String hospital = jsonObject1.getString("hospital");
                    String position = jsonObject1.getString("position");
                    String department = jsonObject1.getString("department");
                    String img = jsonObject1.getString("img");
                    String work_time = jsonObject1.getString("work_time");
                    String speciality = jsonObject1.getString("speciality");
                    String synopsis = jsonObject1.getString("synopsis");
                    String userid = jsonObject1.getString("userid");
                   // This local shadows the field; the field is set only when handler processes
                   // message 2.
                   DetailsOfTheDoctorData dbs=new DetailsOfTheDoctorData(id,realname,avatar,idcard,hospital,position,department,img,work_time,speciality,synopsis,userid);
                    Message m=new Message();
                    m.what=2;
                    m.obj=dbs;
                    handler.sendMessage(m);
                }catch (JSONException e){
                    handler.sendEmptyMessage(6);
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.IvFh:
                finish();
                break;
            case R.id.jbTv:
                // 确认解绑
                new PopupLog().CasesLog(this, "2", new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        delPatient();
                    }
                });
                break;
            case R.id.wzTv:
                // A tap made before the profile arrives is ignored. The extra carries the doctor's
                // userid, not the record id.
                if (dbs!=null){
               Intent intent=new Intent(DetailsOfTheDoctorActivity.this,GraphicCommunicationActivity.class);
               intent.putExtra("doctor_uid",dbs.getUserid());
               startActivity(intent);
                }
                break;
        }
    }

    //解绑
    private void delPatient() {
        List<HttpPostData> list=new ArrayList<>();
        list.add(new HttpPostData("imei",imei));
        SendCodeUtil.SendCodeToKenPost(UrlData.DEL_PATIENT, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                // Any call of this callback counts as success, since message and jsonObject are
                // not read, and it leads to finish() through message 5.
                handler.sendEmptyMessage(5);
            }
        });
    }
    //判断关闭动画
    private void IsCode() {
        // After a first call toLoad is null, so a later call throws a NullPointerException that
        // the catch absorbs, leaving only a printed stack trace.
        try {
            toLoad.dismiss();
            toLoad=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
