/*
 * Strategy type and status string values; isGridOver compares type with TYPE_SPOT_GRID.
 */
package com.quarenia.trade.model.strategy

/**
 * 策略类型
 */
const val TYPE_AUTO_INVEST = "AUTO_INVEST"
const val TYPE_SPOT_GRID = "SPOT_GRID"

/**
 * 策略状态
 */
const val STATUS_CREATED = "CREATED"
const val STATUS_RUNNING = "RUNNING"
const val STATUS_PAUSED = "PAUSED"
const val STATUS_TERMINATED = "TERMINATED"
