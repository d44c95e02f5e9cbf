/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.quarenia.trade.modules.account.refer.event

class ReferEvents
