/*
 * Validates the fields of a phone sign-in form and keeps its buttons enabled or disabled as the
 * user types. PhoneCode, PhoneCodes and PhonesendSms read trimmed text and test the network first,
 * then the fields in a fixed order. They show a toast for the first failure, and only a full pass
 * calls the PhoneInterface callback. ClickCode switches the form between modes: it first calls
 * untrack to drop watchers recorded in the shared MODE_WATCHERS map, then lets NoPassword or
 * PasswordLanding attach fresh ones through track. Watchers added by QuickLogin, Bind and Binds go
 * straight onto their fields without being recorded, so untrack leaves them attached.
 */
package com.zentebex.lian.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds no state apart from MODE_WATCHERS; every method is static and touches views, so calls
 * belong on the UI thread.
 */
public class PhoneUtil {

    /**
     * Checks run in the order network, empty phone, phone format, then, only when a is not 1,
     * empty code. The first failure shows a toast and dismisses toLoad through IsCode, and only a
     * full pass calls p.PhoneCode(). For example, a = 1 with a valid phone and an empty code field
     * still reaches the callback, while a = 2 with the same input stops at the code check. toLoad
     * is not dismissed on the success path.
     */
    public static void PhoneCode(Context context, EditText phon, EditText EtCode, int a, AlertDialog toLoad, PhoneInterface p) {
        // trim() drops leading and trailing whitespace, so a field holding only spaces counts as
        // empty below.
        String phone = phon.getText().toString().trim();
        // Read even when a is 1, where it is never checked.
        String code = EtCode.getText().toString().trim();
        // The network is tested before any field, so an offline user sees only the network toast,
        // whatever the fields hold.
        if (!isNetworkAvailable.isNetworkAvailabla(context)) {
            ToastUtil.show(context, "网络异常，请稍后尝试");
            IsCode(toLoad);
        } else if (phone.equals("")) {
            ToastUtil.show(context, "手机号码不能为空");
            IsCode(toLoad);
        } else if (!PolularUtil.isMobile(phone)) {
            ToastUtil.show(context, "手机号格式不正确");
            IsCode(toLoad);
        } else if (a != 1) {
            if (code.equals("")) {
                ToastUtil.show(context, "验证码不能为空");
                IsCode(toLoad);
            } else {
                p.PhoneCode();
            }
        } else {
            p.PhoneCode();
        }
    }

    /**
     * Follows the same pattern as PhoneCode with an added password field, and c selects the path.
     * c must not be null, because c.equals would throw. With c = "2" only phone and password are
     * checked and EtCode is never read; any other value also requires a non-empty code between the
     * phone and password checks. A password passes only if it is non-empty and
     * PolularUtil.isPassword accepts it.
     */
    public static void PhoneCodes(Context context, EditText phon, EditText EtCode, EditText MmCode, String c, AlertDialog toLoad, PhoneInterface p) {
        String phone = phon.getText().toString().trim();
        String mcode = MmCode.getText().toString().trim();
        if (!isNetworkAvailable.isNetworkAvailabla(context)) {
            ToastUtil.show(context, "网络异常，请稍后尝试");
            IsCode(toLoad);
        } else {
            // "2" is the same value ClickCode uses for its password layout, where the code row is
            // hidden.
            if (c.equals("2")) {
                if (phone.equals("")) {
                    ToastUtil.show(context, "手机号码不能为空");
                    IsCode(toLoad);
                } else if (!PolularUtil.isMobile(phone)) {
                    ToastUtil.show(context, "手机号格式不正确");
                    IsCode(toLoad);
                } else if (mcode.equals("")) {
                    ToastUtil.show(context, "密码不能为空");
                    IsCode(toLoad);
                } else if (!PolularUtil.isPassword(mcode)) {
                    ToastUtil.show(context, "密码格式不正确，请重新输入");
                    IsCode(toLoad);
                } else {
                    p.PhoneCode();
                }
            } else {
                // Read only on this path, so in mode "2" EtCode may be hidden or empty without
                // effect.
                String code = EtCode.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtil.show(context, "手机号码不能为空");
                    IsCode(toLoad);
                } else if (!PolularUtil.isMobile(phone)) {
                    ToastUtil.show(context, "手机号格式不正确，请重新输入");
                    IsCode(toLoad);
                } else if (code.equals("")) {
                    ToastUtil.show(context, "验证码不能为空");
                    IsCode(toLoad);
                } else if (mcode.equals("")) {
                    ToastUtil.show(context, "密码不能为空");
                    IsCode(toLoad);
                } else if (!PolularUtil.isPassword(mcode)) {
                    ToastUtil.show(context, "密码格式不正确，请重新输入");
                    IsCode(toLoad);
                } else {
                    p.PhoneCode();
                }
            }
        }
    }

    /**
     * Closes the loading dialog after a failed check. Any exception from dismiss, including the
     * NullPointerException a null toLoad would raise, is printed and swallowed. The toast already
     * shown still stands and the caller returns normally.
     */
    private static void IsCode(AlertDialog toLoad) {
        // 关闭加载框
        try {
            toLoad.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records, per field, the watchers attached through track, so untrack can later detach exactly
     * those. Keys are held weakly, so an entry vanishes once its EditText is garbage collected.
     * The values hold weak references and never keep a watcher alive on their own. WeakHashMap is
     * not synchronized, so all access must come from one thread.
     */
    private static final Map<EditText, List<WeakReference<TextWatcher>>> MODE_WATCHERS = new WeakHashMap<>();

    /**
     * Records the watcher, then attaches it. The list is created on the first watcher for a field
     * and later calls append, so calling NoPassword twice without untrack leaves two sets of
     * watchers on each field.
     */
    private static void track(EditText field, TextWatcher watcher) {
        List<WeakReference<TextWatcher>> list = MODE_WATCHERS.get(field);
        if (list == null) {
            list = new ArrayList<>();
            MODE_WATCHERS.put(field, list);
        }
        list.add(new WeakReference<>(watcher));
        field.addTextChangedListener(watcher);
    }

    /**
     * Detaches every recorded watcher of each given field and removes its map entry, so a later
     * track starts a new list. Fields with no entry are skipped, and watchers that were never
     * tracked stay attached.
     */
    private static void untrack(EditText... fields) {
        for (EditText field : fields) {
            List<WeakReference<TextWatcher>> list = MODE_WATCHERS.remove(field);
            if (list != null) {
                for (WeakReference<TextWatcher> ref : list) {
                    // A cleared reference yields null; such entries are skipped since there is
                    // nothing left to remove.
                    TextWatcher watcher = ref.get();
                    if (watcher != null) {
                        field.removeTextChangedListener(watcher);
                    }
                }
            }
        }
    }

    /**
     * 发送短信
     *
     * @param context
     * @param phon     手机号码
     * @param a        类型，仅为1时处理
     * @param p
     */
    public static void PhonesendSms(Context context, EditText phon, int a, PhoneInterface p) {
        String phone = phon.getText().toString().trim();
        // Validates only when a is 1; for any other value the method returns with no toast and no
        // callback. The checks match PhoneCode's without the code field and without a loading
        // dialog to dismiss.
        if (a == 1) {
            if (!isNetworkAvailable.isNetworkAvailabla(context)) {
                ToastUtil.show(context, "网络异常，请稍后尝试");
            } else if (phone.equals("")) {
                ToastUtil.show(context, "手机号码不能为空");
            } else if (!PolularUtil.isMobile(phone)) {
                ToastUtil.show(context, "手机号格式不正确");
            } else {
                p.PhoneCode();
            }
        }
    }


    /**
     * @param c      左右标题判断
     * @param EtCode 验证码
     * @param LiCode 密码布局
     * @param phon   手机号码
     * @param MmCode 密码
     * @param AgreementTv
     */
    public static void ClickCode(String c, LinearLayout Liy, View yzv, LinearLayout LiCode, TextView ZhLand, TextView AgreementTv, View v, Button register, EditText MmCode,
                                     EditText phon, EditText EtCode, Button ObtainCode, Button Land) {
        // Must run before the switch: each branch attaches new watchers to these fields. Without
        // this call every mode change would stack another set, and the old ones would keep driving
        // Land and ObtainCode.
        untrack(phon, EtCode, MmCode);
        // "1" and the default branch both use the code-plus-password rules from NoPassword and
        // show the code row. They differ in Land's label, the agreement text's visibility and the
        // password hint. "2" uses PasswordLanding, hides Liy and yzv, and shows register with its
        // forgot-password label.
        switch (c) {
            case "1":
                NoPassword(phon,EtCode, MmCode, ObtainCode, Land);
                Liy.setVisibility(View.VISIBLE);
                yzv.setVisibility(View.VISIBLE);
                LiCode.setVisibility(View.VISIBLE);
                ZhLand.setText("密码登录");
                Land.setText("注册");
                ZhLand.setGravity(Gravity.CENTER);
                ZhLand.setVisibility(View.VISIBLE);
                AgreementTv.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                register.setVisibility(View.GONE);
                // Clearing the password after the watchers are attached fires them, so Land is
                // recomputed against an empty password. It ends disabled, since 0 characters is
                // below the 8-character minimum.
                MmCode.setText("");
                break;
            case "2":
                // Attaches the password-mode watchers to phon and MmCode only; after untrack,
                // EtCode and ObtainCode have no tracked watchers in this mode.
                PasswordLanding(phon,MmCode, Land);
                Liy.setVisibility(View.GONE);
                yzv.setVisibility(View.GONE);
                LiCode.setVisibility(View.VISIBLE);
                ZhLand.setText("快速登陆");
                register.setText("忘记密码");
                Land.setText("登录");
                AgreementTv.setVisibility(View.GONE);
                ZhLand.setVisibility(View.VISIBLE);
                ZhLand.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                v.setVisibility(View.VISIBLE);
                register.setVisibility(View.VISIBLE);
                // Has the same effect through the PasswordLanding watchers: an empty password
                // leaves Land on dlno and not clickable.
                MmCode.setText("");
                break;
            default:
                NoPassword(phon,EtCode, MmCode, ObtainCode, Land);
                Liy.setVisibility(View.VISIBLE);
                yzv.setVisibility(View.VISIBLE);
                LiCode.setVisibility(View.VISIBLE);
                ZhLand.setText("密码登录");
                ZhLand.setGravity(Gravity.CENTER);
                Land.setText("提交");
                AgreementTv.setVisibility(View.GONE);
                ZhLand.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                register.setVisibility(View.GONE);
                MmCode.setText("");
                // Only this branch sets the hint; switching to "1" or "2" afterwards does not
                // change it back.
                MmCode.setHint("请输入新密码");
                break;
        }
    }
    /**
     * 快速登录，和注册
     * 验证码判断与登录，注册按钮
     * @param EtCode 验证码
     * @param ObtainCode  获取验证码
     * @param Land 登录
     */
    public static void QuickLogin(EditText phon, EditText EtCode, Button ObtainCode, Button Land) {
        // Sets both buttons once from the current text, then attaches watchers that repeat the
        // same rules on each edit. ObtainCode is enabled at 11 or more trimmed phone characters.
        // Land needs exactly 11 phone characters and exactly 6 code characters, so a 12-character
        // phone enables ObtainCode but leaves Land disabled.
        String p = phon.getText().toString().trim();
        String e = EtCode.getText().toString().trim();
        if (p.length() < 11) {
            ObtainCode.setBackgroundResource(R.drawable.yzmno);
            ObtainCode.setClickable(false);
        } else {
            ObtainCode.setBackgroundResource(R.drawable.yzmyes);
            ObtainCode.setClickable(true);
        }
        if (e.length() == 6 && p.length() == 11) {
            Land.setBackgroundResource(R.drawable.dlyes);
            Land.setClickable(true);
        } else {
            Land.setBackgroundResource(R.drawable.dlno);
            Land.setClickable(false);
        }
        // Attached directly rather than through track, so untrack does not remove it; each call to
        // QuickLogin adds one more watcher to phon and EtCode.
        phon.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged reads the text as it was before the edit, and the later
            // onTextChanged and afterTextChanged calls see the new text. afterTextChanged runs
            // last, so its result is the one left on the button.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                if (p.length() < 11) {
                    ObtainCode.setBackgroundResource(R.drawable.yzmno);
                    ObtainCode.setClickable(false);
                } else {
                    ObtainCode.setBackgroundResource(R.drawable.yzmyes);
                    ObtainCode.setClickable(true);
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                if (p.length() < 11) {
                    ObtainCode.setBackgroundResource(R.drawable.yzmno);
                    ObtainCode.setClickable(false);
                } else {
                    ObtainCode.setBackgroundResource(R.drawable.yzmyes);
                    ObtainCode.setClickable(true);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String p = phon.getText().toString().trim();
                if (p.length() < 11) {
                    ObtainCode.setBackgroundResource(R.drawable.yzmno);
                    ObtainCode.setClickable(false);
                } else {
                    ObtainCode.setBackgroundResource(R.drawable.yzmyes);
                    ObtainCode.setClickable(true);
                }
            }
        });
        // Watches only EtCode but reads phon too; an edit to phon alone does not update Land.
        EtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                String e = EtCode.getText().toString().trim();
                if (e.length() == 6 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                String e = EtCode.getText().toString().trim();
                if (e.length() == 6 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String p = phon.getText().toString().trim();
                String e = EtCode.getText().toString().trim();
                if (e.length() == 6 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }
        });
    }

    /**
     * 密码登录
     * 密码判断与登录
     *
     * @param phon   手机号码
     * @param MmCode 密码
     * @param Land   登录按钮
     */
    public static void PasswordLanding(EditText phon, EditText MmCode, Button Land) {
        // In password mode Land is enabled only when the trimmed phone has exactly 11 characters
        // and the trimmed password at least 8. For example, an 11-character phone with a
        // 7-character password gives dlno, and one more password character switches it to dlyes.
        String p = phon.getText().toString().trim();
        String e = MmCode.getText().toString().trim();
        // The if/else below overwrites any background set by these two checks, so after this block
        // Land shows either dlyes or dlno.
        if (p.length() < 11) {
            Land.setBackgroundResource(R.drawable.yzmno);
        }
        if (e.length() < 8) {
            Land.setBackgroundResource(R.drawable.yzmno);
        }
        // This first pass sets only the background; Land's clickable flag is set by the watchers
        // on the next edit of either field.
        if (e.length() >= 8 && p.length() == 11) {
            Land.setBackgroundResource(R.drawable.dlyes);
        } else {
            Land.setBackgroundResource(R.drawable.dlno);
        }

        // Both fields get the same rule, so editing either one re-evaluates Land; track records
        // them so ClickCode's untrack can detach them.
        track(phon, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                String e = MmCode.getText().toString().trim();
                if (e.length() >= 8 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                String e = MmCode.getText().toString().trim();
                if (e.length() >= 8 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String p = phon.getText().toString().trim();
                String e = MmCode.getText().toString().trim();
                if (e.length() >= 8 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }
        });

        track(MmCode, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                String e = MmCode.getText().toString().trim();
                if (e.length() >= 8 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                String e = MmCode.getText().toString().trim();
                if (e.length() >= 8 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String p = phon.getText().toString().trim();
                String e = MmCode.getText().toString().trim();
                if (e.length() >= 8 && p.length() == 11) {
                    Land.setBackgroundResource(R.drawable.dlyes);
                    Land.setClickable(true);
                } else {
                    Land.setBackgroundResource(R.drawable.dlno);
                    Land.setClickable(false);
                }
            }
        });
    }

    /**
     * 验证码加密码
     * 手机号、验证码、密码判断与提交
     *
     * @param phon     手机号码
     * @param EtCode   验证码
     * @param MmCode   密码
     * @param Land     登录按钮
     * @param ObtainCode 获取验证码
     */
    public static void NoPassword(EditText phon,EditText EtCode, EditText MmCode, Button ObtainCode, Button Land) {
        // In code-plus-password mode ObtainCode depends on the phone length alone and is enabled
        // from 11 trimmed characters. Land needs a phone of exactly 11, a code of exactly 6 and a
        // password of at least 8. For example, phone 11, code 6 and password 7 leave Land
        // disabled, and one more password character enables it.
        String p = phon.getText().toString().trim();//登录手机号
        String y = EtCode.getText().toString().trim();//登录验证码
        String e = MmCode.getText().toString().trim();//登录密码
        if (p.length() < 11) {
            ObtainCode.setClickable(false);
            ObtainCode.setBackgroundResource(R.drawable.yzmno);
        } else {
            ObtainCode.setClickable(true);
            ObtainCode.setBackgroundResource(R.drawable.yzmyes);
        }
        if (p.length() == 11 && y.length() == 6 && e.length() >= 8) {
            Land.setClickable(true);
            Land.setBackgroundResource(R.drawable.dlyes);
        } else {
            Land.setClickable(false);
            Land.setBackgroundResource(R.drawable.dlno);
        }
        //输入号码
        track(phon, new TextWatcher() {
            // The phon watcher updates only ObtainCode; Land is refreshed by the EtCode and MmCode
            // watchers, so a phone edit alone leaves Land as it was.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                if (p.length() < 11) {
                    ObtainCode.setClickable(false);
                    ObtainCode.setBackgroundResource(R.drawable.yzmno);
                } else {
                    ObtainCode.setClickable(true);
                    ObtainCode.setBackgroundResource(R.drawable.yzmyes);
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();
                if (p.length() < 11) {
                    ObtainCode.setClickable(false);
                    ObtainCode.setBackgroundResource(R.drawable.yzmno);
                } else {
                    ObtainCode.setClickable(true);
                    ObtainCode.setBackgroundResource(R.drawable.yzmyes);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String p = phon.getText().toString().trim();
                if (p.length() < 11) {
                    ObtainCode.setClickable(false);
                    ObtainCode.setBackgroundResource(R.drawable.yzmno);
                } else {
                    ObtainCode.setClickable(true);
                    ObtainCode.setBackgroundResource(R.drawable.yzmyes);
                }
            }
        });
        //输入验证码
        track(EtCode, new TextWatcher() {
            // Each callback re-reads all three fields, so the result does not depend on which
            // field fired or on the callback arguments.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();//登录手机号
                String y = EtCode.getText().toString().trim();//登录验证码
                String e = MmCode.getText().toString().trim();//登录密码
                if (p.length() == 11 && y.length() == 6 && e.length() >= 8) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.dlyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.dlno);
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();//登录手机号
                String y = EtCode.getText().toString().trim();//登录验证码
                String e = MmCode.getText().toString().trim();//登录密码
                if (p.length() == 11 && y.length() == 6 && e.length() >= 8) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.dlyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.dlno);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String p = phon.getText().toString().trim();//登录手机号
                String y = EtCode.getText().toString().trim();//登录验证码
                String e = MmCode.getText().toString().trim();//登录密码
                if (p.length() == 11 && y.length() == 6 && e.length() >= 8) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.dlyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.dlno);
                }
            }
        });
        //输入密码
        track(MmCode, new TextWatcher() {
            // Applies the same rule as the EtCode watcher, so a password edit can enable Land once
            // the phone and code already fit.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();//登录手机号
                String y = EtCode.getText().toString().trim();//登录验证码
                String e = MmCode.getText().toString().trim();//登录密码
                if (p.length() == 11 && y.length() == 6 && e.length() >= 8) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.dlyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.dlno);
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String p = phon.getText().toString().trim();//登录手机号
                String y = EtCode.getText().toString().trim();//登录验证码
                String e = MmCode.getText().toString().trim();//登录密码
                if (p.length() == 11 && y.length() == 6 && e.length() >= 8) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.dlyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.dlno);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String p = phon.getText().toString().trim();//登录手机号
                String y = EtCode.getText().toString().trim();//登录验证码
                String e = MmCode.getText().toString().trim();//登录密码
                if (p.length() == 11 && y.length() == 6 && e.length() >= 8) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.dlyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.dlno);
                }
            }
        });
    }
    /**
     * 绑定
     * @param e 输入框，至少15位时可确定
     * @param b 确定按钮
     */
    public static void Bind(EditText e,Button b ){
        // Enables the confirm button b once the trimmed text reaches 15 characters: 14 keeps it
        // disabled with qdno, and 15 or more enables it with qdyes.
        String code=e.getText().toString().trim();
        if (code.length()<15) {
            b.setClickable(false);
            b.setBackgroundResource(R.drawable.qdno);
        } else {
            b.setClickable(true);
            b.setBackgroundResource(R.drawable.qdyes);
        }
        // Added directly to e rather than through track, so ClickCode's untrack never removes it,
        // and repeated calls to Bind add more watchers.
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String code=e.getText().toString().trim();
                if (code.length()<15) {
                    b.setClickable(false);
                    b.setBackgroundResource(R.drawable.qdno);
                } else {
                    b.setClickable(true);
                    b.setBackgroundResource(R.drawable.qdyes);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String code=e.getText().toString().trim();
                if (code.length()<15){
                    b.setClickable(false);
                    b.setBackgroundResource(R.drawable.qdno);
                }else {
                    b.setClickable(true);
                    b.setBackgroundResource(R.drawable.qdyes);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code=e.getText().toString().trim();
                if (code.length()<15){
                    b.setClickable(false);
                    b.setBackgroundResource(R.drawable.qdno);
                }else {
                    b.setClickable(true);
                    b.setBackgroundResource(R.drawable.qdyes);
                }
            }
        });
    }
    /**
     * Enables Land with the qdyes background only when the trimmed code is exactly 6 characters; 5
     * or 7 both leave it disabled with qdno. The watcher below is attached directly, without
     * track.
     */
    public static void Binds(EditText EtCode, Button Land) {
        String e = EtCode.getText().toString().trim();//登录验证码
        if (e.length() == 6) {
            Land.setClickable(true);
            Land.setBackgroundResource(R.drawable.qdyes);
        } else {
            Land.setClickable(false);
            Land.setBackgroundResource(R.drawable.qdno);
        }
        //输入验证码
        EtCode.addTextChangedListener(new TextWatcher() {
            // Typing the sixth character shows the order: beforeTextChanged still sees 5
            // characters and disables Land, then onTextChanged and afterTextChanged see 6 and
            // enable it.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String e = EtCode.getText().toString().trim();//登录验证码
                if (e.length() == 6) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.qdyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.qdno);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String e = EtCode.getText().toString().trim();//登录验证码
                if (e.length() == 6) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.qdyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.qdno);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String e = EtCode.getText().toString().trim();//登录验证码
                if (e.length() == 6) {
                    Land.setClickable(true);
                    Land.setBackgroundResource(R.drawable.qdyes);
                } else {
                    Land.setClickable(false);
                    Land.setBackgroundResource(R.drawable.qdno);
                }
            }
        });
    }
}
