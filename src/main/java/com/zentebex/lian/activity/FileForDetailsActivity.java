/*
 * Shows a device owner's health record. For the imei given in the intent it asks the server for
 * device info, then fills the profile views and four chip groups. The network callback packs the
 * JSON "content" object into a Bundle and posts it as message 2. handleMessage runs on the main
 * looper, writes every view and only then attaches the ckzl click handler, so that view does
 * nothing until the first load succeeds. The load is repeated on every onResume, and isXuanData
 * turns each dash-separated history string into chips plus a note.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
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
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.HealthUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.AddTextView;
import com.zentebex.lian.view.FlowRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileForDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ckzl)
    TextView ckzl;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.dayTv)
    TextView dayTv;
    @BindView(R.id.dzTv)
    TextView dzTv;
    @BindView(R.id.sgTv)
    TextView sgTv;
    @BindView(R.id.tzTv)
    TextView tzTv;
    @BindView(R.id.xxTv)
    TextView xxTv;
    @BindView(R.id.hyTv)
    TextView hyTv;
    @BindView(R.id.sxTv)
    TextView sxTv;
    @BindView(R.id.operationFrg)
    FlowRadioGroup operationFrg;
    @BindView(R.id.ssTv)
    TextView ssTv;
    @BindView(R.id.familyFrg)
    FlowRadioGroup familyFrg;
    @BindView(R.id.bsTv)
    TextView bsTv;
    @BindView(R.id.medicineFrg)
    FlowRadioGroup medicineFrg;
    @BindView(R.id.gmTv)
    TextView gmTv;
    @BindView(R.id.foodFrg)
    FlowRadioGroup foodFrg;
    @BindView(R.id.swTv)
    TextView swTv;
    /**
     * Intent extra; only the value "1" makes ckzl visible.
     */
    private String type;
    /**
     * Device key sent with every info request and forwarded to HealthRecordActivity.
     */
    private String imei;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_for;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("档案详情");
        type = getIntent().getStringExtra("type");
        imei = getIntent().getStringExtra("imei");
        // INVISIBLE rather than GONE keeps ckzl's space in the layout. Its click listener is
        // attached later whatever type is, but an invisible view receives no clicks.
        if (type.equals("1")) {
            ckzl.setVisibility(View.VISIBLE);
        } else {
            ckzl.setVisibility(View.INVISIBLE);
        }
        IvFh.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the front, so returning from another screen shows
        // the server's current values.
        MyData();
    }

    /**
     * Sends one request per call, and each successful response refills every view.
     */
    private void MyData() {
        // The body carries a single pair, imei, and the stored token goes along with the request.
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        // The same handler receives both the data message posted by the callback below and
        // whatever SendCodeToKenPost posts to it.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_DEVICE_INFO, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // getJSONObject and getString throw JSONException when a key is missing. One
                    // absent field therefore drops the whole update and leaves the views as they
                    // were.
                    JSONObject content = jsonObject.getJSONObject("content");
                    String headimg = content.getString("headimg");
                    String name = content.getString("name");
                    String ownerGender = content.getString("ownerGender");
                    String ownerBirthday = content.getString("ownerBirthday");
                    String address = content.getString("address");
                    String height = content.getString("height");
                    String weight = content.getString("weight");
                    String ownerBloodType = content.getString("ownerBloodType");
                    String maritalStatus = content.getString("maritalStatus");
                    String fertilityStatus = content.getString("fertilityStatus");
                    String surgicalTrauma = content.getString("surgicalTrauma");
                    String familyHistory = content.getString("familyHistory");
                    String drugAllergy = content.getString("drugAllergy");
                    String foodAllergy = content.getString("foodAllergy");
                    // The values travel in a Bundle so that views are only touched in
                    // handleMessage; what = 2 selects the branch that fills them.
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 2;
                    bundle.putString("headimg", headimg);
                    bundle.putString("name", name);
                    bundle.putString("ownerGender", ownerGender);
                    bundle.putString("ownerBirthday", ownerBirthday);
                    bundle.putString("address", address);
                    bundle.putString("height", height);
                    bundle.putString("weight", weight);
                    bundle.putString("ownerBloodType", ownerBloodType);
                    bundle.putString("maritalStatus", maritalStatus);
                    bundle.putString("fertilityStatus", fertilityStatus);
                    bundle.putString("surgicalTrauma", surgicalTrauma);
                    bundle.putString("familyHistory", familyHistory);
                    bundle.putString("drugAllergy", drugAllergy);
                    bundle.putString("foodAllergy", foodAllergy);
                    msa.setData(bundle);
                    // Only queues the update; the callback itself changes no views.
                    handler.sendMessage(msa);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * the main thread's looper. Case 2 is the only code sent from this class.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(FileForDetailsActivity.this, "网络不可用");
                    break;
                case 2:
                    String headimg = msg.getData().getString("headimg");
                    String name = msg.getData().getString("name");
                    String ownerGender = msg.getData().getString("ownerGender");
                    String ownerBirthday = msg.getData().getString("ownerBirthday");
                    String address = msg.getData().getString("address");
                    String height = msg.getData().getString("height");
                    String weight = msg.getData().getString("weight");
                    String ownerBloodType = msg.getData().getString("ownerBloodType");
                    String maritalStatus = msg.getData().getString("maritalStatus");
                    String fertilityStatus = msg.getData().getString("fertilityStatus");
                    String surgicalTrauma = msg.getData().getString("surgicalTrauma");
                    String familyHistory = msg.getData().getString("familyHistory");
                    String drugAllergy = msg.getData().getString("drugAllergy");
                    String foodAllergy = msg.getData().getString("foodAllergy");
                    try {
                        // An empty URL shows the default avatar. Otherwise Glide loads the URL and
                        // falls back to the same image on error, and any exception is caught so
                        // the text fields below are still filled.
                        if (headimg.equals("")) {
                            civ.setImageResource(R.mipmap.touxiang);
                        } else {
                            Glide.with(FileForDetailsActivity.this).load(headimg).apply(new RequestOptions().error(R.mipmap.touxiang)).into(civ);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    nameTv.setText(name);
                    // Any value other than "M", including an empty string, is shown as female.
                    ageTv.setText(ownerGender.equals("M") ? "男" : "女");
                    dayTv.setText(ownerBirthday);
                    dzTv.setText(address);
                    // Units are appended to the raw strings, so "170" becomes "170cm" and an empty
                    // height shows just "cm".
                    sgTv.setText(height + "cm");
                    tzTv.setText(weight + "kg");
                    xxTv.setText(HealthUtil.ownerBloodTypes(ownerBloodType));
                    hyTv.setText(HealthUtil.maritalStatuss(maritalStatus));
                    sxTv.setText(HealthUtil.fertilityStatuss(fertilityStatus));
                    // Each history string fills its own chip group and note view.
                    isXuanData(surgicalTrauma, operationFrg, ssTv);
                    isXuanData(familyHistory, familyFrg, bsTv);
                    isXuanData(drugAllergy, medicineFrg, gmTv);
                    isXuanData(foodAllergy, foodFrg, swTv);
                    // Set again on every successful load, replacing the previous listener, so the
                    // extras carry the latest data. height and weight go out as raw strings, while
                    // xx, hy and sx are read from the views at click time and so carry the
                    // displayed labels rather than the server codes.
                    ckzl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextViewClickableUtil.isFastDoubleClick()) {//防止连点
                                // Without a network the screen stays as it is and only a toast is
                                // shown.
                                if (!isNetworkAvailable.isNetAvailable(FileForDetailsActivity.this)) {
                                    ToastUtil.show(FileForDetailsActivity.this, "网络异常，请稍后尝试");
                                } else {
                                    Intent intent = new Intent(FileForDetailsActivity.this, HealthRecordActivity.class);
                                    intent.putExtra("code", "2");
                                    intent.putExtra("imei", imei);
                                    intent.putExtra("sg", height);
                                    intent.putExtra("tz", weight);
                                    intent.putExtra("xx", xxTv.getText().toString());
                                    intent.putExtra("hy", hyTv.getText().toString());
                                    intent.putExtra("sx", sxTv.getText().toString());
                                    intent.putExtra("surgicalTrauma", surgicalTrauma);
                                    intent.putExtra("familyHistory", familyHistory);
                                    intent.putExtra("drugAllergy", drugAllergy);
                                    intent.putExtra("foodAllergy", foodAllergy);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(FileForDetailsActivity.this, message);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(FileForDetailsActivity.this, ms);
                    // Only this exact message clears the stored token and opens LandActivity; this
                    // activity is not finished here.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(FileForDetailsActivity.this, "");
                        Intent intent = new Intent(FileForDetailsActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Splits db into chips for frg and a note for t. Items are separated by "-". Text after the
     * first space of the last item is the note, its words kept apart by spaces. "A-B-C x y" gives
     * chips A, B, C and note "x y". An empty db gives one chip "暂无" and an empty note.
     */
    private void isXuanData(String db, FlowRadioGroup frg, TextView t) {
        // s collects the note. When the last item has no space, sxs has one element and s stays
        // empty.
        String s = "";
        try {
            // String.split drops trailing empty items, so "A-B-" gives chips A and B. A db made
            // only of dashes gives an empty array: the index below throws, the catch shows "暂无",
            // and t keeps its old text.
            String[] sx = db.split("-");
            String[] sxs = sx[sx.length - 1].split(" ");
            // The last slot keeps only the word before the first space.
            sx[sx.length - 1] = sxs[0];
            for (int i = 0; i < sxs.length; i++) {
                if (i != 0) {
                    // The first note word starts s, and later ones are joined with a single space.
                    // Repeated spaces give empty words, so "C x  y" yields the note "x  y".
                    s = i == 1 ? sxs[i] : s + " " + sxs[i];
                }
            }
            // Only the first item is tested, but the last slot is the one replaced; for an empty
            // db both are the same single slot.
            if (sx[0].equals("")) {
                sx[sx.length - 1] = "暂无";
            }
            t.setText(s);
            AddTextView.AddTvs(FileForDetailsActivity.this, sx, frg);
        } catch (Exception e) {
            // Fallback for any failure, including a null db.
            String[] sx = {"暂无"};
            AddTextView.AddTvs(FileForDetailsActivity.this, sx, frg);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
        }
    }
}
