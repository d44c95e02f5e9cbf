/*
 * Declares a class with only an empty constructor, so instances carry no data beyond their type.
 */
package com.quarenia.trade.event.perpetual;

public class PerpetualRefreshBenefitsStatusEvent {

    public PerpetualRefreshBenefitsStatusEvent() {
    }

}
