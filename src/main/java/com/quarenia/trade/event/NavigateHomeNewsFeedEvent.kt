/*
 * Declares an empty class with no fields, so instances carry no data.
 */
package com.quarenia.trade.event

class NavigateHomeNewsFeedEvent
