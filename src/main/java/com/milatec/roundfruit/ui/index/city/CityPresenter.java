/*
 * Empty abstract presenter base for the city screen, typed by its view.
 */
package com.milatec.roundfruit.ui.index.city;

import com.milatec.frame.ui.BasePresenter;

public abstract class CityPresenter<T> extends BasePresenter<T> {
}
