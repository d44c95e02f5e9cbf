/*
 * Two lookup tables indexed by enum ordinal. ValnetiaEnvironment maps PROD to 1 and SANDBOX to 2,
 * and ValnetiaGPayEnvironment maps PROD to 1. Every other constant stays 0.
 */
package com.valnetia.mobilewidget.core;

import com.valnetia.mobilewidget.ValnetiaGPayEnvironment;
import com.valnetia.mobilewidget.api.ValnetiaEnvironment;

public abstract class ValnetiaSwitchMaps {
    public static final int[] $SwitchMap$com$valnetia$mobilewidget$api$ValnetiaEnvironment;
    public static final int[] $SwitchMap$com$valnetia$mobilewidget$ValnetiaGPayEnvironment;

    static {
        int[] iArr = new int[ValnetiaEnvironment.values().length];
        // Each store has its own try, so a constant missing at runtime raises NoSuchFieldError and
        // leaves only its own slot at 0 while the others are still filled.
        try {
            iArr[ValnetiaEnvironment.PROD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ValnetiaEnvironment.SANDBOX.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$valnetia$mobilewidget$api$ValnetiaEnvironment = iArr;
        int[] gPayArr = new int[ValnetiaGPayEnvironment.values().length];
        try {
            gPayArr[ValnetiaGPayEnvironment.PROD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$valnetia$mobilewidget$ValnetiaGPayEnvironment = gPayArr;
    }
}
