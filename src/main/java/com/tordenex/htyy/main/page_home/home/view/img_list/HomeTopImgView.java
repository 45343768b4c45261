/*
 * Shows up to four promotional images in a two-column grid. setData and setData2 each take the
 * first banner from four different lists of a NewHomeItem, and both pass the result to
 * refreshView. refreshView hides the whole view when nothing was picked and otherwise swaps the
 * picks into the adapter. The view stays hidden from setup until one of the setters finds data.
 */
package com.tordenex.htyy.main.page_home.home.view.img_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.bean.NewHomeItem;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTopImgView extends BaseXViewGroup {
    public HomeTopImgView(Context context) {
        super(context);
    }

    public HomeTopImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTopImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_topimg;
    }

    private RecyclerView recyclerView;
    private HomeTopImageAdapter adapter;

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView=findViewById(R.id.view_timg_rv);
        // With two columns, four picks fill two rows, and three picks leave one cell of the second
        // row empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter=new HomeTopImageAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Hidden until setData or setData2 picks at least one banner, so an empty frame never
        // shows.
        setVisibility(GONE);
    }

    /**
     * item must be non-null. Empty or missing lists are skipped, so the order is B, C, D, E
     * without the gaps: with only B and D filled, the grid shows [B, D] in one row.
     */
    public void setData(NewHomeItem item){
        List<HomeBanner> master = new ArrayList<>();
        if(!ListUtils.isEmpty(item.mainpushappB)){
            master.add(item.mainpushappB.get(0));
        }
        if(!ListUtils.isEmpty(item.mainpushappC)){
            master.add(item.mainpushappC.get(0));
        }
        if(!ListUtils.isEmpty(item.mainpushappD)){
            master.add(item.mainpushappD.get(0));
        }
        if(!ListUtils.isEmpty(item.mainpushappE)){
            master.add(item.mainpushappE.get(0));
        }
        refreshView(master);
    }
    public void setData2(NewHomeItem item){
        List<HomeBanner> master = new ArrayList<>();
        if(!ListUtils.isEmpty(item.mainpushappF)){
            master.add(item.mainpushappF.get(0));
        }
        if(!ListUtils.isEmpty(item.mainpushappG)){
            master.add(item.mainpushappG.get(0));
        }
        if(!ListUtils.isEmpty(item.mainpushappH)){
            master.add(item.mainpushappH.get(0));
        }
        if(!ListUtils.isEmpty(item.mainpushappI)){
            master.add(item.mainpushappI.get(0));
        }
        refreshView(master);
    }


    private void refreshView(List<HomeBanner> lis){
        if(ListUtils.isEmpty(lis)){
            setVisibility(GONE);
            return;
        }else{
            setVisibility(VISIBLE);
        }
        // Replaces the list rather than appending to it, so each call shows only the latest picks.
        adapter.setNewData(lis);
    }

}
