/*
 * Fills a TextView with a fixed agreement sentence and makes each 《…》 title in it a clickable
 * span. The constructor does all the work through Data and layoutContent. Each span is a
 * CustomClickableSpan given the title's start index, so it can tell which title was tapped.
 */
package com.zentebex.lian.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class TextViewUtil {
    private TextView AgreementTv;
    private Context contexts;
    public TextViewUtil(TextView AgreementTv,Context contexts){
        this.AgreementTv=AgreementTv;
        this.contexts=contexts;
        Data();
    }
    private void Data(){
        String content="注册/登录即代表同意《用户协议》及《隐私政策》";
        layoutContent(AgreementTv,content);
    }
    private void layoutContent(TextView text, String content) {
        String pattern = "《";
        if (!content.contains(pattern)) {
            text.setText(content);
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        String pattern2 = "》";
        int index = 0;
        // Each pass finds the next 《 from index and the 》 after it; the span runs to endIndex + 1
        // so both brackets are included. In this sentence the titles start at 10 and 17, giving
        // spans 10–16 and 17–23, and the next search starts from the previous 》.
        while (content.indexOf(pattern, index) != -1) {
            int startIndex = content.indexOf(pattern, index);
            int endIndex = content.indexOf(pattern2, startIndex);
            index = endIndex;
            if (endIndex < startIndex) {
                continue;
            }
            CustomClickableSpan customClickableSpan=new CustomClickableSpan(contexts,startIndex);
            spannableStringBuilder.setSpan(customClickableSpan, startIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what routes taps on the text to the clickable spans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannableStringBuilder);
    }
}
