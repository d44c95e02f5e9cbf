/*
 * Holds ready-made composable lambdas, each building one withdraw item from a status string and
 * drawing it with WithdrawDetailContent. On-chain lambdas build their item with
 * createOnChainPreview and local ones with createLocalPreview, so the same content composable is
 * shown for both withdraw kinds across several statuses. Every click handler is an empty lambda,
 * so taps do nothing. No state is shared, and each lambda rebuilds its item on every composition.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.detail

import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by the withdraw detail content.
 */
internal object WithdrawDetailComposables {

    // ── On-chain variants ─────────────────────────────────────────────────────

    val createdItemLambda: @Composable () -> Unit = {
        val item = createOnChainPreview("CREATED")
        WithdrawDetailContent(item = item, onClick = {})
    }

    /**
     * Differs from the created variant only in the status string handed to the builder.
     */
    val processingItemLambda: @Composable () -> Unit = {
        val item = createOnChainPreview("PROCESSING")
        WithdrawDetailContent(item = item, onClick = {})
    }

    val finishedItemLambda: @Composable () -> Unit = {
        val item = createOnChainPreview("FINISHED")
        WithdrawDetailContent(item = item, onClick = {})
    }

    val cancelledItemLambda: @Composable () -> Unit = {
        val item = createOnChainPreview("CANCELLED")
        WithdrawDetailContent(item = item, onClick = {})
    }

    val auditRequiredItemLambda: @Composable () -> Unit = {
        val item = createOnChainPreview("AUDIT_REQUIRED")
        WithdrawDetailContent(item = item, onClick = {})
    }

    // ── Local-withdraw variants ───────────────────────────────────────────────

    val createdCardLambda: @Composable () -> Unit = {
        val item = createLocalPreview("CREATED")
        WithdrawDetailContent(item = item, onClick = {})
    }

    /**
     * The local set has no processing variant; this one matches the on-chain finished variant.
     */
    val finishedCardLambda: @Composable () -> Unit = {
        val item = createLocalPreview("FINISHED")
        WithdrawDetailContent(item = item, onClick = {})
    }

    val cancelledCardLambda: @Composable () -> Unit = {
        val item = createLocalPreview("CANCELLED")
        WithdrawDetailContent(item = item, onClick = {})
    }

    val auditRequiredCardLambda: @Composable () -> Unit = {
        val item = createLocalPreview("AUDIT_REQUIRED")
        WithdrawDetailContent(item = item, onClick = {})
    }

    // ── Empty ─────────────────────────────────────────────────────────────────

    val emptyContentLambda: @Composable () -> Unit = {}
}
