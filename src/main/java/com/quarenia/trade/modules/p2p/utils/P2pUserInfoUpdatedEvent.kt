/*
 * Marker event that P2pUserInfoManager posts after storing freshly fetched user info.
 */
package com.quarenia.trade.modules.p2p.utils

class P2pUserInfoUpdatedEvent
