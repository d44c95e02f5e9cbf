package com.quarenia.trade.base.component.wrapper.emptyview;

import android.view.View;

/**
 * The empty/loading/error overlay of a list. Status codes (getEmptyViewStatus) follow
 * QuareNiaEmptyView: 0 content, 1 network error, 2 empty, 5 progress.
 */
public interface EmptyView {

    void showLoading();

    void showContent();

    boolean isLoadingState();

    void showEmpty();

    void showNetworkError();

    boolean isShowing();

    void hide();

    int getEmptyViewStatus();

    void setOnEmptyViewClickListener(View.OnClickListener listener);
}
