/*
 * Keeps the list of payment channels picked for an ad on the transaction config screen. initView
 * fills the shared title and button views, builds the adapter and starts watching the view model's
 * headerTitle. After that, channels come in from the multi-select dialog or restoreChannels and
 * leave through each row's delete icon. A change of headerTitle after its first value clears them
 * all. The owner reads the result through validate and getChannelIds.
 */
package com.quarenia.trade.modules.p2p.ad.edit.controller

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.FragmentP2pAdTransactionConfigBinding
import com.quarenia.trade.databinding.ItemP2pPaymentSelectedBinding
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdTransactionConfigFragment
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdViewModel
import com.quarenia.trade.modules.p2p.ad.edit.dialog.PayChannelMultiSelectDialog
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.buildAsteriskSpannable
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils

class PayChannelController(
    private val fragment: P2pAdTransactionConfigFragment,
    private val binding: FragmentP2pAdTransactionConfigBinding,
    private val viewModel: P2pAdViewModel
) {
    /**
     * Created in setupRecycler during initView, so calling validate, getChannelIds or
     * restoreChannels before initView throws an uninitialized-property error. It holds the private
     * nested ChannelItem below, not the package-level class with the same name.
     */
    private lateinit var adapter: MutableDataList<ChannelItem>
    /**
     * The first headerTitle emission sets this to false, so only later emissions reset the list.
     */
    private var ignoreFirstChange = true

    private fun setupRecycler() {
        adapter = RecyclerViewBuilder(binding.rvMethods) { parent ->
            PayChannelViewHolder(
                ItemP2pPaymentSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
            .setDecoration(DividerFactory.createPlainDivider(fragment.requireContext()))
            .setItemsComparator { old, new -> old.channelId == new.channelId }
            .build()
    }

    private fun showChannelPicker() {
        // The current IDs are passed so the dialog opens with them already selected.
        val selectedIds = adapter.getDataList().map { it.channelId }
        PayChannelMultiSelectDialog(
            fragment.requireContext(),
            selectedIds,
            viewModel.headerTitle.value as String
        ) { channels ->
            applyPickedChannels(channels)
        }.show()
    }

    private fun applyPickedChannels(channels: List<P2pConfig.PayChannelItem>) {
        // The dialog result replaces the whole list instead of merging with it, so a channel
        // unticked in the dialog disappears here.
        val items = channels.map { ChannelItem(it.id, it.name, it.color) }
        adapter.setDataList(items, true)
        updateEmptyState()
    }

    /**
     * With nothing selected only the large add button shows; otherwise the list and the small add
     * button show.
     */
    private fun updateEmptyState() {
        if (adapter.getDataList().isEmpty()) {
            binding.btnAddPaymentMethod.visibility = View.VISIBLE
            binding.btnAddMethod.visibility = View.GONE
            binding.rvMethods.visibility = View.GONE
        } else {
            binding.btnAddPaymentMethod.visibility = View.GONE
            binding.btnAddMethod.visibility = View.VISIBLE
            binding.rvMethods.visibility = View.VISIBLE
        }
    }

    fun validate(): Boolean {
        if (adapter.isEmpty()) {
            ToastUtils.showToast(R.string.please_select_payment_method)
            return false
        }
        return true
    }

    fun getChannelIds(): List<String> {
        return adapter.getDataList().map { it.channelId }
    }

    fun initView() {
        with(binding) {
            tvMethodTitle.text = fragment.getString(R.string.payment_channel).buildAsteriskSpannable(
                fragment.requireContext()
            )
            btnAddPaymentMethod.text = fragment.getString(R.string.add_payment_channel)
            tvLimitTimeLabel.setText(R.string.limit_payment_timeliness)
            btnAddPaymentMethod.setOnSafeClick { showChannelPicker() }
            btnAddMethod.setOnSafeClick { showChannelPicker() }
        }
        // The adapter must exist before updateEmptyState reads it, so this order is required.
        setupRecycler()
        updateEmptyState()
        // LiveData passes any value it already holds to a new observer straight away, and that is
        // the first emission onValueChanged skips.
        viewModel.headerTitle.observe(fragment.viewLifecycleOwner) { onValueChanged(it.orEmpty()) }
    }

    private fun onValueChanged(value: String) {
        // The first emission is the initial value; only later changes clear the selection.
        if (ignoreFirstChange) {
            ignoreFirstChange = false
            return
        }
        adapter.setDataList(emptyList())
        updateEmptyState()
    }

    fun restoreChannels(paymentIds: List<String>) {
        // Keeps the config channels for the current headerTitle whose ID is in paymentIds, in the
        // config's order. For example, paymentIds [b, a] against config [a, b, c] gives a then b,
        // and IDs with no match are dropped.
        val channels = P2pConfigUtil.getFiatPayChannelItems(viewModel.headerTitle.value!!)
            .filter { paymentIds.contains(it.id) }
        adapter.setDataList(channels.map { ChannelItem(it.id, it.name, it.color) }, true)
        updateEmptyState()
    }

    private data class ChannelItem(
        val channelId: String,
        val channelName: String,
        val color: String?
    )

    private inner class PayChannelViewHolder(
        private val binding: ItemP2pPaymentSelectedBinding
    ) : BindingViewHolder<ChannelItem>(binding.root) {
        override fun bind(item: ChannelItem) {
            // A null color falls back to the primary text color; any other value goes through
            // Color.parseColor, for example "#1E88E5".
            binding.colorView.setBackgroundColor(
                item.color?.let { Color.parseColor(it) }
                    ?: ContextCompat.getColor(fragment.requireContext(), R.color.color_text_primary)
            )
            binding.name.text = item.channelName
            binding.deleteIcon.setOnSafeClick {
                // Removes the item bound to this row, matched by data class equality on all three
                // fields.
                adapter.remove(item)
                updateEmptyState()
            }
        }
    }
}
