package com.quarenia.trade.utils

import android.content.Context
import com.quarenia.trade.model.pledge.CollateralAsset
import com.quarenia.trade.model.pledge.PledgeCollateralAsset
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.trade.model.pledge.PledgeLoanableAsset
import com.quarenia.uicommon.extension.multiply3

/**
 * The pledge-loan asset lists synced from the server: the assets that can be borrowed and the
 * assets accepted as collateral, with the collateral valuations built on them. Values are in USDT
 * at each collateral asset's locked index price; an unknown asset is worth "0".
 */
object PledgeAssetUtil {

    private var loanableList: List<PledgeLoanableAsset> = emptyList()

    /** The same list as getLoanableAssets(), for Kotlin callers that read it as a property. */
    val loanableAssets: List<PledgeLoanableAsset>
        @JvmName("loanableAssetsValue") get() = loanableList
    private var collateralAssets: List<PledgeCollateralAsset> = emptyList()

    @JvmStatic
    fun saveLoanableAssets(assets: List<PledgeLoanableAsset>?) {
        loanableList = assets ?: emptyList()
    }

    @JvmStatic
    fun saveCollateralAssets(assets: List<PledgeCollateralAsset>?) {
        collateralAssets = assets ?: emptyList()
    }

    @JvmStatic
    fun getLoanableAssets(): List<PledgeLoanableAsset> = loanableList

    @JvmStatic
    fun getCollateralAssets(): List<PledgeCollateralAsset> = collateralAssets

    /** The collateral assets open for new pledges. */
    @JvmStatic
    fun getOpenCollateralAssets(): List<PledgeCollateralAsset> =
        collateralAssets.filter { it.status == PledgeCollateralAsset.STATUS_OPEN }

    private fun collateral(asset: String?): PledgeCollateralAsset? =
        collateralAssets.firstOrNull { it.asset == asset }

    /** The share of an asset's value that counts as collateral, "0" when it isn't accepted. */
    @JvmStatic
    fun getCollateralRatio(asset: String?): String = collateral(asset)?.collateralRatio ?: "0"

    /** The most that may be pledged of the asset, in USDT. */
    @JvmStatic
    fun getMaxPledgeUsdt(asset: String?): String = collateral(asset)?.maxPledgeUsdt ?: "0"

    /** amount of asset valued in USDT: 2 at a locked index price of 30 give 60. */
    @JvmStatic
    fun getCollateralValue(asset: String?, amount: String?): String {
        val price = collateral(asset)?.lockedIndexPrice ?: return "0"
        return (amount ?: "0").multiply3(price)
    }

    /** The part of that value that counts as collateral: 60 at a ratio of 0.8 gives 48. */
    @JvmStatic
    fun getCollateralRatioValue(asset: String?, amount: String?): String =
        getCollateralValue(asset, amount).multiply3(getCollateralRatio(asset))

    /**
     * A dialog titled title that splits an owed amount of asset into its principal (debt) and its
     * interest, one line each.
     */
    @JvmStatic
    fun showPendingDetailDialog(
        context: android.content.Context,
        title: String,
        asset: String?,
        debtAmount: String?,
        interestAmount: String?
    ) {
        val unit = asset.orEmpty()
        val content = context.getString(com.quarenia.trade.play.R.string.principal) + ": " +
            (debtAmount ?: "0") + " " + unit + "\n" +
            context.getString(com.quarenia.trade.play.R.string.interest) + ": " +
            (interestAmount ?: "0") + " " + unit
        com.quarenia.uicommon.component.dialog.CommonCenterDialog.SimpleDialogBuilder(context)
            .setTitle(title)
            .setContentText(content)
            .show()
    }

    /** The order collateral assets are listed in: CET, USDT, USDC, BTC, ETH first, the rest after. */
    private val collateralOrder = listOf("CET", "USDT", "USDC", "BTC", "ETH")

    /** A larger value sorts first: 5 for CET down to 1 for ETH, "0" for any other asset. */
    @JvmStatic
    fun getAssetSortValue(asset: String?): String {
        val index = collateralOrder.indexOf(asset)
        return if (index < 0) "0" else (collateralOrder.size - index).toString()
    }

    /**
     * The smallest amount of asset accepted as collateral at the given ratio. The collateral
     * configuration carries no minimum amount, so every positive amount is accepted ("0").
     */
    @JvmStatic
    fun getMinCollateralAmount(asset: String?, collateralRatio: String?): String = "0"

    /**
     * The amount of coinType whose effective value (amount x locked index price x collateral
     * ratio) is collateralValue, rounded up to 8 decimals: 270 at a price of 300 and a ratio of
     * 0.9 gives 1. An asset not accepted as collateral (no price or ratio 0) gives "0".
     */
    @JvmStatic
    fun getLoanableValue(coinType: String?, collateralValue: String?): String {
        val unitValue = java.math.BigDecimal(getCollateralRatioValue(coinType, "1"))
        if (unitValue.signum() == 0) return "0"
        return java.math.BigDecimal(collateralValue ?: "0")
            .divide(unitValue, 8, java.math.RoundingMode.UP)
            .stripTrailingZeros().toPlainString()
    }

    /** The account's collateral: one line per asset with its amount. */
    @JvmStatic
    fun showCollateralDialog(context: Context, title: String, assets: List<CollateralAsset>) {
        val content = assets.joinToString("\n") { it.amount + " " + it.asset }
        CommonCenterDialog.AlertDialogBuilder(context)
            .setTitle(title)
            .setContentText(content)
            .show()
    }
}
