package com.quarenia.trade.utils

import com.quarenia.trade.play.R

/**
 * Maps the VIP level to the VIP tag icons.
 */
object VipTagIcons {
    /** The object itself, for callers that reach it as VipTagIcons.instance. */
    @JvmStatic
    val instance: VipTagIcons
        get() = this


    /**
     * Get the VIP tag large icon resource for the given level.
     */
    fun getVipLargeIcon(level: Int?): Int {
        // Null maps to level 0. Any other level outside 0..4, negatives included, gets the vip5
        // icon.
        return when (level) {
            0 -> R.drawable.ic_tag_vip0_large
            1 -> R.drawable.ic_tag_vip1_large
            2 -> R.drawable.ic_tag_vip2_large
            3 -> R.drawable.ic_tag_vip3_large
            4 -> R.drawable.ic_tag_vip4_large
            null -> R.drawable.ic_tag_vip0_large
            else -> R.drawable.ic_tag_vip5_large
        }
    }

    /** The small tag icon of a level. */
    fun iconRes(level: Int): Int = getVipSmallIcon(level)

    /** The small tag icon of a VIP level from 1 up; 0 (no icon) below that. */
    fun getIcon(level: Int): Int = if (level >= 1) getVipSmallIcon(level) else 0

    /**
     * Get the VIP tag small icon resource for the given level.
     */
    fun getVipSmallIcon(level: Int): Int {
        // Levels outside 0..4, negatives included, get the vip5 icon.
        return when (level) {
            0 -> R.drawable.ic_tag_vip0_small
            1 -> R.drawable.ic_tag_vip1_small
            2 -> R.drawable.ic_tag_vip2_small
            3 -> R.drawable.ic_tag_vip3_small
            4 -> R.drawable.ic_tag_vip4_small
            else -> R.drawable.ic_tag_vip5_small
        }
    }
}
