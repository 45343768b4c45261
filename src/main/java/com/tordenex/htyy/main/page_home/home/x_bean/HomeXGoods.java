package com.tordenex.htyy.main.page_home.home.x_bean;

import com.tordenex.htyy.bean.goods.Goods;

//用于首页，需要单独一个bean，防止又冲突了
public class HomeXGoods extends Goods {

    //新品推荐的标注时间
    public String create_time;

    //价格
    public String price;  //市场价
    /**
     * Kept as strings; HomeZxAdapter parses both and treats unparseable values as 0.
     */
    public String crossed_price;//会员原价

    //备注
    public String remark;

}
