/*
 * Shows the Google account's email and offers two buttons, reported as onContinue and onSkip to
 * whichever parent fragment or activity implements InfoListener. It uses the same blur steps as
 * the create screen. The activity's layout_bg gets a top inset through a posted call, and a scroll
 * listener on clContent moves the blur hole whenever the tree scrolls. onDestroyView removes that
 * listener, so a recreated view registers a new one.
 */
package com.quarenia.trade.modules.account.register.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentGoogleRegisterInfoBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.PartBlurFrameLayout
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

class GoogleRegisterInfoFragment : BaseAnimatedViewBindingFragment<FragmentGoogleRegisterInfoBinding>() {

    interface InfoListener {
        fun onContinue()
        fun onSkip()
    }

    companion object {
        fun newInstance(email: String): GoogleRegisterInfoFragment {
            return GoogleRegisterInfoFragment().apply {
                arguments = Bundle().apply { putString("arg_email", email) }
            }
        }
    }

    /**
     * Taken from arg_email in onCreate; if it is null, tvEmail is left empty.
     */
    private var email: String? = null

    private var blurLayout: PartBlurFrameLayout? = null

    /**
     * Holds the same instance that onViewCreated adds and onDestroyView removes.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = requireArguments().getString("arg_email")
    }

    override fun onDestroyView() {
        // By now the view has left the window, so clContent's own observer is a fresh one; the
        // listener sits on the window's observer, which the decor view still returns.
        scrollListener?.let { l ->
            activity?.window?.decorView?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(l)
        }
        scrollListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        binding.tvEmail.text = email
        blurLayout = activity?.findViewById(R.id.layout_bg)
        // btnCreate maps to continue and btnLink maps to skip; both act only through the listener,
        // so nothing happens unless a host implements InfoListener.
        binding.btnCreate.setOnSafeClick { notifyContinue() }
        binding.btnLink.setOnSafeClick { notifySkip() }
        // Runs on each scroll change and works out clContent's visible rectangle again.
        val onScroll = ViewTreeObserver.OnScrollChangedListener {
            updateBlurHole(binding)
        }
        scrollListener = onScroll
        binding.clContent.viewTreeObserver.addOnScrollChangedListener(onScroll)
        // Applies the top inset once, posted so it runs after the current setup.
        blurLayout?.let { layout -> layout.post { applyBlurPadding(layout) } }
    }

    private fun notifyContinue() {
        listener?.onContinue()
    }

    private fun notifySkip() {
        listener?.onSkip()
    }

    /**
     * The fourth argument is a height: a visible rect from top 250 to bottom 1000 passes 750.
     */
    private fun updateBlurHole(binding: FragmentGoogleRegisterInfoBinding) {
        val rect = Rect()
        binding.clContent.getGlobalVisibleRect(rect)
        blurLayout?.setBlurRegion(rect.left, rect.top, rect.right, rect.bottom - rect.top)
    }

    private fun applyBlurPadding(blurFrameLayout: PartBlurFrameLayout) {
        // Top inset: fixed header offset plus the status bar height
        val headerOffset = pxFromDpInt(116)
        val statusBarHeight = getStatusBarHeight(blurFrameLayout.context)
        // 116dp plus the status bar: at density 2.5 that is 290px, and adding a 60px bar gives
        // 350.
        blurFrameLayout.setBlurRegion(0, headerOffset + statusBarHeight)
    }

    /**
     * Checks the parent fragment first, then the activity; it is null when neither implements
     * InfoListener.
     */
    val listener: InfoListener?
        get() = parentFragment as? InfoListener ?: activity as? InfoListener
}
