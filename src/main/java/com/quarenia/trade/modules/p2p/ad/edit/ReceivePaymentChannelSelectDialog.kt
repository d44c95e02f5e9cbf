/*
 * Shows a dialog listing the user's receivable accounts for one fiat currency and lets the user
 * choose which ones to receive payment with. Each time the dialog resumes it fetches the accounts.
 * It then tags each account as usable or not for the fiat and as selected or not, sorts the usable
 * ones first, and hands the list to the RecyclerView adapter. Tapping a row rebuilds `channels`
 * and pushes it back through the adapter. Confirm passes the selected accounts to a parent
 * fragment or activity that implements the listener. initView must run before any load result
 * arrives, because updateChannels dereferences `adapter` with `!!`.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentP2pAdReceivePaymenChannelSelectBinding
import com.quarenia.trade.databinding.ItemP2pAdReceivePaymentChannelBinding
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.modules.p2p.mine.receivableaccounts.ReceivableAccountsActivity
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils

class ReceivePaymentChannelSelectDialog : BaseDialogFragment() {
    interface OnChannelsSelectedListener {
        fun onChannelsSelected(channels: List<UserPayChannelItem>)
    }

    /**
     * Read lazily from the fragment arguments set by newInstance; the `!!` in the readers throws
     * if the dialog was created without them.
     */
    private val selectedIds: List<String?> by lazy { readSelectedIds() }
    private val fiat: String by lazy { readFiatArgument() }

    private var binding: DialogFragmentP2pAdReceivePaymenChannelSelectBinding? = null

    /**
     * Assigned in initView and never reset, so it outlives the view binding that is cleared in
     * onDestroyView.
     */
    private var adapter: MutableDataList<Triple<UserPayChannelItem, Boolean, Boolean>>? = null

    /**
     * The current state and the only source for confirmSelection. It is always replaced with a new
     * list, never changed in place, so the adapter can diff the old list against the new one.
     */
    private var channels: List<Triple<UserPayChannelItem, Boolean, Boolean>> = listOf()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentP2pAdReceivePaymenChannelSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reloading on every resume means that accounts added or edited in ReceivableAccountsActivity,
     * opened from the manage button, appear when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        loadReceivableAccounts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun loadReceivableAccounts() {
        // The subscription is handed this fragment, and a failure only shows the error message as
        // a toast, leaving the current list as it is.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchReceivableAccounts(),
            object : CommonObserver<HttpResult<List<UserPayChannelItem>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }

                override fun onSuccess(result: HttpResult<List<UserPayChannelItem>>) {
                    updateChannels(result.data)
                }
            }
        )
    }

    /**
     * A null payload returns early, so the list shown before keeps its state.
     */
    private fun updateChannels(channels: List<UserPayChannelItem>?) {
        if (channels == null) {
            return
        }

        var fiatAvailableChannelIds: List<String?> = P2pConfigUtil.getAvailableFiatPayChannels(fiat)
        if (fiatAvailableChannelIds.isEmpty()) {
            // No channels configured for this fiat: fall back to all normal pay channels.
            fiatAvailableChannelIds = P2pConfigUtil.normalPayChannels.map { it.id }
        }
        // Each entry is (account, usable for this fiat, selected). The first load takes selection
        // from the ids passed in as arguments; later reloads keep the toggles made since.
        val currentSelectedIds: List<String?> = if (this.channels.isEmpty()) {
            // When `channels` is empty the selection is taken from the arguments. This includes
            // the case where an earlier load returned no accounts, so an empty reload makes the
            // next load start from the arguments again.
            selectedIds
        } else {
            // For example, if the arguments were ["a", "b"] and the user deselected "b", a later
            // reload gives ["a"]. Ids of accounts that the server no longer returns simply match
            // nothing.
            this.channels.filter { it.third }.map { it.first.id }
        }
        this.channels = channels.map {
            Triple(
                it,
                fiatAvailableChannelIds.contains(it.channelId),
                currentSelectedIds.contains(it.id)
            )
        }.sortedWith(SelectedFirstComparator())
        // Safe ordering relies on onViewCreated running before onResume, so the adapter exists
        // when the first result comes back.
        adapter!!.setDataList(this.channels)
    }

    private fun initView() {
        binding!!.apply {
            ivClose.setOnClickListener(::dismissOnClick)
            tvFiat.text = getString(R.string.current_selected_fiat, fiat)
            // Rows count as the same item when their account ids match. They count as unchanged
            // only when availability, selection, id, name, first form value and color all match.
            adapter = RecyclerViewBuilder(rvChannels) {
                PayChannelViewHolder(ItemP2pAdReceivePaymentChannelBinding.inflate(LayoutInflater.from(it.context), it, false))
            }
                .setPayloadProvider { a1, a2 ->
                    if (a1.third != a2.third) {
                        // When the selection flag differs, the new flag is sent as the payload so
                        // the holder only flips the checkbox; returning null leaves the change to
                        // a full rebind.
                        return@setPayloadProvider a2.third
                    }
                    return@setPayloadProvider null
                }
                .setDecoration(DividerFactory.createDivider(requireContext(), 0))
                .setItemsComparator { a1, a2 ->
                    a1.first.id == a2.first.id
                }
                .setContentsComparator { a1, a2 ->
                    a1.second == a2.second &&
                            a1.third == a2.third &&
                            a1.first.id == a2.first.id &&
                            a1.first.name == a2.first.name &&
                            a1.first.form.firstOrNull()?.value == a2.first.form.firstOrNull()?.value &&
                            a1.first.color == a2.first.color
                }
                .build()
            btnConfirm.setOnSafeClick { confirmSelection() }
            btnManager.setOnSafeClick { openReceivableAccounts() }
        }
    }

    private fun openReceivableAccounts() {
        ReceivableAccountsActivity.start(requireContext())
    }

    private fun dismissOnClick(sender: View) {
        dismissAllowingStateLoss()
    }

    private fun confirmSelection() {
        // The parent fragment is checked before the host activity. If neither implements the
        // listener, the selection is dropped but the dialog still closes.
        val listener = parentFragment as? OnChannelsSelectedListener
            ?: activity as? OnChannelsSelectedListener
        listener?.onChannelsSelected(channels.filter { it.third }.map { it.first })
        dismissAllowingStateLoss()
    }

    private inner class PayChannelViewHolder(
        private val binding: ItemP2pAdReceivePaymentChannelBinding
    ) : BindingViewHolder<Triple<UserPayChannelItem, Boolean, Boolean>>(binding.root) {

        /**
         * The availability flag picks the layout: usable rows show color, form and checkbox, while
         * unusable rows are greyed and cannot be tapped.
         */
        override fun bind(data: Triple<UserPayChannelItem, Boolean, Boolean>) {
            val channel = data.first
            if (data.second) {
                bindChannel(channel, data.third)
            } else {
                bindDisabledChannel(channel.name, channel.alias)
            }
        }

        /**
         * Only Boolean payloads, which come from the payload provider, are applied, and each one
         * sets the checkbox directly.
         */
        override fun onBindPayloads(payloads: List<Any?>) {
            payloads.forEach { payload ->
                if (payload is Boolean) {
                    binding.checkBox.isChecked = payload
                }
            }
        }

        private fun bindChannel(channel: UserPayChannelItem, isChecked: Boolean) {
            binding.viewColor.setBackgroundColor(
                channel.color?.let { Color.parseColor(it) }
                    ?: ContextCompat.getColor(binding.root.context, R.color.color_text_primary)
            )

            // With an alias, the alias and the channel name are combined through a resource
            // template; without one, only the name is shown.
            binding.tvPaymentMethod.text = if (StringMaskUtils.isNullOrEmpty(channel.alias)) {
                channel.name
            } else {
                getString(
                    R.string.brackets_change_with_placeholder,
                    channel.alias,
                    channel.name
                )
            }
            binding.tvPaymentMethod.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_text_primary))

            // Only the first form entry is displayed, which matches the single form value the
            // contents comparator checks.
            if (channel.form.isNotEmpty()) {
                binding.tvPaymentForm.text = channel.form[0].value
                binding.tvPaymentForm.visibility = View.VISIBLE
            } else {
                binding.tvPaymentForm.visibility = View.GONE
            }

            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.isChecked = isChecked

            // The listener is set again on every bind because recycled views may last have been
            // bound as a disabled row, which cleared it.
            binding.root.setOnClickListener {
                // Toggle channel when this item is clicked.
                toggleChannel(channel.id)
            }
        }

        private fun bindDisabledChannel(name: String?, alias: String?) {
            // Unavailable channels hide the checkbox and clear any click listener, so they cannot
            // be toggled from the row.
            binding.root.setOnClickListener(null)
            binding.viewColor.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.color_disable))

            // Unusable rows append a "cannot use" or "not available" marker to the name, in either
            // the no-alias or the alias template.
            binding.tvPaymentMethod.text = if (StringMaskUtils.isNullOrEmpty(alias)) {
                getString(R.string.space_middle, name, getString(R.string.can_not_use_with_brackets))
            } else {
                getString(
                    R.string.brackets_change_with_placeholder,
                    alias,
                    name + getString(R.string.not_available)
                )
            }
            binding.tvPaymentMethod.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_text_quaternary))

            binding.tvPaymentForm.visibility = View.GONE
            binding.checkBox.visibility = View.GONE
        }

        private fun toggleChannel(channelId: String?) {
            // The tapped id must be present in `channels`, since an index of -1 from indexOfFirst
            // would make the destructuring throw.
            val newChannels = channels.toMutableList()

            val index = channels.indexOfFirst { it.first.id == channelId }
            val (channel, isAvailable, isChecked) = channels[index]

            if (isChecked) {
                // A selected channel gets deselected.
                newChannels[index] = Triple(channel, isAvailable, false)
            } else {
                // Selecting one account deselects the others that share its channelId. For
                // example, with A and B on channel X, B selected, and C on channel Y, tapping A
                // gives A selected, B cleared and C untouched. Reusing the tapped row's
                // availability for those rows holds because availability is derived from channelId
                // alone.
                newChannels.forEachIndexed { i, (c, _, _) ->
                    when {
                        c.id == channel.id -> {
                            // select current channel
                            newChannels[i] = Triple(channel, isAvailable, true)
                        }

                        c.channelId == channel.channelId -> {
                            // Only one account per payment channel can be selected.
                            // Deselect the other accounts of the same channel.
                            newChannels[i] = Triple(c, isAvailable, false)
                        }
                    }
                }
            }

            // The adapter receives the new list while `channels` still holds the old one, and the
            // field is updated right after so later taps read the new state.
            adapter!!.setDataList(newChannels)
            channels = newChannels
        }
    }

    companion object {
        private const val KEY_ARG_SELECTED = "arg_selected_ids"
        private const val KEY_ARG_FIAT = "arg_fiat"

        /**
         * The selected ids and the fiat are stored in the arguments bundle, so they survive the
         * fragment being recreated.
         */
        fun newInstance(
            selectedIds: ArrayList<String>,
            fiat: String,
        ) = ReceivePaymentChannelSelectDialog().apply {
            arguments = Bundle().apply {
                putStringArrayList(KEY_ARG_SELECTED, selectedIds)
                putString(KEY_ARG_FIAT, fiat)
            }
        }
    }

    private fun readSelectedIds() = requireArguments().getStringArrayList(KEY_ARG_SELECTED)!!

    private fun readFiatArgument() = requireArguments().getString(KEY_ARG_FIAT)!!

    // Available channels first.
    private class SelectedFirstComparator : Comparator<Triple<UserPayChannelItem, Boolean, Boolean>> {
        override fun compare(
            a1: Triple<UserPayChannelItem, Boolean, Boolean>,
            a2: Triple<UserPayChannelItem, Boolean, Boolean>
        ): Int {
            // Arguments are swapped so that true sorts before false. For example, a1 usable and a2
            // not gives compareValues(false, true) < 0, which puts a1 first. sortedWith is stable,
            // so within each group the server's order is kept.
            return compareValues(a2.second, a1.second)
        }
    }
}
