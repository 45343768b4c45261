/*
 * Feeds an ExpandableListView with search suggestions held in a shared HuntHintData, showing up to
 * two groups: goods names and manufacturer names. Group 0 is the goods list when it has entries,
 * otherwise the manufacturer list. Group 1 exists only when both lists are non-empty and is then
 * the manufacturer list, and every accessor below repeats this mapping. Each child row colors
 * every occurrence of the data's search key in its name. A tap on the row text reports the row's
 * type (0 goods, 1 manufacturer) and name to the registered OnItemClickListener.
 */
package com.tordenex.htyy.module.hunt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.HuntHintData;

public class HintAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Held by reference, so the owner mutates this object and calls notifyDataSetChanged instead
     * of handing over new data.
     */
    private HuntHintData hintData;

    public HintAdapter(Context context, HuntHintData hintData) {
        this.context = context;
        this.hintData = hintData;
    }

    @Override
    public int getGroupCount() {
        // Counts the non-empty lists, giving 0, 1 or 2 groups; for example 3 goods and no
        // manufacturers gives 1 group, which then holds the goods.
        int it = 0;
        if (hintData.getGoods().size() > 0) {
            it++;
        }
        if (hintData.getManufactor().size() > 0) {
            it++;
        }
        return it;
    }

    @Override
    public int getChildrenCount(int i) {
        // With no goods, group 0 falls through to the manufacturer list, matching the count from
        // getGroupCount.
        if (i == 0) {
            if (hintData.getGoods().size() > 0) {
                return hintData.getGoods().size();
            }
            return hintData.getManufactor().size();
        } else if (i == 1) {
            return hintData.getManufactor().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int i) {
        if (i == 0) {
            if (hintData.getGoods().size() > 0) {
                return hintData.getGoods();
            }
            return hintData.getManufactor();
        } else if (i == 1) {
            return hintData.getManufactor();
        } else {
            return null;
        }
    }

    @Override
    public HuntHintData.ItemName getChild(int i, int i1) {
        if (i == 0) {
            if (hintData.getGoods().size() > 0) {
                return hintData.getGoods().get(i1);
            }
            return hintData.getManufactor().get(i1);
        } else if (i == 1) {
            return hintData.getManufactor().get(i1);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift whenever the lists change, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        // A recycled header view is reused, and only its label is rewritten.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_group, viewGroup, false);
        }

        TextView tvName = view.findViewById(R.id.tv_name);

        // The header label follows the same group mapping; a group index past 1 leaves the
        // recycled label unchanged.
        if (i == 0) {
            if (hintData.getGoods().size() > 0) {
                tvName.setText("药品名");
            } else {
                tvName.setText("厂家名");
            }
        } else if (i == 1) {
            tvName.setText("厂家名");
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder is kept in the view's tag so recycled rows skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_content, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Type 0 marks a goods row and type 1 a manufacturer row; setContent stores it and the
        // click later reports it.
        if (i == 0) {
            if (hintData.getGoods().size() > 0) {
                // 药品名
                holder.setContent(0, hintData.getGoods().get(i1).getName(), hintData.getGoods().get(i1).getFirstManufacturer());
            } else if (hintData.getManufactor().size() > 0) {
                // 厂家
                holder.setContent(1, hintData.getManufactor().get(i1).getName(), hintData.getManufactor().get(i1).getFirstManufacturer());
            }
        } else if (i == 1) {
            // 厂家
            holder.setContent(1, hintData.getManufactor().get(i1).getName(), hintData.getManufactor().get(i1).getFirstManufacturer());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Holds the type and name of the row's current binding, so a recycled row reports what it
     * shows now, not what it showed first.
     */
    class ViewHolder implements View.OnClickListener{

        public TextView tvContent;
        public TextView tvCompany;

        public int type;
        public String name;

        public ViewHolder(View view) {
            tvContent = view.findViewById(R.id.tv_content);
            tvCompany = view.findViewById(R.id.tv_company);

            // Only the content text is wired to the click listener, so taps on the company text
            // report nothing.
            tvContent.setOnClickListener(this);
        }

        public void setContent(int type, String name, String company) {
            this.type = type;
            this.name = name;
            
            String key =  hintData.getHuntKey();
            // Without this, an empty key would make indexOf return loc on every pass while loc
            // never advances.
            if (key == null || key.length() == 0) {
                key = null;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(this.name);
            int loc = 0;
            // Example: name "abcab", key "ab": x=0 colors 0–2 and loc becomes 2, x=3 colors 3–5
            // and loc becomes 5, then indexOf returns -1 and the loop ends; matching is
            // case-sensitive.
            while (key != null)  {
                int x = this.name.indexOf(hintData.getHuntKey(), loc);
                if (x < 0) {
                    break;
                }
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#E5626C")), x, x + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again after the whole match skips overlapping hits, so "aaa" with key
                // "aa" colors only 0–2.
                loc = x + key.length();
            }

            tvContent.setText(style);

            // Clearing the text is needed because recycled views keep the previous row's company.
            if (type == 1 || TextUtils.isEmpty(company)) {
                tvCompany.setText("");
            } else {
                tvCompany.setText(company);
            }
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type, name);
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int type, String name);
    }
}
