/*
 * Declares an empty class without fields; instances hold no state at all.
 */
package com.quarenia.trade.event

class AssetMaintenanceUpdateEvent
