/*
 * Shows a bottom-style dialog where the user picks the payment channel for a P2P order, reading
 * and writing selection through the host activity's shared P2pOderCreateViewModel. When
 * viewModel.isBuyAdv() is true, the configured pay channels are listed at once, and tapping one
 * stores it in the view model and dismisses. Otherwise every onResume shows the loading view and
 * asks the view model to fetch receivable accounts. The userPayChannels observer then rebuilds the
 * list either as the user's usable accounts, with confirm and manage buttons, or as addable
 * channel types, with an add button. One adapter reads contentType to pick both the backing list
 * and the row binder, and selectIndex tracks the locally checked row and gates the confirm button.
 */
package com.quarenia.trade.modules.p2p.orders.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.DialogP2pPayChannelSelectBinding
import com.quarenia.trade.databinding.ItemP2pPaymentMethodBinding
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.modules.p2p.mine.receivableaccounts.ReceivableAccountsActivity
import com.quarenia.trade.modules.p2p.mine.receivableaccounts.UpdateOrAddPayChannelActivity
import com.quarenia.trade.modules.p2p.orders.viewmodel.P2pOderCreateViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.getString3
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlin.properties.Delegates

class P2pPayChannelSelectDialog : BaseDialogFragment() {

    companion object {
        /**
         * Always builds a fresh dialog with no arguments, so everything it shows comes from the
         * activity-scoped view model rather than from the fragment's own state.
         */
        fun show(manager: FragmentManager) {
            val dialog = P2pPayChannelSelectDialog()
            showRxDialogFragment(dialog, manager)
        }
    }


    /**
     * Scoped to the host activity, so selectPayChannel and selectUserPayChannel calls made here
     * are visible to the order screen after the dialog is dismissed.
     */
    private val viewModel: P2pOderCreateViewModel by activityViewModels()
    /**
     * Filled only in the isBuyAdv branch of setupViews, and read only while contentType is
     * PAY_CHANNELS.
     */
    private var payChannels: List<P2pConfig.PayChannelItem> = ArrayList()
    /**
     * Holds either the user's usable accounts or the addable channel items, depending on
     * contentType; the adapter mutates each item's isCheck flag in place.
     */
    private var userPayChannels: List<UserPayChannelItem> = ArrayList()

    /**
     * Picks both the list that getItemCount counts and the binder onBindViewHolder uses. It must
     * be assigned before the adapter is notified, or the count and the binder would read different
     * lists.
     */
    private var contentType = ChannelsContentType.PAY_CHANNELS

    // The confirm button is only enabled while a channel is selected
    private var selectIndex by Delegates.observable(-1) { _, _, newValue ->
        binding!!.tvPositive.isEnabled = newValue >= 0
    }

    /**
     * Set in onCreateView and dereferenced with !! everywhere, including the selectIndex observer.
     * selectIndex must therefore only be assigned while the view exists.
     */
    private var binding: DialogP2pPayChannelSelectBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogP2pPayChannelSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Called from onViewCreated. In the isBuyAdv branch the data is ready synchronously. In the
     * other branch the list stays hidden until the observer fires and updateChannelList fills it.
     */
    fun setupViews() {
        binding!!.run {
            if (viewModel.isBuyAdv()) {
                tvTitle.text = getString(R.string.payment_method)
                llBottom.visibility = View.GONE
                showRecyclerView()
                // Assigned before the adapter is attached below, so the first layout pass already
                // sees the full list.
                payChannels = viewModel.payChannelsForAdv()
                contentType = ChannelsContentType.PAY_CHANNELS
            } else {
                tvTitle.text = getString(R.string.receivable_method)
                llBottom.visibility = View.VISIBLE
                // The emitted value is ignored; updateChannelList re-reads what it needs from the
                // view model. Observing with viewLifecycleOwner ties the subscription to the
                // dialog's view rather than to the fragment.
                viewModel.userPayChannels.observe(viewLifecycleOwner) { updateChannelList() }
            }

            rvData.layoutManager = LinearLayoutManager(context)
            // One adapter serves every mode; it decides what to show at bind time from
            // contentType.
            rvData.adapter = PayChannelAdapter()
            rvData.addItemDecoration(
                DividerFactory.createDivider(requireContext(), 0, false)
            )

            ivClose.setOnClickListener { dismiss() }
        }
    }

    private fun showRecyclerView() {
        binding!!.llLoading.visibility = View.GONE
        binding!!.rvData.visibility = View.VISIBLE
    }

    /**
     * Hides the list and shows llLoading; onResume uses it while receivable accounts are being
     * fetched.
     */
    private fun showEmptyView() {
        binding!!.llLoading.visibility = View.VISIBLE
        binding!!.rvData.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateChannelList() {
        binding!!.run {
            if (viewModel.hasUsableChannel()) {
                userPayChannels = viewModel.buildUsablePayChannels()
                contentType = ChannelsContentType.USER_PAY_CHANNELS
                val selectedUserPayChannel = viewModel.selectedUserPayChannel.value
                // Maps the view model's current selection to a row. For example, a selected id of
                // 7 with list ids [3, 7, 9] gives 1 and enables confirm. No selection, or an id
                // not in the list, gives -1, which disables confirm through the selectIndex
                // observer.
                selectIndex = selectedUserPayChannel?.let { selectedChannel ->
                    userPayChannels.indexOfFirst { it.id == selectedChannel.id }
                } ?: -1

                tvNegative.visibility = View.VISIBLE
                tvPositive.visibility = View.VISIBLE

                tvPositive.text = tvPositive.getString3(R.string.confirm)
                tvPositive.setOnSafeClick {
                    // Checked again on click because the list may have been rebuilt since the
                    // index was chosen.
                    if (selectIndex in userPayChannels.indices) {
                        val selectedPaymentMethod = userPayChannels[selectIndex]
                        viewModel.selectUserPayChannel(selectedPaymentMethod)
                        dismiss()
                    }
                }

                tvNegative.text = tvNegative.getString3(R.string.manager)
                tvNegative.setOnSafeClick {
                    ReceivableAccountsActivity.start(tvNegative.context)
                }
            } else {
                // With no usable account, the list becomes channel types the user can add, and
                // rows are bound by bindAddableChannel.
                userPayChannels = viewModel.buildPayChannelItems()
                contentType = ChannelsContentType.ADDABLE_PAY_CHANNELS

                tvNegative.visibility = View.GONE

                tvPositive.text = tvPositive.getString3(R.string.new_add)
                // Set explicitly because the selectIndex observer may have disabled it earlier,
                // and nothing in this branch reassigns selectIndex.
                tvPositive.isEnabled = true
                tvPositive.setOnSafeClick {
                    requireContext().startActivity(
                        UpdateOrAddPayChannelActivity.createAddIntent(
                            requireContext(),
                            null,
                            viewModel.isBuyAdv()
                        )
                    )
                }
            }
            // A full refresh is used because the whole list and contentType may have changed
            // together.
            rvData.adapter?.notifyDataSetChanged()
            showRecyclerView()
        }
    }

    /**
     * Runs on every resume, including returns from ReceivableAccountsActivity or
     * UpdateOrAddPayChannelActivity, so the list is refetched after the user manages or adds
     * accounts.
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel.isBuyAdv()) {
            showEmptyView()
            viewModel.fetchReceivableAccounts(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Plain Int constants. In onBindViewHolder any value other than 1 or 2 falls through to
     * bindAddableChannel, and in getItemCount any value other than 1 counts userPayChannels.
     */
    object ChannelsContentType {
        const val PAY_CHANNELS = 1
        const val USER_PAY_CHANNELS = 2
        const val ADDABLE_PAY_CHANNELS = 3
    }

    /**
     * Inner class with no data of its own; it reads payChannels, userPayChannels, contentType and
     * selectIndex straight from the dialog.
     */
    private inner class PayChannelAdapter : RecyclerView.Adapter<PayChannelAdapter.PayChannelViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PayChannelViewHolder {
            return PayChannelViewHolder(
                ItemP2pPaymentMethodBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: PayChannelViewHolder, position: Int) {

            when (contentType) {
                ChannelsContentType.PAY_CHANNELS -> holder.bindPayChannel(position)
                ChannelsContentType.USER_PAY_CHANNELS -> holder.bindUserChannel(position)
                else -> holder.bindAddableChannel(position)
            }
        }

        override fun getItemCount(): Int {
            return when (contentType) {
                ChannelsContentType.PAY_CHANNELS -> payChannels.size
                else -> userPayChannels.size
            }
        }


        /**
         * Holders are recycled across rows and possibly across modes, so each bind method resets
         * the visibility and state of the child views it uses.
         */
        inner class PayChannelViewHolder(
            private val binding: ItemP2pPaymentMethodBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Selection here comes from viewModel.selectedPayChannelIndex(), not from selectIndex.
             * Inactive channels are greyed out and their row is disabled.
             */
            fun bindPayChannel(position: Int) {
                binding.root.minHeight = pxFromDpInt(48)
                binding.tvPaymentName.visibility = View.GONE
                binding.llPaymentForm.visibility = View.GONE
                binding.ivAdd.visibility = View.GONE
                binding.rbSelect.visibility = View.VISIBLE

                val isSelected = position == viewModel.selectedPayChannelIndex()
                val payChannel = payChannels[position]
                val isInactive = payChannel.activeStatus == "INACTIVE"

                // Removing the old listener before setting isChecked keeps a recycled holder's
                // previous listener, which captured another channel, from firing and selecting the
                // wrong one.
                binding.rbSelect.setOnCheckedChangeListener(null)
                binding.rbSelect.isChecked = isSelected
                binding.itemLayout.isSelected = isSelected
                binding.tvPaymentRemark.visibility = View.GONE

                binding.tvPaymentMethod.run {
                    text = payChannel.name
                    setTextColor(
                        if (isInactive) {
                            ContextCompat.getColor(context, R.color.color_text_quaternary)
                        } else {
                            ContextCompat.getColor(context, R.color.color_text_primary)
                        }
                    )
                }

                // Inactive rows get the quaternary grey. Otherwise a non-empty colour string is
                // parsed, and an empty one falls back to the primary text colour.
                binding.paymentMark.setBackgroundColor(
                    if (isInactive) {
                        ContextCompat.getColor(requireContext(), R.color.color_text_quaternary)
                    } else {
                        if (payChannel.color.isNotEmpty())
                            Color.parseColor(payChannel.color)
                        else
                            ContextCompat.getColor(requireContext(), R.color.color_text_primary)
                    }
                )

                // Checking the radio on a row that was not already selected stores that channel
                // and dismisses. Checking the already selected row only updates the highlight.
                binding.rbSelect.setOnCheckedChangeListener { _, isChecked ->
                    binding.root.isSelected = isChecked
                    if (!isSelected && isChecked) {
                        viewModel.selectPayChannel(payChannel)
                        dismiss()
                    }
                }
                // A row tap stores the channel only when it differs from the current selection,
                // but dismisses in both cases.
                binding.root.setOnSafeClick {
                    if (!isSelected) {
                        viewModel.selectPayChannel(payChannel)
                    }
                    dismiss()
                }
                binding.root.isEnabled = !isInactive
            }

            /**
             * Usable accounts show name, holder, remark and form fields and take part in a local
             * single-choice selection. That choice lives in item.isCheck and selectIndex and
             * reaches the view model only through the confirm button. Unusable accounts are
             * greyed, marked unavailable and disabled.
             */
            fun bindUserChannel(position: Int) {
                val item = userPayChannels[position]
                binding.root.minHeight = pxFromDpInt(68)
                binding.ivAdd.visibility = View.GONE

                if (item.isUsable) {
                    binding.tvPaymentMethod.run {
                        // With an alias, the bracket format string combines alias and name;
                        // without one, only the name is shown.
                        text = if (item.alias.isNotEmpty()) {
                            getString(R.string.brackets_change_with_placeholder, item.alias, item.name)
                        } else {
                            item.name
                        }
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                    }

                    binding.paymentMark.setBackgroundColor(
                        if (item.color.isNotEmpty())
                            Color.parseColor(item.color)
                        else
                            ContextCompat.getColor(requireContext(), R.color.color_text_primary)
                    )

                    binding.tvPaymentName.run {
                        if (item.userName.isNotEmpty()) {
                            visibility = View.VISIBLE
                            text = item.userName
                        } else {
                            visibility = View.GONE
                        }
                    }


                    binding.tvPaymentRemark.run {
                        if (item.remark.isNotEmpty()) {
                            visibility = View.VISIBLE
                            text = item.remark
                        } else {
                            visibility = View.GONE
                        }
                    }

                    binding.llPaymentForm.run {
                        // Cleared first because a recycled holder may still hold form views from
                        // another account; without this, rows would pile up on each rebind.
                        removeAllViews()
                        if (item.form.isNotEmpty()) {
                            // Adds one TextView per form entry showing its value, limited to two
                            // lines and spaced 4dp apart.
                            item.form.forEach {
                                val textView = TextView(activity).apply {
                                    text = it.value
                                    textSize = 12f
                                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_secondary))
                                    maxLines = 2
                                    ellipsize = TextUtils.TruncateAt.END
                                    includeFontPadding = false
                                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                                }
                                addView(
                                    textView,
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply { topMargin = pxFromDpInt(4) }
                                )
                            }
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }

                    // A row tap only checks the radio, so all selection logic stays in the radio's
                    // listener below.
                    binding.root.setOnSafeClick {
                        binding.rbSelect.isChecked = true
                    }
                    binding.rbSelect.visibility = View.VISIBLE
                    // Set before isChecked is assigned further down, so binding a row whose
                    // item.isCheck is true also runs this listener. Because selectIndex was
                    // already set to this position, the clearing step is skipped.
                    binding.rbSelect.setOnCheckedChangeListener { _, isChecked ->
                        binding.root.isSelected = isChecked
                        if (isChecked) {
                            // Keeps a single choice. For example, with row 0 checked (selectIndex
                            // 0), tapping row 2 clears row 0's isCheck and rebinds it unchecked.
                            // selectIndex becomes 2, which enables confirm, and row 2's isCheck
                            // becomes true.
                            if (selectIndex in userPayChannels.indices && selectIndex != position) {
                                userPayChannels[selectIndex].isCheck = false
                                notifyItemChanged(selectIndex)
                            }
                            selectIndex = position
                            item.isCheck = true
                        }
                    }
                    // A bound item already flagged isCheck overrides the index that
                    // updateChannelList computed from the view model's selection.
                    if (item.isCheck) {
                        selectIndex = position
                    }
                    binding.rbSelect.isChecked = item.isCheck
                    binding.root.isSelected = item.isCheck
                    binding.root.isEnabled = true
                } else {
                    binding.tvPaymentName.visibility = View.GONE
                    binding.tvPaymentRemark.visibility = View.GONE
                    binding.llPaymentForm.visibility = View.GONE
                    binding.rbSelect.visibility = View.GONE
                    binding.tvPaymentMethod.run {
                        // The "not available" suffix is appended to the name inside the alias
                        // format; without an alias, the bracketed "cannot use" text is joined to
                        // the name with the space_middle format.
                        text = if (item.alias.isNotEmpty()) {
                            getString(
                                R.string.brackets_change_with_placeholder,
                                item.alias, item.name + getString3(R.string.not_available)
                            )
                        } else {
                            getFormattedString(
                                R.string.space_middle,
                                item.name, getString3(R.string.can_not_use_with_brackets)
                            )
                        }
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_quaternary))
                    }
                    binding.paymentMark.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_disable))
                    binding.rbSelect.isChecked = false
                    binding.root.isSelected = false
                    binding.root.isEnabled = false
                }
            }

            /**
             * Binds channel types the user has no account for yet. Active usable ones show an add
             * icon that opens UpdateOrAddPayChannelActivity for item.channelId, while inactive or
             * unusable ones are greyed. The radio is hidden in every branch, although its checked
             * state still follows selectedPayChannelIndex.
             */
            fun bindAddableChannel(position: Int) {
                binding.root.minHeight = pxFromDpInt(68)
                binding.tvPaymentName.visibility = View.GONE
                binding.llPaymentForm.visibility = View.GONE

                val item = userPayChannels[position]
                val isSelected = position == viewModel.selectedPayChannelIndex()
                val isInactive = item.activeStatus == "INACTIVE"

                binding.rbSelect.isChecked = isSelected
                binding.itemLayout.isSelected = isSelected

                if (item.isUsable) {
                    // An inactive channel is shown like an unusable one, with grey text and mark
                    // and no add icon, but the row keeps the usable layout.
                    if (isInactive) {
                        binding.ivAdd.visibility = View.GONE
                        binding.rbSelect.visibility = View.GONE
                        binding.tvPaymentRemark.visibility = View.GONE
                        binding.tvPaymentMethod.run {
                            text = if (item.alias.isNotEmpty()) {
                                getString(R.string.brackets_change_with_placeholder,
                                    item.alias, item.name + getString(R.string.not_available))
                            } else {
                                getString(R.string.space_middle,
                                    item.name, getString(R.string.can_not_use_with_brackets))
                            }
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_quaternary))
                        }
                        binding.paymentMark.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_text_quaternary))
                    } else {
                        binding.ivAdd.visibility = View.VISIBLE
                        binding.rbSelect.visibility = View.GONE
                        // The remark view is reused here to show the "no payment method" hint
                        // instead of an account remark.
                        binding.tvPaymentRemark.visibility = View.VISIBLE

                        binding.tvPaymentMethod.run {
                            text = if (item.alias.isNotEmpty()) {
                                getString(R.string.brackets_change_with_placeholder,
                                    item.alias, item.name)
                            } else {
                                item.name
                            }
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                        }
                        binding.tvPaymentRemark.text = getString(R.string.p2p_no_payment_method)

                        binding.paymentMark.setBackgroundColor(
                            if (item.color.isNotEmpty())
                                Color.parseColor(item.color)
                            else
                                ContextCompat.getColor(requireContext(), R.color.color_text_primary))

                        // Passing item.channelId, unlike the null passed by the bottom add button,
                        // ties the new account to this row's channel.
                        binding.ivAdd.setOnSafeClick {
                            requireContext().startActivity(
                                UpdateOrAddPayChannelActivity.createAddIntent(
                                    requireContext(),
                                    item.channelId,
                                    viewModel.isBuyAdv()
                                )
                            )
                        }
                    }
                    // The row is disabled only for inactive channels; active rows react to taps
                    // only through ivAdd.
                    binding.root.isEnabled = !isInactive
                } else {
                    // Unusable channel types hide every extra view, including the add icon, and
                    // are disabled.
                    binding.tvPaymentName.visibility = View.GONE
                    binding.tvPaymentRemark.visibility = View.GONE
                    binding.llPaymentForm.visibility = View.GONE
                    binding.rbSelect.visibility = View.GONE
                    binding.ivAdd.visibility = View.GONE
                    binding.tvPaymentMethod.run {
                        text = if (item.alias.isNotEmpty()) {
                            getString(
                                R.string.brackets_change_with_placeholder,
                                item.alias, item.name + getString3(R.string.not_available)
                            )
                        } else {
                            getFormattedString(
                                R.string.space_middle,
                                item.name, getString3(R.string.can_not_use_with_brackets)
                            )
                        }
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_quaternary))
                    }
                    binding.paymentMark.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_disable))
                    binding.root.isEnabled = false
                }
            }
        }
    }
}
