package com.milatec.roundfruit.ui.login.register;

import com.milatec.frame.ui.BasePresenter;

/**
 * Empty abstract presenter base for registration, typed by its view.
 */
public abstract class RegisterPresenter<T> extends BasePresenter<T> {

}
