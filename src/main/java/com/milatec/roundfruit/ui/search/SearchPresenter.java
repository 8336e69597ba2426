/*
 * Defines the search screen's single presenter action, turning a keyword into navigation.
 */
package com.milatec.roundfruit.ui.search;

import com.milatec.frame.ui.BasePresenter;

public abstract class SearchPresenter<T> extends BasePresenter<T> {
    abstract void onSearchClick(String words);
}
