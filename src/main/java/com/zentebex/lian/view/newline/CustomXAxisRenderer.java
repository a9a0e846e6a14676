/*
 * Draws each x-axis label line by line: it splits the label on "\n" and hands each line to the
 * chart library's own label drawing.
 */
package com.zentebex.lian.view.newline;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * x 轴标签按 "\n" 换行画，例如 "03-04\n12:30" 画成日期、时间两行
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, Paint paint) {
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // 每行下移一个字高多一点
            super.drawLabel(c, lines[i], x, y + i * paint.getTextSize() * 1.2f, paint);
        }
    }
}
