/*
 * Models a pledge account read from JSON and passed between Android components as a Parcelable,
 * holding tiered liquidation rates and an optional open position. The top-level functions gate
 * user actions on the position's status: they run a callback when allowed or show a toast when
 * not. Other functions compute USDT totals for the account's collateral. The account has no
 * collateral field; every collateral read goes through getCollateralAsset, which rebuilds the list
 * from TradeDataCache by accountId, so results reflect the cache at call time.
 */
package com.quarenia.trade.model.pledge

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessOrEqual
import com.google.gson.annotations.SerializedName
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.max
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * position is the only mutable field and is null when no position is open; the derived properties
 * below read it fresh on every access, and data-class equality includes it.
 */
data class PledgeAccount(
    val asset: String,
    @SerializedName("account_id") val accountId: String,
    @SerializedName("day_rate") val dayRate: String,
    @SerializedName("initial_ltv") val initialLtv: String,
    @SerializedName("warning_ltv") val warningLtv: String,
    @SerializedName("min_liquidation_ltv") val minLiquidationLtv: String,
    @SerializedName("liquidation_rates") val liquidationRateList: List<LiquidationRate>,
    var position: Position?
) : Parcelable {

    val hasPendingAmount: Boolean
        get() = position != null

    /**
     * Combines debt and interest with add2, falling back to "0" when there is no position or add2
     * yields null.
     */
    val pendingAmount: String
        get() {
            val position = this.position
            return if (position != null) {
                add2(position.debtAmount, position.interestAmount) ?: "0"
            } else {
                "0"
            }
        }

    /**
     * Recomputed on each read, converting pendingAmount of this account's asset through
     * ExchangeRateUtils.
     */
    val pendingValue: String
        get() = ExchangeRateUtils.convertUsdtAmount(asset, pendingAmount)

    /**
     * Null without a position; otherwise the first tier in list order that matches the debt, which
     * can also be null. For example, with rates [LE 1000 → 0.9, GT 1000 → 0.85], a debt of 500
     * yields 0.9 and a debt of 2000 yields 0.85.
     */
    val liqLtv: String?
        get() {
            val position = this.position
            return if (position != null) {
                matchLiquidationRateLtv(position.debtAmount)
            } else {
                null
            }
        }

    // Returns the ltv of the first rate whose amount bound matches the given debt amount.
    fun matchLiquidationRateLtv(debtAmount: String): String? = liquidationRateList.find {
        (it.operator == LiquidationRate.OPERATOR_LE && debtAmount.isLessOrEqual(it.amount)) ||
                (it.operator == LiquidationRate.OPERATOR_GT && debtAmount.isGreaterThan(it.amount))
    }?.ltv

    /**
     * Status values are the STATUS_ constants below; the can* functions compare against the same
     * string literals.
     */
    data class Position(
        @SerializedName("position_id") val positionId: Long,
        @SerializedName("debt_amount") val debtAmount: String,
        @SerializedName("interest_amount") val interestAmount: String,
        val status: String,
        @SerializedName("warning_ltv") val warningLtv: String,
        @SerializedName("liquidation_ltv") val liquidationLtv: String,
        @SerializedName("cur_ltv") val curLtv: String
    ) : Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them (one long, then six
         * strings); a null string in the parcel throws through !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(positionId)
            parcel.writeString(debtAmount)
            parcel.writeString(interestAmount)
            parcel.writeString(status)
            parcel.writeString(warningLtv)
            parcel.writeString(liquidationLtv)
            parcel.writeString(curLtv)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Position> =
                object : Parcelable.Creator<Position> {

                    override fun createFromParcel(parcel: Parcel): Position =
                        Position(parcel)

                    override fun newArray(size: Int): Array<Position?> =
                        arrayOfNulls(size)
                }

            const val STATUS_BORROWING = "BORROWING"
            const val STATUS_ARREARS = "ARREARS"
            const val STATUS_LIQ = "LIQ"
            const val STATUS_REPAYING = "REPAYING"
        }
    }

    /**
     * One tier of the liquidation schedule; an operator other than LE or GT never matches in
     * matchLiquidationRateLtv.
     */
    data class LiquidationRate(
        val amount: String,
        val ltv: String,
        val operator: String
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            parcel.writeString(ltv)
            parcel.writeString(operator)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiquidationRate> =
                object : Parcelable.Creator<LiquidationRate> {

                    override fun createFromParcel(parcel: Parcel): LiquidationRate =
                        LiquidationRate(parcel)

                    override fun newArray(size: Int): Array<LiquidationRate?> =
                        arrayOfNulls(size)
                }

            const val OPERATOR_LE = "LE"
            const val OPERATOR_GT = "GT"
        }
    }

    /**
     * Reads six strings, then a count followed by that many rates, then an int flag where 0 means
     * no position and any other value means a Position follows; this must stay in step with
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<LiquidationRate>().also {
            val size = parcel.readInt()
            for (i in 0 until size) {
                it.add(LiquidationRate.CREATOR.createFromParcel(parcel))
            }
        },
        when {
            parcel.readInt() == 0 -> null
            else -> Position.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(asset)
        parcel.writeString(accountId)
        parcel.writeString(dayRate)
        parcel.writeString(initialLtv)
        parcel.writeString(warningLtv)
        parcel.writeString(minLiquidationLtv)
        // The size is written first so the reading constructor knows how many rates to consume.
        parcel.writeInt(liquidationRateList.size)
        for (rate in liquidationRateList) {
            rate.writeToParcel(parcel, flags)
        }
        val position = this.position
        if (position == null) {
            // Presence flag: 0 for no position, 1 followed by the position's own fields.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            position.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<PledgeAccount> {
        override fun createFromParcel(parcel: Parcel): PledgeAccount {
            return PledgeAccount(parcel)
        }

        override fun newArray(size: Int): Array<PledgeAccount?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * This extension property has no backing field, so each access queries TradeDataCache again.
 */
val PledgeAccount.collateralAssets get() = getCollateralAsset(accountId)

/**
 * collateralAssets in the call form the screens use.
 */
@JvmName("collateralAssetsOf")
fun PledgeAccount.getCollateralAssets(): List<CollateralAsset> = collateralAssets

/**
 * Same test as hasPendingAmount, but it also accepts a null account.
 */
fun hasPosition(account: PledgeAccount?) = account?.position != null

/**
 * The callback runs only when the predicate passes, otherwise the generic toast is shown; canRepay
 * is false for a null account, so the callback never receives null here.
 */
fun checkRepayable(account: PledgeAccount?, response: (PledgeAccount?) -> Unit) {
    if (canRepay(account)) {
        response(account)
    } else {
        ToastUtils.showToast(R.string.current_status_cant_operate)
    }
}

fun checkCollateralRepayable(account: PledgeAccount?, response: (PledgeAccount?) -> Unit) {
    if (canCollateralRepay(account)) {
        response(account)
    } else {
        ToastUtils.showToast(R.string.current_status_cant_operate)
    }
}

/**
 * canLoan is false for a null account but true for an account with no position.
 */
fun checkLoanable(account: PledgeAccount?, response: (PledgeAccount?) -> Unit) {
    if (canLoan(account)) {
        response(account)
    } else {
        ToastUtils.showToast(R.string.current_status_cant_operate)
    }
}

fun checkAdjustable(account: PledgeAccount?, response: (PledgeAccount?) -> Unit) {
    if (canAdjust(account)) {
        response(account)
    } else {
        ToastUtils.showToast(R.string.current_status_cant_operate)
    }
}

/**
 * Hands the callback the non-null position directly; only the presence of a position is checked,
 * not its status.
 */
fun checkPosition(account: PledgeAccount?, response: (PledgeAccount.Position) -> Unit) {
    val position = account?.position
    if (position != null) {
        response(position)
    } else {
        ToastUtils.showToast(R.string.current_status_cant_operate)
    }
}

/**
 * Collateral repayment is not part of this check.
 */
fun canOperate(account: PledgeAccount?): Boolean {
    return canLoan(account) || canRepay(account) || canAdjust(account)
}

fun canRepay(account: PledgeAccount?): Boolean {
    val position = account?.position
        ?: return false

    // These literals equal Position.STATUS_BORROWING and STATUS_ARREARS.
    return position.status == "BORROWING" || position.status == "ARREARS"
}

fun canCollateralRepay(account: PledgeAccount?): Boolean {
    account ?: return false
    val position = account.position ?: return false
    val hasPosition = position.status == "BORROWING"
    val assets = account.collateralAssets.map {
        it.asset
    }
    // If any held asset is marked TEMP_OFFLINE in PledgeAssetUtil's list, the function returns
    // false at once, before the status is considered.
    PledgeAssetUtil.getCollateralAssets().forEach { collateralAsset ->
        if (assets.contains(collateralAsset.asset) &&
            collateralAsset.status == "TEMP_OFFLINE") {
            return false
        }
    }
    // Requires a BORROWING position and at least one collateral asset with a nonzero balance.
    return hasPosition && assets.isNotEmpty()
}

fun canLoan(account: PledgeAccount?): Boolean {
    account ?: return false

    val position = account.position
    // With no position a loan may be opened; any status other than BORROWING blocks it.
    return position == null || position.status == "BORROWING"
}

fun canAdjust(account: PledgeAccount?): Boolean {
    val position = account?.position ?: return false
    return position.status == "BORROWING"
}

fun getCollateralAsset(accountId: String): List<CollateralAsset> {
    // A missing asset map counts as empty, so the result is an empty list.
    val assets = TradeDataCache.getInstance().getAssets(accountId)
        ?: emptyMap()
    // 过滤掉可用与冻结之和为 0 的资产
    return assets.filter {
        add2(it.value.available, it.value.frozen).isNonZero()
    }.map {
        // The amount is available plus frozen, the same sum used by the filter.
        CollateralAsset(it.key, add2(it.value.available, it.value.frozen))
    }
}

fun getCollateralAssetValueWithReduction(
    account: PledgeAccount,
    asset: String,
    amount: String
): String {
    var totalUsdt = "0"
    account.collateralAssets.forEach {
        // Only the entry whose asset equals `asset` is reduced. For example, with BTC 2 and ETH
        // 10, reducing BTC by 0.5 values BTC at 1.5 and ETH at 10; if the asset is not held,
        // nothing is reduced.
        val collateralAmount = subtract2(
            it.amount,
            if (it.asset == asset) {
                amount
            } else {
                "0"
            }
        )
        // Uses getCollateralRatioValue on the adjusted amount instead of effectiveCollateralValue,
        // because the amount differs from the stored one.
        val collateralValue = PledgeAssetUtil.getCollateralRatioValue(it.asset, collateralAmount)
        val pledgeMaxValue = PledgeAssetUtil.getMaxPledgeUsdt(it.asset)
        // Each asset contributes max(pledgeMaxValue, collateralValue) as computed by max, and the
        // contributions are summed with add2.
        totalUsdt = add2(totalUsdt, max(pledgeMaxValue, collateralValue))
    }
    return totalUsdt
}

fun getCollateralAssetValueWithAddition(
    account: PledgeAccount,
    add: List<CollateralAsset>
): String {
    // 复制原有的抵押资产和即将要添加的抵押资产，同种资产互相加起来
    val collateralList = mutableListOf<CollateralAsset>()
    collateralList.addAll(account.collateralAssets)
    collateralList.addAll(add)

    // For example, holding BTC 1 and adding BTC 0.5 and ETH 2 yields BTC 1.5 and ETH 2; groupBy
    // keeps the order in which each asset first appears.
    val sameAssets = collateralList.groupBy {
        it.asset
    }
    val sameSumAssets = sameAssets.mapValues {
        it.value.fold("0") { totalAmount, asset ->
            add2(totalAmount, asset.amount)
        }
    }
    val newCollateralList = sameSumAssets.map {
        CollateralAsset(it.key, it.value)
    }

    var totalUsdt = "0"
    newCollateralList.forEach {
        val pledgeMaxValue = PledgeAssetUtil.getMaxPledgeUsdt(it.asset)
        totalUsdt = add2(totalUsdt, max(pledgeMaxValue, it.effectiveCollateralValue))
    }
    return totalUsdt
}

/**
 * Same per-asset formula as the addition variant, applied to current holdings without changes.
 */
fun getEffectiveCollateralAssetsValueCompareWithMax(account: PledgeAccount): String {
    var totalUsdt = "0"
    account.collateralAssets.forEach {
        val pledgeMaxValue = PledgeAssetUtil.getMaxPledgeUsdt(it.asset)
        totalUsdt = add2(totalUsdt, max(pledgeMaxValue, it.effectiveCollateralValue))
    }
    return totalUsdt
}

fun getEffectiveCollateralAssetsValueCompareWithMaxExcept(
    account: PledgeAccount,
    exceptAsset: String
): String {
    // Drops every entry for exceptAsset; if the account does not hold it, the total equals the
    // full one.
    val assetsExcept = account.collateralAssets.filter {
        exceptAsset != it.asset
    }
    var totalUsdt = "0"
    assetsExcept.forEach {
        val pledgeMaxValue = PledgeAssetUtil.getMaxPledgeUsdt(it.asset)
        totalUsdt = add2(totalUsdt, max(pledgeMaxValue, it.effectiveCollateralValue))
    }
    return totalUsdt
}

fun getSortedCollateralAssets(account: PledgeAccount): List<CollateralAsset> {
    return getSortedCollateralAssets(account.accountId)
}

/**
 * 对抵押币按质押额降序展示，若一致则按照抵押币种（CET、USDT、USDC、BTC、ETH）顺序展示
 */
fun getSortedCollateralAssets(accountId: String): List<CollateralAsset> {
    // Tie-break priority when effective values are equal; assets not listed fall after these.
    val sortedCollateralList = listOf("CET", "USDT", "USDC", "BTC", "ETH")
    val collateralAssets = getCollateralAsset(accountId)
    return collateralAssets.sortedWith { asset, another ->
        compareSortedCollateralAssets(sortedCollateralList, asset, another)
    }
}

private fun compareSortedCollateralAssets(
    sortedCollateralList: List<String>,
    asset: CollateralAsset,
    another: CollateralAsset
): Int {
    // Comparing `another` against `asset` gives descending order by effective value; toBigDecimal
    // throws if either value is not a numeric string.
    var result = another.effectiveCollateralValue.toBigDecimal()
        .compareTo(asset.effectiveCollateralValue.toBigDecimal())
    if (result == 0) {
        var assetSort = sortedCollateralList.indexOf(asset.asset)
        var anotherSort = sortedCollateralList.indexOf(another.asset)
        // 集合中无该币种，则给一个大数，让它排到集合之后的币种之前
        if (assetSort < 0) {
            assetSort = sortedCollateralList.size
        }
        if (anotherSort < 0) {
            anotherSort = sortedCollateralList.size
        }
        // For example, with equal values, CET (index 0) precedes BTC (index 3); two unlisted
        // assets both get index 5 and fall back to alphabetical order by name.
        result = if (assetSort == anotherSort) {
            asset.asset.compareTo(another.asset)
        } else {
            assetSort.compareTo(anotherSort)
        }
    }
    return result
}

/**
 * Each Triple is (asset, amount, max of the max-pledge USDT and the effective value), the same
 * per-asset figure used in the totals above.
 */
fun PledgeAccount.getSortedCollateralAssetsWithAmountAndValue() =
    collateralAssets.map {
        Triple(
            it.asset, it.amount,
            max(PledgeAssetUtil.getMaxPledgeUsdt(it.asset), it.effectiveCollateralValue)
        )
    }.sortedWith { t, u ->
        compareSortedTriples(t, u)
    }

/**
 * 按参与质押币的阶段递进，若阶段一致，按质押资产的 USDT 折算价值降序排列
 */
private fun compareSortedTriples(
    t: Triple<String, String, String>,
    u: Triple<String, String, String>
): Int {
    // The list is fetched on every comparison; an asset missing from it gets stage Int.MAX_VALUE
    // and sorts after all known stages.
    val collateralAssets = PledgeAssetUtil.getCollateralAssets()
    val tStage = collateralAssets.find {
        t.first == it.asset
    }?.stage ?: Int.MAX_VALUE
    val uStage = collateralAssets.find {
        u.first == it.asset
    }?.stage ?: Int.MAX_VALUE
    val stageCompareResult = tStage.compareTo(uStage)
    // 若阶段一致，按照质押资产的 USDT 折算价值降序排列
    return if (stageCompareResult == 0) {
        // The arguments are swapped for descending order. For example, two stage-1 assets valued
        // 100 (t) and 300 (u) place u first.
        DecimalUtils.compareTo2(u.third, t.third)
    } else {
        stageCompareResult
    }
}
