/*
 * Declares an empty class without fields; instances carry no state.
 */
package com.quarenia.trade.event

class UpdateBasicUserInfoEvent
