package com.milatec.roundfruit.ui.login.forget;

/**
 * Fixes the presenter's view type to ForgetPswView and adds no behavior.
 */
public class ForgetPswPresenterImpl extends ForgetPswPresenter<ForgetPswView> {
}
