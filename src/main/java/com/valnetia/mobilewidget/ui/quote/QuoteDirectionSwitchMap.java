/*
 * Maps each QuoteDirection ordinal to a case number: FROM to 1, FROM_EQUIVALENT to 2,
 * TO_EQUIVALENT to 3, and any other constant to 0.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.model.request.QuoteDirection;

public abstract class QuoteDirectionSwitchMap {
    public static final int[] $SwitchMap$com$valnetia$mobilewidget$model$request$QuoteDirection;

    static {
        int[] mapping = new int[QuoteDirection.values().length];
        // A NoSuchFieldError for a missing constant is ignored, leaving its slot at 0 instead of
        // failing class initialisation.
        try {
            mapping[QuoteDirection.FROM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[QuoteDirection.FROM_EQUIVALENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[QuoteDirection.TO_EQUIVALENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$valnetia$mobilewidget$model$request$QuoteDirection = mapping;
    }
}
