/*
 * An empty class with no fields, so only its type carries meaning.
 */
package com.quarenia.trade.model.p2p.event

class P2pCancelMerchantSuccessEvent
