/*
 * Wraps one mutable, non-null token string in a data class.
 */
package com.quarenia.trade.model.account.zendesk

data class ZendeskUserToken(var token: String)
