/*
 * Wraps a map so that drags inside it move the map rather than scroll the page around it.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 放在可滚动页面里的地图外框（里面放 MapView）：手指在地图上时不让外面的滚动控件抢走触摸
 */
public class MyMapView extends FrameLayout {
    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getAction();
            // Sending true on down and move stops every ancestor from intercepting this gesture.
            // UP or CANCEL sends false, giving the ancestors control again for the next gesture.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
