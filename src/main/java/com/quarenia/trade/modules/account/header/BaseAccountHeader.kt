package com.quarenia.trade.modules.account.header

import androidx.viewbinding.ViewBinding
import com.quarenia.trade.databinding.ActivityAccountCenterBinding
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.utils.extensions.inflateViewBindingWithParent
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.setTopMargin

/**
 * Base class for account center header sections.
 */
abstract class BaseAccountHeader<VB : ViewBinding>(
    protected val activity: AccountCenterActivity,
    protected val binding: ActivityAccountCenterBinding,
) {
    /**
     * Inflated once per header, with flHeaderContainer passed as parent and false. The root is
     * added to the container only in attachView.
     */
    protected val viewBinding =
        inflateViewBindingWithParent<VB>(
            activity.layoutInflater,
            binding.flHeaderContainer,
            false,
        )

    /**
     * Does nothing by default; headers that need different status bar settings override it.
     */
    open fun applyImmersionBar(config: ImmersionBarConfig) = Unit

    /** Attaches the header view to the container, replacing current children. */
    open fun attachView() {
        // The status bar height as top margin keeps the header below the status bar.
        binding.flHeaderContainer.setTopMargin(getStatusBarHeight(activity))
        // Only one header occupies the container; attaching a header drops whichever view was
        // there before.
        binding.flHeaderContainer.removeAllViews()
        binding.flHeaderContainer.addView(viewBinding.root)
    }

    /** Called after the header is attached. Bind mode-specific content here. */
    abstract fun bindContent()

    /** Called to bind user info. */
    open fun bindUserInfo() = Unit

    /** Called when vip info changes to update vip level display. */
    open fun onVipInfoChanged(vipInfo: VipInfo?) = Unit

    /** Called when the header is shown. */
    open fun onAttach() = Unit

    /** Called when the header is hidden. Unregister listeners here. */
    open fun onDetach() = Unit
}
