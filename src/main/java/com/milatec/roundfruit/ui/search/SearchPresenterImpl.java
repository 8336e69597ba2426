/*
 * Puts the keyword into a Bundle under "keywords" and asks the view to open the results, passing
 * the string on unchanged without any check.
 */
package com.milatec.roundfruit.ui.search;

import android.os.Bundle;

public class SearchPresenterImpl extends SearchPresenter<SearchView> {

    @Override
    void onSearchClick(String words) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", words);
        view.openSearchResult(bundle);
    }
}
