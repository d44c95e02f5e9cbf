/*
 * Outcome of checking a typed staking amount; NONE means no error.
 */
package com.quarenia.trade.modules.staking.config

enum class StakingInputError {
    NONE,
    LESS_ERROR,
    LIMIT_ERROR
}
