/*
 * Keeps the list of the user's own receiving accounts on the same transaction config views,
 * showing each account's alias, name and first form value. Opening the picker dialog marks the
 * list stale. A later refreshChannelsIfStale call then fetches the accounts from the server again
 * and keeps only the IDs still listed. setChannels fills the list from accounts passed in, and
 * reloadChannels fetches them for given IDs. initView must run first, and a headerTitle change
 * after the first value empties the list.
 */
package com.quarenia.trade.modules.p2p.ad.edit.controller

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pAdTransactionConfigBinding
import com.quarenia.trade.databinding.ItemP2pAdReceivePayChannelBinding
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdTransactionConfigFragment
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdViewModel
import com.quarenia.trade.modules.p2p.ad.edit.ReceivePaymentChannelSelectDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.buildAsteriskSpannable
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils

class ReceiveChannelController(
    private val fragment: P2pAdTransactionConfigFragment,
    private val binding: FragmentP2pAdTransactionConfigBinding,
    private val viewModel: P2pAdViewModel
) {
    /**
     * Holds the package-level ChannelItem; its form field carries the value of each account's
     * first form entry.
     */
    private lateinit var adapter: MutableDataList<ChannelItem>
    private var ignoreFirstChange = true
    /**
     * Starts true, so refreshChannelsIfStale does nothing until the picker has been opened.
     * openChannelPicker sets it to false, and refreshChannelsIfStale sets it back to true before
     * loading, so each opening leads to at most one reload.
     */
    private var channelsReady = true

    private fun loadReceivableChannels(selectedIds: List<String>) {
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchReceivableAccounts(),
            object : CommonObserver<HttpResult<List<UserPayChannelItem>>>() {
                override fun onFailure(e: ResponseError?) {
                    ToastUtils.showToast(e!!.message)
                }

                override fun onSuccess(payChannelsResponse: HttpResult<List<UserPayChannelItem>>) {
                    // Keeps the server accounts whose ID is in selectedIds, in the server's order.
                    // For example, selectedIds [b, a] with a response of [a, b, c] shows a then b,
                    // and IDs the server no longer returns drop out of the list.
                    val items = payChannelsResponse.data.filter { selectedIds.contains(it.id) }
                        .map {
                            ChannelItem(
                                it.id,
                                it.name,
                                (it.form[0] as P2pConfig.PayChannelItem.FormItem).value ?: "",
                                it.color,
                                it.alias
                            )
                        }
                    adapter.setDataList(items.toMutableList(), true)
                    updateEmptyState()
                }
            }
        )
    }

    private fun setupRecycler() {
        adapter = RecyclerViewBuilder(binding.rvMethods) { parent ->
            ReceiveChannelViewHolder(
                ItemP2pAdReceivePayChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
            .setDecoration(DividerFactory.createPlainDivider(fragment.requireContext()))
            .setItemsComparator { old, new -> old.id == new.id }
            .build()
    }

    private fun openChannelPicker() {
        // Marks the list stale so the next refreshChannelsIfStale call reloads it from the server.
        channelsReady = false
        val selectedIds = ArrayList(adapter.getDataList().map { it.id })
        showRxDialogFragment(
            ReceivePaymentChannelSelectDialog.newInstance(
                selectedIds,
                viewModel.headerTitle.value as String
            ),
            fragment.childFragmentManager
        )
    }

    /**
     * With no accounts only the large add button shows; otherwise the list and the small add
     * button show.
     */
    private fun updateEmptyState() {
        if (adapter.getDataList().isEmpty()) {
            binding.btnAddPaymentMethod.visibility = View.VISIBLE
            binding.rvMethods.visibility = View.GONE
            binding.btnAddMethod.visibility = View.GONE
        } else {
            binding.btnAddPaymentMethod.visibility = View.GONE
            binding.rvMethods.visibility = View.VISIBLE
            binding.btnAddMethod.visibility = View.VISIBLE
        }
    }

    fun validate(): Boolean {
        if (adapter.isEmpty()) {
            ToastUtils.showToast(R.string.please_select_receive_method)
            return false
        }
        return true
    }

    fun getChannelIds(): List<String> {
        // IDs come back in the order the rows are shown.
        return adapter.getDataList().map { it.id }
    }

    fun initView() {
        with(binding) {
            tvMethodTitle.text = fragment.getString(R.string.receivable_method).buildAsteriskSpannable(
                fragment.requireContext()
            )
            btnAddPaymentMethod.text = fragment.getString(R.string.add_receive_payment_method)
            tvLimitTimeLabel.setText(R.string.limit_payment_timeliness)
            btnAddPaymentMethod.setOnSafeClick { openChannelPicker() }
            btnAddMethod.setOnSafeClick { openChannelPicker() }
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

    fun reloadChannels(selectedIds: List<String>) {
        // An empty list sends no request and leaves the current rows as they are, so this call
        // cannot clear the list.
        if (selectedIds.isEmpty()) return
        loadReceivableChannels(selectedIds)
    }

    fun setChannels(accounts: List<UserPayChannelItem>) {
        // Builds rows directly from the given accounts, with no ID filtering and no request;
        // unlike the loader it passes false as the second setDataList argument.
        adapter.setDataList(
            accounts.map {
                ChannelItem(
                    it.id,
                    it.name,
                    (it.form[0] as P2pConfig.PayChannelItem.FormItem).value ?: "",
                    it.color,
                    it.alias
                )
            }.toMutableList(),
            false
        )
        updateEmptyState()
    }

    fun refreshChannelsIfStale() {
        if (channelsReady) return
        Logger.logDebug("P2pAdTransactionConfigReceiveChannelController", "updateReceiveChannel: ")
        channelsReady = true
        // The IDs are read from the list as it stands when the refresh runs, so rows deleted since
        // the picker opened are not brought back.
        val selectedIds = ArrayList(adapter.getDataList().map { it.id })
        loadReceivableChannels(selectedIds)
    }

    private inner class ReceiveChannelViewHolder(
        private val binding: ItemP2pAdReceivePayChannelBinding
    ) : BindingViewHolder<ChannelItem>(binding.root) {
        override fun bind(item: ChannelItem) {
            // A null color falls back to the primary text color; any other value goes through
            // Color.parseColor.
            binding.viewColor.setBackgroundColor(
                item.color?.let { Color.parseColor(it) }
                    ?: ContextCompat.getColor(fragment.requireContext(), R.color.color_text_primary)
            )
            // When StringMaskUtils.isNullOrEmpty reports no alias, only the channel name is shown;
            // otherwise the alias and the name fill the bracket format string, in that order.
            binding.tvName.text = if (StringMaskUtils.isNullOrEmpty(item.alias)) {
                item.channelName
            } else {
                StringResources.getFormattedString(
                    R.string.brackets_change_with_placeholder,
                    item.alias.orEmpty(),
                    item.channelName
                )
            }
            binding.tvForm.text = item.form
            binding.ivDelete.setOnSafeClick {
                // Removes the item bound to this row, matched by data class equality on all five
                // fields, then refreshes which add button shows.
                adapter.remove(item)
                updateEmptyState()
            }
        }
    }
}
