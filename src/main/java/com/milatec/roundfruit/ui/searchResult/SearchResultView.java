package com.milatec.roundfruit.ui.searchResult;

import com.milatec.frame.ui.BaseView;

/**
 * @desc 搜索结果View
 */
public interface SearchResultView extends BaseView {
    //定义的数据驱动接口方法
     void openSearch();
}
