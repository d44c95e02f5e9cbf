/*
 * A pick-one asset dialog: LAUNCHER.show packs the options into the fragment arguments, onCreate
 * reads them back, and onViewCreated builds the list, the adapter and the optional search row. The
 * rows come from the passed symbol list or, when none was passed, from WalletConfigManager, with
 * an "All" row carrying a null value put first when showAll is set. Row clicks and dismissals go
 * to SelectorListener, found on the parent fragment first and then on the host activity.
 * SearchWatcher reaches the private adapter through adapterOf.
 */
package com.quarenia.trade.modules.assets.spot

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.DialogFragmentCoinAssetSelectorBinding
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.modules.convert.activity.ConvertActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.utils.KeyboardUtils

class CoinAssetSelectorDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and read with !!, so it may only be used while the view exists.
     */
    private var binding: DialogFragmentCoinAssetSelectorBinding? = null
    /**
     * Initialized in onViewCreated, so adapterOf or a text change before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CoinAssetSelectorAdapter

    /**
     * Stays null when show got no list, which selects the WalletConfigManager items instead.
     */
    private var assetList: ArrayList<String>? = null
    private var showAll = true
    private var showSearch = true

    /**
     * Reports item.value, which is null for the "All" row, then closes the dialog.
     */
    private fun selectItem(item: SelectorItem) {
        findSelectorListener()?.onAssetSelected(item.value)
        dismiss()
    }

    /**
     * If neither the parent fragment nor the activity implements SelectorListener, events are
     * dropped, but selectItem still dismisses.
     */
    private fun findSelectorListener(): SelectorListener? {
        return (parentFragment as? SelectorListener) ?: (activity as? SelectorListener)
    }

    private fun onCloseClicked(v: View?) {
        dismiss()
    }

    private fun onItemSelected(item: SelectorItem) {
        selectItem(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentCoinAssetSelectorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(context, binding!!.etSearch)
    }

    /**
     * Expects the clicked view's tag to be a SelectorItem, and ignores taps that
     * DeviceUtils.isFastClick flags as too quick.
     */
    override fun onClick(v: View) {
        if (DeviceUtils.isFastClick()) {
            return
        }
        selectItem(v.tag as SelectorItem)
    }

    /**
     * requireArguments throws when no arguments are set, so the dialog has to be created through
     * show, which always writes both flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAll = requireArguments().getBoolean("arg_show_all")
        showSearch = requireArguments().getBoolean("arg_show_search")
        // The containsKey check leaves assetList null rather than reading a missing list.
        if (requireArguments().containsKey("arg_assets")) {
            assetList = requireArguments().getStringArrayList("arg_assets")
        }
    }

    /**
     * Runs on every dismissal, so after a pick the listener gets onAssetSelected and then
     * onSelectorDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        findSelectorListener()?.onSelectorDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        binding.ivClose.setOnClickListener { closeUnit -> onCloseClicked(closeUnit) }

        binding.rvAssets.setLayoutManager(LinearLayoutManager(context))
        adapter = CoinAssetSelectorAdapter(context).apply {
            // The maintenance tag is only turned on when the host activity is ConvertActivity.
            if (activity is ConvertActivity) {
                setShowMaintenanceTag(true)
            }
            setItemClickListener { item -> onItemSelected(item) }
        }
        binding.rvAssets.setAdapter(adapter)

        binding.rvAssets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting to drag the list hides the soft keyboard opened by the search field.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })

        if (showSearch) {
            binding.llSearch.visibility = View.VISIBLE
            binding.etSearch.addTextChangedListener(SearchWatcher(binding, this))
        } else {
            binding.llSearch.visibility = View.GONE
        }

        // For example, a passed list ["BTC", "ETH"] with showAll gives [All(null), BTC, ETH], with
        // each symbol used as both SelectorItem arguments. An empty list stays empty, with no
        // "All" row.
        val list = (assetList?.map { SelectorItem(it, it) }?.toMutableList()
            ?: WalletConfigManager.getAssetSelectorItems().toMutableList()).also {
            if (showAll) {
                if (it.isNotEmpty()) {
                    it.add(0, SelectorItem(getString(R.string.all), null))
                }
            }
        }
        adapter.setItems(list)
    }

    companion object LAUNCHER {

        fun show(manager: FragmentManager, list: ArrayList<String>? = null, showAll: Boolean = true, showSearch: Boolean = true) {
            showRxDialogFragment(CoinAssetSelectorDialog().apply {
                arguments = Bundle().apply {
                    if (list != null) {
                        putStringArrayList("arg_assets", list)
                    }
                    putBoolean("arg_show_all", showAll)
                    putBoolean("arg_show_search", showSearch)
                }
            }, manager)
        }

        /**
         * Gives SearchWatcher in the same module access to the private adapter so it can push the
         * keyword.
         */
        internal fun adapterOf(dialog: CoinAssetSelectorDialog) = dialog.adapter
    }

    interface SelectorListener {

        fun onAssetSelected(asset: String?)

        /**
         * Has an empty default body, so a host only has to implement onAssetSelected.
         */
        fun onSelectorDismissed() {}
    }
}
