package com.milatec.frame.ui;

/**
 * A screen's presenter; the base screens set {@link #view} to the screen.
 */
public abstract class BasePresenter<T> {
    protected T view;
}
