/*
 * Lists the deposit networks of the current asset in a RecyclerView dialog and passes the picked
 * one to the DepositViewModel shared with the activity. The adapter takes the view model's asset
 * configs once, when the view is created. Each row binds one WalletAssetConfig, and a tap on an
 * enabled row goes through onChainPicked, which selects the config and then dismisses. The view
 * binding is held only between onCreateView and onDestroyView.
 */
package com.quarenia.trade.modules.assets.spot.deposit.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.DialogFragmentDepositSmartChainSelectBinding
import com.quarenia.trade.databinding.ItemSmartChainSelectBinding
import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.modules.assets.spot.deposit.viewmodel.DepositViewModel
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Lets the user pick the deposit network of the current asset from the deposit screen's chain
 * configs. A chain whose deposits are off is listed as suspended and cannot be picked.
 */
class AssetSelectDialogFragment : BaseDialogFragment() {

    /**
     * activityViewModels scopes this to the host activity, so selectAsset changes the same
     * DepositViewModel the deposit screen reads.
     */
    private val viewModel: DepositViewModel by activityViewModels()
    private var binding: DialogFragmentDepositSmartChainSelectBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentDepositSmartChainSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The dialog's view can be destroyed while the fragment lives on. Clearing the binding here
     * stops it from holding that view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            ivClose.setOnSafeClick { dismiss() }
            rvSmartChain.layoutManager = LinearLayoutManager(requireContext())
            // This is the value held at view creation, and a null value gives an empty list. Rows
            // do not follow later changes to assetConfigs.
            rvSmartChain.adapter = ChainAdapter(viewModel.assetConfigs.value.orEmpty())
        }
    }

    /**
     * The selection is made before the dialog closes, so the view model holds the new chain by the
     * time the dialog is gone.
     */
    private fun onChainPicked(config: WalletAssetConfig) {
        viewModel.selectAsset(config)
        dismiss()
    }

    private inner class ChainAdapter(
        private val configs: List<WalletAssetConfig>
    ) : RecyclerView.Adapter<ChainAdapter.ChainViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChainViewHolder =
            ChainViewHolder(ItemSmartChainSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = configs.size

        override fun onBindViewHolder(holder: ChainViewHolder, position: Int) {
            holder.bind(configs[position])
        }

        /**
         * It is inner at each level, so bind can call the fragment's onChainPicked directly.
         */
        inner class ChainViewHolder(private val itemBinding: ItemSmartChainSelectBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(config: WalletAssetConfig) {
                itemBinding.tvChainName.text = config.chainName
                itemBinding.tvNetworkName.text = config.networkName
                // A suspended chain shows its suspend label and a disabled row. The check in the
                // click handler also keeps it from being picked.
                itemBinding.tvSuspend.visibility = if (config.depositsEnabled) View.GONE else View.VISIBLE
                itemBinding.root.isEnabled = config.depositsEnabled
                itemBinding.root.setOnSafeClick {
                    if (config.depositsEnabled) onChainPicked(config)
                }
            }
        }
    }
}
