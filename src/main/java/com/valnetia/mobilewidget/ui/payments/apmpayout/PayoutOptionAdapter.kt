/*
 * Turns option strings into list rows. The row icon appears only on the item that equals
 * selectedOption, and a tap on a row reports that item's string through onItemSelected.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.ui.inflate
import com.valnetia.mobilewidget.core.ui.setVisible
import com.valnetia.mobilewidget.databinding.ApmPayoutOptionBinding

internal class PayoutOptionAdapter(
    private val onItemSelected: (String) -> Unit,
    private val selectedOption: String?
) : ListAdapter<String, ApmPayoutBindingViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApmPayoutBindingViewHolder {
        return ApmPayoutBindingViewHolder(
            parent.inflate<ApmPayoutOptionBinding>(R.layout.view_valnetia_apm_payout_option)
        )
    }

    override fun onBindViewHolder(holder: ApmPayoutBindingViewHolder, position: Int) {
        val item = getItem(position)
        // Used to hide the divider under the final row. For example, with three items, position 2
        // gets no divider and positions 0 and 1 do.
        val isLast = itemCount - 1 == position
        holder.binding.apply {
            iconView.setVisible(selectedOption == item)
            titleView.text = item
            rootLayout.setOnClickListener { onItemSelected(item) }
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
            // Applies the pending binding changes at once, so the rebound row shows its new item
            // before it is drawn.
            executePendingBindings()
        }
    }

    companion object {
        private val DIFF_CALLBACK = StringDiffCallback()
    }
}
