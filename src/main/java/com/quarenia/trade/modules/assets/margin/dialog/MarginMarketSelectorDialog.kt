/*
 * Dialog that lists the margin markets from MarginUtils and lets the user filter them with a
 * search field whose text is forced to upper case. A chosen market is reported to whichever host
 * implements Callback, either the parent fragment or the activity, and the dialog then dismisses
 * itself. Every dismissal also reports onDismissed to that host. The binding is created in
 * onCreateView and used with non-null assertions, so the view-related methods only work once the
 * view exists.
 */
package com.quarenia.trade.modules.assets.margin.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.databinding.DialogFragmentCoinAssetSelectorBinding
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.utils.KeyboardUtils
import java.util.Locale

class MarginMarketSelectorDialog : BaseDialogFragment(), View.OnClickListener {

    private var binding: DialogFragmentCoinAssetSelectorBinding? = null
    private var adapter: MarginMarketSelectorAdapter? = null

    /**
     * Resolved again on each access, with the parent fragment checked before the activity. If
     * neither implements Callback, selection still dismisses but reports nothing.
     */
    private val callback: Callback?
        private get() = if (parentFragment is Callback) {
            parentFragment as Callback?
        } else if (activity is Callback) {
            activity as Callback?
        } else {
            null
        }

    /**
     * The host receives onMarketSelected first, and onDismissed later through onDismiss when the
     * dialog goes away.
     */
    private fun onItemSelected(item: SelectorItem) {
        callback?.onMarketSelected(item.value)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onItemClick(item: SelectorItem) {
        onItemSelected(item)
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(context, binding!!.etSearch)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = DialogFragmentCoinAssetSelectorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onClick(v: View) {
        // Taps that DeviceUtils.isFastClick() flags are ignored, so a quick double tap does not
        // deliver the selection twice.
        if (DeviceUtils.isFastClick()) {
            return
        }
        // The tapped view must carry a SelectorItem tag, otherwise the cast throws
        // ClassCastException.
        val item = v.tag as SelectorItem
        onItemSelected(item)
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        callback?.onDismissed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.ivClose.setOnClickListener(this::onCloseClick)
        binding!!.tvTitle.text = getString(R.string.market)
        binding!!.rvAssets.layoutManager = LinearLayoutManager(context)
        // Row taps from the adapter go through onItemClick to onItemSelected.
        adapter = MarginMarketSelectorAdapter(context)
        adapter!!.setListener { item: SelectorItem -> onItemClick(item) }
        binding!!.rvAssets.adapter = adapter
        binding!!.rvAssets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard is hidden as soon as the user starts dragging the list, so it does
                // not cover the rows.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideKeyboard()
            }
        })
        binding!!.etSearch.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                val searchText = editable.toString()
                // Force upper-case input; the listener runs again with the converted text
                if (searchText != searchText.uppercase(Locale.ROOT)) {
                    binding!!.etSearch.setText(searchText.uppercase(Locale.ROOT))
                    // setText moves the cursor back to the start, so it is placed at the end again
                    // to keep typing natural.
                    binding!!.etSearch.setSelection(binding!!.etSearch.text.length)
                    return
                }
                adapter!!.setKeyword(searchText)
            }
        })
        // Items are loaded once when the view is created. If loadMarginMarkets returns null, the
        // list is empty.
        val items = marketSelectorItems()
        adapter!!.setItems(items)
    }

    interface Callback {
        fun onDismissed()
        fun onMarketSelected(marketName: String?)
    }

    /** The callback under the names its hosts implement it by. */
    interface MarginMarketListener : Callback
    interface MarketSelectorListener : Callback

    /** One row per margin market: "SELL/BUY" shown, the market name as the value. */
    private fun marketSelectorItems(): List<SelectorItem> =
        MarginUtils.loadMarginMarkets().orEmpty().map {
            SelectorItem("${it.sellAssetType}/${it.buyAssetType}", it.marketType)
        }

    companion object {
        /**
         * Each call shows a new instance on the given manager.
         */
        fun show(manager: FragmentManager) {
            showRxDialogFragment(MarginMarketSelectorDialog(), manager)
        }
    }
}
