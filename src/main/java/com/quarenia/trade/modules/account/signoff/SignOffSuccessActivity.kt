/*
 * Confirms a completed sign-off. The back arrow, the confirm button and the system back action all
 * call navigateToMain, so none of them simply closes this screen; each one goes to MainActivity
 * through jump.
 */
package com.quarenia.trade.modules.account.signoff

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivitySignOffSuccessBinding
import com.quarenia.trade.modules.MainActivity
import com.quarenia.uicommon.extension.setOnSafeClick

class SignOffSuccessActivity : BaseViewBindingActivity<ActivitySignOffSuccessBinding>() {

    private fun navigateToMain() {
        MainActivity.jump(this)
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener {
            navigateToMain()
        }
        binding.tvConfirm.setOnSafeClick {
            navigateToMain()
        }
    }

    override fun handleBack() {
        navigateToMain()
    }

}
