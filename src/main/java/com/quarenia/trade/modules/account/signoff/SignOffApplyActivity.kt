/*
 * Hosts the account sign-off flow as a sequence of fragments in a single container, driven by the
 * step value of SignOffViewModel. Each step the view model emits goes to showStep, which finds
 * existing fragments by tag and adds, shows, hides or removes them in one transaction. The system
 * back action moves one step back until the first step and then closes the activity, while the
 * header arrow always closes it. applyTitleAndIcons fetches the sign-off data and stores it in the
 * view model.
 */
package com.quarenia.trade.modules.account.signoff

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivitySignOffApplyBinding
import com.quarenia.trade.model.account.unregister.SignOffApplyBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils

class SignOffApplyActivity : BaseViewBindingActivity<ActivitySignOffApplyBinding>() {

    private val viewModel: SignOffViewModel by viewModels()

    /**
     * Step 1 shows the warning fragment, step 2 shows the apply form, and any other value shows
     * the failure screen. Tag lookups let a step that returns reuse its existing fragment instance
     * rather than stacking a new one.
     */
    private fun showStep(step: Int) {
        val warningFragment = supportFragmentManager.findFragmentByTag("tag_step_warning_fragment")
        val applyFragment = supportFragmentManager.findFragmentByTag("tag_step_apply_fragment")
        val failedFragment = supportFragmentManager.findFragmentByTag("tag_step_failed_apply_fragment")
        val transaction = supportFragmentManager.beginTransaction()

        when (step) {
            // On first entry the warning fragment is added. On later returns to step 1, whichever
            // of the apply and failed fragments exist are hidden, and the existing warning
            // fragment is shown.
            1 -> if (warningFragment == null) {
                transaction.add(
                    R.id.fragment_container_view,
                    SignOffWarningFragment(),
                    "tag_step_warning_fragment"
                )
            } else {
                if (failedFragment != null) {
                    transaction.hide(failedFragment).hide(applyFragment!!)
                } else if (applyFragment != null) {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .hide(applyFragment)
                }
                transaction.show(warningFragment)
            }

            // Entering step 2 for the first time removes the warning fragment instead of hiding
            // it, so a later step 1 adds a new one through the first branch.
            2 -> if (applyFragment == null) {
                if (warningFragment != null) {
                    transaction.remove(warningFragment)
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_container_view, SignOffApplyFragment(), "tag_step_apply_fragment")
            } else {
                if (failedFragment != null) {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .hide(failedFragment)
                }
                transaction.show(applyFragment)
            }

            else -> {
                if (applyFragment != null) {
                    transaction.remove(applyFragment)
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_container_view, SignOffApplyFailedFragment(), "tag_step_failed_apply_fragment")
            }
        }

        // commit() schedules the transaction rather than running it at once, so the tag lookups at
        // the top reflect only transactions that have already executed.
        transaction.commit()
    }

    override fun initViews() {
        super.initViews()

        // LiveData delivers its current value to a new observer, so if a step is already set, the
        // matching fragment appears right after initViews.
        viewModel.step.observe(this, Observer { step: Int ->
            showStep(
                step
            )
        })

        val nestedScrollView = binding.nestedScrollView

        // At the very top (scrollY 0) the view uses a rounded-top shape tinted with the primary
        // background. Once scrolled, it switches to a flat fill of the same colour, which drops
        // the rounded corners.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY == 0) {
                nestedScrollView.setBackgroundResource(R.drawable.shape_round_solid_top_r24)
                nestedScrollView.backgroundTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.color_bg_primary
                )
            } else {
                nestedScrollView.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_bg_primary
                    )
                )
            }
        })

        // Unlike handleBack, the header arrow leaves the flow from any step.
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun handleBack() {
        if (viewModel.isFirstStep()) {
            finish()
        } else {
            viewModel.previousStep()
        }
    }

    /**
     * The request is tied to this activity's lifetime. A failure is ignored, so no bean is set and
     * no error is shown.
     */
    override fun applyTitleAndIcons() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchUnregisterData(),
            object : CommonObserver<HttpResult<SignOffApplyBean>>() {
                override fun onFailure(e: ResponseError) {}
                override fun onSuccess(result: HttpResult<SignOffApplyBean>) {
                    viewModel.setApplyBean(result.data)
                }
            })
    }

}
