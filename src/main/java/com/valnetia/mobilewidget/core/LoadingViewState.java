/*
 * Singleton loading state of ViewState. Its toString gives "Loading".
 */
package com.valnetia.mobilewidget.core;

public final class LoadingViewState extends ViewState {
    public static final LoadingViewState instance = new LoadingViewState();
}
