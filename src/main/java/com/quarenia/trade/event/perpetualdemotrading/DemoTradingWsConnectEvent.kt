/*
 * Declares a class with no body or members, so only its type distinguishes it.
 */
package com.quarenia.trade.event.perpetualdemotrading

class DemoTradingWsConnectEvent
