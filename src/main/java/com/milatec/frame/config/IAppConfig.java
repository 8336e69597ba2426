package com.milatec.frame.config;

/**
 * The app's display settings, read by the frame.
 */
public interface IAppConfig {
    boolean isUseSnackBar();

    String getProgectFolder();

    boolean isShowTitleCenter();

    int getNavigationLoadingImage();
}
