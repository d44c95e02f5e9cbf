/*
 * Builds a zeroed QuoteTimerData whose fiat flag and text depend on mask bits.
 */
package com.valnetia.mobilewidget.core.service;

public final class TimerConfigFactory {

    public static QuoteTimerData create(boolean createFiat, int reverseTooltip) {
        // The 1 bit forces fiat false and the 2 bit picks 00:00 over 01:00; mask 3 gives false and
        // 00:00.
        boolean isFiat = (reverseTooltip & 1) != 0 ? false : createFiat;
        boolean withMinute = (reverseTooltip & 2) == 0;
        String valueOf = "00:00";
        if (withMinute) {
            valueOf = "01:00";
        }
        return new QuoteTimerData(valueOf, 0L, isFiat, false, false);
    }
}
