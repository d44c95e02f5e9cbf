/*
 * Converts airdrops, deposit bonus activities, launch pool projects and trade boards into list
 * items for the quotation activity screen, and turns a pending reward count into the reward center
 * entry. Each public item method maps the record's raw status string to an ActivityStatus. It then
 * builds two localized lines through StringResources, wrapping the headline amount with highlight,
 * and passes everything to createItem. The object keeps no state. Trade boards of an unknown type
 * yield null instead of an item.
 */
package com.quarenia.trade.modules.quotation.activity

import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.activity.DepositBonusActivity
import com.quarenia.trade.model.discovery.Airdrop
import com.quarenia.trade.model.discovery.LaunchPoolProject
import com.quarenia.trade.model.discovery.TradeBoard
import com.quarenia.trade.modules.quotation.activity.model.ActivityItemUiModel
import com.quarenia.trade.modules.quotation.activity.model.ActivityStatus
import com.quarenia.trade.modules.quotation.activity.model.RewardCenterEntryUiModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources

object QuotationActivityMapper {

    fun toAirdropItem(airdrop: Airdrop): ActivityItemUiModel {
        // Example: PROCESSED becomes DRAWING, whose action is VIEW_DETAIL while isEnded stays
        // false. Any value not listed here falls to ENDED.
        val status = when (airdrop.activeStatus) {
            "CREATED" -> ActivityStatus.PENDING
            "PROCESSED" -> ActivityStatus.DRAWING
            "STARTED" -> ActivityStatus.ONGOING
            else -> ActivityStatus.ENDED
        }
        val line1 = StringResources.getFormattedString(
            R.string.quotation_activity_share,
            highlight(formatAmount(airdrop.totalAmount)),
            airdrop.asset,
        )
        // A coupon reward with a zero amount shows the VIP upgrade coupon text instead of an
        // amount. Any other reward type, or a coupon with a nonzero amount, takes the else branch.
        val line2 = if (airdrop.rewardType == "Coupon" && airdrop.amount.isZero()) {
            StringResources.getFormattedString(
                R.string.quotation_activity_airdrop_line2_coupon,
                StringResources.getString(R.string.coupon_vip_upgrade),
            )
        } else {
            // For an approximate estimate, the formatted amount is first placed inside the
            // approximately-equal template and only then combined with the asset.
            val amount = if (airdrop.estimateType == "APPROXIMATELY_EQUAL") {
                StringResources.getFormattedString(
                    R.string.approximately_equal_to_one_params,
                    formatAmount(airdrop.amount),
                )
            } else {
                formatAmount(airdrop.amount)
            }
            StringResources.getFormattedString(
                R.string.quotation_activity_airdrop_line2,
                amount,
                airdrop.asset,
            )
        }
        return createItem(
            id = airdrop.id.toString(),
            logoUrl = airdrop.icon,
            line1 = line1,
            line2 = line2,
            status = status,
            detailLink = String.format(LinkUrls.airdropDetail, airdrop.id.toString()),
        )
    }

    fun toDepositBonusItem(activity: DepositBonusActivity): ActivityItemUiModel {
        // Deposit activities have no drawing phase, so only CREATED and STARTED are recognised,
        // and PROCESSED maps to ENDED here.
        val status = when (activity.activeStatus) {
            "CREATED" -> ActivityStatus.PENDING
            "STARTED" -> ActivityStatus.ONGOING
            else -> ActivityStatus.ENDED
        }
        // Only the first gift asset is shown. If giftAssets is null or empty, an empty string is
        // formatted as the amount and used as the asset, so line1 is still built.
        val gift = activity.giftAssets?.firstOrNull()
        val line1 = StringResources.getFormattedString(
            R.string.quotation_activity_share,
            highlight(formatAmount(gift?.amount ?: "")),
            gift?.asset ?: "",
        )
        val line2 = StringResources.getFormattedString(
            R.string.quotation_activity_deposit_line2,
            activity.asset,
        )
        return createItem(
            id = activity.id.toString(),
            logoUrl = activity.icon,
            line1 = line1,
            line2 = line2,
            status = status,
            detailLink = String.format(
                LinkUrls.depositActivityDetail,
                activity.id.toString(),
            ),
        )
    }

    fun toLaunchPoolItem(project: LaunchPoolProject): ActivityItemUiModel {
        // The listing status is checked first. A project that is not ONLINE is ENDED even when its
        // activeStatus is STARTED, so only an online project can reach PREHEAT or ONGOING.
        val status = when {
            project.status != "ONLINE" -> ActivityStatus.ENDED
            project.activeStatus == "PREPARING" -> ActivityStatus.PREHEAT
            project.activeStatus == "STARTED" -> ActivityStatus.ONGOING
            else -> ActivityStatus.ENDED
        }
        // Only the first pool's stake asset is used, both in line2 and in the mining pool link.
        // With no pools it is an empty string.
        val pool = project.pools.firstOrNull()
        val stakeAsset = pool?.stakeAsset ?: ""
        val line1 = StringResources.getFormattedString(
            R.string.quotation_activity_mining_pool,
            highlight(formatAmount(project.rewardTotalAmount)),
            project.rewardAsset,
        )
        val line2 = StringResources.getFormattedString(
            R.string.quotation_activity_mining_line2,
            stakeAsset,
            project.rewardAsset,
        )
        return createItem(
            id = project.projectId,
            logoUrl = project.logo,
            line1 = line1,
            line2 = line2,
            status = status,
            detailLink = String.format(LinkUrls.miningPool, project.projectId, stakeAsset),
        )
    }

    fun toTradeBoardItem(board: TradeBoard): ActivityItemUiModel? {
        // A board whose type is null or not one of the six known types produces no item, and the
        // method returns before any text is built.
        val rankType = tradeBoardTypeLabel(board.type) ?: return null
        val status = when (board.status) {
            "PENDING" -> ActivityStatus.PENDING
            "ONGOING" -> ActivityStatus.ONGOING
            else -> ActivityStatus.ENDED
        }
        val line1 = StringResources.getFormattedString(
            R.string.quotation_activity_share,
            highlight(formatAmount(board.giftAmount)),
            board.giftAsset,
        )
        val line2 = StringResources.getFormattedString(
            R.string.quotation_activity_trade_rank_line2,
            board.tradeAsset.orEmpty(),
            rankType,
        )
        // The logo is looked up from the gift asset's short name, not taken from a URL on the
        // board.
        return createItem(
            id = board.id.toString(),
            logoUrl = ProjectItemUtils.getThumbnailLogoByShortName(board.giftAsset),
            line1 = line1,
            line2 = line2,
            status = status,
            detailLink = String.format(LinkUrls.tradeRankDetail, board.id.toString()),
        )
    }

    fun toRewardCenterItem(pendingCount: Int): RewardCenterEntryUiModel {
        // A count of one or more shows the count highlighted, so 3 gives the count template with
        // <hl>3</hl>. Zero or a negative count shows the plain reward center title.
        val title = if (pendingCount >= 1) {
            StringResources.getFormattedString(
                R.string.quotation_activity_reward_center_count,
                highlight(pendingCount.toString()),
            )
        } else {
            StringResources.getString(R.string.reward_center)
        }
        return RewardCenterEntryUiModel(title)
    }

    private fun createItem(
        id: String,
        logoUrl: String?,
        line1: String,
        line2: String,
        status: ActivityStatus,
        detailLink: String,
    ): ActivityItemUiModel {
        // statusLabel, isEnded and action are all read from status here, so callers choose only
        // the status and these fields always agree with it.
        return ActivityItemUiModel(
            id = id,
            logoUrl = logoUrl,
            line1 = line1,
            line2 = line2,
            status = status,
            statusLabel = StringResources.getString(status.labelResId),
            isEnded = status.isEnded,
            action = status.action,
            detailLink = detailLink,
        )
    }

    private fun formatAmount(amount: String): String {
        // Every amount this mapper shows passes through this pair of calls, so a change here
        // affects all four activity kinds.
        return amount.stripTrailingZeros().toDisplayString()
    }

    // 用 <hl> 标签包裹需要高亮的文字
    private fun highlight(value: String): String {
        return "<hl>$value</hl>"
    }

    private fun tradeBoardTypeLabel(type: String?): String? {
        // The matched label becomes the last argument of the trade rank line2 template.
        return when (type) {
            "SPOT_TRADE" -> StringResources.getString(R.string.quotation_activity_rank_spot_trade)
            "BROKER_PERPETUAL_TRADE" -> StringResources.getString(R.string.quotation_activity_rank_broker_perpetual_trade)
            "PERPETUAL_TRADE" -> StringResources.getString(R.string.quotation_activity_rank_perpetual_trade)
            "SPOT_NET_BUY" -> StringResources.getString(R.string.quotation_activity_rank_spot_net_buy)
            "PERPETUAL_INCOME" -> StringResources.getString(R.string.quotation_activity_rank_perpetual_income)
            "PERPETUAL_INCOME_RATE" -> StringResources.getString(R.string.quotation_activity_rank_perpetual_income_rate)
            else -> null
        }
    }
}
