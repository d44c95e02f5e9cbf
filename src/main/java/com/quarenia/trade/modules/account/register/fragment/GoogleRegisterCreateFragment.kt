/*
 * Shows the email chosen for a Google sign-up, lets the user open the service agreement and press
 * create, and passes that press to whichever parent fragment or activity implements
 * CreateListener. When the view is created it sets up a GeeTest captcha client and finds the
 * activity's PartBlurFrameLayout with id layout_bg. It keeps that layout's blur region in step
 * with clContent: once through a posted call, then again on every scroll change. onDestroyView
 * removes the scroll listener and destroys the captcha client, so the next onViewCreated starts
 * both again.
 */
package com.quarenia.trade.modules.account.register.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.FragmentGoogleRegisterCreateBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.widget.PartBlurFrameLayout
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config

class GoogleRegisterCreateFragment : BaseAnimatedViewBindingFragment<FragmentGoogleRegisterCreateBinding>() {

    interface CreateListener {
        fun onNextClick()
    }

    companion object {
        /**
         * The email travels in the argument bundle under arg_email, and onCreate reads it back;
         * requireArguments there throws if the fragment was built without this factory.
         */
        fun newInstance(email: String): GoogleRegisterCreateFragment {
            return GoogleRegisterCreateFragment().apply {
                arguments = Bundle().apply { putString("arg_email", email) }
            }
        }
    }

    /**
     * Read from the arguments in onCreate; it is null only if the bundle lacks arg_email, and then
     * tvEmail shows no text.
     */
    private var email: String? = null
    /**
     * Created for each view in initCaptcha and destroyed in onDestroyView, so it lasts only as
     * long as the view.
     */
    private var captchaClient: GTCaptcha4Client? = null

    private var blurLayout: PartBlurFrameLayout? = null
    /**
     * Kept so that onDestroyView removes the same instance that onViewCreated registered.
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
        captchaClient?.destroy()
        captchaClient = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCaptcha()
        val binding = this.binding

        binding.tvEmail.text = email
        binding.tvProtocol.highlightText { openAgreement() }
        binding.btnCreate.setOnSafeClick { notifyNext() }

        // Looks up the background layout in the host activity, not in this fragment's view; if the
        // activity has no layout_bg this is null and every blur call below is skipped.
        blurLayout = activity?.findViewById(R.id.layout_bg)
        // On each scroll change in the tree, this measures clContent again and moves the blur hole
        // to match.
        val onScroll = ViewTreeObserver.OnScrollChangedListener {
            updateBlurHole(binding)
        }
        scrollListener = onScroll
        binding.clContent.viewTreeObserver.addOnScrollChangedListener(onScroll)
        // Posted so the top inset is applied after the current setup work; it runs once, and from
        // then on scrolling only moves the hole.
        blurLayout?.let { layout -> layout.post { applyBlurPadding(layout) } }
    }

    private fun initCaptcha() {
        // Sets a timeout of 10000, turns debug off, takes the language from the app's API language
        // code, and lets a tap outside the captcha dismiss it.
        val customConfig = GTCaptcha4Config.Builder()
            .setDebug(false)
            .setLanguage(LanguageUtils.getApiLanguageCode())
            .setTimeOut(10000)
            .setCanceledOnTouchOutside(true)
            .build()
        // DeviceUtils.isTestEnvironment chooses which captcha id is used, and the client is bound
        // to this fragment's context.
        captchaClient = GTCaptcha4Client.getClient(requireContext()).init(
            if (DeviceUtils.isTestEnvironment) "YOUR_TEST_CAPTCHA_ID" else "YOUR_CAPTCHA_ID",
            customConfig
        )
    }

    private fun openAgreement() {
        CommonHybridActivity.jump(requireContext(), LinkUrls.service)
    }

    private fun notifyNext() {
        // Does nothing when neither the parent fragment nor the activity implements
        // CreateListener.
        listener?.onNextClick()
    }

    /**
     * Marks clContent's visible on-screen rectangle as the blur region; the fourth argument is a
     * height, not a bottom edge, so a rect from top 300 to bottom 900 passes 600.
     */
    private fun updateBlurHole(binding: FragmentGoogleRegisterCreateBinding) {
        val rect = Rect()
        binding.clContent.getGlobalVisibleRect(rect)
        blurLayout?.setBlurRegion(rect.left, rect.top, rect.right, rect.bottom - rect.top)
    }

    /**
     * Top offset for the blur: 116dp at density 3 is 348px, and adding a 72px status bar gives
     * 420.
     */
    private fun applyBlurPadding(blurFrameLayout: PartBlurFrameLayout) {
        // Top inset: fixed header offset plus the status bar height
        val headerOffset = pxFromDpInt(116)
        val statusBarHeight = getStatusBarHeight(blurFrameLayout.context)
        blurFrameLayout.setBlurRegion(0, headerOffset + statusBarHeight)
    }

    /**
     * The parent fragment is tried before the activity, so a host fragment that implements
     * CreateListener wins over an activity that also does.
     */
    val listener: CreateListener?
        get() = parentFragment as? CreateListener ?: activity as? CreateListener
}
