/*
 * Lookup table, built once in a static initializer, that turns a TransactionStatus ordinal into
 * the case number ResultStateCollector switches on. Ordinals 7, 1, 11, 4, 3 and 0 map to cases 1
 * through 6 in that order. Every other slot keeps the default 0, which no case matches, so those
 * statuses fall to UnknownState.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import com.valnetia.mobilewidget.model.response.TransactionStatus;

public abstract class ResultSwitchMap {
    public static final int[] $SwitchMap$com$valnetia$mobilewidget$model$response$TransactionStatus;

    static {
        // The array is sized by the number of enum constants, so each ordinal has its own slot.
        int[] mapping = new int[TransactionStatus.values().length];
        try {
            mapping[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TransactionStatus status = TransactionStatus.SUCCESS;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TransactionStatus status = TransactionStatus.SUCCESS;
            mapping[11] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TransactionStatus status = TransactionStatus.SUCCESS;
            mapping[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TransactionStatus status = TransactionStatus.SUCCESS;
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            TransactionStatus status = TransactionStatus.SUCCESS;
            mapping[0] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$valnetia$mobilewidget$model$response$TransactionStatus = mapping;
    }
}
