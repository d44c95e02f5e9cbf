/*
 * Base for full-screen dialog fragments. onCreate applies the no-title full-screen style, and
 * onStart reapplies the immersion bar with fitMode 1 on each start. It can show and dismiss one
 * view-based ProgressDialog on the host activity.
 */
package com.quarenia.trade.widget.dialog.base

import android.os.Bundle
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.ProgressDialog
import com.quarenia.uicommon.component.immersionbar.applyToFragment

abstract class BaseFullScreenDialogFragment : RxLifecycleDialogFragment() {
    private var progressDialog: ProgressDialog? = null

    protected open fun showProgressDialog(cancelable: Boolean) {
        // A call while a dialog is already showing is ignored; a held dialog that is no longer
        // showing is replaced by a new one.
        if (progressDialog != null && progressDialog!!.isShowing) return
        progressDialog = ProgressDialog(activity)
        progressDialog?.setUserCancelable(cancelable)
        progressDialog?.show()
    }

    protected open fun showDefaultProgressDialog() {
        showProgressDialog(true)
    }

    open fun initImmersionBar() {
        this.applyToFragment { fitMode = 1 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreen_Dialog)
    }

    override fun onStart() {
        super.onStart()
        initImmersionBar()
    }

    open fun dismissProgressDialog() {
        // Only a showing dialog is dismissed and released; one that is not showing stays
        // referenced until the next show replaces it.
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }
}
