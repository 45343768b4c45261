/*
 * Keeps one item list that two RecyclerViews read: a horizontal thumbnail strip and a vertical
 * list of full rows, with only one shown at a time depending on the show flag. Subclasses bind the
 * rows and react to clicks. setData and setShow both call update, which refreshes both adapters
 * even though one of them is hidden. View references exist only between onCreateView and
 * onDestroyView. Outside that span update does nothing, and onCreateView reapplies the stored list
 * and flag.
 */
package com.tordenex.htyy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.item.GoodsTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of an order or checkout, in two forms: collapsed (setShow(false)) a strip of thumbnails
 * filled by bindImg, expanded (setShow(true)) one full row per item filled by bindViewHolder.
 * setData and setShow may come before the fragment is attached; they are applied once its views
 * exist. A row tap reports onItemClick, its add button onItemClickAdd, its report entry onXzClick.
 */
public abstract class BaseGoodsListFragment extends Fragment {

    /**
     * Holds a copy of the caller's list. Both adapters read it directly, so later changes to the
     * caller's list appear only after another setData.
     */
    private final List<Object> data = new ArrayList<>();
    /**
     * Starts false, so the thumbnail strip is what shows until setShow(true).
     */
    private boolean show;
    private RecyclerView rvImg, rvList;

    /**
     * imageView is the iv_icon of a re_goods_img_base row.
     */
    public abstract void bindImg(ImageView imageView, Object obj);

    public abstract void bindViewHolder(GoodsViewHolder holder, Object obj);

    public abstract void onItemClick(Object obj);

    /**
     * Optional hook; ignored unless overridden.
     */
    public void onItemClickAdd(Object obj) {
    }

    /**
     * Optional hook for the row's place_info_xz view; ignored unless overridden.
     */
    public void onXzClick(Object obj) {
    }

    public void setData(List<Object> list) {
        data.clear();
        // A null list leaves the data empty.
        if (list != null) data.addAll(list);
        update();
    }

    /** true: every item as a full row; false: thumbnails only. */
    public void setShow(boolean show) {
        this.show = show;
        update();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_goods_list_base, container, false);
        rvImg = root.findViewById(R.id.rv_goods_img);
        rvList = root.findViewById(R.id.rv_goods_list);
        rvImg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setNestedScrollingEnabled(false);
        rvImg.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.re_goods_img_base, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The item is looked up on every bind and the listener is set again, so a recycled
                // holder always reports the item it currently shows.
                Object obj = data.get(position);
                bindImg(holder.itemView.findViewById(R.id.iv_icon), obj);
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        onItemClick(obj);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        rvList.setAdapter(new RecyclerView.Adapter<GoodsViewHolder>() {
            @NonNull
            @Override
            public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.re_goods_list_base, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
                Object obj = data.get(position);
                // The qualifier is required. Inside the adapter, an unqualified bindViewHolder
                // resolves to RecyclerView.Adapter's own bindViewHolder(holder, int), which does
                // not accept an Object.
                BaseGoodsListFragment.this.bindViewHolder(holder, obj);
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        onItemClick(obj);
                    }
                });
                // The row layout must contain iv_btn_add and place_info_xz; otherwise these fields
                // are null and binding throws.
                holder.ivBtnAdd.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        onItemClickAdd(obj);
                    }
                });
                holder.place_info_xz.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        onXzClick(obj);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        // Applies a list or show flag that was set before the views existed.
        update();
        return root;
    }

    private void update() {
        // Null before onCreateView and after onDestroyView. The state is kept and applied on the
        // next onCreateView.
        if (rvImg == null) return;
        rvImg.setVisibility(show ? View.GONE : View.VISIBLE);
        rvList.setVisibility(show ? View.VISIBLE : View.GONE);
        // Both adapters are refreshed so the hidden one is already up to date when setShow
        // switches to it.
        rvImg.getAdapter().notifyDataSetChanged();
        rvList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Dropping the references makes a later setData or setShow skip the views instead of
        // touching views that are gone.
        rvImg = null;
        rvList = null;
        super.onDestroyView();
    }

    /** One full goods row (re_goods_list_base); the subclass fills it, extras hidden by default. */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon, ivBtnAdd;
        public TextView tvName, tvCompany, tvModel, tvDate, tvMoney, tvNum, tv_price_dsj, tv_ck;
        public View place_info_xz, vZpTop;
        public LinearLayout ll_zp_lyout, ll_bc;
        public GoodsTypeView goods_type_view;

        /**
         * Each view is looked up once per holder; any id missing from the layout leaves its field
         * null.
         */
        public GoodsViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvNum = itemView.findViewById(R.id.tv_num);
            tv_price_dsj = itemView.findViewById(R.id.tv_price_dsj);
            tv_ck = itemView.findViewById(R.id.tv_ck);
            place_info_xz = itemView.findViewById(R.id.place_info_xz);
            vZpTop = itemView.findViewById(R.id.v_zp_top);
            ll_zp_lyout = itemView.findViewById(R.id.ll_zp_lyout);
            ll_bc = itemView.findViewById(R.id.ll_bc);
            goods_type_view = itemView.findViewById(R.id.goods_type_view);
        }
    }
}
