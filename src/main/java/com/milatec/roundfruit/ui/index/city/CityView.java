/*
 * View contract for the city screen; it adds nothing to BaseView.
 */
package com.milatec.roundfruit.ui.index.city;

import com.milatec.frame.ui.BaseView;

public interface CityView extends BaseView {
}
