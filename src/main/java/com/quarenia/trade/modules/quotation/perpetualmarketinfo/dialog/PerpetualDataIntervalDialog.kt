/*
 * Shows a bottom-style picker of five fixed data intervals, marks the one it was opened with, and
 * on a tap sends the chosen value to the market view model and closes. show() puts the current
 * interval into the fragment arguments. onCreate reads it back into currentInterval, and
 * onViewCreated builds the list and hands it to the adapter together with that value. The adapter
 * compares each row's value string with the stored selection to pick its icon. The view model is
 * shared with the parent fragment, so the parent sees the new interval.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.DialogFragmentPerpetualDataIntervalSelectorBinding
import com.quarenia.trade.databinding.ItemPerpetualDataIntervalSelectorBinding
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class PerpetualDataIntervalDialog : BaseDialogFragment() {
    private var binding: DialogFragmentPerpetualDataIntervalSelectorBinding? = null
    /**
     * Scoped to the parent fragment, so setInterval reaches the parent's instance;
     * requireParentFragment throws IllegalStateException if the dialog was not added through a
     * parent fragment's child manager.
     */
    private val viewModel: PerpetualMarketViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private var adapter: IntervalAdapter? = null
    private var currentInterval: String? = null

    companion object {
        /**
         * A row is marked only when currentInterval equals one of the value strings built in
         * onViewCreated ("6h", "12h", "24h", "7d", "30d"); any other string leaves every row
         * unmarked.
         */
        fun show(manager: FragmentManager, currentInterval: String) {
            showRxDialogFragment(
                PerpetualDataIntervalDialog().apply {
                    arguments = Bundle().apply {
                        // This key must match the one read in onCreate.
                        putString("arg_current_interval", currentInterval)
                    }
                },
                manager
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        binding =
            DialogFragmentPerpetualDataIntervalSelectorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was created without show(). A missing key gives
        // null here, which then fails the !! in onViewCreated.
        currentInterval = requireArguments().getString("arg_current_interval")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy avoids repeating !! on the nullable field; the field was set in
        // onCreateView, which runs before this.
        val binding = binding!!

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.rvInterval.layoutManager = LinearLayoutManager(context)
        val adapter = IntervalAdapter()

        this.adapter = adapter
        binding.rvInterval.adapter = adapter

        // The second field of each item is the value compared against the selection and passed to
        // setInterval.
        val intervals = arrayListOf(
            SelectorItem(getString(R.string.perpetual_market_data_6_hour), "6h"),
            SelectorItem(getString(R.string.perpetual_market_data_12_hour), "12h"),
            SelectorItem(getString(R.string.perpetual_market_data_24_hour), "24h"),
            SelectorItem(getString(R.string.perpetual_market_data_7_day), "7d"),
            SelectorItem(getString(R.string.perpetual_market_data_30_day), "30d")
        )
        // onCreate runs before onViewCreated, so currentInterval has already been read from the
        // arguments.
        adapter.updateItems(intervals, currentInterval!!)
    }

    private inner class IntervalAdapter :
        RecyclerView.Adapter<IntervalAdapter.IntervalViewHolder>() {

        private val items = mutableListOf<SelectorItem>()

        /**
         * It stays empty until updateItems runs; an empty string matches none of the interval
         * values.
         */
        private var selectedValue: String = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntervalViewHolder {
            return IntervalViewHolder(
                ItemPerpetualDataIntervalSelectorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateItems(newItems: List<SelectorItem>, selectedValue: String) {
            items.clear()
            items.addAll(newItems)
            this.selectedValue = selectedValue
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: IntervalViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size

        inner class IntervalViewHolder(
            private val binding: ItemPerpetualDataIntervalSelectorBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: SelectorItem) {
                // The listener is set again on each bind because holders are recycled, so the
                // closure must capture the item now shown.
                binding.root.setOnSafeClick {
                    viewModel.setInterval(item.value)
                    dismiss()
                }

                binding.tvInterval.text = item.displayText
                // For example, with selectedValue "24h" the third row gets the filled icon in the
                // bamboo tint, and the other four get the outlined circle in the quaternary text
                // colour.
                if (item.value == selectedValue) {
                    binding.ivSelected.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
                    binding.ivSelected.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.color_bamboo_500)
                } else {
                    binding.ivSelected.setImageResource(R.drawable.ic_uniform_stroke_circle_s24)
                    binding.ivSelected.imageTintList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.color_text_quaternary
                    )
                }
            }
        }
    }
}
