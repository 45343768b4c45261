/*
 * Renders each exchange option with its amount, point price and optional per-user limit, then
 * wires a minus button, a plus button, a quantity field and an exchange button for that row. At
 * bind time convert works out a points cap from currentPoints and the item price, combines it with
 * the limit and the remaining count, and shares these values with the click listeners and the text
 * watcher through their closures. All three input paths check against the same cap and show a
 * toast naming either the point shortfall or the limit. Only a quantity that passes is handed to
 * the registered OnExchangeClickListener.
 */
package com.tordenex.htyy.main.page_home.read_pack.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.read_pack.bean.ReadPckBean;
import com.tordenex.htyy.tools.Arith;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;

import java.util.List;

/**
 * Binds one exchange option per row: a quantity stepper and an exchange button, with quantity
 * capped by the backend limit, the remaining count and by how many the user's points can pay for.
 */
public class ReadpPackAdapter extends BaseQuickAdapter<ReadPckBean, BaseViewHolder> {

    /**
     * Receives the item and the validated quantity; when it is null the exchange button still
     * validates but nothing happens.
     */
    private OnExchangeClickListener mOnExchangeClickListener;
    // 用户当前积分，默认为0
    private double currentPoints = 0;

    public ReadpPackAdapter(List<ReadPckBean> data) {
        super(R.layout.re_redp_pack, data);
    }

    public void setOnExchangeClickListener(OnExchangeClickListener listener) {
        this.mOnExchangeClickListener = listener;
    }

    /**
     * 设置当前用户积分（允许后续修正）
     * @param points 当前用户积分
     */
    public void setCurrentPoints(double points) {
        // The caps are computed in convert, so a new value changes them only after rows are
        // rebound, while the shortfall toasts read it at click time.
        this.currentPoints = points;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPckBean item) {
        // 设置金额和积分
        helper.setText(R.id.redp_price, Tools.subZeroAndDot(item.amount));
        helper.setText(R.id.redp_msg, "需" + Tools.subZeroAndDot(item.points) + "积分");

        //计算积分限制
        int maxCountByPoints = calculateMaxCountByPoints(item);
        //最终最大可兑换属性
        calculateFinalMaxCount(item, maxCountByPoints);
        //是否限兑
        boolean isLimit = (item.limit_quantity_type == 1) && (item.limit_quantity > 0);

        if (isLimit) {
            helper.setText(R.id.redp_xgts, "最高兑换" + item.limit_quantity + "个");
            helper.setVisible(R.id.redp_xgts, true);
        } else {
            //其余情况都应隐藏
            helper.setVisible(R.id.redp_xgts, false);
        }

        // 获取控件引用
        ImageView clearBtn = helper.getView(R.id.pack_num_clear);
        ImageView addBtn = helper.getView(R.id.pack_num_add);
        final EditText editText = helper.getView(R.id.pack_num_edt);
        final ImageView okBtn = helper.getView(R.id.redp_ok);

        // 清理旧的TextWatcher
        if (editText.getTag() instanceof TextWatcher) {
            // The previous watcher is stored in the tag, and a recycled row still carries the one
            // from its last item. Removing it before the setText calls below keeps that watcher
            // from clamping the new text against the old item's caps.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        //1.状态判断
        // 1可兑换
        final boolean isAvailable = "1".equals(item.status);

        // 计算最大可用数量（限兑数量、剩余数量和积分限制取最小值）
        int ruleBasedMaxCount;
        if(isLimit){
            // With a limit, the cap is the smallest of the three; for example limit 5, remaining 3
            // and points cap 2 give 2.
            ruleBasedMaxCount = Math.min(item.limit_quantity, Math.min(item.can_count, maxCountByPoints));
        }else {
            ruleBasedMaxCount = Math.min(item.can_count, maxCountByPoints);
        }

        //2.是否是已兑换完
        final boolean isExhausted = isLimit ?
                (item.can_count <= 0) :
                false;

        // 兑换按钮状态
        if (!isAvailable) {
            // The order matters: an option that is not available shows the "no" icon even if it is
            // also exhausted.
            okBtn.setImageResource(R.drawable.icon_readp_no);
        } else if (isExhausted) {
            okBtn.setImageResource(R.drawable.icon_readp_error);
        } else {
            okBtn.setImageResource(R.drawable.icon_readp_ok);
        }

        int intiDefaultCount;
        if(isLimit){
            intiDefaultCount = Math.min(item.limit_quantity, Math.min(item.can_count, maxCountByPoints));
        }else {
            intiDefaultCount = Math.min(item.can_count, maxCountByPoints);
        }

        //默认只能兑换一个，所以这里设置值为 1
        if (intiDefaultCount > 0){
            // The field starts at 1 whenever at least one can be exchanged, otherwise at 0. It is
            // set before the new watcher is attached, so this text is never clamped.
            editText.setText(String.valueOf(1));
        }else {
            editText.setText(String.valueOf(0));
        }
        editText.setSelection(editText.getText().length());

        //减
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAvailable || isExhausted) {
                    // An available but exhausted row shows the sold-out text, and an unavailable
                    // row shows the ended text.
                    ToastUtils.show(isAvailable?"已兑换完":"活动兑换已结束");
                    return;
                }

                // Unparsable text counts as 1, so on an empty field minus gives 0 and plus gives
                // 2.
                int count = getEditTextInt(editText);
                if (count > 0) {
                    editText.setText(String.valueOf(count - 1));
                }else {
                    ToastUtils.show("当前无可兑换数量");
                }
            }
        });


        // 加
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAvailable || isExhausted) {
                    ToastUtils.show(isAvailable?"已兑换完":"活动兑换已结束");
                    return;
                }

                int count = getEditTextInt(editText);
                // The plus cap uses the limit, the remaining count and the points cap. Keep it in step with the
                // caps in the watcher and the exchange button.
                int finalAddMaxCount = isLimit ? ruleBasedMaxCount : maxCountByPoints;
                if (count >= finalAddMaxCount) {
                // This branch is taken when points are what stop the increase. With price 100, 250
                // points and count 2, it needs 100 × 3 − 250 = 50 more points.
                if (maxCountByPoints <= count) {
                    double neededPoints = Arith.sub(Arith.mul(item.points, count + 1), currentPoints);
                    if (neededPoints > 0) {
                        ToastUtils.show("您的积分不足，还需" + Tools.subZeroAndDot(neededPoints) + "积分即可兑换");
                    }else {
                        ToastUtils.show("限兑 " + finalAddMaxCount + " 个，已达到最大可兑换数量");
                    }
                }else {
                    ToastUtils.show("限兑 " + finalAddMaxCount + " 个，已达到最大可兑换数量");
                }
                    return;
                }

                editText.setText(String.valueOf(count + 1));
            }
        });

        // 创建数量输入的TextWatcher
        TextWatcher textWatcher = new TextWatcher() {
            //标记是否正在处理文本变化，避免循环触发
            private boolean isEditing = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //prevent multiple triggers
                if (isEditing) return;

                // An empty field is left alone, so the user can clear it before typing a new
                // number.
                if (s != null && !s.toString().isEmpty()) {
                    isEditing = true;
                    try {
                        String inputText = s.toString().trim();

                        //如果输入多位数字且以0开头，强制重置为0
                        if (inputText.length() > 1 && inputText.startsWith("0")) {
                            editText.setText("0");
                            editText.setSelection(1);
                            isEditing = false;
                            return;
                        }

                        int inputCount = Integer.parseInt(inputText);
                        if (inputCount < 0) {
                            editText.setText("0");
                            editText.setSelection(1);
                            isEditing = false;
                            return;
                        }

                       //如果为0，直接忽略，避免后续的不必要的计算
                        if (inputCount == 0) {
                           isEditing = false;
                           return;
                        }


                        int finalMaxCount = isLimit ? ruleBasedMaxCount : maxCountByPoints;
                        if (inputCount > finalMaxCount) {
                            String toastMsg;
                            // A toast about points is shown only when the points cap is below the
                            // typed value, and otherwise the limit message is shown. In both cases
                            // the field is clamped to the cap.
                            if (maxCountByPoints < inputCount) {
                                toastMsg = generateInsufficientPointsMessage(item, inputCount, maxCountByPoints);
                            }else {
                                toastMsg =  "限兑 " + finalMaxCount + " 个，已达到最大可兑换数量";
                            }
                            ToastUtils.show(toastMsg);
                            editText.setText(String.valueOf(finalMaxCount));
                            editText.setSelection(editText.getText().length());
                        }

                    } catch (NumberFormatException e) {
                        // Text that does not fit in an int, such as a very long run of digits,
                        // lands here and is replaced with 0.
                        e.printStackTrace();
                        editText.setText("0");
                        editText.setSelection(1);
                    } finally {
                        isEditing = false;
                    }
                }
            }
        };

        editText.addTextChangedListener(textWatcher);
        // Kept in the tag so the next bind of this view can find and remove it.
        editText.setTag(textWatcher);

        // 无论数量是否为0，都允许用户输入
        editText.setEnabled(isAvailable&&!isExhausted);

        // 兑换按钮点击事件
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, so the toasts below are not covered by it.
                KeyBoardUtils.hintKeyBoards(editText);

                if (!isAvailable) {
                    ToastUtils.show("活动兑换已结束");
                    return;
                }

                if (isExhausted) {
                    ToastUtils.show("已兑换完");
                    return;
                }

                // An empty field counts as 1 here, so tapping exchange with no text exchanges one.
                int exchangeCount = getEditTextInt(editText);

                // 验证1：最小值检查
                if (exchangeCount <= 0) {
                    ToastUtils.show("请输入有效的兑换数量");
                    return;
                }

                int finalMaxCount = isLimit ? ruleBasedMaxCount : maxCountByPoints;
                if (exchangeCount > finalMaxCount) {
                    String toastMsg;
                    if (maxCountByPoints < exchangeCount) {
                        toastMsg = generateInsufficientPointsMessage(item, exchangeCount, maxCountByPoints);
                    }else {
                        toastMsg =  "限兑 " + finalMaxCount + " 个，已达到最大可兑换数量";
                    }
                    ToastUtils.show(toastMsg);
                    // This setText goes through the watcher, which now sees a value within the cap
                    // and leaves it unchanged.
                    editText.setText(String.valueOf(finalMaxCount));
                    return;
                }


                // 所有验证通过，执行兑换
                if (mOnExchangeClickListener != null) {
                    mOnExchangeClickListener.onExchangeClick(item, exchangeCount);
                }
            }
        });
    }

    private int calculateMaxCountByPoints(ReadPckBean item) {
        // Without this guard a zero price would divide by zero. No points or a free item both give
        // a cap of 0.
        if(item.points <= 0 || currentPoints <= 0){
            return 0;
        }
        try {
            // The quotient is taken to 4 decimals and then floored, so 250 points at a price of
            // 100 give 2.5 and then 2.
            double result = Math.floor(Arith.div(currentPoints, item.points, 4));
            return (int)(result);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // When Arith.div throws, the row is treated as unaffordable.
            return 0;
        }
    }

    /**
     * Limit type 0 ignores limit_quantity. Any other type takes the smaller value, so limit 3 with
     * a points cap of 5 gives 3.
     */
    private int calculateFinalMaxCount(ReadPckBean item, int maxCountByPoints) {
        int maxByLimit = item.limit_quantity;
        if (item.limit_quantity_type == 0){
            return maxCountByPoints;
        }

//        最终最大可兑换数量 = min(后台限兑数量，根据积分计算的最大可兑换数量)
       return Math.min(maxByLimit ,maxCountByPoints);
    }

    private String generateInsufficientPointsMessage(ReadPckBean item, int exchangeCount, int maxCountByPoints){
        // The shortfall is price times the requested count minus the current points; for example
        // 100 × 4 − 250 = 150.
        double neededPoints = Arith.sub(Arith.mul(item.points, exchangeCount), currentPoints);
        return "您的积分不足，还需" + Tools.subZeroAndDot(neededPoints) + "积分即可兑换";
    }



    // 获取EditText的int值，无法解析时返回1
    private int getEditTextInt(EditText editText) {
        String text = editText.getText().toString().trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // 兑换点击事件接口
    public interface OnExchangeClickListener {
        void onExchangeClick(ReadPckBean item, int exchangeCount);
    }
}
