/*
 * Manages the four tabs of the main screen as fragments in the container R.id.fl, driven by four
 * radio buttons. initData or updateFragment must run before any tab switch, because each gets the
 * FragmentManager, and only initData fills the fragment list that onClick, Data and JiGuang index
 * into. Every switch goes through switchFragment, which hides the current fragment and adds or
 * shows the target in one transaction, while mCurrentFragmen records which one is visible. All
 * commits allow state loss, so a commit made after the state is saved does not throw.
 */
package com.zentebex.lian.util;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentebex.lian.R;
import com.zentebex.lian.activity.MainActivity;
import com.zentebex.lian.fragment.GuardianFragment;
import com.zentebex.lian.fragment.HealthFragment;
import com.zentebex.lian.fragment.MessageFragment;
import com.zentebex.lian.fragment.MyFragMent;

import java.util.ArrayList;

public class FragmentUtil implements View.OnClickListener {

    private MainActivity activity;
    private RadioButton healthRb;
    private RadioButton guardianRb;
    private RadioButton messageRb;
    private RadioButton myRb;

    /**
     * Click counters for the four tabs, starting at 1; onClick reloads a tab only when its counter
     * is above 1. Example: the first tap on guardianRb sees 1, skips MyData and stores 2; the
     * second tap sees 2 and reloads.
     */
    private int Acode = 1;
    private int Bcode = 1;
    private int Ccode = 1;
    private int Dcode = 1;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    //当前显示的fragment
    private Fragment mCurrentFragmen = null;
    /**
     * Tags used when fragments are added and by updateFragment to find them again after
     * recreation; index i matches mFragmentList index i and tab number i+1.
     */
    private String[] mFragmentTagList = {"HealthFragment", "GuardianFragment", "MessageFragment", "MyFragMent"};
    private FragmentManager mFm;

    private HealthFragment HealthF;
    private GuardianFragment GuardianF;
    private MessageFragment MessageF;
    private MyFragMent MyF;

    private int IS_CODE;//当前选中的栏目 1-4

    public int getIS_CODE() {
        return IS_CODE;
    }

    public void setIS_CODE(int IS_CODE) {
        this.IS_CODE = IS_CODE;
    }

    public FragmentUtil(MainActivity activity, RadioButton healthRb, RadioButton guardianRb, RadioButton messageRb, RadioButton myRb) {
        this.activity = activity;
        this.healthRb = healthRb;
        this.guardianRb = guardianRb;
        this.messageRb = messageRb;
        this.myRb = myRb;
    }


    //添加fragment
    public void initData() {
        // The null checks keep a repeat call from creating new fragments; the fixed insert indexes
        // rely on all four being created in this order on the first call.
        if (HealthF == null) {
            HealthF = new HealthFragment();
            mFragmentList.add(0, HealthF);
        }
        if (GuardianF == null) {
            GuardianF = new GuardianFragment();
            mFragmentList.add(1, GuardianF);
        }
        if (MessageF == null) {
            MessageF = new MessageFragment();
            mFragmentList.add(2, MessageF);
        }
        if (MyF == null) {
            MyF = new MyFragMent();
            mFragmentList.add(3, MyF);
        }
        //设置主页
        mCurrentFragmen = mFragmentList.get(0);
        // Only the health fragment is added here; the other three are added by switchFragment when
        // their tab is first chosen.
        mFm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.add(R.id.fl, mCurrentFragmen, mFragmentTagList[0]);
        transaction.commitAllowingStateLoss();
        healthRb.setOnClickListener(this);
        guardianRb.setOnClickListener(this);
        messageRb.setOnClickListener(this);
        myRb.setOnClickListener(this);
    }


    /**
     * Does nothing when the target is already current, so tapping the tab already shown commits no
     * transaction.
     */
    void switchFragment(Fragment to, String tag) {
        if (mCurrentFragmen != to) {
            FragmentTransaction transaction = mFm.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction
                        .hide(mCurrentFragmen)
                        .add(R.id.fl, to, tag)//第二个参数为容器ID，第三个参数为fragment的tag
                        .show(to);
            } else {
                transaction.hide(mCurrentFragmen).show(to);
            }
            // Updated before the queued commit runs, so the next switch hides the fragment that is
            // now being shown.
            mCurrentFragmen = to;
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * A null state means a fresh start; otherwise the fragments restored under their tags are
     * reused and the home tab is shown, instead of adding duplicates.
     */
    public void updateFragment(Bundle outState) {
        mFm = activity.getSupportFragmentManager();
        if (outState == null) {
            FragmentTransaction transaction = mFm.beginTransaction();
            // This instance becomes current and is tagged, but it is not stored in HealthF or
            // mFragmentList.
            HealthFragment StartUpFragment = new HealthFragment();
            mCurrentFragmen = StartUpFragment;
            transaction
                    .add(R.id.fl, StartUpFragment, mFragmentTagList[0])//第二个参数为容器ID，第三个参数为fragment的tag
                    .commitAllowingStateLoss();
            isChecked();
        } else {
            // A lookup returns null for a tab that was never added before the state was saved, so
            // only fragments that exist are shown or hidden.
            HealthFragment AFragment = (HealthFragment) mFm.findFragmentByTag(mFragmentTagList[0]);
            GuardianFragment BFragment = (GuardianFragment) mFm.findFragmentByTag(mFragmentTagList[1]);
            MessageFragment CFragment = (MessageFragment) mFm.findFragmentByTag(mFragmentTagList[2]);
            MyFragMent DFragMent = (MyFragMent) mFm.findFragmentByTag(mFragmentTagList[3]);

            //显示首页，隐藏其他fragment
            FragmentTransaction transaction = mFm.beginTransaction();
            if (AFragment != null) {
                transaction.show(AFragment);
                mCurrentFragmen = AFragment;
            }
            if (BFragment != null) transaction.hide(BFragment);
            if (CFragment != null) transaction.hide(CFragment);
            if (DFragMent != null) transaction.hide(DFragMent);
            transaction.commitAllowingStateLoss();
            //选中首页按钮
            isChecked();
        }
    }

    /**
     * Resets the buttons to the home tab to match the health fragment just shown; any exception is
     * printed and ignored.
     */
    private void isChecked() {
        try {
            healthRb.setChecked(true);
            guardianRb.setChecked(false);
            messageRb.setChecked(false);
            myRb.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.healthRb:
                switchFragment(mFragmentList.get(0), mFragmentTagList[0]);
                setIS_CODE(1);
                if (Acode > 1) {
                    try {
                        HealthF.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Counters grow on every tap, including taps on the tab already shown, and such
                // taps still reload even though switchFragment does nothing.
                Acode++;
                break;
            case R.id.guardianRb:
                setIS_CODE(2);

                switchFragment(mFragmentList.get(1), mFragmentTagList[1]);
                if (Bcode > 1) {
                    try {
                        GuardianF.MyData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Bcode ++;

                break;
            case R.id.MessageRb:
                setIS_CODE(3);
                switchFragment(mFragmentList.get(2), mFragmentTagList[2]);
                if (Ccode > 1) {
                    try {
                        MessageF.IsCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Ccode ++;

                break;
            case R.id.MyRb:
                setIS_CODE(4);
                switchFragment(mFragmentList.get(3), mFragmentTagList[3]);

                //首次进入不刷新，之后每次切换都刷新数据
                if (Dcode > 1) {
                    try {
                        MyF.MyData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Dcode++;
                break;
            default:
                break;
        }
    }

    /**
     * 切换到消息页并刷新
     */
    public void Data() {
        // Switches to the message tab from code and reloads it at once, without the
        // first-selection skip that onClick applies; initData must have filled the list.
        switchFragment(mFragmentList.get(2), mFragmentTagList[2]);
        try {
            messageRb.setChecked(true);
            MessageF.IsCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //极光消息回调
    public void JiGuang() {
        try {
            // Here the button is checked before the switch; the inner catch keeps a failing reload
            // apart from a failing switch, such as an empty list before initData has run.
            messageRb.setChecked(true);
            switchFragment(mFragmentList.get(2), mFragmentTagList[2]);
            try {
                MessageF.IsCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
