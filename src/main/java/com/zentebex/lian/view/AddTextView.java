/*
 * Fills a FlowRadioGroup with labels inflated from R.layout.makeitem, one per string in grdb, and
 * reports taps to AddTvInterface as a list with one slot per label. A slot holds the label text
 * when that label is selected and "0" otherwise. Each label's state lives in a one-element String
 * array ("1" off, "2" on) that its click listener flips; a shared flags list also holds these
 * arrays, so a reset can clear every label. Tapping a label whose text is "暂无" is that reset, and
 * it highlights the first child. The xz overloads start with matching labels selected, and the
 * three-argument AddTvs only displays labels.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.AddTvInterface;
import com.zentebex.lian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选
 * Tv布局(多选)
 */

public class AddTextView {
    /**
     * Children are appended without clearing frg, and the reset loop walks frg's children and
     * flags by the same index, so it relies on frg holding only the labels added by this call.
     */
    public static void AddTv(Context context, String[] grdb, FlowRadioGroup frg, AddTvInterface addTvInterface) {
        //第一步、在指定的范围(width及height中, 动态添加布局
        List<String> list = new ArrayList<>();
        List<String[]> flags = new ArrayList<>();
        for (int i = 0; i < grdb.length; i++) {
            // Every slot starts as "0", so the list always has grdb.length entries and slot i
            // belongs to label i.
            list.add("0");
            //1、将容器当作子View，引入布局R.layout.makeitem
            final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.makeitem, null);
            final TextView rb = linearlayout.findViewById(R.id.rb);
            rb.setText(grdb[i]);

            frg.addView(linearlayout);
            //第二部，页面动态加载

            final String[] b = {"1"};
            flags.add(b);
            final int finalI = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with grdb {"暂无","A","B"}: tapping "A" turns it on, restyles child 0
                    // as off and reports ["0","A","0"]; tapping "A" again reports ["0","0","0"].
                    if (!rb.getText().toString().equals("暂无")) {
                        if (b[0].equals("1")) {
                            // RbCode restyles only child 0 as unselected, so on any normal tap the
                            // "暂无" label loses its highlight while its flag and list slot stay as
                            // they were.
                            RbCode(frg);
                            b[0] = "2";
                            rb.setTextColor(Color.parseColor("#FFFFFF"));
                            rb.setBackgroundResource(R.drawable.bacolor12);
                            list.set(finalI, grdb[finalI]);
                        } else {
                            RbCode(frg);
                            b[0] = "1";
                            rb.setTextColor(Color.parseColor("#666666"));
                            rb.setBackgroundResource(R.drawable.fgr_shape);
                            list.set(finalI, "0");
                        }
                        // The same list object is passed on every tap and keeps changing
                        // afterwards, so a receiver that stores it also sees later taps.
                        addTvInterface.AddTv(list);
                    } else {
                        // Reset path: every flag goes back to "1" and every slot to "0". Child 0
                        // gets the selected look and the others the unselected look, but child 0's
                        // flag is set to "1" like the rest.
                        for (int i = 0; i < frg.getChildCount(); i++) {
                            flags.get(i)[0] = "1";
                            final TextView r = ((LinearLayout) frg.getChildAt(i)).findViewById(R.id.rb);
                            if (i == 0) {
                                r.setTextColor(Color.parseColor("#FFFFFF"));
                                r.setBackgroundResource(R.drawable.bacolor12);
                            } else {
                                r.setTextColor(Color.parseColor("#666666"));
                                r.setBackgroundResource(R.drawable.fgr_shape);
                            }
                            list.set(i, "0");
                        }
                        addTvInterface.AddTv(list);
                    }

                }
            });
        }
    }

    //多选有选中的情况
    public static void AddTv(Context context, String[] grdb, String[] xz, FlowRadioGroup frg, AddTvInterface addTvInterface) {
        //第一步、在指定的范围(width及height中, 动态添加布局
        List<String> list = new ArrayList<>();
        List<String[]> flags = new ArrayList<>();
        for (int i = 0; i < grdb.length; i++) {
            list.add("0");
            //1、将容器当作子View，引入布局R.layout.makeitem
            final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.makeitem, null);
            final TextView rb = linearlayout.findViewById(R.id.rb);
            rb.setText(grdb[i]);
            frg.addView(linearlayout);
            //第二部，页面动态加载
            String[] b = new String[]{"1"};
            // Labels whose text equals any entry of xz start selected: the flag array becomes
            // {"2"}, the label gets the selected look and its slot holds its text. Example: grdb
            // {"A","B"} with xz {"B"} gives flags "1","2" and a starting list ["0","B"].
            for (int j = 0; j < xz.length; j++) {
                if (grdb[i].equals(xz[j])) {
                    b = new String[]{"2"};
                    rb.setTextColor(Color.parseColor("#FFFFFF"));
                    rb.setBackgroundResource(R.drawable.bacolor12);
                    list.set(i, grdb[i]);
                    break;
                } else {
                    // Each pass makes a fresh array, so only the array left after the loop is
                    // captured and stored; with an empty xz the initial {"1"} is kept.
                    b = new String[]{"1"};
                }
            }

            final int finalI = i;
            // finalB is the same array object stored in flags, so a reset through flags is seen by
            // this label's listener on its next tap.
            final String[] finalB = b;
            flags.add(finalB);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!rb.getText().toString().equals("暂无")) {
                        if (finalB[0].equals("1")) {
                            RbCode(frg);
                            finalB[0] = "2";
                            rb.setTextColor(Color.parseColor("#FFFFFF"));
                            rb.setBackgroundResource(R.drawable.bacolor12);
                            list.set(finalI, grdb[finalI]);
                        } else {
                            RbCode(frg);
                            finalB[0] = "1";
                            rb.setTextColor(Color.parseColor("#666666"));
                            rb.setBackgroundResource(R.drawable.fgr_shape);
                            list.set(finalI, "0");
                        }
                        addTvInterface.AddTv(list);
                    } else {
                        for (int i = 0; i < frg.getChildCount(); i++) {
                            flags.get(i)[0] = "1";
                            final TextView r = ((LinearLayout) frg.getChildAt(i)).findViewById(R.id.rb);
                            if (i == 0) {
                                r.setTextColor(Color.parseColor("#FFFFFF"));
                                r.setBackgroundResource(R.drawable.bacolor12);
                            } else {
                                r.setTextColor(Color.parseColor("#666666"));
                                r.setBackgroundResource(R.drawable.fgr_shape);
                            }
                            list.set(i, "0");
                        }
                        addTvInterface.AddTv(list);
                    }

                }
            });
        }
    }


    /**
     * Errors are caught and only logged, so on an empty group, where getChildAt(0) returns null
     * and the lookup throws, nothing propagates to the click handler.
     */
    private static void RbCode(FlowRadioGroup frg) {
        try {
            final TextView r = ((LinearLayout) frg.getChildAt(0)).findViewById(R.id.rb);
            r.setTextColor(Color.parseColor("#666666"));
            r.setBackgroundResource(R.drawable.fgr_shape);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只显示，不可点击
     */
    public static void AddTvs(Context context, String[] grdb, FlowRadioGroup frg) {
        //第一步、在指定的范围(width及height中, 动态添加布局
        frg.removeAllViews();
        // Only this overload clears the group first, so calling it again replaces the labels
        // instead of adding to them; these labels get no listener and keep the styling from the
        // layout.
        for (int i = 0; i < grdb.length; i++) {
            //1、将容器当作子View，引入布局R.layout.makeitem
            final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.makeitem, null);
            final TextView rb = linearlayout.findViewById(R.id.rb);
            rb.setText(grdb[i]);
            frg.addView(linearlayout);
            //第二部，页面动态加载

        }
    }

    public static void AddTvs(Context context, String[] grdb, FlowRadioGroup frg, AddTvInterface addTvInterface) {
        //第一步、在指定的范围(width及height中, 动态添加布局
        List<String> list = new ArrayList<>();
        List<String[]> flags = new ArrayList<>();
        for (int i = 0; i < grdb.length; i++) {
            list.add("0");
            //1、将容器当作子View，引入布局R.layout.makeitem
            final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.makeitem, null);
            final TextView rb = linearlayout.findViewById(R.id.rb);
            rb.setText(grdb[i]);

            frg.addView(linearlayout);
            //第二部，页面动态加载

            final String[] b = {"1"};
            flags.add(b);
            final int finalI = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!rb.getText().toString().equals("暂无")) {
                        if (b[0].equals("1")) {
                            RbCode(frg);
                            b[0] = "2";
                            rb.setTextColor(Color.parseColor("#FFFFFF"));
                            rb.setBackgroundResource(R.drawable.bacolor12);
                            // Unlike AddTv, every normal tap also clears slot 0, so a "暂无" entry
                            // left there by a reset is dropped once another label is chosen; if
                            // the tapped label is itself at index 0, the next line writes its text
                            // back.
                            list.set(0, "0");
                            list.set(finalI, grdb[finalI]);
                        } else {
                            RbCode(frg);
                            b[0] = "1";
                            list.set(0, "0");
                            rb.setTextColor(Color.parseColor("#666666"));
                            rb.setBackgroundResource(R.drawable.fgr_shape);
                            list.set(finalI, "0");
                        }
                        addTvInterface.AddTv(list);
                    } else {
                        for (int i = 0; i < frg.getChildCount(); i++) {
                            flags.get(i)[0] = "1";
                            final TextView r = ((LinearLayout) frg.getChildAt(i)).findViewById(R.id.rb);
                            if (i == 0) {
                                r.setTextColor(Color.parseColor("#FFFFFF"));
                                r.setBackgroundResource(R.drawable.bacolor12);
                            } else {
                                r.setTextColor(Color.parseColor("#666666"));
                                r.setBackgroundResource(R.drawable.fgr_shape);
                            }
                            // On reset slot 0 holds the literal "暂无" instead of "0", so with three
                            // labels the receiver gets ["暂无","0","0"] rather than all zeros.
                            if (i == 0) {
                                list.set(i, "暂无");
                            } else {
                                list.set(i, "0");
                            }

                        }
                        addTvInterface.AddTv(list);
                    }

                }
            });
        }
    }

    public static void AddTvs(Context context, String[] grdb, String[] xz, FlowRadioGroup frg, AddTvInterface addTvInterface) {
        //第一步、在指定的范围(width及height中, 动态添加布局
        List<String> list = new ArrayList<>();
        List<String[]> flags = new ArrayList<>();
        for (int i = 0; i < grdb.length; i++) {
            list.add("0");
            //1、将容器当作子View，引入布局R.layout.makeitem
            final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.makeitem, null);
            final TextView rb = linearlayout.findViewById(R.id.rb);
            rb.setText(grdb[i]);
            frg.addView(linearlayout);
            //第二部，页面动态加载
            String[] b = new String[]{"1"};

            // Preselection works as in the xz overload of AddTv; normal taps and resets then
            // follow the AddTvs rules, clearing slot 0 on each tap and writing "暂无" there on
            // reset.
            for (int j = 0; j < xz.length; j++) {
                if (grdb[i].equals(xz[j])) {
                    b = new String[]{"2"};
                    rb.setTextColor(Color.parseColor("#FFFFFF"));
                    rb.setBackgroundResource(R.drawable.bacolor12);
                    list.set(i, grdb[i]);
                    break;
                } else {
                    b = new String[]{"1"};
                }
            }
            final int finalI = i;
            final String[] finalB = b;
            flags.add(finalB);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!rb.getText().toString().equals("暂无")) {
                        if (finalB[0].equals("1")) {
                            RbCode(frg);
                            finalB[0] = "2";
                            rb.setTextColor(Color.parseColor("#FFFFFF"));
                            rb.setBackgroundResource(R.drawable.bacolor12);
                            list.set(0, "0");
                            list.set(finalI, grdb[finalI]);
                        } else {
                            RbCode(frg);
                            finalB[0] = "1";
                            list.set(0, "0");
                            rb.setTextColor(Color.parseColor("#666666"));
                            rb.setBackgroundResource(R.drawable.fgr_shape);
                            list.set(finalI, "0");
                        }
                        addTvInterface.AddTv(list);
                    } else {
                        for (int i = 0; i < frg.getChildCount(); i++) {
                            flags.get(i)[0] = "1";
                            final TextView r = ((LinearLayout) frg.getChildAt(i)).findViewById(R.id.rb);
                            if (i == 0) {
                                r.setTextColor(Color.parseColor("#FFFFFF"));
                                r.setBackgroundResource(R.drawable.bacolor12);
                            } else {
                                r.setTextColor(Color.parseColor("#666666"));
                                r.setBackgroundResource(R.drawable.fgr_shape);
                            }
                            if (i == 0) {
                                list.set(i, "暂无");
                            } else {
                                list.set(i, "0");
                            }
                        }
                        addTvInterface.AddTv(list);
                    }

                }
            });
        }
    }


}
