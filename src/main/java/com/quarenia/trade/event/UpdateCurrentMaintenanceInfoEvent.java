/*
 * Declares an empty class whose instances hold no state beyond their type.
 */
package com.quarenia.trade.event;

public class UpdateCurrentMaintenanceInfoEvent {

}
