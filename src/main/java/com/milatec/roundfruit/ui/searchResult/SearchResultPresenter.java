/*
 * Abstract presenter for the search results screen, declaring its clear-click action.
 */
package com.milatec.roundfruit.ui.searchResult;

import com.milatec.frame.ui.BasePresenter;

/**
 * @desc Presenter_Activity
 */
public abstract class SearchResultPresenter<T> extends BasePresenter<T> {

    abstract void onClearClick();//#清空搜索框点击事件

}
