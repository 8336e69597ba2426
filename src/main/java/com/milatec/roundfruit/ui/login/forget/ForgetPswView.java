package com.milatec.roundfruit.ui.login.forget;

import com.milatec.frame.ui.BaseView;

/**
 * View contract that ForgetPswAty implements; it adds nothing beyond BaseView.
 */
public interface ForgetPswView extends BaseView {
}
