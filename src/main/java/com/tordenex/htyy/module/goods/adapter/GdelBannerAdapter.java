/*
 * Feeds a banner with GoodsMedia entries and picks a video page or an image page for each one.
 * getItemViewType, onCreateHolder and onBindView must agree. Media type 1 yields a VideoHolder and
 * any other value yields an ImgViewHolder, and onBindView then dispatches on the holder class.
 * Each video page gets a margin derived from the width of the num_lyout view that was passed in.
 */
package com.tordenex.htyy.module.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.GoodsMedia;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.item.GoodsAllImgView;
import com.hezong.live.view.replay.NewVideoView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GdelBannerAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    private Context context;
    private LinearLayout num_lyout;
    /**
     * num_lyout is kept only so its width can be measured when a video page is bound.
     */
    public GdelBannerAdapter(Context context,LinearLayout num_lyout,List datas) {
        super(datas);
        this.num_lyout = num_lyout;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter position is mapped through getRealPosition to an index into the data list
        // before the media type is read.
        return getData(getRealPosition(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {


        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner_play, parent, false);
            return new VideoHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner, parent, false);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        if (holder instanceof ImgViewHolder) {
            ((ImgViewHolder) holder).bindData(data);
        } else if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bindData(data);
        }
    }

    class ImgViewHolder extends RecyclerView.ViewHolder{

        private GoodsAllImgView gdel_banner_img;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            gdel_banner_img = (GoodsAllImgView) itemView.findViewById(R.id.gdel_banner_img);
        }
        public void bindData(GoodsMedia data) {

            gdel_banner_img.setData(data.getUrl(),data.getIs_no_terminal_online());
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder{


        NewVideoView gdel_banner_play;
        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            gdel_banner_play = (NewVideoView) itemView.findViewById(R.id.gdel_banner_play);
        }
        public void bindData(GoodsMedia data) {
            // A null or empty URL skips all binding, so a recycled video holder keeps whatever it
            // was set to before.
            if (!TextUtils.isEmpty(data.getUrl())){

                // Worked example: if num_lyout converts to 90 dp, the margin passed is 100. An
                // unmeasured layout has width 0, which gives 10.
                gdel_banner_play.mMarg(DisplayUtil.px2dip(context,num_lyout.getWidth()) + 10);
                gdel_banner_play.setVisHP(false);
                gdel_banner_play.setIsLoop(true);

                gdel_banner_play.setData(data.getUrl());

                // The cover image from getSpan is loaded only when it is present; otherwise
                // setVisFM is not called.
                if (!TextUtils.isEmpty(data.getSpan())){
                    ImgDown.load(gdel_banner_play.setFm(),data.getSpan());
                    gdel_banner_play.setVisFM(true);
                }
                gdel_banner_play.play();
            }

        }

    }
}
