/*
 * Edits a fiat record filter made of trade type, status and asset, held in the activity-scoped
 * FiatCurrencyRecordViewModel. On creation it copies the view model's state into local fields and
 * draws the chips and asset grid. After that, taps change only those fields. Nothing reaches the
 * view model until confirm calls setState with a new FiatRecordFilterModel and closes the dialog,
 * so closing any other way drops the edits. Type and status chips are TextViews whose tag holds
 * their value. Assets come from a FiatFilterAdapter whose position 0 is "All" and whose other
 * positions are offset by one from the options list.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.databinding.DialogFragmentFiatFilterBinding
import com.quarenia.trade.modules.assets.fiatcurrency.adapter.FiatFilterAdapter
import com.quarenia.trade.modules.assets.fiatcurrency.viewmodel.FiatCurrencyRecordViewModel
import com.quarenia.trade.modules.assets.fiatcurrency.viewmodel.FiatRecordFilterModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.setStrokeColor
import com.quarenia.trade.widget.GridSpaceItemDecoration
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt

class FiatRecordFilterDialogFragment : BaseDialogFragment() {

    private var mBinding: DialogFragmentFiatFilterBinding? = null
    private var mViewModel: FiatCurrencyRecordViewModel? = null

    private var mAdapter: FiatFilterAdapter? = null

    /**
     * Filled in onViewCreated. Each chip is matched against the current selection by its tag.
     */
    private val mTypeViews: MutableList<TextView> = mutableListOf()
    private val mStatusViews: MutableList<TextView> = mutableListOf()
    /**
     * An empty string means "no filter" for each of these three fields, which is also the "All"
     * chip's tag.
     */
    private var mTradeType = ""
    private var mStatus = ""
    private var mAsset = ""

    override fun onCreateContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        mBinding = DialogFragmentFiatFilterBinding.inflate(inflater, parent, false)
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel = ViewModelProvider(requireActivity()).get(FiatCurrencyRecordViewModel::class.java)

        mBinding!!.ivClose.setOnClickListener { dismiss() }

        // trade type
        mBinding!!.tvTradeTypeAll.tag = ""
        mBinding!!.tvTradeTypeBuy.tag = "BUY"
        mBinding!!.tvTradeTypeSell.tag = "SELL"
        mTypeViews.add(mBinding!!.tvTradeTypeAll)
        mTypeViews.add(mBinding!!.tvTradeTypeBuy)
        mTypeViews.add(mBinding!!.tvTradeTypeSell)
        for (view: TextView in mTypeViews) {
            view.setOnClickListener {
                // The tags were assigned just above, so the cast holds for these three views.
                mTradeType = view.tag as String
                refreshTypeChips()

                // the asset options depend on the trade type, so 'All' is selected again
                mAsset = ""
                // Rebuilds the asset grid for the new type and highlights position 0.
                populateAdapter(true)
            }
        }

        // status
        mBinding!!.tvStatusAll.tag = ""
        mBinding!!.tvStatusPending.tag = "pending"
        mBinding!!.tvStatusApproved.tag = "approved"
        mBinding!!.tvStatusDeclined.tag = "declined"
        mBinding!!.tvStatusRefunded.tag = "refunded"
        mStatusViews.add(mBinding!!.tvStatusAll)
        mStatusViews.add(mBinding!!.tvStatusPending)
        mStatusViews.add(mBinding!!.tvStatusApproved)
        mStatusViews.add(mBinding!!.tvStatusDeclined)
        mStatusViews.add(mBinding!!.tvStatusRefunded)
        for (view: TextView in mStatusViews) {
            view.setOnClickListener {
                mStatus = view.tag as String
                refreshStatusChips()
            }
        }

        // asset
        mAdapter = FiatFilterAdapter(requireContext(), object : FiatFilterAdapter.OnFilterSelectedListener {
            override fun onSelected(position: Int) {
                // Positions are shifted by one because populateAdapter puts "All" at index 0. With
                // options ["EUR", "USD"], position 2 gives "USD". The options are reloaded for the
                // current trade type on each tap.
                mAsset = if (position == 0) "" else loadAssetOptions()[position - 1]
            }
        })
        mBinding!!.rvAssetTypeFilter.adapter = mAdapter
        // Three chips per row.
        mBinding!!.rvAssetTypeFilter.layoutManager = GridLayoutManager(context, 3)
        mBinding!!.rvAssetTypeFilter.addItemDecoration(
            GridSpaceItemDecoration(requireContext(), 0, 16, 12, 0, true)
        )

        // Order matters. loadAssetOptions reads mTradeType, so restoreState must run first.
        // populateAdapter(false) then keeps the position restoreState chose.
        restoreState()
        refreshTypeChips()
        refreshStatusChips()

        populateAdapter(false)

        mBinding!!.tvReset.setOnClickListener { reset() }
        mBinding!!.tvConfirm.setOnClickListener { applyFilter() }
    }

    @FilterFastClick
    private fun reset() {
        mTradeType = ""
        refreshTypeChips()

        mStatus = ""
        refreshStatusChips()

        mAsset = ""
        mAdapter!!.setSelectedPosition(0)
    }

    private fun refreshTypeChips() {
        for (view: TextView in mTypeViews) {
            updateChipStyle(view, mTradeType)
        }
    }

    private fun refreshStatusChips() {
        for (view: TextView in mStatusViews) {
            updateChipStyle(view, mStatus)
        }
    }

    /**
     * A chip is selected when its tag equals target, so the "All" chip (tag "") is selected
     * whenever the field is empty. The styling matches FiatFilterAdapter's bind.
     */
    private fun updateChipStyle(view: TextView, target: String) {
        if (view.tag == target) {
            view.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_solid_r16)
            view.backgroundTintList = ColorStateList.valueOf(
                ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(requireContext(), R.color.color_bamboo_500),
                    41
                )
            )
            view.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.color_bamboo_500),
                1.pxFromDpInt
            )
        } else {
            view.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_solid_r16)
            view.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.color_divider_block)
        }
    }

    private fun populateAdapter(selectFirst: Boolean) {
        // A mutable copy lets "All" be inserted at index 0 without touching the list returned by
        // the view model.
        val items = loadAssetOptions().toMutableList()
        items.add(0, getString(R.string.all))
        mAdapter!!.setItems(items)

        // With false, whatever position was set earlier stays highlighted even though the items
        // are replaced.
        if (selectFirst) {
            mAdapter!!.setSelectedPosition(0)
        }
    }

    private fun loadAssetOptions(): List<String> {
        // "" uses getAssets(), "BUY" uses the buy partners' assets, and any other type uses the
        // sell partners' assets. Null partner data gives an empty list, which leaves only "All".
        return when (mTradeType) {
            "" -> mViewModel!!.getAssets()
            "BUY" -> mViewModel!!.buyPartners?.assets.orEmpty()
            else -> mViewModel!!.sellPartners?.assets.orEmpty()
        }
    }

    private fun restoreState() {
        // The view model's state must already hold a value when the dialog is created.
        val model = mViewModel!!.state.value!!
        mTradeType = model.tradeType
        mStatus = model.status
        mAsset = model.asset
        // For example, asset "USD" with options ["EUR", "USD"] gives indexOf 1, so position 2. An
        // asset missing from the options gives -1 + 1 = 0, which highlights "All".
        val position = if (mAsset == "") 0 else loadAssetOptions().indexOf(mAsset) + 1
        mAdapter!!.setSelectedPosition(position)
    }

    private fun applyFilter() {
        // This is the only place the local edits are written back to the view model.
        mViewModel!!.setState(FiatRecordFilterModel(mTradeType, mStatus, mAsset))
        dismiss()
    }
}
