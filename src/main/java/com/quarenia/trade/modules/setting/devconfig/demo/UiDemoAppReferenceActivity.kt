/*
 * Launcher screen for the UI demos: initViews binds two buttons, each starting one demo activity
 * through an explicit Intent, one opening ListDemoActivity and the other
 * CommonActionBarDemoActivity.
 */
package com.quarenia.trade.modules.setting.devconfig.demo

import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityUiDemoReferenceBinding
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Hub: list recycler demos and [CommonActionBarDemoActivity].
 */
class UiDemoAppReferenceActivity : BaseViewBindingActivity<ActivityUiDemoReferenceBinding>() {

    companion object {
        private fun openListDemo(activity: UiDemoAppReferenceActivity) {
            // The demo starts on top of this screen, and finish is never called, so back returns
            // here.
            activity.startActivity(Intent(activity, ListDemoActivity::class.java))
        }

        private fun openActionBarDemo(activity: UiDemoAppReferenceActivity) {
            activity.startActivity(Intent(activity, CommonActionBarDemoActivity::class.java))
        }
    }

    override fun initViews() {
        binding.btnList.setOnSafeClick { openListDemo(this@UiDemoAppReferenceActivity) }
        binding.btnCommonActionBar.setOnSafeClick { openActionBarDemo(this@UiDemoAppReferenceActivity) }
    }
}
