/*
 * Lookup table indexed by ValnetiaEnvironment ordinal that holds 1 for PROD and 0 for every other
 * constant.
 */
package com.valnetia.mobilewidget.core;

import com.valnetia.mobilewidget.api.ValnetiaEnvironment;

public abstract class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$com$valnetia$mobilewidget$api$ValnetiaEnvironment;

    static {
        int[] iArr = new int[ValnetiaEnvironment.values().length];
        try {
            // A constant absent at runtime raises NoSuchFieldError, which leaves its slot at 0.
            iArr[ValnetiaEnvironment.PROD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$valnetia$mobilewidget$api$ValnetiaEnvironment = iArr;
    }
}
