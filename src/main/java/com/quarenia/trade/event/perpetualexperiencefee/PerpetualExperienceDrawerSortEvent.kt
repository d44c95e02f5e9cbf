/*
 * Event payload with a sort mode as an integer code.
 */
package com.quarenia.trade.event.perpetualexperiencefee

data class PerpetualExperienceDrawerSortEvent(val sortMode: Int)
