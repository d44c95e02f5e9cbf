/*
 * Exposes three composable lambdas, each delegating to a private composable: a tab slot that draws
 * nothing, a support icon, and a fully populated self-service screen. The screen composable builds
 * four question categories and nine self-service methods in memory. It passes them to
 * SelfServiceContent with every callback a no-op, so the screen renders without a view model,
 * network or user actions.
 */
package com.quarenia.trade.modules.support.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.quarenia.composeui.widget.tabrow.TabPosition
import com.quarenia.trade.model.support.QuestionCategory
import com.quarenia.trade.model.support.QuestionItem
import com.quarenia.trade.model.support.SelfServiceMethodItem
import com.quarenia.trade.modules.support.viewmodel.SelfServiceUiState
import com.quarenia.trade.play.R

internal object SelfServiceContentLambdas {

    /**
     * Takes the tab positions but ignores them, so any slot given this lambda renders nothing.
     */
    val tabContentLambda: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        emptyTabContent(tabPositions)
    }

    @Composable
    private fun emptyTabContent(@Suppress("UNUSED_PARAMETER") tabPositions: List<TabPosition>) {
    }

    val iconLambda: @Composable () -> Unit = {
        supportIconPreview()
    }

    @Composable
    private fun supportIconPreview() {
        // A null contentDescription makes accessibility services treat the icon as decorative and
        // skip it.
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_support_s24),
            contentDescription = null,
        )
    }

    val previewLambda: @Composable () -> Unit = {
        selfServicePreview()
    }

    @Composable
    private fun selfServicePreview() {
        // Question ids run 1–5 here and 6–14 in the later lists, so no id repeats across
        // categories.
        val hotQuestions = listOf(
            QuestionItem(1, "我收不到邮箱验证码"),
            QuestionItem(2, "为什么我的充值未到账"),
            QuestionItem(3, "手续费是怎么计算的"),
            QuestionItem(4, "什么是跟单交易"),
            QuestionItem(5, "VIP等级如何计算"),
        )
        val hotCategory = QuestionCategory("热门问题", hotQuestions)

        val loginQuestions = listOf(
            QuestionItem(6, "如何登录账户"),
            QuestionItem(7, "忘记登录密码怎么办"),
            QuestionItem(8, "如何开启两步验证"),
        )
        val loginCategory = QuestionCategory("登录", loginQuestions)

        val depositQuestions = listOf(
            QuestionItem(9, "如何充值"),
            QuestionItem(10, "充值未到账怎么办"),
            QuestionItem(11, "充值手续费是多少"),
        )
        val depositCategory = QuestionCategory("存款", depositQuestions)

        val withdrawalQuestions = listOf(
            QuestionItem(12, "如何提现"),
            QuestionItem(13, "提现手续费是多少"),
            QuestionItem(14, "提现多久到账"),
        )
        val withdrawalCategory = QuestionCategory("提款", withdrawalQuestions)

        // The four categories hold 5, 3, 3 and 3 questions, and they appear in the state in this
        // order.
        val categories = listOf(hotCategory, loginCategory, depositCategory, withdrawalCategory)

        // Only the last of the nine items sets a non-null value, in its fourth argument. The other
        // eight pass null for all four trailing fields.
        val selfServiceItems = listOf(
            SelfServiceMethodItem("重置登录密码", null, null, null, null),
            SelfServiceMethodItem("重置手机号", null, null, null, null),
            SelfServiceMethodItem("重置邮箱", null, null, null, null),
            SelfServiceMethodItem("重置通行密钥", null, null, null, null),
            SelfServiceMethodItem("充值未到账自助找回", null, null, null, null),
            SelfServiceMethodItem("自助冻结账户", null, null, null, null),
            SelfServiceMethodItem("自助解冻账户", null, null, null, null),
            SelfServiceMethodItem("导出数据", null, null, null, null),
            SelfServiceMethodItem("官方验证渠道", null, null, "https://example.com", null),
        )

        // This state sets isLoading to false (default true) and shouldShowContactHuman to true
        // (default false), so the content and contact option render rather than the defaults.
        // Every callback is an empty lambda, so taps change nothing.
        SelfServiceContent(
            state = SelfServiceUiState(
                categories = categories,
                selectedTabIndex = 0,
                selfServiceList = selfServiceItems,
                shouldShowContactHuman = true,
                isLoading = false,
                error = false,
            ),
            onTabSelected = {},
            onQuestionClick = {},
            onMethodClick = {},
            onContactClick = {},
            onSecondaryAction = {},
            onTertiaryAction = {},
            onQuaternaryAction = {},
        )
    }
}
