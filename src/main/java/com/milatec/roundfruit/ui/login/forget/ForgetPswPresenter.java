package com.milatec.roundfruit.ui.login.forget;

import com.milatec.frame.ui.BasePresenter;

/**
 * Empty abstract presenter for forgot-password, generic over view type T.
 */
public abstract class ForgetPswPresenter<T> extends BasePresenter<T> {
}
