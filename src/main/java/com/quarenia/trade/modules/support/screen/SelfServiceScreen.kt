/*
 * Renders the self-service help screen. SelfServiceContent is driven by SelfServiceViewModel
 * state, and two bottom sheets can sit over it: a login guide shown while the user is not logged
 * in, and a question-detail sheet fed by a separate QuestionDetailViewModel. Remembered local
 * flags decide which layer shows. The content stays hidden until the guide closes through login or
 * the guest choice. Most clicks record paired metrics counters before they route to deep links,
 * hybrid web pages, messaging or the caller's callbacks.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.support.screen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.support.dialog.SelfServiceLoginGuideBottomSheet
import com.quarenia.trade.modules.support.dialog.SelfServiceQuestionDetailBottomSheet
import com.quarenia.trade.modules.support.viewmodel.QuestionDetailViewModel
import com.quarenia.trade.modules.support.viewmodel.SelfServiceViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zendesk.android.Zendesk

@Composable
fun SelfServiceScreen(
    viewModel: SelfServiceViewModel,
    onClose: (() -> Unit)? = null,
    onAiBotClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    val isLoggedIn by viewModel.loggedInFlow.collectAsState()
    val scope = rememberCoroutineScope()

    val showQuestionDetail = remember { mutableStateOf(false) }
    // The login state is read only once, at first composition. Later changes reach this flag only
    // through the effect below, which clears it and never sets it back to true.
    val showLoginGuide = remember { mutableStateOf(!isLoggedIn) }
    // Only onDismiss sets this flag. Once it is true, the content stays hidden even if
    // showLoginGuide later turns false.
    var loginGuideDismissed by remember { mutableStateOf(false) }
    var selectedQuestionId by remember { mutableStateOf<Int?>(null) }
    // This comes from the nearest ViewModelStoreOwner, so the loaded detail state survives
    // recomposition.
    val questionDetailModel: QuestionDetailViewModel = viewModel()
    val questionDetailState by questionDetailModel.uiState.collectAsState()

    LaunchedEffect(isLoggedIn) {
        if (isLoggedIn) {
            showLoginGuide.value = false
        }
    }

    // Runs on first composition and on each change of the flag. The counters fire every time the
    // guide is hidden, including right away when the user is already logged in.
    LaunchedEffect(showLoginGuide.value) {
        if (!showLoginGuide.value) {
            MetricsUtil.recordCounter(1612)
            MetricsUtil.recordUniqueDeviceCounterDeduplicated(
                1613,
                context
            )
        }
    }

    // Keyed on Unit, so collection starts once and lasts while this composable stays in
    // composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            show(event)
        }
    }

    SelfServiceContent(
        isVisible = !showLoginGuide.value && !loginGuideDismissed,
        state = uiState,
        onTabSelected = { idx ->
            viewModel.selectCategory(idx)
        },
        onQuestionClick = { questionId ->
            MetricsUtil.recordCounter(1616)
            MetricsUtil.recordUniqueCounter(1617)

            selectedQuestionId = questionId
            showQuestionDetail.value = true
        },
        onMethodClick = { quickAccess ->
            MetricsUtil.recordCounter(1620)
            MetricsUtil.recordUniqueCounter(1621)

            val appUrl = quickAccess.appUrl
            if (!appUrl.isNullOrEmpty()) {
                // The app URL wins. The web URL is used only when the app URL is null or empty. If
                // both are empty, nothing opens, but the counters are still recorded.
                DeepLinkRouter.route(context, appUrl)
            } else {
                val webUrl = quickAccess.webUrl
                if (!webUrl.isNullOrEmpty()) {
                    CommonHybridActivity.jump(context, webUrl)
                }
            }
        },
        onQuaternaryAction = {
            MetricsUtil.recordCounter(1622)
            MetricsUtil.recordUniqueCounter(1623)

            onClose?.invoke()
        },
        onTertiaryAction = {
            MetricsUtil.recordCounter(1628)
            MetricsUtil.recordUniqueCounter(1629)

            ToastUtils.showToast(context.getString(R.string.self_service_contact_human_toast))

            scope.launch {
                // The toast appears first and messaging opens two seconds later. If the screen
                // leaves composition during the delay, the scope is cancelled and messaging never
                // opens.
                delay(2000L)
                Zendesk.instance.messaging.showMessaging(context)
            }
        },
        onSecondaryAction = { onAiBotClick?.invoke() },
        onContactClick = { viewModel.refresh() }
    )

    // The selected id is never reset to null, so this block stays once a question is picked. The
    // showQuestionDetail flag alone controls whether the sheet is visible.
    selectedQuestionId?.let { questionId ->
        LaunchedEffect(questionId) {
            // Reloads only when a different id is chosen. Tapping the same question again reopens
            // the sheet with the state already loaded.
            questionDetailModel.loadQuestionDetail(questionId)
        }

        if (showQuestionDetail.value) {
            SelfServiceQuestionDetailBottomSheet(
                showSheet = showQuestionDetail,
                state = questionDetailState,
                onSelfServiceUrl = { url ->
                    MetricsUtil.recordCounter(1618)
                    MetricsUtil.recordUniqueCounter(1619)

                    showQuestionDetail.value = false
                    CommonHybridActivity.jump(context, url)
                },
                onArticleUrl = { url ->
                    CommonHybridActivity.jump(context, url)
                },
                onRetry = { questionDetailModel.loadQuestionDetail(questionId) }
            )
        }
    }

    if (showLoginGuide.value) {
        // Receives the MutableState itself, so the sheet can hide itself. onDismiss finishes the
        // hosting Activity only when the context is an Activity.
        SelfServiceLoginGuideBottomSheet(
            showBottomSheet = showLoginGuide,
            onLogin = {
                LoginActivity.jump(context)
            },
            onGuest = {
                showLoginGuide.value = false
            },
            onDismiss = {
                loginGuideDismissed = true
                (context as? Activity)?.finish()
            }
        )
    }
}
