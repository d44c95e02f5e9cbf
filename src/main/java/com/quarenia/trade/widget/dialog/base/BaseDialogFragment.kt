package com.quarenia.trade.widget.dialog.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.quarenia.trade.base.component.ProgressComponent
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.ProgressDialog

/**
 * Base of the app's sheet dialogs: a full-width window at the bottom of the screen, its content
 * made by the subclass, a progress dialog through ProgressComponent, and lifecycle binding
 * (bindUntilEvent) through RxLifecycleDialogFragment.
 *
 * Subclasses give their content under one of three names (createView, createContentView,
 * onCreateContentView); each falls through to the next, so overriding any one of them is enough.
 * A subclass may instead override onCreateView itself.
 */
abstract class BaseDialogFragment : RxLifecycleDialogFragment(), ProgressComponent {

    private var progressDialog: ProgressDialog? = null

    /** Read by the next showProgress(); true until a caller says otherwise. */
    private var progressCancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Base_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = onCreateView(inflater, container)

    /** The two-argument form many dialogs override; by default it builds the content view. */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = createView(inflater, container)

    protected open fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        createContentView(inflater, container)

    protected open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        onCreateContentView(inflater, container)

    protected open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        throw IllegalStateException("${javaClass.simpleName} gives no content view")

    /** Window height set in onStart; the content's own height by default. */
    protected open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun onStart() {
        super.onStart()
        // The window exists only from onStart: full width, pinned to the bottom, sliding in.
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDialogHeight())
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.Dialog_bottom_in_top_out_animation)
        }
    }

    override fun setProgressCancelable(cancelable: Boolean) {
        progressCancelable = cancelable
        progressDialog?.setUserCancelable(cancelable)
    }

    override fun showProgress() {
        // One progress dialog at a time; a repeat call while it shows is ignored.
        if (progressDialog?.isShowing == true) return
        val context = activity ?: return
        progressDialog = ProgressDialog(context).apply {
            setUserCancelable(progressCancelable)
            show()
        }
    }

    override fun dismissProgress() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    fun showLoading() = showProgress()

    fun hideLoading() = dismissProgress()

    fun hideProgress() = dismissProgress()

    /** Shows the progress dialog, cancelable by the user or not (the form the order dialogs call). */
    fun showProgressDialog(cancelable: Boolean = true) {
        setProgressCancelable(cancelable)
        showProgress()
    }

    fun dismissProgressDialog() = dismissProgress()

    override fun onDestroyView() {
        // A progress dialog must not outlive the window that it was shown over.
        dismissProgress()
        super.onDestroyView()
    }
}
