package com.tordenex.htyy.main.page_home.goods_list.screen.imp;

import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_cate.new_cate.bean.NewCateBean;

/**
 * What the filter drawer (ScreenFragment) asks of the screen hosting it.
 */
public interface IScreenUI {
    /** The query the filters write into. */
    GoodsWords getWords();

    /** Opens (isShow) or closes the maker panel; isClear drops the chosen maker. */
    void changeCompany(boolean isShow, boolean isClear);

    /** Opens (isShow) or closes the category panel; with isUpdate the given category is chosen. */
    void changeCate(boolean isShow, NewCateBean newCateBean, boolean isUpdate);

    /** Reloads the filter options for the current query. */
    void update();

    /** Clears every filter. */
    void onReset();

    /** Filters chosen: close the drawer (the list reloads if the query changed). */
    void onEnsure();
}
