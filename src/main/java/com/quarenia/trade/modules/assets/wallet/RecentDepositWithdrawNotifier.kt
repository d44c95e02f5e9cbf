/*
 * Fills a ViewFlipper with one text item per recent deposit or withdrawal record and opens the
 * record list when an item is tapped. showRecentRecords drives the work: for each record it
 * inflates an item, sets its text from buildStatusText, and attaches a click handler that calls
 * onItemClicked. The status text is built as the type label, then the amount or a mask, then the
 * asset, then a status phrase.
 */
package com.quarenia.trade.modules.assets.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import com.quarenia.trade.databinding.ItemDepositWithdrawNotificationBinding
import com.quarenia.trade.model.assets.RecentDepositWithdrawInfo
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils

/**
 * Manages [ViewFlipper] items showing recent deposit/withdraw status updates.
 */
class RecentDepositWithdrawNotifier(private val flipper: ViewFlipper) {
    // Cached LayoutInflater derived from the ViewFlipper's context.
    private val inflater: LayoutInflater = LayoutInflater.from(flipper.context)

    /** Handles item tap: navigates to the deposit or withdraw record list page. */
    private fun onItemClicked(info: RecentDepositWithdrawInfo, context: Context, view: View) {
        // Passes 0 for deposits and 1 for every other type, including unrecognized ones, together
        // with the record's asset.
        if ("deposit" == info.type) {
            DepositWithdrawRecordActivity.start(
                context,
                0,
                info.asset
            )
        } else {
            DepositWithdrawRecordActivity.start(
                context,
                1,
                info.asset
            )
        }
    }

    // Build human-readable status text for a single record.
    // If hideAmount is true, amount is replaced with a mask.
    private fun buildStatusText(
        hideAmount: Boolean,
        info: RecentDepositWithdrawInfo
    ): String {
        val feature = flipper.context
        val statusText = StringBuilder()
        // Prefix with record type label.
        if ("deposit" == info.type) {
            statusText.append(feature.getString(R.string.deposit))
        } else if ("withdrawal" == info.type) {
            statusText.append(feature.getString(R.string.withdraw))
        }

        // Include amount (or mask when hidden).
        statusText.append(" ")
        // The mask is always six asterisks, whatever the length of the real amount.
        if (hideAmount) {
            statusText.append("******")
        } else {
            statusText.append(info.amount)
        }

        // Append status-specific detail text.
        statusText.append(" ").append(info.asset).append(" ")
        // Deposit statuses are compared case-sensitively, while the branches below use ignoreCase.
        // Any type other than "deposit" reaches the withdrawal branches, so an unknown type gets
        // no label prefix but can still get a withdrawal status phrase.
        if ("deposit" == info.type) {
            if ("CONFIRMING" == info.status) {
                // Formats the confirming phrase with the current confirmations and
                // unfreezeConfirmations, for example 3 and 12.
                statusText.append(
                    feature.getString(
                        R.string.deposit_confirming,
                        info.confirmations,
                        info.unfreezeConfirmations
                    )
                )
            } else if ("PROCESSING" == info.status) {
                val audit = info.audit
                // Confirmation progress is shown only while the audit status is null or empty,
                // which includes a null audit through the safe call. Otherwise the audit label
                // replaces it.
                if (StringMaskUtils.isNullOrEmpty(audit?.status)) {
                    // Processing uses freezeConfirmations as its target, whereas confirming uses
                    // unfreezeConfirmations.
                    statusText.append(
                        feature.getString(
                            R.string.deposit_processing,
                            info.confirmations,
                            info.freezeConfirmations
                        )
                    )
                } else {
                    statusText.append(feature.getString(R.string.status_audit))
                }
            } else if ("CANCELLED" == info.status) {
                statusText.append(feature.getString(R.string.cancelled))
            } else if ("FINISHED" == info.status) {
                statusText.append(feature.getString(R.string.deposit_complete))
            }
        } else if ("AUDIT_REQUIRED".equals(info.status, ignoreCase = true)) {
            statusText.append(feature.getString(R.string.withdraw_audit))
        } else if ("AUDITED".equals(info.status, ignoreCase = true)) {
            statusText.append(feature.getString(R.string.withdraw_pass))
        } else if ("FINISHED".equals(info.status, ignoreCase = true) || "CONFIRMING".equals(
                info.status,
                ignoreCase = true
            )
        ) {
            // For withdrawals, both FINISHED and CONFIRMING are shown with the same completed
            // phrase.
            statusText.append(feature.getString(R.string.asset_withdraw_complete))
        } else if ("CANCELLED".equals(info.status, ignoreCase = true)) {
            statusText.append(feature.getString(R.string.withdraw_cancled))
        } else if ("CREATED".equals(info.status, ignoreCase = true)) {
            statusText.append(feature.getString(R.string.withdraw_to_confirm))
        } else if ("PROCESSING".equals(info.status, ignoreCase = true)) {
            statusText.append(feature.getString(R.string.status_processing))
        }
        // When no status matches, the text ends with the asset and a trailing space, for example
        // "Deposit 1.5 BTC ".
        return statusText.toString()
    }

    /**
     * Populates the [ViewFlipper] with individual [ItemDepositWithdrawNotificationBinding]
     * views, one per record, and wires each view's click to navigation.
     */
    fun showRecentRecords(
        hideAmount: Boolean,
        records: List<RecentDepositWithdrawInfo>
    ) {
        // Clears earlier items so that each call replaces the flipper's contents instead of
        // appending to them.
        flipper.removeAllViews()
        val context = flipper.context
        val size = records.size
        for (i in 0 until size) {
            val binding = ItemDepositWithdrawNotificationBinding.inflate(
                inflater,
                flipper,
                false
            )
            val root = binding.root
            // Each iteration captures its own info, so every click listener navigates for its own
            // record.
            val info = records[i]
            // The binding root is used directly as the text view that shows the status line.
            root.setText(buildStatusText(hideAmount, info))
            root.setOnClickListener { view: View ->
                onItemClicked(info, context, view)
            }
            flipper.addView(root)
        }
    }
}
