/*
 * Holds one prize rule and turns it into display text that depends on type: item names for types 1
 * and 3, and prize_points for type 2. isClick is the selection flag that RecListAdapter reads.
 */
package com.tordenex.htyy.main.page_min.recharge.bean;

import android.text.TextUtils;

import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.Tools;

import java.util.List;

public class RecListBean {
    public int type;    //1优惠券，2积分，3红包
    public String prize_points;     //积分
    public List<RecItemBean> prize;
    public int root_type;  //1叠加
    public double moneyPass; //	通过金额
    public double moneyStep;

    public boolean isClick;

    /**
     * Parts are appended in order, so root_type 1 with type 3 gives 叠加赠送红包; any other type adds
     * nothing.
     */
    public String getTitle() {
        String str = "";
        if (root_type == 1) {
            str += "叠加";
        }
        if (type == 1) {
            str += "赠送优惠券";
        }
        if (type == 2) {
            str += "赠送积分";
        }
        if (type == 3) {
            str += "赠送红包";
        }
        return str;
    }


    /**
     * Each name goes through Tools.subZeroAndDot and ends with a newline, giving one line per
     * prize item. clearStringEnd runs only on a non-empty result.
     */
    public String getDes() {
        String str = "";

        if (type == 1 || type == 3) {
            if (!ListUtils.isEmpty(prize)) {
                for (int i = 0; i < prize.size(); i++) {
                    str += Tools.subZeroAndDot(prize.get(i).name) + "\n";
                }
            }
            if (!TextUtils.isEmpty(str)) {
                str = Tools.clearStringEnd(str);
            }
        }
        if (type == 2) {
            str += prize_points;
        }
        return str;
    }


    /**
     * Works like getDes, but each name is followed by x, num and a comma. Names A and B with num 2
     * build Ax2,Bx2, before clearStringEnd runs.
     */
    public String getDes_2(int num) {
        String str = "";

        if (type == 1 || type == 3) {
            if (!ListUtils.isEmpty(prize)) {
                for (int i = 0; i < prize.size(); i++) {
                    str += Tools.subZeroAndDot(prize.get(i).name) + "x" + num + ",";
                }
            }
            if (!TextUtils.isEmpty(str)) {
                str = Tools.clearStringEnd(str);
            }
        }
        if (type == 2) {
            str += prize_points;
        }
        return str;
    }
}
