package com.valnetia.mobilewidget.ui.loading

/**
 * Loads the payment request named by source and its widget config; the outcome lands in
 * loadingState.
 */
internal suspend fun LoadingViewModel.loadRequest(source: LoadingState) =
    LoadRequestFlow(source, this).invoke()

/**
 * Runs the request step (sync the stored invoice or start a payment); the outcome lands in
 * errorState.
 */
internal suspend fun LoadingViewModel.startRequestFlow(request: LoadingEffect) =
    PollRequestFlow(this, request).invoke()
