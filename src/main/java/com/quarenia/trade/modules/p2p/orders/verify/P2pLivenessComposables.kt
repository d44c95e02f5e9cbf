/*
 * Provides fixed composable lambdas that render LivenessComposables screens with hard-coded
 * arguments and callbacks that do nothing. Each lambda calls a private wrapper, which passes
 * constant flags and resource IDs to one LivenessComposables function. No state is kept or shared,
 * so the lambdas can be invoked in any order. introScreenPreviewLambda and introScreenLambda both
 * render SuccessState, and the two steps lambdas differ only in globalNoticeEnabled.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import androidx.compose.runtime.Composable
import com.quarenia.trade.play.R

/**
 * Composable lambdas for the P2P liveness screens.
 */
internal object P2pLivenessComposables {
    /**
     * Same body as introScreenLambda; both end in LivenessComposables.SuccessState.
     */
    val introScreenPreviewLambda: @Composable () -> Unit = {
        IntroScreenComposableImpl()
    }

    val introScreenLambda: @Composable () -> Unit = {
        IntroScreenComposableImpl()
    }

    val stepsScreenEnabledLambda: @Composable () -> Unit = {
        StepsScreenComposableEnabledImpl()
    }

    val stepsScreenDisabledLambda: @Composable () -> Unit = {
        StepsScreenComposableDisabledImpl()
    }

    val bottomBarLambda: @Composable () -> Unit = {
        LivenessBottomBarComposableImpl()
    }

    val tipLightLambda: @Composable () -> Unit = {
        TipLightComposableImpl()
    }

    @Composable

    private fun StepsScreenComposableEnabledImpl() {
        // precheckIsFailed and verificationStateName match the disabled variant, so only
        // globalNoticeEnabled separates the two.
        LivenessComposables.LivenessStepsScreen(
            globalNoticeEnabled = true,
            precheckIsFailed = true,
            verificationStateName = "CREATED",
            onBack = ::onStepsEnabledBack,
            onNext = ::onStepsEnabledNext,
        )
    }

    /**
     * Passed as onNext; its body is empty.
     */
    private fun onStepsEnabledNext() {
        // No-op.
    }

    private fun onStepsEnabledBack() {
        // No-op.
    }

    @Composable

    private fun StepsScreenComposableDisabledImpl() {
        LivenessComposables.LivenessStepsScreen(
            precheckIsFailed = true,
            globalNoticeEnabled = false,
            verificationStateName = "CREATED",
            onBack = ::onStepsDisabledBack,
            onNext = ::onStepsDisabledNext,
        )
    }

    private fun onStepsDisabledNext() {
        // No-op.
    }

    private fun onStepsDisabledBack() {
        // No-op.
    }

    @Composable

    private fun IntroScreenComposableImpl() {
        LivenessComposables.SuccessState()
    }

    @Composable

    private fun LivenessBottomBarComposableImpl() {
        // isChecked is a constant true, and the callback does nothing, so this wrapper never feeds
        // a new value back into isChecked.
        LivenessComposables.LivenessPreRecognitionBottomBar(
            isChecked = true,
            onCheckedChange = ::onBottomBarCheckedChange,
        )
    }

    private fun onBottomBarCheckedChange() {

        // No-op.

    }

    @Composable

    private fun TipLightComposableImpl() {
        // Draws a single tip from the bulb icon and the light tip string.
        LivenessComposables.PreTipItem(
            iconRes = R.drawable.ic_uniform_stroke_bulb_s24,
            titleRes = R.string.p2p_liveness_pre_tip_light,
        )
    }

}
