package com.milatec.roundfruit.ui.login.register;

/**
 * Concrete registration presenter; adds nothing to RegisterPresenter.
 */
public class RegisterPresenterImpl extends RegisterPresenter<RegisterView> {

}
