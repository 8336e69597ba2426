/*
 * Presenter for the search results screen; its clear action simply asks the view to reset through
 * openSearch.
 */
package com.milatec.roundfruit.ui.searchResult;

/**
 * @desc  搜索结果Presenter
 */
public class SearchResultPresenterImpl extends SearchResultPresenter<SearchResultView> {
    private String keywords;//搜索关键字
    /**
     * Keeps the keywords passed in when the activity builds its presenter.
     */
    public SearchResultPresenterImpl(String keywords) {
        this.keywords = keywords;
    }
    /**清空输入框*/
    @Override
    void onClearClick() {
        view.openSearch();
    }
}
