/*
 * Lets the user claim a C-box by typing its code, and links to the send and record screens. A code
 * of six or more characters enables the receive button. A tap on it calls checkCodeStatus, which
 * looks up the box id and hands it to receiveCBox to claim it. A successful claim plays
 * openAnimation, and its end starts codeReceiveAnimation. That animation's end calls openDetail,
 * which opens the detail screen and clears the shared cboxId, receivedAmount and alreadyReceived
 * fields. Navigation taps are ignored while either animation runs.
 */
package com.quarenia.trade.modules.cbox

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCBoxBinding
import com.quarenia.trade.model.cbox.CBoxCodeStatusBean
import com.quarenia.trade.model.cbox.CBoxRateBean
import com.quarenia.trade.model.cbox.CBoxReceiveBean
import com.quarenia.trade.model.cbox.CBoxReceiveBody
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog
import com.quarenia.trade.modules.functionguide.image.GuideItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CBoxCache
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson

class CBoxActivity : BaseViewBindingActivity<ActivityCBoxBinding>() {

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, CBoxActivity::class.java))
        }
    }

    /**
     * These three fields carry the outcome of receiveCBox until openDetail passes them to the
     * detail screen. resetState clears all of them.
     */
    private var receivedAmount: String? = null
    private var cboxId: String? = null
    private var alreadyReceived = false

    /**
     * Clearing the input also triggers CodeTextWatcher with empty text, which applies the same
     * disabled styling that the lines below set directly.
     */
    private fun resetState() {
        cboxId = null
        receivedAmount = null
        alreadyReceived = false
        binding.iconInput.setText(null)
        binding.receiveButton.isEnabled = false
        binding.receiveButton.background = ContextCompat.getDrawable(this, R.drawable.shape_round_solid_r24)
        binding.receiveButton.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_disable)
    }

    /**
     * A successful lookup with non-null data chains straight into receiveCBox with the returned
     * box id. Null data ends silently once onFinish dismisses the progress indicator.
     */
    private fun checkCodeStatus(code: String) {
        showProgress()
        KeyboardUtils.hideKeyboard(this)
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService()
            .fetchCBoxByCode(code), object : CommonObserver<HttpResult<CBoxCodeStatusBean>>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }

            override fun onSuccess(result: HttpResult<CBoxCodeStatusBean>?) {
                if (result?.data != null) {
                    receiveCBox(code, result.data.cBoxId)
                }
            }

            override fun onFinish() {
                super.onFinish()
                dismissProgress()
            }
        })
    }

    /**
     * The result goes to CBoxCache through RateCallback, and a failure only shows a toast.
     */
    private fun fetchRate() {
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService()
            .fetchCBoxRate(), RateCallback())
    }

    /**
     * Nothing happens while codeReceiveAnimation is still playing or when no box id has been set.
     * After launching the detail screen, the state is reset so the screen is blank on return.
     */
    private fun openDetail() {
        if (binding.codeReceiveAnimation.isAnimating) {
            return
        }
        cboxId?.also {
            CBoxDetailActivity.startReceive(this, it, alreadyReceived, receivedAmount)
            resetState()
        }
    }

    /**
     * resetState runs first and wipes any earlier box and the typed text. The code survives
     * because it arrives as a parameter. cboxId is then set before the request, so every later
     * openDetail call has an id.
     */
    fun receiveCBox(code: String, cboxId: String) {
        resetState()
        this.cboxId = cboxId
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService()
            .patchCBoxByCode(CBoxReceiveBody(code = code)),
            object : CommonObserver<HttpResult<CBoxReceiveBean>>() {
                override fun onFailure(error: ResponseError) {
                    when (error.code) {
                        // This opens the detail screen directly, with alreadyReceived false and no
                        // amount.
                        3326 -> {
                            openDetail()
                        }

                        3324 -> {
                            // The error payload carries the amount that was received earlier.
                            val cboxReceiveBean = Gson().fromJson(
                                error.data.toString(),
                                CBoxReceiveBean::class.java
                            )

                            receivedAmount = cboxReceiveBean.amount
                            alreadyReceived = true
                            // In this branch the detail screen opens at once with alreadyReceived
                            // true, skipping both animations.
                            openDetail()
                        }

                        else -> {
                            ToastUtils2.showDefault(error.message)
                        }
                    }
                }

                // The amount is stored, but the detail screen is not opened here. It opens only
                // after openAnimation and then codeReceiveAnimation finish. With null data,
                // nothing plays and cboxId stays set.
                override fun onSuccess(result: HttpResult<CBoxReceiveBean>?) {
                    if (result?.data != null) {
                        receivedAmount = result.data.amount
                        binding.openAnimation.playAnimation()
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    /**
     * Builds three guide pages and passes them, along with the "cbox_guide_showed" key and the
     * true flag, to FunctionGuideDialog.showSimple.
     */
    private fun showGuide() {
        val guides = ArrayList<GuideItem>()
        guides.add(GuideItem(
            getString(R.string.cbox_guide_title_1),
            getString(R.string.cbox_guide_description_1),
            R.drawable.img_cbox_guide_1
        ))
        guides.add(GuideItem(
            getString(R.string.cbox_guide_title_2),
            getString(R.string.cbox_guide_description_2),
            R.drawable.img_cbox_guide_2
        ))
        guides.add(GuideItem(
            getString(R.string.cbox_guide_title_3),
            getString(R.string.cbox_guide_description_3),
            R.drawable.img_cbox_guide_3
        ))

        FunctionGuideDialog.showSimple(
            supportFragmentManager, true, "cbox_guide_showed",
            getString(R.string.new_function),
            getString(R.string.try_new_function),
            guides
        )
    }

    override fun getRightOneIconRes(): Int = R.drawable.ic_records_s20

    override fun getTitleRes(): Int = R.string.c_box

    override fun initViews() {
        super.initViews()
        binding.receiveButton.isEnabled = false
        binding.receiveButton.background = ContextCompat.getDrawable(this, R.drawable.shape_round_solid_r24)
        binding.receiveButton.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_disable)

        // Both animations use software layers.
        binding.openAnimation.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.codeReceiveAnimation.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.openAnimation.setSpeed(1.36f)
        // The height scales a 360-by-375 frame to the screen width and adds 20dp. On a 1080 px
        // wide screen where dp2px(20f) is 60, the integer math gives 1080*360/375 = 1036, so the
        // height is 1096.
        binding.openAnimation.layoutParams.height =
            DensityUtils.getScreenWidth(this) * 360 / 375 + DensityUtils.dp2px(20f)

        (binding.contentScrollView.layoutParams as LinearLayout.LayoutParams).topMargin =
            (binding.openAnimation.layoutParams.height * 0.64 - DensityUtils.dp2px(76f)).toInt()
    }

    /**
     * Back is swallowed while either animation runs, so the chain that ends in openDetail cannot
     * be cut short by leaving.
     */
    override fun onBackIconClick() {
        if (!binding.openAnimation.isAnimating && !binding.codeReceiveAnimation.isAnimating) {
            super.onBackIconClick()
        }
    }

    override fun onIvRightOneClick() {
        if (binding.openAnimation.isAnimating || binding.codeReceiveAnimation.isAnimating) {
            return
        }
        CBoxRecordActivity.start(this)
    }

    /**
     * Clearing the text on re-entry also disables the receive button through CodeTextWatcher.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.iconInput.setText(null)
    }

    override fun setupListeners() {
        // The click lambdas capture this local copy, while the animator listeners below read
        // binding through this@CBoxActivity.
        val binding = binding

        setOnSafeClick(binding.normalSendLayout) {
            if (!binding.openAnimation.isAnimating && !binding.codeReceiveAnimation.isAnimating) {
                CBoxSendActivity.launch(this, 0)
            }
        }
        setOnSafeClick(binding.passwordSendLayout) {
            if (!binding.openAnimation.isAnimating && !binding.codeReceiveAnimation.isAnimating) {
                CBoxSendActivity.launch(this, 1)
            }
        }
        setOnSafeClick(binding.receiveButton) {
            if (!binding.openAnimation.isAnimating && !binding.codeReceiveAnimation.isAnimating) {
                val code = binding.iconInput.text.toString()
                // This repeats the watcher's six-character threshold, so a shorter code never
                // reaches the lookup.
                if (code.length >= 6) {
                    checkCodeStatus(code)
                }
            }
        }

        binding.iconInput.addTextChangedListener(CodeTextWatcher(binding, this))

        binding.codeReceiveAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // End and cancel both hide the view and open the detail screen, so a cancelled
            // animation still finishes the flow.
            override fun onAnimationEnd(animation: Animator) {
                this@CBoxActivity.binding.codeReceiveAnimation.visibility = View.GONE
                openDetail()
            }

            override fun onAnimationCancel(animation: Animator) {
                this@CBoxActivity.binding.codeReceiveAnimation.visibility = View.GONE
                openDetail()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        binding.openAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The first animation hands off to the second and is rewound to frame 0, ready for the
            // next claim. Cancel does the same.
            override fun onAnimationEnd(animation: Animator) {
                this@CBoxActivity.binding.codeReceiveAnimation.visibility = View.VISIBLE
                this@CBoxActivity.binding.codeReceiveAnimation.playAnimation()
                this@CBoxActivity.binding.openAnimation.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                this@CBoxActivity.binding.codeReceiveAnimation.visibility = View.VISIBLE
                this@CBoxActivity.binding.codeReceiveAnimation.playAnimation()
                this@CBoxActivity.binding.openAnimation.progress = 0f
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Each call starts a rate fetch, offers the guide and records the two metric counters.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        fetchRate()
        showGuide()

        MetricsUtil.recordCounter(301)
        MetricsUtil.recordUniqueCounter(300)
    }

    override fun setupImmersionBar() {
        applyToActivity {
            fitMode = 2
            paddingTopViews = arrayOf(binding.actionBar)
        }
    }

    /**
     * Six or more characters give the gradient background and clear the tint; anything shorter
     * restores the disabled drawable and tint. A null Editable becomes the string "null" of length
     * 4, so it counts as disabled.
     */
    class CodeTextWatcher(
        private val binding: ActivityCBoxBinding,
        private val activity: CBoxActivity
    ) : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if (s.toString().length >= 6) {
                binding.receiveButton.isEnabled = true
                binding.receiveButton.background = ContextCompat.getDrawable(activity, R.drawable.shape_gradient_r24_round_solid)
                binding.receiveButton.backgroundTintList = null
            } else {
                binding.receiveButton.isEnabled = false
                binding.receiveButton.background = ContextCompat.getDrawable(activity, R.drawable.shape_round_solid_r24)
                binding.receiveButton.backgroundTintList = ContextCompat.getColorStateList(activity, R.color.color_disable)
            }
        }
    }

    /**
     * Only non-null data is written to CBoxCache. An empty result leaves any earlier rate config
     * in place.
     */
    class RateCallback : CommonObserver<HttpResult<CBoxRateBean>>() {
        override fun onFailure(error: ResponseError) {
            ToastUtils2.showDefault(error.message)
        }

        override fun onSuccess(result: HttpResult<CBoxRateBean>?) {
            if (result?.data != null) {
                CBoxCache.setRateConfig(result.data)
            }
        }
    }
}
