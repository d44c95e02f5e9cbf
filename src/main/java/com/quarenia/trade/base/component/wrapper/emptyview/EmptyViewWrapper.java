package com.quarenia.trade.base.component.wrapper.emptyview;

import android.view.View;

import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;

public class EmptyViewWrapper implements EmptyView {
    private final QuareNiaEmptyView emptyView;

    public EmptyViewWrapper(QuareNiaEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void showLoading() {
        this.emptyView.showLoading();
    }

    @Override
    public void showEmpty() {
        this.emptyView.showContent();
    }

    @Override
    public boolean isEmptyShowing() {
        return this.emptyView.isLoadingState();
    }

    @Override
    public void showError() {
        this.emptyView.showEmpty();
    }

    @Override
    public void showContent() {
        this.emptyView.showNetworkError();
    }

    @Override
    public boolean isErrorShowing() {
        return this.emptyView.isShowing();
    }

    @Override
    public void hideAll() {
        this.emptyView.hide();
    }

    @Override
    public int getEmptyViewStatus() {
        return this.emptyView.getEmptyViewStatus();
    }

    public void setMessage(String message) {
        this.emptyView.showEmptyMessage(message);
    }

    @Override
    public void setOnEmptyViewClickListener(View.OnClickListener listener) {
        this.emptyView.setOnEmptyViewClickListener(listener);
    }
}
