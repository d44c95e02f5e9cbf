/*
 * Gives screens the current widget from ValnetiaSdk and fails loudly when it is absent. Also
 * reports widget errors to both Timber and Sentry.
 */
package com.valnetia.mobilewidget;

import com.valnetia.mobilewidget.widget.ValnetiaWidget;
import com.valnetia.mobilewidget.widget.ValnetiaWidgetImpl;

import io.sentry.Sentry;

public abstract class WidgetAccess {
    public static final ValnetiaWidget requireWidget() {
        // A null widget, before initialize or after clearWidget, throws IllegalArgumentException
        // instead of returning null.
        ValnetiaWidgetImpl valnetiaWidgetImpl = ValnetiaSdk.widget;
        if (valnetiaWidgetImpl != null) {
            return valnetiaWidgetImpl;
        }
        throw new IllegalArgumentException("Attempt to access uninitialized widget!");
    }

    /** The same widget under the names some screens use. */
    public static final ValnetiaWidget getInstance() {
        return requireWidget();
    }

    public static final ValnetiaWidget getWidget() {
        return requireWidget();
    }

    public static final void logWidgetError(String message, Throwable error) {
        StringBuilder sb = new StringBuilder();
        sb.append("WIDGET_ERROR: ");
        sb.append(message);
        timber.log.Timber.Forest.e(error, sb.toString());
        // Sentry receives the prefixed message with the error's string form appended, while Timber
        // gets the throwable itself.
        Sentry.captureMessage(sb.toString() + " " + error);
    }
}
