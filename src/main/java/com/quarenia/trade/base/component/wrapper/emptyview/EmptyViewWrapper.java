/*
 * Adapts a QuareNiaEmptyView to the EmptyView interface by forwarding each call to the wrapped
 * view. Callers can switch between loading, content, empty and network-error states, and read the
 * state back, without depending on the concrete widget.
 */
package com.quarenia.trade.base.component.wrapper.emptyview;

import android.view.View;

import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;

public class EmptyViewWrapper implements EmptyView {
    /**
     * Must be non-null, because every method dereferences it with no check.
     */
    private final QuareNiaEmptyView emptyView;

    public EmptyViewWrapper(QuareNiaEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void showLoading() {
        this.emptyView.showLoading();
    }

    @Override
    public void showContent() {
        this.emptyView.showContent();
    }

    @Override
    public boolean isLoadingState() {
        return this.emptyView.isLoadingState();
    }

    @Override
    public void showEmpty() {
        this.emptyView.showEmpty();
    }

    @Override
    public void showNetworkError() {
        this.emptyView.showNetworkError();
    }

    @Override
    public boolean isShowing() {
        return this.emptyView.isShowing();
    }

    @Override
    public void hide() {
        this.emptyView.hide();
    }

    @Override
    public int getEmptyViewStatus() {
        return this.emptyView.getEmptyViewStatus();
    }

    /**
     * Not part of the interface: it maps onto the view's showEmptyMessage rather than onto a plain
     * setter.
     */
    public void setMessage(String message) {
        this.emptyView.showEmptyMessage(message);
    }

    @Override
    public void setOnEmptyViewClickListener(View.OnClickListener listener) {
        this.emptyView.setOnEmptyViewClickListener(listener);
    }
}
