/*
 * Holds the referral screen's state as LiveData and loads it from the API service. loadReferInfo
 * zips the refer-info, ambassador-info and share-poster requests into one result. It stores the
 * poster and rate, and derives the role flags from the ambassador type. Unless the user is a
 * business ambassador, it then chains a rate-config request. getPictureUrls reads the stored
 * poster and those flags, so it returns nothing useful until loadReferInfo or loadSharePosters has
 * succeeded. Every request failure shows an error toast instead of touching state.
 */
package com.quarenia.trade.modules.account.refer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.refer.RateConfig
import com.quarenia.trade.model.account.refer.RateConfigItem
import com.quarenia.trade.model.account.refer.ReferActivities
import com.quarenia.trade.model.account.refer.ReferInfo
import com.quarenia.trade.model.account.refer.ReferSharePoster
import com.quarenia.trade.model.account.refer.ReferralAmbassadorInfo
import com.quarenia.trade.model.exchange.SystemTradeInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PercentFormatUtils
import com.quarenia.trade.utils.extensions.setLiveValue
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable

class ReferViewModel : ViewModel() {

    // 返佣比率
    private val _referralRate = MutableLiveData<String>()
    val referralRateData: LiveData<String> = _referralRate

    // 是否是普通大使
    private val _normalAmbassador = MutableLiveData(false)
    private val normalAmbassadorData: LiveData<Boolean> = _normalAmbassador

    // 返佣阶梯比例配置
    private val _rateConfig = MutableLiveData(createDefaultRateConfig())
    val rateConfigData: LiveData<RateConfig> = _rateConfig

    // 返佣界面点击次数
    private val _clickCount = MutableLiveData(0)
    val clickCountData: LiveData<Int> = _clickCount

    // 是否是商务大使
    private val _businessAmbassador = MutableLiveData(false)
    private val businessAmbassadorData: LiveData<Boolean> = _businessAmbassador

    // 是否是普通返佣体系
    private val _normalType = MutableLiveData(false)
    private val normalTypeData: LiveData<Boolean> = _normalType

    // 系统资产总数
    private val _totalAssetCount = MutableLiveData(0)
    val totalAssetCountData: LiveData<Int> = _totalAssetCount

    // 返佣活动列表
    private val _referActivities = MutableLiveData<List<ReferActivities>>(emptyList())
    val referActivitiesData: LiveData<List<ReferActivities>> = _referActivities

    // 返佣基本信息
    private val _referInfo = MutableLiveData<ReferInfo?>(null)
    val referInfoData: LiveData<ReferInfo?> = _referInfo

    private val _sharePoster = MutableLiveData<ReferSharePoster?>(null)
    val sharePosterData: LiveData<ReferSharePoster?> = _sharePoster

    /**
     * Built-in fallback with three role tiers and VIP levels 0 to 5, rates kept as strings (for
     * example GOLD maps to "0.45" and VIP level 3 to "0.3").
     */
    private fun createDefaultRateConfig(): RateConfig {
        val rateDataByRole = listOf(
            RateConfigItem("SILVER",0.4.toString()),
            RateConfigItem("GOLD",0.45.toString()),
            RateConfigItem("DIAMOND",0.5.toString())
        )
        val vipLevelRate = listOf(
            RateConfigItem("0", "0.15"),
            RateConfigItem("1", "0.2"),
            RateConfigItem("2", "0.25"),
            RateConfigItem("3", "0.3"),
            RateConfigItem("4", "0.35"),
            RateConfigItem("5", "0.4")
        )
        return RateConfig(rateDataByRole, vipLevelRate)
    }

    /**
     * On success onLoaded always receives both objects, and on failure it receives (null, null).
     * onRateLoaded fires only after a later rate-config request succeeds.
     */
    fun loadReferInfo(
        lifecycle: LifecycleProvider<*>,
        needRateConfig: Boolean = true,
        onLoaded: (ReferInfo?, ReferralAmbassadorInfo?) -> Unit = { _, _ -> },
        onRateLoaded: (ReferInfo, ReferralAmbassadorInfo, RateConfig) -> Unit = { _, _, _ -> }
    ) {
        val apiService = HttpRequestUtils.getApiService()
        val referInfoSingle = apiService.fetchReferInfo()
        val ambassadorInfoSingle = apiService.fetchReferralAmbassadorInfo()
        val sharePostersSingle = apiService.fetchReferSharePosters()

        // zip emits once all three requests have produced a value, pairing their first emissions.
        // An exception thrown by combineReferResults ends the stream with an error instead of
        // emitting a Triple.
        Observable.zip(
            referInfoSingle,
            ambassadorInfoSingle,
            sharePostersSingle,
            ::combineReferResults
        )
            .subscribeWithLifecycle(lifecycle)
            .subscribe(object : CommonObserver<Triple<ReferInfo, ReferralAmbassadorInfo, ReferSharePoster>>() {
                override fun onSuccess(referInfoResult: Triple<ReferInfo, ReferralAmbassadorInfo, ReferSharePoster>) {
                    // The poster, rate and role flags are all set before onLoaded runs, so the
                    // callback can call getPictureUrls or isNormalAmbassador and see fresh values.
                    _sharePoster.value = referInfoResult.third
                    val referInfo= referInfoResult.first
                    _referInfo.value = referInfo
                    val ambassadorInfo= referInfoResult.second
                    val isAmbassador = ambassadorInfo.isAmbassador
                    val referralType = ambassadorInfo.type
                    // normalType depends on the type alone, while the ambassador flags also need
                    // isAmbassador. For example, isAmbassador false with type "NORMAL" gives
                    // normalType true but both ambassador flags false.
                    setNormalType("NORMAL" == referralType)
                    setReferralRate(referInfo.referralRate)
                    setNormalAmbassador(isAmbassador && "NORMAL" == referralType)
                    val isBusinessAmbassador = isAmbassador && "BUSINESS" == referralType
                    setBusinessAmbassador(isBusinessAmbassador)
                    onLoaded(referInfo, ambassadorInfo)
                    // Business ambassadors never fetch the tiered rate config, and callers can
                    // also skip it with needRateConfig = false. In both cases onRateLoaded is not
                    // called.
                    if (!isBusinessAmbassador && needRateConfig) {
                        fetchRateConfig(lifecycle, referInfo, ambassadorInfo, onRateLoaded)
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showErrorToast(error.message)
                    onLoaded(null, null)
                }
            })
    }

    /**
     * A code of 0 counts as success. When several responses fail, the message comes from the first
     * failing one in the order refer info, ambassador info, posters. For example, ambassador code
     * 5 with poster code 7 throws the ambassador message.
     */
    private fun combineReferResults(
        referInfoResult: HttpResult<ReferInfo>,
        referralAmbassadorInfo: HttpResult<ReferralAmbassadorInfo>,
        sharePosters: HttpResult<ReferSharePoster>
    ): Triple<ReferInfo, ReferralAmbassadorInfo, ReferSharePoster> {
        if (referInfoResult.code == 0 && referralAmbassadorInfo.code == 0 && sharePosters.code == 0) {
            return Triple(
                referInfoResult.data,
                referralAmbassadorInfo.data,
                sharePosters.data
            )
        } else if (referInfoResult.code != 0) {
            throw IllegalStateException(referInfoResult.message)
        } else if (referralAmbassadorInfo.code != 0) {
            throw IllegalStateException(referralAmbassadorInfo.message)
        } else {
            throw IllegalStateException(sharePosters.message)
        }
    }

    /**
     * The referInfo and ambassadorInfo from the zipped load are passed through unchanged so
     * onRateLoaded gets all three values together. On failure only a toast is shown and the
     * callback is not called.
     */
    private fun fetchRateConfig(
        lifecycle: LifecycleProvider<*>,
        referInfo: ReferInfo,
        ambassadorInfo: ReferralAmbassadorInfo,
        onRateLoaded: (ReferInfo , ReferralAmbassadorInfo , RateConfig ) -> Unit
    ) {
            HttpRequestUtils.getApiService().fetchReferRateConfig()
                .subscribeWithLifecycle(lifecycle)
                .subscribe(object : CommonObserver<HttpResult<RateConfig>>() {
                    // onRateLoaded receives the server config even when updateRateConfig ignores
                    // it because its vipLevelRate is empty.
                    override fun onSuccess(result: HttpResult<RateConfig>) {
                        val config = result.data
                        updateRateConfig(config)
                        onRateLoaded(referInfo, ambassadorInfo, config)
                    }
                    override fun onFailure(error: ResponseError) {
                        ToastUtils.showErrorToast(error.message)
                    }
                })
    }

    /**
     * Each success replaces the whole activity list; a failure leaves the previous list in place.
     */
    fun loadReferActivities(lifecycle: LifecycleProvider<*>) {
        val apiService = HttpRequestUtils.getApiService()

        apiService.referActivities()
                .subscribeWithLifecycle(lifecycle)
                .subscribe(object : CommonObserver<HttpResult<List<ReferActivities>>>() {
                    override fun onSuccess(result: HttpResult<List<ReferActivities>>) {
                        _referActivities.value = result.data
                    }
                    override fun onFailure(error: ResponseError) {
                        ToastUtils.showErrorToast(error.message)
                    }
                })
    }

    /**
     * 加载图片列表（活动图片+返佣分享图片+常规图片）
     */
    fun getPictureUrls(referralRate: String = getCurrentRate()): List<String> {
        // The default referralRate is computed when the call is made, from the currently stored
        // rate. With no poster loaded the result is an empty list. URLs are appended in a fixed
        // order: activity, rebate, then regular. For example, a non-ambassador with a positive
        // rate gets all three groups.
        val sharePoster = _sharePoster.value ?: return emptyList()
        val regularPictures = sharePoster.regularPictures
        val shareRebatePictures = sharePoster.shareRebatePictures
        val activityPictures = sharePoster.activityPictures
        val allSharePosterUrl: MutableList<String> = ArrayList()

        // 普通大使和商务大使不添加活动图片
        if (!isNormalAmbassador() && !isBusinessAmbassador()) {
            // Before loadReferInfo succeeds both role flags are still false, so activity pictures
            // are included by default.
            if (activityPictures != null && activityPictures.isNotEmpty()) {
                allSharePosterUrl.addAll(activityPictures)
            }
        }

        // 有返佣则显示返佣分享图片
        if (referralRate.isPositive()) {
            if (shareRebatePictures != null && shareRebatePictures.isNotEmpty()) {
                allSharePosterUrl.addAll(shareRebatePictures)
            }
        }

        // 添加常规图片
        if (regularPictures != null && regularPictures.isNotEmpty()) {
            allSharePosterUrl.addAll(regularPictures)
        }
        return allSharePosterUrl
    }

    // 加载分享图片
    fun loadSharePosters(
        lifecycle: LifecycleProvider<*>,
        referralRate: String = getCurrentRate(),
        callback: (List<String>) -> Unit
    ) {
        // Does nothing, and never calls callback, until refer info has loaded.
        if (referInfoData.value == null) return
        HttpRequestUtils.getApiService().fetchReferSharePosters()
            .subscribeWithLifecycle(lifecycle)
            .subscribe(object : CommonObserver<HttpResult<ReferSharePoster>>() {
                override fun onSuccess(result: HttpResult<ReferSharePoster>) {
                    // A response without data leaves the stored poster unchanged and skips the
                    // callback.
                    val data = result.data?: return
                    _sharePoster.value = data
                    // The URL list is built only after the new poster is stored, so it reflects
                    // this response.
                    callback(getPictureUrls(referralRate))
                }
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showErrorToast(error.message)
                }
            })
    }

    fun loadTotalAssetCount(lifecycle: LifecycleProvider<*>) {
        HttpRequestUtils.getApiService()
                .fetchSystemTradeInfo()
                .subscribeWithLifecycle(lifecycle)
                .subscribe(object : CommonObserver<HttpResult<SystemTradeInfo>>() {
                    override fun onSuccess(result: HttpResult<SystemTradeInfo>) {
                        // Publishes the system's total asset count from the trade-info response.
                        _totalAssetCount.value = result.data.totalAssetCount
                    }
                    override fun onFailure(error: ResponseError) {
                        ToastUtils.showErrorToast(error.message)
                    }
                })
    }

    /**
     * These getters read the current LiveData value synchronously and fall back to false if it is
     * unset.
     */
    fun isBusinessAmbassador(): Boolean = _businessAmbassador.value ?: false
    fun isNormalAmbassador(): Boolean = _normalAmbassador.value ?: false
    fun isNormalType(): Boolean = _normalType.value?: false
    fun incrementClickCount() {
        // Reads and writes the value directly, so it must run on the main thread like other
        // MutableLiveData.value writes.
        _clickCount.value = _clickCount.value!! + 1
    }

    fun setBusinessAmbassador(value: Boolean) {
        _businessAmbassador.setLiveValue(value)
    }

    fun setNormalAmbassador(value: Boolean) {
        _normalAmbassador.setLiveValue(value)
    }
    /**
     * Before refer info loads, referralRate may be null and shareRate falls back to "1". Both
     * strings go to PercentFormatUtils.getRatioPercentage to produce the displayed rate.
     */
    fun getCurrentRate(): String {
        val referralRate = _referralRate.value
        val shareRate = _referInfo.value?.shareRate ?: "1"
        return PercentFormatUtils.getRatioPercentage(referralRate, shareRate)
    }
    fun setReferralRate(value: String) {
        _referralRate.setLiveValue(value)
    }
    fun setNormalType(value: Boolean) {
        _normalType.setLiveValue(value)
    }
    /**
     * An empty vipLevelRate keeps the current config, which is initially the built-in default, so
     * the VIP tiers are never blanked.
     */
    fun updateRateConfig(config: RateConfig) {
        if (config.vipLevelRate.isNotEmpty()){
            _rateConfig.value = config
        }
    }
}
