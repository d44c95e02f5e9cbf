/*
 * Base for dialog fragments that use the Material min-width dialog style. In onStart it removes
 * the window background and sets the window width to the screen width minus 32 dp, with
 * wrap-content height. Like the full-screen base, it can show one ProgressDialog at a time on the
 * host activity.
 */
package com.quarenia.trade.widget.dialog.base

import android.os.Bundle
import android.view.WindowManager
import com.quarenia.trade.widget.dialog.ProgressDialog
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.DensityUtils

abstract class BaseProgressDialogFragment : RxLifecycleDialogFragment() {
    private var progressDialog: ProgressDialog? = null

    fun showProgressDialog(cancelable: Boolean) {
        // Repeated calls while a dialog is showing do nothing, so there is never more than one
        // live dialog per fragment.
        if (progressDialog != null && progressDialog!!.isShowing) return
        progressDialog = ProgressDialog(activity).apply {
            setUserCancelable(cancelable)
            show()
        }
    }

    fun showDefaultProgressDialog() {
        showProgressDialog(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_MinWidth)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Without the theme's window background, only the content's own background shows.
            setBackgroundDrawable(null)

            // Worked example: a 1080 px screen at density 3 gives 32 dp = 96 px, so the dialog is
            // 984 px wide. The size is set in onStart because the dialog window exists by then.
            val horizontalMargins = 32.pxFromDpInt
            val screenWidth = DensityUtils.getScreenWidth(requireContext())
            val dialogWidth = screenWidth - horizontalMargins
            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }
}
