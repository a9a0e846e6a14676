/*
 * Common setup for the app's screens. onCreate sets the layout from getLayoutId, binds the
 * subclass's annotated view fields, registers the activity with AppManager and only then calls
 * afterCreate, so subclasses can use their views there. onDestroy removes the registration and
 * releases the bindings.
 */
package com.zentebex.lian;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentebex.lian.util.AppManager;

/**
 * 所有页面的基类：加载布局，绑定控件，再交给子类初始化
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 由各页面的 _ViewBinding 类绑定控件
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        unbinder.unbind();
    }

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 布局绑定之后的初始化
     */
    public abstract void afterCreate(Bundle savedInstanceState);
}
