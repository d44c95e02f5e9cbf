/*
 * Lets the user pick the time window for perpetual market data from five fixed choices, with the
 * current one marked. show passes the current interval in the arguments, onCreate reads it, and
 * onViewCreated hands the list and that value to the inner adapter. Tapping a row writes the
 * choice into the activity-scoped PerpetualMarketDataViewModel and dismisses. The host reads the
 * result from that shared view model instead of a callback.
 */
package com.quarenia.trade.modules.perpetual.data

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.DialogFragmentPerpetualDataIntervalSelectorBinding
import com.quarenia.trade.databinding.ItemPerpetualDataIntervalSelectorBinding
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class PerpetualIntervalSelectorDialog : BaseDialogFragment() {
    companion object {
        private const val ARG_CURRENT_KEY = "arg_current_interval"

        /**
         * A row is marked only if intervalValue equals one of the item values built in
         * onViewCreated. The empty string the market data activity passes for an unset period
         * marks none.
         */
        fun show(manager: FragmentManager, intervalValue: String) {
            val dialog = PerpetualIntervalSelectorDialog()
            val bundle = Bundle().apply {
                putString(ARG_CURRENT_KEY, intervalValue)
            }
            dialog.arguments = bundle
            FragmentShowHelper.showDialogFragment(dialog, manager)
        }
    }

    private var binding: DialogFragmentPerpetualDataIntervalSelectorBinding? = null
    private val contentBinding get() = binding!!
    /**
     * Scoped to the host activity, so when the host is PerpetualMarketDataActivity, setPeriod
     * updates the same instance it gets through viewModels().
     */
    private val viewModel by activityViewModels<PerpetualMarketDataViewModel>()
    private lateinit var adapter: IntervalAdapter
    private lateinit var intervalValue: String

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPerpetualDataIntervalSelectorBinding.inflate(
            inflater,
            container,
            false
        )
        return contentBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the dialog is made without show, since only show puts this argument.
        // Reading it in onCreate makes the value ready before onViewCreated submits the list.
        intervalValue = requireArguments().getString(ARG_CURRENT_KEY)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentBinding.apply {
            ivClose.setOnClickListener { dismissOnClick() }
            rvInterval.layoutManager = LinearLayoutManager(context)
            adapter = IntervalAdapter().also {
                rvInterval.adapter = it
            }
        }

        // Labels come from resources. The values 6h to 30d are what setPeriod receives and what
        // the current interval is compared against.
        val itemList = arrayListOf(
            SelectorItem(getString(R.string.perpetual_market_data_6_hour), "6h"),
            SelectorItem(getString(R.string.perpetual_market_data_12_hour), "12h"),
            SelectorItem(getString(R.string.perpetual_market_data_24_hour), "24h"),
            SelectorItem(getString(R.string.perpetual_market_data_7_day), "7d"),
            SelectorItem(getString(R.string.perpetual_market_data_30_day), "30d")
        )
        adapter.submitItems(itemList, intervalValue)
    }

    private fun dismissOnClick() {
        dismiss()
    }

    /**
     * Inner so rows can reach the dialog's viewModel, dismiss and requireContext.
     */
    private inner class IntervalAdapter :
        RecyclerView.Adapter<IntervalAdapter.IntervalViewHolder>() {

        /**
         * Null until submitItems runs, so getItemCount reports 0 and onBindViewHolder's !! is not
         * reached before items exist.
         */
        private var items: List<SelectorItem>? = null
        private var selectedValue: String = ""

        override fun getItemCount(): Int = items?.size ?: 0

        override fun onBindViewHolder(holder: IntervalViewHolder, position: Int) {
            holder.bind(items!![position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntervalViewHolder {
            val binding = ItemPerpetualDataIntervalSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return IntervalViewHolder(binding)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun submitItems(list: List<SelectorItem>?, selectedValue: String) {
            this.selectedValue = selectedValue
            items = list
            notifyDataSetChanged()
        }

        inner class IntervalViewHolder(
            private val binding: ItemPerpetualDataIntervalSelectorBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: SelectorItem) {
                binding.apply {
                    root.setOnSafeClick { selectAndDismiss(item) }
                    tvInterval.text = item.displayText
                    // With selectedValue 12h, only the second row gets the filled icon tinted
                    // bamboo 500, and the rest get the stroked circle in quaternary text colour.
                    // Both branches set icon and tint because holders are reused.
                    if (item.value == selectedValue) {
                        ivSelected.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
                        ivSelected.imageTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.color_bamboo_500
                        )
                    } else {
                        ivSelected.setImageResource(R.drawable.ic_uniform_stroke_circle_s24)
                        ivSelected.imageTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.color_text_quaternary
                        )
                    }
                }
            }
        }

        /**
         * There is no check against the current value, so tapping the already marked row still
         * calls setPeriod.
         */
        private fun selectAndDismiss(item: SelectorItem) {
            viewModel.setPeriod(item.value)
            dismiss()
        }
    }
}
