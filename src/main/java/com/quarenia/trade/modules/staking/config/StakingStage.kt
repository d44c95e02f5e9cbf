/*
 * Stages that a staking create or redemption flow can be in.
 */
package com.quarenia.trade.modules.staking.config

enum class StakingStage {
    STAKING_CREATE,
    STAKING_CREATE_PROCESSING,
    STAKING_CREATE_FINISHED,
    STAKING_REDEMPTION,
    STAKING_REDEMPTION_PROCESSING
}
