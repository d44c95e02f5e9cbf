/*
 * Declares PayEvent as an empty class with no members, state or behavior.
 */
package com.quarenia.trade.modules.payment.pay.event

class PayEvent
