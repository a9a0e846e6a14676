/*
 * A clickable span for the agreement text. It opens WebActivity with a title and URL chosen by
 * where the span starts, and draws its text in the lan color.
 */
package com.zentebex.lian.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zentebex.lian.R;
import com.zentebex.lian.activity.WebActivity;
import com.zentebex.lian.data.UrlData;

/**
 * 协议文字的点击：startIndex 为《》在文字中的位置，第一个是《用户协议》，其后是《隐私政策》
 */
public class CustomClickableSpan extends ClickableSpan {
    private Context context;
    private int startIndex;

    public CustomClickableSpan(Context context, int startIndex) {
        this.context = context;
        this.startIndex = startIndex;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(context, WebActivity.class);
        // Only a start index of exactly 10 opens the user service agreement. Any other value, for
        // example 17, opens the legal and privacy page.
        if (startIndex == 10) {
            intent.putExtra("title", "用户服务协议");
            intent.putExtra("url", UrlData.YHXY);
        } else {
            intent.putExtra("title", "法律声明及隐私权政策");
            intent.putExtra("url", UrlData.FLSM);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.lan));
        // ClickableSpan underlines by default; turning that off leaves the color as the only link
        // cue.
        ds.setUnderlineText(false);
    }
}
