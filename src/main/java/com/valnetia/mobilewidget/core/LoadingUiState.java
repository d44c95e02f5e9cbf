/*
 * Singleton loading state of UiState. Its toString gives "Loading".
 */
package com.valnetia.mobilewidget.core;

public final class LoadingUiState extends UiState {
    public static final LoadingUiState instance = new LoadingUiState();
}
