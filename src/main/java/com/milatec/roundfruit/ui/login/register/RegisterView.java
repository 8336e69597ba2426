package com.milatec.roundfruit.ui.login.register;

import com.milatec.frame.ui.BaseView;

/**
 * Registration view contract; adds nothing to BaseView.
 */
public interface RegisterView extends BaseView {

}
