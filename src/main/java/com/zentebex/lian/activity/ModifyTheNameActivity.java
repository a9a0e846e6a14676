/*
 * Lets the user edit a nickname received in the "name" extra, posts it to the server and hands the
 * new value back to the caller. afterCreate fills the field from the intent. onClick checks the
 * text and calls SendCodeUtil.SendCodeToKenPost with the stored token and the shared handler. The
 * success callback does not touch views itself; it posts message 2 to handler, which sets the
 * result and finishes. handler also shows toasts for codes 1, 3 and 10001, and for a "please log
 * in first" message it clears the token and opens LandActivity.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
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
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ModifyTheNameActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.endBt)
    Button endBt;
    private String name;
    @BindView(R.id.Li)
    LinearLayout Li;
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_the_name;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li,this);
        title.setText("修改昵称");
        // The caller passes the current nickname under "name", and the same key carries the edited
        // value back in the result Intent.
        name=getIntent().getStringExtra("name");
        etName.setText(name);
        // Puts the cursor after the last character so typing appends; for example, an 8-character
        // name leaves the selection at 8.
        etName.setSelection(etName.getText().length());
        IvFh.setOnClickListener(this);
        endBt.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.IvFh:
                finish();
                break;
            case R.id.endBt:
                String nm=etName.getText().toString();
                // Only an exactly empty string is rejected ("name cannot be empty"). The text is
                // not trimmed, so a name made only of spaces passes and is sent.
                if(nm.equals("")){
                    ToastUtil.show(this,"姓名不能为空");
                }else {
                    List<HttpPostData> list=new ArrayList<>();
                    // The new value is posted under the form key "nickname".
                    list.add(new HttpPostData("nickname",nm));
                    SendCodeUtil.SendCodeToKenPost(UrlData.SEND_NICK_NAME, list, StorageData.getToken(this), handler, new SendCodeInterface() {
                        @Override
                        public void Data(String s, JSONObject jsonObject) {
                            // Copies nm into a Bundle and sends it to handler as message 2, so
                            // setting the result and finishing happen in handleMessage rather than
                            // in this callback.
                            Message msa=Message.obtain();
                            Bundle bundle=new Bundle();
                            msa.what=2;
                            bundle.putString("nm",nm);
                            msa.setData(bundle);
                            handler.sendMessage(msa);
                        }
                    });
                }
                break;
        }
    }
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it runs
     * on the main thread's looper. It is also passed to SendCodeToKenPost, so codes other than 2
     * can arrive from that call.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ToastUtil.show(ModifyTheNameActivity.this,"网络不可用");
                    break;
                case 2:
                    String nm=msg.getData().getString("nm");
                    Intent intent=new Intent();
                    intent.putExtra("name",nm);
                    // -1 is Activity.RESULT_OK; the caller reads the new nickname from the "name"
                    // extra.
                    setResult(-1,intent);
                    finish();
                    break;
                case 3:
                    String message=msg.getData().getString("message");
                    ToastUtil.show(ModifyTheNameActivity.this,message);
                    break;
                case 10001:
                    String ms=msg.getData().getString("message");
                    ToastUtil.show(ModifyTheNameActivity.this,ms);
                    // Only this exact message text ("please log in first") clears the saved token
                    // and opens LandActivity; any other 10001 message only shows the toast, and
                    // this activity stays open either way.
                    if(ms.equals("请先登陆")){
                        StorageData.setToken(ModifyTheNameActivity.this,"");
                        Intent intents=new Intent(ModifyTheNameActivity.this,LandActivity.class);
                        startActivity(intents);
                    }
                    break;
            }
        }
    };

}
