/*
 * Static lookup table from a ProcessingStep ordinal to a switch case number: ordinal 3 gives 1,
 * ordinal 1 gives 2, and all others keep 0.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import android.os.Parcelable;

public abstract class StepSwitchMap {
    public static final int[] $SwitchMap$com$valnetia$mobilewidget$ui$payments$processing$ProcessingStep;

    static {
        // Sized to the number of ProcessingStep constants, so every ordinal indexes inside the
        // array.
        int[] mapping = new int[ProcessingStep.values().length];
        try {
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ProcessingStep> creator = ProcessingStep.CREATOR;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$valnetia$mobilewidget$ui$payments$processing$ProcessingStep = mapping;
    }
}
