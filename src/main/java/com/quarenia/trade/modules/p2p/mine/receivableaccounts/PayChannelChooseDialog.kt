/*
 * A full-screen dialog lists the pay channels from P2pConfigUtil.allPayChannels, filters them by a
 * case-insensitive name search and highlights the channel whose id was passed to newInstance.
 * allChannels holds the unfiltered source, and filteredChannels holds what the adapter shows. The
 * search watcher rebuilds filteredChannels from allChannels. onViewCreated reads the selected id
 * before setupContent builds the list, so the first bind already compares rows against it. Tapping
 * an active row hands that item and its index to the setOnItemSelected callback and then dismisses
 * the dialog; inactive rows ignore taps.
 */
package com.quarenia.trade.modules.p2p.mine.receivableaccounts

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.DialogFragmentP2pPayChannelChooseBinding
import com.quarenia.trade.databinding.ItemP2pChoosePayChannelBinding
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClickListener
import com.quarenia.uicommon.utils.DensityUtils

class PayChannelChooseDialog : BaseDialogFragment() {

    companion object {

        /**
         * The id is stored under the "id" key and read back in onViewCreated; a null id means no
         * row is highlighted.
         */
        fun newInstance(selectedChannelId: String?): PayChannelChooseDialog =
            PayChannelChooseDialog().apply { arguments = bundleOf("id" to selectedChannelId) }

    }

    private val allChannels = mutableListOf<P2pConfig.PayChannelItem>()
    /**
     * This is assigned in setupContent, and the adapter's getItemCount reads it, so the adapter
     * must not run before onViewCreated.
     */
    private lateinit var filteredChannels: MutableList<P2pConfig.PayChannelItem>
    private lateinit var adapter: PayChannelAdapter
    private var selectedId: String? = null
    /**
     * The Int passed to this callback is the row's index in filteredChannels, not in allChannels,
     * so it shifts whenever a search is active.
     */
    private var onItemSelected: ((P2pConfig.PayChannelItem, Int) -> Unit)? = null

    private var binding: DialogFragmentP2pPayChannelChooseBinding? = null

    /**
     * The method returns this so it can be chained after newInstance.
     */
    fun setOnItemSelected(onItemSelected: (P2pConfig.PayChannelItem, Int) -> Unit): PayChannelChooseDialog {
        this.onItemSelected = onItemSelected
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreen_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentP2pPayChannelChooseBinding.inflate(inflater, container, false)
        // binding is non-null only between onCreateView and onDestroyView, and both setupContent
        // and this return rely on that window.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window height is the screen height minus 72dp; for example, a 2000px screen at
        // density 3 gives 2000 - 216 = 1784px.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.getScreenHeight(requireContext()) - 72.pxFromDpInt()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            selectedId = it.getString("id")
        }
        setupContent()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupContent() {
        val binding = binding!!

        // filteredChannels starts empty and is filled at the end of this method from the same list
        // that fills allChannels.
        filteredChannels = mutableListOf()
        adapter = PayChannelAdapter()
        binding.rvPayChannel.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ListDividerDecoration.Builder()
                    .build()
            )
            adapter = this@PayChannelChooseDialog.adapter
        }
        // Every edit rebuilds filteredChannels from scratch. For example, the keyword "bank" keeps
        // any channel whose name contains "Bank" in any case.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                filteredChannels.clear()
                // Clearing the search box restores the full list.
                if (keyword.isEmpty()) {
                    filteredChannels.addAll(allChannels)
                } else {
                    filteredChannels.addAll(allChannels.filter { it.name.contains(keyword, true) })
                }
                adapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }

        // If the config list is empty, both lists stay empty and the dialog shows no rows.
        val allPayChannels = P2pConfigUtil.allPayChannels
        if (allPayChannels.isNotEmpty()) {
            allChannels.clear()
            allChannels.addAll(allPayChannels)
            filteredChannels.clear()
            filteredChannels.addAll(allPayChannels)
        }
    }

    private inner class PayChannelAdapter :
        RecyclerView.Adapter<PayChannelAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemP2pChoosePayChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = filteredChannels.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder.binding) {
                val item = filteredChannels[position]
                val paywayName = item.name
                // Only the exact string "INACTIVE" marks a channel as inactive. Such rows get the
                // bracketed suffix, show no check icon and ignore taps.
                val inactive = "INACTIVE" == item.activeStatus
                payChannelName.text = if (inactive) {
                    paywayName + getString(R.string.can_not_use_with_brackets)
                } else {
                    paywayName
                }
                // item.color is parsed as an Android color string such as "#RRGGBB".
                shortTermView.setBackgroundColor(Color.parseColor(item.color))
                val id = item.id
                if (inactive) {
                    checkStatusIcon.setImageResource(0)
                } else {
                    checkStatusIcon.setImageResource(
                        if (id == selectedId) R.drawable.ic_checkbox_round_ring_checked
                        else R.drawable.ic_checkbox_round_ring_uncheck
                    )
                }
                // The background highlight follows selectedId even for an inactive row, unlike the
                // check icon.
                container.setBackgroundColor(
                    if (id == selectedId) container.getColor(R.color.color_bamboo_500_alpha_4)
                    else container.getColor(R.color.color_bg_primary)
                )
                // The position is stored at bind time and read back on click. The bounds check
                // below skips the tap if filteredChannels has since shrunk below that index.
                container.tag = position
                container.setOnSafeClickListener {
                    if (inactive) return@setOnSafeClickListener
                    val index = it.tag as Int
                    if (index >= 0 && index < filteredChannels.size) {
                        onItemSelected?.invoke(filteredChannels[index], index)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        inner class ViewHolder(val binding: ItemP2pChoosePayChannelBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
