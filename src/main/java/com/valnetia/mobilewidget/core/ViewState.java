/*
 * Base for the loading and success view states. toString handles only those two and throws
 * NoWhenBranchMatchedException for any other subclass.
 */
package com.valnetia.mobilewidget.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class ViewState {
    @Override
    public String toString() {
        ViewState viewState = this;
        if (viewState instanceof ViewStateSuccess) {
            return "Success[data=" + ((ViewStateSuccess) viewState).value + "]";
        } else if (!(viewState instanceof LoadingViewState)) {
            throw new NoWhenBranchMatchedException();
        } else {
            return "Loading";
        }
    }
}
