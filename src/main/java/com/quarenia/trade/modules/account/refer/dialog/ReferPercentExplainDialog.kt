/*
 * Shows a dialog listing referral rates per VIP level and per ambassador level from a RateConfig
 * passed in the arguments. onCreate reads the config before onViewCreated runs; onViewCreated then
 * inflates one item_vip_level row per entry into the matching container and wires links to the VIP
 * and ambassador rule pages plus two buttons that dismiss.
 */
package com.quarenia.trade.modules.account.refer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.DialogfragmentReferPercentExplainBinding
import com.quarenia.trade.model.account.refer.RateConfig
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PercentFormatUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class ReferPercentExplainDialog : BaseDialogFragment() {
    companion object {
        /**
         * The config travels in the arguments under "arg_config", so it is restored with the
         * fragment if it is recreated.
         */
        fun show(manager: FragmentManager, config: RateConfig) {
            showRxDialogFragment(ReferPercentExplainDialog().apply {
                arguments = bundleOf("arg_config" to config)
            }, manager)
        }
    }

    private var binding: DialogfragmentReferPercentExplainBinding? = null
    private var rateConfig: RateConfig? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Without a config no rows are added and no click handlers are set, including the
            // close icon.
            if (rateConfig != null) {
                // Maps ambassador level strings to localized labels; a level outside these three
                // keys gets a null label.
                val levelMap = mapOf(
                    "SILVER" to getString(R.string.refer_ambassador_level_silver),
                    "GOLD" to getString(R.string.refer_ambassador_level_gold),
                    "DIAMOND" to getString(R.string.refer_ambassador_level_diamond)
                )

                for(rateLevel in rateConfig!!.vipLevelRate) {
                    // Inflated with attachToRoot false so the row takes the container's layout
                    // params, then added explicitly before its texts are filled.
                    val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_vip_level, vipLevels, false)
                    vipLevels.addView(view)
                    view.findViewById<TextView>(R.id.tv_rate).text = PercentFormatUtils.formatPercent(rateLevel.rate)
                    // VIP levels are numbers, formatted into the vip_level string as text.
                    view.findViewById<TextView>(R.id.tv_level).text = getString(R.string.vip_level, rateLevel.level.toString())
                }

                for(rateLevel in rateConfig!!.ambassadorLevelRate) {
                    val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_vip_level, ambassadorLevels, false)
                    ambassadorLevels.addView(view)
                    view.findViewById<TextView>(R.id.tv_rate).text = PercentFormatUtils.formatPercent(rateLevel.rate)
                    // The same row layout is reused for ambassador levels, with the label taken
                    // from levelMap instead of a number.
                    view.findViewById<TextView>(R.id.tv_level).text = levelMap[rateLevel.level]
                }

                knowVipText.setOnSafeClick {
                    openVipRules()
                }

                knowAmbassadorText.setOnSafeClick {
                    openAmbassadorRules()
                }

                closeIcon.setOnSafeClick {
                    onCloseVipClick()
                }

                btnConfirm.setOnSafeClick {
                    onCloseAmbassadorClick()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // containsKey keeps rateConfig null when no arguments were passed.
        if (arguments?.containsKey("arg_config") == true) {
            rateConfig = requireArguments().getParcelable("arg_config")
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogfragmentReferPercentExplainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog holds no view after it is destroyed; onViewCreated reaches the
        // views only through binding?.
        binding = null
    }

    private fun openVipRules() {
        // Opens the VIP rules link in CommonHybridActivity; the dialog itself stays open.
        CommonHybridActivity.jump(requireContext(), LinkUrls.vip)
    }

    private fun openAmbassadorRules() {
        CommonHybridActivity.jump(requireContext(), LinkUrls.ambassador)
    }

    /**
     * The close icon and the confirm button both just dismiss; no result is returned to the
     * caller.
     */
    private fun onCloseVipClick() {
        dismissAllowingStateLoss()
    }

    private fun onCloseAmbassadorClick() {
        dismissAllowingStateLoss()
    }
}
