/*
 * Lets the user tick payment channels for the current fiat currency, then sends the chosen ids to
 * a view model shared with the grandparent fragment. On view creation the views and listeners are
 * set up first, then the channels are loaded, because loading fills the adapter and list that
 * setup creates. allChannels holds every channel and the check state on its items.
 * displayedChannels is the search-filtered view of those same item objects, so ticks survive
 * filtering. The select-all box, row clicks and reset each keep the box, the row styles and the
 * confirm button in step.
 */
package com.quarenia.trade.modules.p2p.home.dialog

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.quarenia.trade.databinding.DialogFragmentP2pFilterPayChannelsBinding
import com.quarenia.trade.databinding.ItemP2pFilterPaymentMethodBinding
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.modules.p2p.home.P2pHomeViewModel
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class FilterPayChannelsDialogFragment : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: DialogFragmentP2pFilterPayChannelsBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved on first use, which must come after the fragment is attached two levels below the
     * fragment that owns the view model.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Rows the adapter shows, narrowed by the search keyword, holding the same objects as
     * allChannels. It is created in setupViews, so setupViews must run before loadPayChannels.
     */
    private lateinit var displayedChannels: MutableList<P2pConfig.PayChannelItem>
    private lateinit var adapter: PayChannelAdapter

    /**
     * Full channel list for the fiat; select-all state, reset, confirm and the enabled state of
     * the confirm button all read it rather than the filtered rows.
     */
    private val allChannels = mutableListOf<P2pConfig.PayChannelItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentP2pFilterPayChannelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The order matters: setupViews creates displayedChannels and the adapter, and loadPayChannels
     * then fills them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadPayChannels()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadPayChannels() {
        // Returns early on a missing or empty fiat code or on no channels, which leaves the list
        // empty and attaches no search listener.
        val fiatCode = viewModel.fiatCodeLive.value ?: return
        if (fiatCode.isEmpty()) return
        val sortedChannels = P2pConfigUtil.getSortedPayChannels(fiatCode)
        if (sortedChannels.isEmpty()) return

        // Each channel starts checked only if its id is among the ids the view model already
        // holds.
        val selected = viewModel.selectedPayChannels
        // 初始化选中状态
        sortedChannels.forEach { item ->
            item.isChecked = selected.contains(item.id)
        }

        allChannels.clear()
        allChannels.addAll(sortedChannels)

        // 检查是否全选
        if (allChannels.all { it.isChecked }) {
            // Detaching the listener first keeps this programmatic check from calling
            // onSelectAllChanged, which would re-tick the displayed rows.
            binding.selectAllCheckBox.setOnCheckedChangeListener(null)
            binding.selectAllCheckBox.isChecked = true
            updateSelectAllStyle()
            binding.selectAllCheckBox.setOnCheckedChangeListener(checkChangeListener)
        }

        // Confirm is enabled only while at least one channel is ticked.
        binding.confirmButton.isEnabled = allChannels.firstOrNull { it.isChecked } != null

        displayedChannels.clear()
        displayedChannels.addAll(sortedChannels)
        adapter.notifyDataSetChanged()

        // 应用搜索过滤
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                displayedChannels.clear()
                // An empty keyword restores every channel and shows select-all. Any other keyword
                // hides select-all and keeps names containing it, ignoring case; for example
                // "bank" matches "Local Bank".
                if (keyword.isEmpty()) {
                    binding.selectAllCheckBox.visibility = View.VISIBLE
                    displayedChannels.addAll(allChannels)
                } else {
                    binding.selectAllCheckBox.visibility = View.GONE
                    displayedChannels.addAll(allChannels.filter {
                        it.name.contains(keyword, true)
                    })
                }
                adapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews() {
        displayedChannels = mutableListOf()
        adapter = PayChannelAdapter()
        // Max list height is the screen height less 212dp and 10dp. On a 2400px screen at 3x
        // density that gives 2400 - 636 - 30 = 1734px.
        val contentHeight =
            DensityUtils.getScreenHeight(requireContext()) - 212.pxFromDpInt - 10.pxFromDpInt
        binding.run {
            payChannelList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            payChannelList.addItemDecoration(ListDividerDecoration.Builder().build())
            payChannelList.adapter = adapter

            // Caps the list height inside the container's constraints, and the delayed transition
            // animates that change.
            val constraintSet = ConstraintSet()
            constraintSet.clone(container)
            constraintSet.constrainMaxHeight(
                R.id.rv_pay_channels, contentHeight
            )
            TransitionManager.beginDelayedTransition(container)
            constraintSet.applyTo(container)

            closeIcon.setOnClickListener { onCancelClick(it) }
            selectAllCheckBox.setOnCheckedChangeListener(checkChangeListener)

            // Recommended ids are read once here, before loadPayChannels runs, so reset uses the
            // fiat code that was current at setup.
            val fiatCode = viewModel.fiatCodeLive.value
            val recommendChannels =
                if (fiatCode != null) P2pConfigUtil.getRecommendChannels(fiatCode) else null
            resetButton.setOnClickListener {
                // Reset ticks only the recommended channels when there are any; otherwise it ticks
                // every channel.
                allChannels.forEach { item ->
                    if (!recommendChannels.isNullOrEmpty()) {
                        item.isChecked = item.id in recommendChannels
                    } else {
                        item.isChecked = true
                    }
                }
                adapter.notifyDataSetChanged()
                binding.confirmButton.isEnabled = allChannels.firstOrNull { it.isChecked } != null
                // The listener is detached again so that syncing the box does not overwrite the
                // reset result on the displayed rows.
                selectAllCheckBox.setOnCheckedChangeListener(null)
                selectAllCheckBox.isChecked = allChannels.all { it.isChecked }
                updateSelectAllStyle()
                selectAllCheckBox.setOnCheckedChangeListener(checkChangeListener)
            }
            confirmButton.setOnSafeClick {
                // Collects ids from allChannels, so checked channels hidden by the current search
                // still count.
                val payChannels = allChannels.filter { it.isChecked }.map { it.id }
                Logger.logDebug("FilterPayChannelsDialogFragment", "payChannels.size = ${payChannels.size}")
                viewModel.selectPayChannels(payChannels)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun createViewModel(): P2pHomeViewModel {
        // Scopes the view model to the grandparent fragment so the home screen sees the selection;
        // this throws if the dialog is not nested two levels deep.
        val homeFragment = requireParentFragment().requireParentFragment()
        return ViewModelProvider(homeFragment).get(P2pHomeViewModel::class.java)
    }

    private val checkChangeListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onSelectAllChanged(button, isChecked)
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun onSelectAllChanged(compoundButton: CompoundButton, checked: Boolean) {
        // Only the displayed rows change. Select-all is visible only with an empty search, and
        // then the displayed rows equal all channels.
        displayedChannels.forEach {
            it.isChecked = checked
        }
        updateSelectAllStyle()
        adapter.notifyDataSetChanged()
        binding.confirmButton.isEnabled = allChannels.firstOrNull { it.isChecked } != null
    }

    /**
     * Bold when the box is checked and normal otherwise, matching how the rows style checked
     * items.
     */
    private fun updateSelectAllStyle() {
        binding.selectAllCheckBox.typeface =
            Typeface.defaultFromStyle(if (binding.selectAllCheckBox.isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Binds displayedChannels. Each row shows the name with a trailing checkbox icon, and the text
     * is bold when checked.
     */
    private inner class PayChannelAdapter : RecyclerView.Adapter<PayChannelAdapter.PayChannelViewHolder>() {

        override fun getItemCount(): Int = displayedChannels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayChannelViewHolder {
            return PayChannelViewHolder(
                ItemP2pFilterPaymentMethodBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: PayChannelViewHolder, position: Int) {
            // Ignores a position outside the current displayed list.
            if (position < 0 || position >= displayedChannels.size) return
            val item = displayedChannels[position]
            holder.binding.nameText.run {
                // Storing the item in the tag lets onItemClick find the row without the holder's
                // position.
                tag = item
                text = item.name
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, if (item.isChecked) R.drawable.ic_checkbox_checked_s20 else R.drawable.ic_checkbox_uncheck_s20, 0
                )
                typeface = Typeface.defaultFromStyle(if (item.isChecked) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener { v -> onItemClick(v) }
            }
        }

        private fun onItemClick(v: View) {
            val item = v.tag as P2pConfig.PayChannelItem
            // Finds the row by the tagged item; if the item is not displayed, it returns without
            // toggling.
            val index = displayedChannels.indexOf(item)
            if (index < 0 || index >= displayedChannels.size) return
            item.isChecked = !item.isChecked
            notifyItemChanged(index)
            // Re-syncs select-all against every channel without firing its listener, which would
            // otherwise apply the box state to all displayed rows.
            binding.selectAllCheckBox.setOnCheckedChangeListener(null)
            binding.selectAllCheckBox.isChecked = allChannels.all { it.isChecked }
            updateSelectAllStyle()
            binding.selectAllCheckBox.setOnCheckedChangeListener(checkChangeListener)
            binding.confirmButton.isEnabled = allChannels.firstOrNull { it.isChecked } != null
        }

        inner class PayChannelViewHolder(val binding: ItemP2pFilterPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {

        /**
         * Takes no arguments; the dialog reads its fiat code from the shared view model.
         */
        fun create() = FilterPayChannelsDialogFragment()
    }
}
