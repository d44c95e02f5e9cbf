/*
 * Holds reusable composable lambdas for the key-account conversation list: a divider block with
 * spacing, an end-arrow icon, and sample layouts built from fixed ConversationListUiItem values.
 * Each sample builds its items inline on every composition and renders them through
 * ConversationListItem. The lambdas share no state with each other. Every item's click, pin and
 * unpin slots are bound to method references on this object, and the pin and unpin references each
 * take one String.
 */
package com.quarenia.trade.modules.keyaccount.conversationlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import kotlin.collections.listOf

object KaManagerConversationListComposables {
    /**
     * 8dp above and below a 0.5dp divider gives a block 16.5dp tall; the LazyItemScope receiver
     * means it can only be invoked inside a lazy list item.
     */
    val spacerLambda: @Composable (LazyItemScope.() -> Unit) =
        {
            Spacer(Modifier.height(8.dp))
            HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
            Spacer(Modifier.height(8.dp))
        }

    /**
     * The 16dp size sets the drawn size, and the tint replaces the drawable's own colors with the
     * theme icon color. A null contentDescription marks the icon as decorative for accessibility
     * services.
     */
    val arrowIconLambda: @Composable (() -> Unit) =
        {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                colorFilter = ColorFilter.tint(AppTheme.colors.icon),
                contentDescription = null,
            )
        }

    /**
     * This uses the same drawable, size and tint as arrowIconLambda.
     */
    val trailingArrowLambda: @Composable (() -> Unit) =
        {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                colorFilter = ColorFilter.tint(AppTheme.colors.icon),
                contentDescription = null,
            )
        }

    /**
     * spacedBy(0.dp) adds no gap, so the only separation between the two items is the 0.5dp
     * divider.
     */
    val conversationGroupsLambda: @Composable (() -> Unit) =
        {
            Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
                // A pinned item with 9 unread messages and two tag chips; each chip pairs a key
                // such as "SPOT_TRADE" with the label "Spot".
                val customerItem =
                    ConversationListUiItem(
                        nickname = "\u5ba2\u62371\u53f7",
                        vipLevel = 3,
                        accountAvatar = "",
                        email = "customer1@example.com",
                        account = "customer1",
                        timestamp = "20:17",
                        messagePreview = "\u8bf7\u5c3d\u5feb\u5e2e\u6211\u5904\u7406,\u6211\u5f88\u7740\u6025",
                        unreadCount = 9,
                        isPinned = true,
                        groupId = "test_group_123",
                        tags = listOf(KaTagChip("CET", "CET"), KaTagChip("SPOT_TRADE", "Spot")),
                    )
                // onPin and onUnpin take references to one-String functions, so
                // ConversationListItem passes a single String to both slots.
                ConversationListItem(
                    item = customerItem,
                    onClick = ::onCustomerClick,
                    onPin = ::onCustomerNameChange,
                    onUnpin = ::onCustomerTextChange,
                )
                HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
                // The contrasting item has vipLevel 0, no unread messages and is not pinned; it
                // omits tags, so the constructor's default for tags applies.
                val vipItem =
                    ConversationListUiItem(
                        nickname = "XXX\u8D85\u7EA7\u81F3\u5C0A\u5927\u5BA2\u6237",
                        vipLevel = 0,
                        accountAvatar = "",
                        email = "vip@example.com",
                        account = "vip_account",
                        timestamp = "\u661F\u671F\u4E00",
                        messagePreview = "\u8bf7\u5c3d\u5feb\u5e2e\u6211\u5904\u7406,\u6211\u5f88\u7740\u6025",
                        unreadCount = 0,
                        isPinned = false,
                        groupId = "test_group_456",
                    )
                ConversationListItem(
                    item = vipItem,
                    onClick = ::onVipClick,
                    onPin = ::onVipNameChange,
                    onUnpin = ::onVipTextChange,
                )
            }
        }

    val conversationItemsLambda: @Composable (() -> Unit) =
        {
            Column {
                // null is accepted here because vipLevel takes a nullable Int, which gives four
                // rows with the levels 0, 3, 5 and none.
                for (vip in listOf(0, 3, 5, null)) {
                    // vip.toString() turns null into "null", so the groupIds are test_0, test_3,
                    // test_5 and test_null. The last preview therefore starts with "vip=null".
                    ConversationListItem(
                        item =
                            ConversationListUiItem(
                                nickname = "",
                                vipLevel = vip,
                                accountAvatar = "",
                                email = "alice.wong.long@example.com",
                                account = "alice",
                                timestamp = "20:17",
                                messagePreview = "vip=${vip.toString()} \u9884\u89C8",
                                unreadCount = 0,
                                isPinned = false,
                                groupId = "test_${vip.toString()}",
                            ),
                        onClick = ::onItemClick,
                        onPin = ::onItemNameChange,
                        onUnpin = ::onItemTextChange,
                    )
                }
            }
        }

    /**
     * A single row with vipLevel 3 and groupId "test_dark". It shares its email, account and
     * timestamp with the looped rows.
     */
    val previewConversationLambda: @Composable (() -> Unit) =
        {
            ConversationListItem(
                item =
                    ConversationListUiItem(
                        nickname = "",
                        vipLevel = 3,
                        accountAvatar = "",
                        email = "alice.wong.long@example.com",
                        account = "alice",
                        timestamp = "20:17",
                        messagePreview = "\u6df1\u8272\u6a21\u5f0f\u9884\u89c8",
                        unreadCount = 0,
                        isPinned = false,
                        groupId = "test_dark",
                    ),
                onClick = ::onPreviewClick,
                onPin = ::onPreviewNameChange,
                onUnpin = ::onPreviewTextChange,
            )
        }

    private fun onCustomerClick() {}

    private fun onCustomerNameChange(@Suppress("UNUSED_PARAMETER") name: String) {}

    private fun onCustomerTextChange(@Suppress("UNUSED_PARAMETER") text: String) {}

    private fun onVipClick() {}

    private fun onVipNameChange(@Suppress("UNUSED_PARAMETER") name: String) {}

    private fun onVipTextChange(@Suppress("UNUSED_PARAMETER") text: String) {}

    private fun onItemClick() {}

    private fun onItemNameChange(@Suppress("UNUSED_PARAMETER") name: String) {}

    private fun onItemTextChange(@Suppress("UNUSED_PARAMETER") text: String) {}

    private fun onPreviewClick() {}

    private fun onPreviewNameChange(@Suppress("UNUSED_PARAMETER") name: String) {}

    private fun onPreviewTextChange(@Suppress("UNUSED_PARAMETER") text: String) {}
}
