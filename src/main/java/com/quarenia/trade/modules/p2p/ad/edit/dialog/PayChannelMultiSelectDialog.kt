package com.quarenia.trade.modules.p2p.ad.edit.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R

/**
 * Picks the pay channels a buy ad accepts, among the channels configured for the ad's fiat, with
 * the ones already chosen ticked. Confirm hands the ticked channels, in list order, to onConfirm.
 */
class PayChannelMultiSelectDialog(
    private val context: Context,
    private val selectedIds: List<String>,
    private val fiat: String,
    private val onConfirm: (List<P2pConfig.PayChannelItem>) -> Unit,
) {
    fun show() {
        val channels = P2pConfigUtil.getSortedPayChannels(fiat)
        val checked = BooleanArray(channels.size) { channels[it].id in selectedIds }
        AlertDialog.Builder(context)
            .setTitle(R.string.payment_channel)
            .setMultiChoiceItems(channels.map { it.name }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                onConfirm(channels.filterIndexed { index, _ -> checked[index] })
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
