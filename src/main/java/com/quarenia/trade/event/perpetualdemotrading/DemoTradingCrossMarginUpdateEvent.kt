/*
 * Declares an empty class with no fields, so only its type distinguishes it.
 */
package com.quarenia.trade.event.perpetualdemotrading

class DemoTradingCrossMarginUpdateEvent {}
