/*
 * Builds the shop home page: initView binds every section view, and a parent NewBaseFragment,
 * passed in through setBaseFragment, delivers the page data through setHomeData and the theme
 * through setButImg. setHomeData fills the sections it has data for, then starts separate requests
 * for the activity, DIY, brand and recommended-goods floors and for four position-based ads; each
 * callback fills only its own view. Pull-to-refresh resets the recommended list's page and calls
 * back into the parent, while load-more fetches the next recommended page. recommendPic is shared
 * between setHomeData and the first recommended page, ggIndex rotates the popup ad across calls,
 * and the recommended page number lives in home_tjgoods_view. Views must be bound by initView
 * before any data or theme method runs.
 */
package com.tordenex.htyy.main.page_home.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.tordenex.htyy.base.xxbase.XXPopup;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_afront.ForgetActivity;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.bean.JudgePass;
import com.tordenex.htyy.main.page_home.home.bean.NewHomeItem;
import com.tordenex.htyy.main.page_home.home.pop.HomeAdvertisementPop;
import com.tordenex.htyy.main.page_home.home.quee.HomeNoMarqueeView;
import com.tordenex.htyy.main.page_home.home.view.HomeAcrossbannerView;
import com.tordenex.htyy.main.page_home.home.view.HomeBannerView;
import com.tordenex.htyy.main.page_home.home.view.HomeDfcView;
import com.tordenex.htyy.main.page_home.home.view.HomeFCView;
import com.tordenex.htyy.main.page_home.home.view.HomeGroupView;
import com.tordenex.htyy.main.page_home.home.view.HomeShortcutView;
import com.tordenex.htyy.main.page_home.home.view.act_list.HomeActView;
import com.tordenex.htyy.main.page_home.home.view.baopin_list.zx_list.HomeBpScrollView;
import com.tordenex.htyy.main.page_home.home.view.but.HomeButGoodsListView;
import com.tordenex.htyy.main.page_home.home.view.img_list.HomeTopImgView;
import com.tordenex.htyy.main.page_home.home.view.ms_list.HomeMsScrollView;
import com.tordenex.htyy.main.page_home.home.view.msx_list.HomeXMsScrollView;
import com.tordenex.htyy.main.page_home.home.view.reco_two.HomeRecoTwoView;
import com.tordenex.htyy.main.page_home.home.view.xbrand.HomeXBrandView;
import com.tordenex.htyy.main.page_home.home.view.zx_list.HomeZxView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeButListBase;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeColorBean;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeDiyTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXBrandList;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXItem;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view field is null until initView runs, and most methods below dereference them without
 * checks, so data must arrive after the view is created.
 */
public class XNewHomeFragment extends BaseXFragment {
    //iView---------------------------------------------------------------------------------------------------------------------
    /*背景*/
    private SmartRefreshLayout home_xnew_refresh;
    /**
     * Pull-to-refresh header; its primary colour is set to the theme colour in setButImg.
     */
    private ClassicsHeader home_xnew_refresh_top;
    /**
     * Load-more footer, tinted with the same theme colour as the header in setButImg.
     */
    private ClassicsFooter home_xnew_refresh_but;
    /**
     * Bottom background whose colour comes from HomeColorBean.color in setButImg.
     */
    private RelativeLayout new_home_butbg;
    /**
     * Bottom image, shown only when HomeColorBean.img is non-empty; its view queue also runs the
     * setButImg work.
     */
    private ImageView new_home_butimg;
    /*广告banner*/
    private HomeBannerView home_banner_view;
    /*公告*/
    private HomeNoMarqueeView home_quee_view;
    /*轮播下方icon*/
    private HomeShortcutView home_short_view;
    /*轮播下方两张图用来放置广告*/
    private HomeTopImgView home_timg_view;
    /**
     * Second image row, filled by setData2 from the same NewHomeItem that fills home_timg_view.
     */
    private HomeTopImgView home_timg2_view;
    /*广告--轮播*/
    private HomeAcrossbannerView home_acrban1_view;
    /*秒杀商品*/
    private HomeMsScrollView home_ms_view;
    /**
     * Second flash-sale row, fed from specialFlash, while home_ms_view takes flashSaleData.
     */
    private HomeXMsScrollView home_msx_view;
    /*促销商品*/
    private HomeActView home_actl_view;
    /*广告--轮播*/
    private HomeAcrossbannerView home_acrban2_view;
    /*今日拼团*/
    private HomeGroupView home_group_view;
    /*精品资讯*/
    private HomeZxView home_zx_view;
    /*爆品资讯*/
    private HomeBpScrollView home_bp_view;
    /*新品品牌推荐*/
    private HomeXBrandView home_nbrand_view;
    /*自定两条*/
    private HomeRecoTwoView home_reco_two_view;
    //3个广告
    private HomeDfcView home_dfc_view, home_ldfc_view, home_rcdfc_view;
    /*推荐商品*/
    private HomeButGoodsListView home_tjgoods_view;
    /*右侧客服*/
    private HomeFCView home_fc_view;
    /**
     * Parent supplying reloads; while it is null a pull-to-refresh starts no requests.
     */
    private NewBaseFragment baseFragment;
    /**
     * Kept from setHomeData so that a first-page recommended response can put a picture entry
     * ahead of the goods.
     */
    private List<HomeBanner> recommendPic;


    /**
     * Creates the fragment with an empty argument Bundle; nothing is read back from it in this
     * class.
     */
    public static XNewHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        XNewHomeFragment homeFragment = new XNewHomeFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }




    /**
     * Looks up each view from the layout returned by getLayoutId; the casts throw if an id points
     * at a view of another type.
     */
    @Override
    protected void initView() {
        super.initView();
        // 对各控件进行初始化
        home_xnew_refresh = (SmartRefreshLayout) findViewById(R.id.home_xnew_refresh);
        home_xnew_refresh_top = (ClassicsHeader) findViewById(R.id.home_xnew_refresh_top);
        home_xnew_refresh_but = (ClassicsFooter) findViewById(R.id.home_xnew_refresh_but);
        new_home_butbg = (RelativeLayout) findViewById(R.id.new_home_butbg);
        new_home_butimg = (ImageView) findViewById(R.id.new_home_butimg);
        home_banner_view = (HomeBannerView) findViewById(R.id.home_banner_view);
        home_quee_view = (HomeNoMarqueeView) findViewById(R.id.home_quee_view);
        home_short_view = (HomeShortcutView) findViewById(R.id.home_short_view);
        home_timg_view = (HomeTopImgView) findViewById(R.id.home_timg_view);
        home_timg2_view = (HomeTopImgView) findViewById(R.id.home_timg2_view);
        home_acrban1_view = (HomeAcrossbannerView) findViewById(R.id.home_acrban1_view);
        home_ms_view = (HomeMsScrollView) findViewById(R.id.home_ms_view);
        home_msx_view = (HomeXMsScrollView) findViewById(R.id.home_msx_view);
        home_actl_view = (HomeActView) findViewById(R.id.home_actl_view);
        home_group_view = (HomeGroupView) findViewById(R.id.home_group_view);
        home_zx_view = (HomeZxView) findViewById(R.id.home_zx_view);
        home_bp_view = (HomeBpScrollView) findViewById(R.id.home_bp_view);
        home_acrban2_view = (HomeAcrossbannerView) findViewById(R.id.home_acrban2_view);
        home_nbrand_view = (HomeXBrandView) findViewById(R.id.home_nbrand_view);
        home_reco_two_view = (HomeRecoTwoView) findViewById(R.id.home_reco_two_view);
        home_tjgoods_view = (HomeButGoodsListView) findViewById(R.id.home_tjgoods_view);
        home_dfc_view = (HomeDfcView) findViewById(R.id.home_dfc_view);
        home_ldfc_view = (HomeDfcView) findViewById(R.id.home_ldfc_view);
        home_rcdfc_view = (HomeDfcView) findViewById(R.id.home_rcdfc_view);
        home_rcdfc_layout = (LinearLayout) findViewById(R.id.home_rcdfc_layout);
        // Must run after both home_rcdfc_layout and home_banner_view are bound, since it reads the
        // banner height and writes the layout's margin.
        setRcdfcTopHeight();
        home_fc_view = (HomeFCView) findViewById(R.id.home_fc_view);
    }

    //重新设置rcdfc距离banner的高度
    private LinearLayout home_rcdfc_layout;
    /**
     * Pushes the right-centre float below the banner by setting its top margin to the banner's
     * height, e.g. a banner height of 400 gives topMargin 400. The cast assumes the layout's
     * parent is a RelativeLayout.
     */
    private void setRcdfcTopHeight() {
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) home_rcdfc_layout.getLayoutParams();
        layoutParams.topMargin=home_banner_view.getBannerHeight();
        home_rcdfc_layout.setLayoutParams(layoutParams);
    }

    /**
     * Refresh goes through the parent fragment; load-more stays local and only asks for the next
     * recommended page.
     */
    @Override
    protected void initListener() {
        super.initListener();
        home_xnew_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (baseFragment!=null){
                    // Resets the page so the next getRecommendedFloor asks for pageNumber 0 + 1 =
                    // 1; this handler does not fetch goods itself.
                    home_tjgoods_view.setPage(0);
                    baseFragment.getHome();
                    baseFragment.getColor();
                    baseFragment.getCheckHttp();
                }
            }
        });
        home_xnew_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests page getPage() + 1 of the current type; the footer is closed in that
                // request's onFinish.
                getRecommendedFloor();
            }
        });
    }

    /**
     * Runs the password check on start, then calls PublicHttp's getRepagePop.
     */
    @Override
    protected void initData() {
        super.initData();
        getPassPop();
        PublicHttp.getInstance().getRepagePop();
    }


    /**
     * Until this is called, pull-to-refresh starts no reload.
     */
    public void setBaseFragment(NewBaseFragment baseFragment) {
        this.baseFragment = baseFragment;

    }

    /**
     * Expects a non-null data object. Banner and shortcut icons are updated only for non-empty
     * lists, so their old content stays when the server sends none; the other sections are always
     * handed the new values. recommendPic is assigned before getRecommendedFloor is called, so its
     * first-page response uses this data's pictures. The remaining requests run in parallel with
     * no ordering between their callbacks.
     */
    public void setHomeData(NewHomeItem data){

        if (data.show_service){
            home_fc_view.setVisibility(View.VISIBLE);
        }else {
            home_fc_view.setVisibility(View.GONE);
        }

        if (!ListUtils.isEmpty(data.banner)){
            home_banner_view.setAdvDatas(data.banner);
        }

        home_quee_view.setData(data.Broadcast);
        if (!ListUtils.isEmpty(data.app_entry)){
            home_short_view.setData(data.app_entry,data.getApp_entry_num());
        }

        home_acrban1_view.setData(data.mainpushappA,0.21);

        home_timg_view.setData(data);

        home_timg2_view.setData2(data);

        home_acrban2_view.setData(data.mainpushmiddle,0.21);

        recommendPic=data.recommendPic;

        getFloor();
        getDiyFloor();
        getBrandFloor();
        //获取全部推荐商品
        getRecommendedFloor();
        //弹窗广告
        getHomeAdv();
        //获取右侧弹窗信息
        getRightPop();
        //获取左侧弹窗信息
        getLeftPop();
        getRightCenterPop();

    }

    /**
     * Fetches the activity floor with client_type 1 and hands each part of the content to its
     * section view. A failed request leaves those views as they were, since onError is empty.
     */
    private void getFloor(){
        Map<String, String> map = new HashMap<>();
        map.put("client_type","1");
        OKHttp.get(map, "https://pc.shop.example/api/promotion/ad/intact/activity_floor",new StringCallBack<HttpRoot<HomeXItem>>(this.getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<HomeXItem>> response) {
                // Null content throws here. The callback does not catch it, unlike the recommended
                // floor.
                HomeXItem content = response.body().content;
                //秒杀
                home_ms_view.setData(content.flashSaleData);
                //新秒杀
                home_msx_view.setData(content.specialFlash);
                //促销商品
                home_actl_view.setData(content.promotional);
                //拼团
                home_group_view.setData(content.groupPurchaseData);
                //精品资讯
                home_zx_view.setData(content.jingpinProduct);
                //爆品
                home_bp_view.setData(content.hotProduct);
            }

            @Override
            public void onError(Response<HttpRoot<HomeXItem>> response) {

            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Fetches the custom-title floor with client_type 1; the whole list goes to
     * home_reco_two_view, and errors leave it unchanged.
     */
    private void getDiyFloor(){
        Map<String, String> map = new HashMap<>();
        map.put("client_type","1");
        OKHttp.get(map, "https://pc.shop.example/api/promotion/ad/intact/diy_floor",new StringCallBack<HttpRoot<List<HomeDiyTitle>>>(this.getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<HomeDiyTitle>>> response) {
               home_reco_two_view.setData(response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<List<HomeDiyTitle>>> response) {

            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Fetches the brand floor with client_type 1 for home_nbrand_view; errors leave the view
     * unchanged.
     */
    private void getBrandFloor(){
        Map<String, String> map = new HashMap<>();
        map.put("client_type","1");
        OKHttp.get(map, "https://pc.shop.example/api/promotion/ad/intact/brand_floor",new StringCallBack<HttpRoot<HomeXBrandList>>(this.getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<HomeXBrandList>> response) {
                home_nbrand_view.setData(response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<HomeXBrandList>> response) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Asks for 20 goods of the view's current type at page getPage() + 1, e.g. after a refresh
     * reset to 0 this sends pageNumber 1. The response is turned into list entries and passed to
     * the view together with the current and last page and the refresh layout.
     */
    public void getRecommendedFloor(){
        Map<String, Object> map = new HashMap<>();
        map.put("client_type",1);
        map.put("pageNumber",home_tjgoods_view.getPage()+1);
        map.put("type",home_tjgoods_view.getType());
        map.put("pageSize",20);
        OKHttp.get(map, "https://pc.shop.example/api/promotion/ad/intact/recommended_floor",new StringCallBack<HttpRoot<XPageData<Goods>>>(this.getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageData<Goods>>> response) {
                // A missing body or content throws inside this block and is caught, so the view
                // receives nothing for that response.
                try {
                    List<Goods> data = response.body().content.data;
                    List<HomeButListBase>list=new ArrayList<>();
                    // Only the first page gets the picture entry. For example, page 1 with 20
                    // goods and a non-empty recommendPic gives 21 entries with the picture at
                    // index 0, while page 2 gives just the 20 goods.
                    if (response.body().content.current_page<=1){
                        //首页增加自定轮播banner
                        if (!ListUtils.isEmpty(recommendPic)){
                            // The banner entry is built with TUPIAN and carries recommendPic. Goods
                            // entries below use SHANGPIN.
                            HomeButListBase b=new HomeButListBase(HomeButListBase.TUPIAN);
                            b.recommendPic=recommendPic;
                            list.add(b);
                        }
                    }

                    for (int j = 0; j < data.size(); j++) {
                        HomeButListBase b=new HomeButListBase(HomeButListBase.SHANGPIN);
                        b.goodsList=data.get(j);
                        list.add(b);
                    }
                    //类型切换时从第一页重新加载
                    home_tjgoods_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int position, Object... obj) {
                            showLoadingView();
                            home_tjgoods_view.setPage(0);
                            getRecommendedFloor();
                        }
                    });
                    // Current and last page come straight from the response; the refresh layout is
                    // passed along with them.
                    home_tjgoods_view.simpleRequestData(list,response.body().content.current_page,response.body().content.last_page,home_xnew_refresh);
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Response<HttpRoot<XPageData<Goods>>> response) {
                super.onError(response);
            }

            // Runs after success or error, so the loading view, refresh header and load-more
            // footer are all closed either way.
            @Override
            public void onFinish() {
                hideLoeading();
            }
        });
    }

    /**
     * Index of the next popup ad. It persists across calls, so each getHomeAdv shows the next
     * entry: with 3 ads, successive calls show 0, 1, 2, 0.
     */
    private int ggIndex = 0;
    /*弹窗广告*/
    private void getHomeAdv(){
        Map<String, String> map = new HashMap<>();
        map.put("position", "indexPopupCenter");
        OKHttp.post(map, "https://pc.shop.example/api/promotion/ad/adIndexByPosition",
                new StringCallBack<HttpRoot<XPageList<HomeItem>>>(this.getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                        if (!ListUtils.isEmpty( response.body().content.list)){

                            try {
                                if(!ListUtils.isEmpty(response.body().content.list)) {
                                    // Wraps to the start when the index has run past the list,
                                    // which also covers a list that shrank between calls, e.g.
                                    // ggIndex 3 with 2 ads resets to 0.
                                    if (ggIndex>=response.body().content.list.size()){
                                        ggIndex=0;
                                    }
                                    HomeItem item = response.body().content.list.get(ggIndex);
                                    ggIndex++;
                                    if (getContext()!=null){
                                        // preload only downloads the image into Glide's resource
                                        // cache. The dialog is created in onResourceReady, so it
                                        // appears only after the image is available and never if
                                        // loading fails. Returning false in both callbacks leaves
                                        // Glide's default handling in place.
                                        Glide.with(getContext()).load(ImgDown.getGlideUrl(item.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                .addListener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        // Re-checked because the fragment may have lost its
                                                        // context while the image was downloading.
                                                        if (getContext()==null){
                                                            return false;
                                                        }
                                                        HomeAdvertisementPop homeAdvertisementPop = new HomeAdvertisementPop(getContext(),item);
                                                        homeAdvertisementPop.show();
                                                        return false;
                                                    }
                                                }).preload();
                                    }
                                }
                            }catch (Exception e){
                                LogUtils.e(e);
                            }
                        }

                    }

                });

    }
    /*获取右侧弹窗广告*/
    private void getRightPop(){
        Map<String, String> map = new HashMap<>();
        map.put("position", "indexPopupRight");
        OKHttp.post(map, "https://pc.shop.example/api/promotion/ad/adIndexByPosition",
                new StringCallBack<HttpRoot<XPageList<HomeBanner>>>(this.getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                        if (!ListUtils.isEmpty( response.body().content.list)&&!TextUtils.isEmpty(response.body().content.list.get(0).img)){
                            home_dfc_view.isVis(true);
                            home_dfc_view.setImg(response.body().content.list.get(0));
                        }else{
                            home_dfc_view.isVis(false);
                        }
                    }

                    @Override
                    public void onError(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                        home_dfc_view.isVis(false);
                    }
                });
    }
    /*获取左侧弹窗广告*/
    private void getLeftPop(){
        Map<String, String> map = new HashMap<>();
        map.put("position", "indexPopupLeft");
        OKHttp.post(map, "https://pc.shop.example/api/promotion/ad/adIndexByPosition",
                new StringCallBack<HttpRoot<XPageList<HomeBanner>>>(this.getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                        if (!ListUtils.isEmpty( response.body().content.list)&&!TextUtils.isEmpty(response.body().content.list.get(0).img)){
                            home_ldfc_view.isVis(true);
                            home_ldfc_view.setImg(response.body().content.list.get(0));
                        }else{
                            home_ldfc_view.isVis(false);
                        }
                    }

                    @Override
                    public void onError(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                        home_ldfc_view.isVis(false);
                    }
                });
    }
    /*获取右中弹窗广告*/
    private void getRightCenterPop(){
        Map<String, String> map = new HashMap<>();
        map.put("position", "indexPopupRightCenter");
        OKHttp.post(map, "https://pc.shop.example/api/promotion/ad/adIndexByPosition",
                new StringCallBack<HttpRoot<XPageList<HomeBanner>>>(this.getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                        if (!ListUtils.isEmpty(response.body().content.list)&&!TextUtils.isEmpty(response.body().content.list.get(0).img)){
                            home_rcdfc_view.isVis(true);
                            home_rcdfc_view.setImg(response.body().content.list.get(0));
                        }else{
                            home_rcdfc_view.isVis(false);
                        }
                    }

                    @Override
                    public void onError(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                        home_rcdfc_view.isVis(false);
                    }
                });
    }

    /**
     * When the server reports is_tag == 1, waits 9000 ms and then shows a dialog with the server's
     * message. The first button opens ForgetActivity and the second does nothing. Any other value,
     * an error, or a null content (caught below) shows nothing.
     */
    public void getPassPop(){
        /*判断密码*/
        OKHttp.get( "https://pc.shop.example/api/promotion/ad/intact/judge_pass",new StringCallBack<HttpRoot<JudgePass>>(this.getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<JudgePass>> response) {
                try {
                    final  JudgePass judgePass = response.body().content;
                    if(judgePass.is_tag==1) {
                        // A Handler created without a Looper binds to the thread running
                        // onSuccess, and the delayed dialog is posted there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have detached during the 9-second delay, so a
                                // missing context cancels the dialog.
                                if (getContext()==null){
                                    return;
                                }
                                XXPopup popup = new XXPopup(getContext(), judgePass.msg, "立即修改", "取消", new NoDoubleClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {
                                        ForgetActivity.start(getContext());
                                    }
                                }, new NoDoubleClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {

                                    }
                                });
                                // Auto-hide is turned off on the dialog before it is shown.
                                popup.setAutoHide(false);
                                popup.show();
                            }
                        },9000);
                    }
                }catch (Exception e){
                    LogUtils.e(e);
                }
            }

            @Override
            public void onError(Response<HttpRoot<JudgePass>> response) {

            }
        });
    }



    /**
     * Applies the theme colour to the bottom background, refresh header and footer, and shows or
     * hides the bottom image. The work is posted to new_home_butimg's queue, which runs it on the
     * main thread. A colour string Color.parseColor rejects, such as "orange1", throws and is
     * caught, leaving all three colours as they were. An empty colour keeps the old colours, while
     * an empty img hides the image.
     */
    public void setButImg(HomeColorBean homeColorBean){
        new_home_butimg.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (homeColorBean==null){
                        return;
                    }
                    if(!TextUtils.isEmpty(homeColorBean.color)){
                        new_home_butbg.setBackgroundColor(Color.parseColor(homeColorBean.color));
                        home_xnew_refresh_top.setPrimaryColor(Color.parseColor(homeColorBean.color));
                        home_xnew_refresh_but.setPrimaryColor(Color.parseColor(homeColorBean.color));
                    }
                    if (!TextUtils.isEmpty(homeColorBean.img)){
                        new_home_butimg.setVisibility(View.VISIBLE);
                        ImgDown.loadBannerNoRounded(new_home_butimg,homeColorBean.img);
                    }else {
                        new_home_butimg.setVisibility(View.GONE);
                    }
                }catch (Exception e){

                }
            }
        });

    }

    /**
     * Closes the loading view and both refresh indicators. The null check covers a call before
     * initView has bound the layout.
     */
    public void hideLoeading() {
        try {
            hideLoadingView();

            if (home_xnew_refresh==null){
                return;
            }
            home_xnew_refresh.finishLoadMore();
            home_xnew_refresh.finishRefresh();
        }catch (Exception e){

        }
    }

    /**
     * Restarts the notice marquee, but only once the view has been bound.
     */
    public void upQuee() {
        if (home_quee_view!=null){
            home_quee_view.start();
        }
    }

    /**
     * Shows the next popup ad in the ggIndex rotation by requesting the list again.
     */
    public void upPop() {
        getHomeAdv();
    }
    /**
     * Layout whose ids initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_xnew;
    }
}
