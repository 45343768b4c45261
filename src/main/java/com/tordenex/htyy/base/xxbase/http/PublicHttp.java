package com.tordenex.htyy.base.xxbase.http;

import android.os.Handler;
import android.text.TextUtils;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.event.EventCode;
import com.tordenex.htyy.base.xxbase.event.MyEvent;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.HttpPopBean;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.bean.common.HomeUnit;
import com.tordenex.htyy.bean.common.UserLevelBean;
import com.tordenex.htyy.bean.user.AssetsBean;
import com.tordenex.htyy.bean.user.ConfigBean;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.pop.RedPagePop;
import com.tordenex.htyy.main.page_min.msg.NoticeMsg;
import com.tordenex.htyy.main.page_min.qual.QualTipPop;
import com.tordenex.htyy.main.page_min.qual.bean.QualMsg;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 公共请求
public class PublicHttp {
    private static PublicHttp instance;

    public static PublicHttp getInstance(){
        if(instance==null){instance=new PublicHttp();}
        return instance;
    }

    private boolean isStart;

    public void startInstance(){
        isStart=true;
        start();
    }

    private Handler handler;
    private Runnable runnable;
    private int time=10*1000;
    public void start(){
        if(!isStart){return;}
        if(handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // 请求相关消息内容
                    if (UserTool.isLogin()) getMsgHttp();
                    handler.postDelayed(this, time);
                }
            };
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000); // 延迟1s
    }
    public void stop() {
        if(!isStart){return;}
        if (handler!=null){
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
        }
    }

    public void isAppShowTime(boolean isShow){
        if(!isStart){return;}
        if(!isShow){start();}
        else {stop();}
    }



    // 获取消息状态
    private boolean isMsg=true;
    public void getMsgHttp(){
        if(!isMsg){return;}
        isMsg=false;
        OKHttp.get("https://api.mall.example/api/user/message/getUnreadMessageNumber", new StringCallBack<HttpRoot<NoticeMsg>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<NoticeMsg>> response) {
                MyEvent.sendEvent(18,response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<NoticeMsg>> response) {
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                isMsg=true;
                MyEvent.sendEvent(EventCode.PUB_HTTP_END);
            }
        });
    }


    // 上传图片
    public void getImgUel(HttpParams httpParams){
        OKHttp.post(httpParams, "https://api.mall.example/api/common/uploadPicture", new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<String>>> response) {
                MyEvent.sendEvent(20,response.body().content.get(0));
            }

            @Override
            public void onError(Response<HttpRoot<List<String>>> response) {
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                MyEvent.sendEvent(19);
            }
        });
    }

    public void initHttp(){
        // 获取配置信息
        getInstance().getConfig();
    }

    // 用户信息请求是否空闲（防止重复请求）
    private boolean isWodi=true;
    public void getUpUser(){
        if(TextUtils.isEmpty(UserTool.getToken())){return;}
        if(!isWodi){return;}
        getHomePage();
    }

    // 获取首页基础信息
    private void getHomePage(){
        isWodi=false;
        OKHttp.get("https://api.mall.example/api/user/info/myHomePage", new StringCallBack<HttpRoot<XUserBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<XUserBean>> response) {
                UserTool.upUser(response.body().content);
                // 请求资产
                getHomeZichan(null);
            }

            @Override
            public void onFinish() {
                isWodi=true;
                MyEvent.sendEvent(EventCode.UPUSER_OK);
            }
        });
    }

    // 获取个人资产
    public void getHomeZichan(OnAppListener.OnHttpListener listener){
        OKHttp.get("https://api.mall.example/api/user/assets/allAmount", new StringCallBack<HttpRoot<AssetsBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                UserTool.upZc(response.body().content);
            }

            @Override
            public void onFinish() {
                if(listener!=null){
                    listener.onCallback(17);
                }
            }
        });
    }

    // 获取配置信息
    public void getConfig(){
        OKHttp.get("https://api.mall.example/api/common/getConfig", new StringCallBack<HttpRoot<ConfigBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ConfigBean>> response) {
                UserTool.upConfig(response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<ConfigBean>> response) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // 获取资质列表
    public void getQualType(OnAppListener.OnHttpListener listener){
        CommonApi.qualType().submit(new RequestBack<ResponseData<List<UserLevelBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<UserLevelBean>> data) {
                if(data.getCode()==200){
                    if(listener!=null){
                        listener.onCallback(100,data.getContent());
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }



    // 获取资质审核列表
    public void getQualPopLicence(){
        if(!UserTool.isLogin()){return;}
        OKHttp.get("https://api.mall.example/api/user/qualification/popLicence", new StringCallBack<HttpRoot<List<QualMsg>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<QualMsg>>> response) {
                if(!ListUtils.isEmpty(response.body().content)&&UserTool.isLogin())
                new QualTipPop(MyApp.getInstance().getCurrentActivity(),response.body().content).show();
            }

            @Override
            public void onError(Response<HttpRoot<List<QualMsg>>> response) {
            }
            @Override
            public void onFinish() {
            }
        });
    }

    // 根据页面获取广告数据
    public void getByPage(String pageName, OnAppListener.OnHttpListener listener){
        CommonApi.buildAdvApi(pageName).submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if(data.getCode()==200){
                    List<HomeItem> list=data.getContent().get(pageName).getItems();
                    // 要将数据关联
                    if(!ListUtils.isEmpty(list)){
                        List<HomeBanner> xlist=new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            HomeBanner homeBanner=new HomeBanner();
                            homeBanner.target_type=list.get(i).targetType;
                            homeBanner.url=list.get(i).url;
                            homeBanner.img=list.get(i).img;
                            xlist.add(homeBanner);
                        }
                        listener.onCallback(100,xlist);
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {

            }
        });

    }

    // 根据位置获取数据
    public void getByPosition(String pos, OnAppListener.OnHttpListener listener){
        Map<String,Object> map=new HashMap<>();
        map.put("position",pos);
        OKHttp.post(map, "https://api.mall.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeItem>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {
                if(response.body().code==200&&!ListUtils.isEmpty(response.body().content.list)&&!TextUtils.isEmpty(response.body().content.list.get(0).img)){
                    List<HomeItem> list=response.body().content.list;
                    // 要将数据关联
                    if(!ListUtils.isEmpty(list)){
                        List<HomeBanner> xlist=new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            HomeBanner homeBanner=new HomeBanner();
                            homeBanner.target_type=list.get(i).targetType;
                            homeBanner.url=list.get(i).url;
                            homeBanner.img=list.get(i).img;
                            xlist.add(homeBanner);
                        }
                        listener.onCallback(100,xlist);
                    }
                }
            }

            @Override
            public void onError(Response<HttpRoot<XPageList<HomeItem>>> response) {
            }
        });
    }

    public void getRepagePop(){
        if(!UserTool.isLogin()){return;}
        if(!UserTool.isUserMsg()){ PublicHttp.getInstance().getUpUser();return;}
        OKHttp.get("https://api.mall.example/api/promotion/ad/activityPop", new StringCallBack<HttpRoot<HttpPopBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<HttpPopBean>> response) {
                if(response.body().code==200&&response.body().content!=null&&UserTool.isLogin()){
                    new RedPagePop(MyApp.getInstance().getCurrentActivity(),response.body().content).show();
                }
            }

        });
    }

}
