/*
 * Defines the navigation call that the presenter makes, and SearchAty implements it by starting
 * SearchResultAty with the given bundle.
 */
package com.milatec.roundfruit.ui.search;

import android.os.Bundle;

import com.milatec.frame.ui.BaseView;

public interface SearchView extends BaseView {
    void openSearchResult(Bundle bundle);
}
