/*
 * Concrete presenter with no behaviour; CityAty creates one in getPresenter.
 */
package com.milatec.roundfruit.ui.index.city;

public class CityPresenterImpl extends CityPresenter<CityView> {
}
