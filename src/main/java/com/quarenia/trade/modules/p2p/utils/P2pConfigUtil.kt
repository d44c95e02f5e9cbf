/*
 * Keeps the P2P configuration from the server in a LiveData, mirrors it as JSON in KvStore, and
 * answers lookups such as precision, coins, fiats and pay channels from the current value.
 * fetchConfig stores a successful result in both places and sets the fetching flag, which
 * checkConfigData reads so it starts no request while one is pending. checkConfigData tries
 * memory, then storage, then the network. Pay channel lookups draw on allPayChannels and match
 * entries by id. Until a config is set, fetched or restored, every read returns null, empty or a
 * default.
 */
package com.quarenia.trade.modules.p2p.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarenia.trade.base.aspectj.CheckP2pConfigData
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.p2p.home.P2pAssetFiatConfig
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.model.p2p.home.P2pConfig.PayChannelItem
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DeepCopyUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object P2pConfigUtil {

    /**
     * The config JSON is written under this key by fetchConfig and setConfig and read back by
     * checkConfigData.
     */
    private const val CONFIG_KEY: String = "key_p2p_config"

    private const val KEY_SAVED_ASSET: String = "key_p2p_asset"

    // 默认值
    private const val DEFAULT_ASSET_PRECISION = 8

    // 初始值设为 null
    private val configLiveData: MutableLiveData<P2pConfig?> = MutableLiveData(null)

    // 对外暴露只读的 LiveData
    val configData: LiveData<P2pConfig?> = configLiveData

    /**
     * Changed only through setAssetFiatConfig; while null, getFiatPrecisionByFiat falls back to 2.
     */
    private var assetFiatConfig: P2pAssetFiatConfig? = null

    /**
     * Replaced whole by setConfigMap; until then getConfigString returns null for every key.
     */
    private var configMap: Map<String, String>? = null

    // 配置是否已经在获取中
    private var fetching = false

    /**
     * With the default null provider, the request runs on the io scheduler, results arrive on the
     * main thread, and failures show no toast.
     */
    @JvmStatic
    fun <T: Any> fetchConfig(provider: LifecycleProvider<T>? = null, onSuccess: ((P2pConfig) -> Unit)? = null) {
        fetchConfig(provider, onSuccess, null)
    }

    @JvmStatic
    fun <T: Any> fetchConfig(
        provider: LifecycleProvider<T>?,
        onSuccess: ((P2pConfig) -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        // Cleared only in onFinish, so checkConfigData will not start a second request while this
        // one is pending.
        fetching = true
        val observable = HttpRequestUtils.getApiService().fetchP2pConfig()
        // With a provider, the lifecycle extension sets up threading and ties the subscription to
        // that lifecycle; without one, the schedulers are set explicitly.
        val subscribable = if (provider != null) {
            observable.subscribeWithLifecycle(provider)
        } else {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        subscribable.subscribe(object : CommonObserver<HttpResult<P2pConfig>>() {
            override fun onSuccess(result: HttpResult<P2pConfig>?) {
                // A result with null data changes nothing and calls neither callback.
                result?.data?.let {
                    configLiveData.value = it
                    // Persisting the config lets checkConfigData restore it later without a
                    // network call.
                    KvStore.putString(CONFIG_KEY, Gson().toJson(it))
                    onSuccess?.invoke(it)
                }
            }

            override fun onFailure(responseError: ResponseError?) {
                // 只在有 provider 时显示 toast
                if (provider != null) {
                    ToastUtils2.showDefault(responseError?.message)
                }
                // The caller's callback runs whether or not a toast was shown.
                onFailure?.invoke()
            }

            override fun onFinish() {
                fetching = false
            }
        })

    }

    /**
     * Has the same effect as a successful fetch, minus the callback; LiveData.setValue must run on
     * the main thread.
     */
    fun setConfig(config: P2pConfig) {
        configLiveData.value = config
        KvStore.putString(CONFIG_KEY, Gson().toJson(config))
    }

    fun setAssetFiatConfig(config: P2pAssetFiatConfig) {
        assetFiatConfig = config
    }

    /**
     * A config restored from storage is used as is; this method does not refresh it from the
     * network.
     */
    fun checkConfigData() {
        Logger.logDebug("P2pConfigUtil", "check P2pConfigData")
        if (configLiveData.value == null) {
            val configStr = KvStore.getString(CONFIG_KEY, null)
            if (configStr.isNullOrEmpty()) {
                if (!fetching) {
                    val currentActivity = AppContext.getCurrentActivity()
                    if (currentActivity is BaseActivity) {
                        // A BaseActivity serves as the lifecycle provider, so a failure also shows
                        // a toast.
                        fetchConfig(currentActivity)
                    } else {
                        fetchConfig<Any>()
                    }
                }
            } else {
                // Gson throws on malformed JSON, so a broken stored string stops this method
                // before the LiveData is set.
                val config = Gson().fromJson(configStr, P2pConfig::class.java)
                configLiveData.value = config
            }
        }
    }

    // 获取当前配置的可以用的支付方式
    fun getAvailableFiatPayChannels(fiat: String): List<String> {
        // Keeps the fiat's ids in their own order, dropping any id not in allPayChannels. For
        // example, fiat ids [a, x, b] with known channels a and b give [a, b]. An unknown fiat
        // gives an empty list.
        val payChannels = allPayChannels
        val fiatPayChannels = configLiveData.value?.fiatPayChannels?.get(fiat)
        val availableChannels = mutableListOf<String>()
        fiatPayChannels?.forEach { payChannelId ->
            if (payChannels.any { it.id == payChannelId }) {
                availableChannels.add(payChannelId)
            }
        }
        return availableChannels
    }

    @CheckP2pConfigData
    fun getAssetPrecisionByAsset(asset: String): Int {
        // An asset missing from the map, or a missing config, yields 8.
        return configLiveData.value?.assetPrecision?.get(asset) ?: DEFAULT_ASSET_PRECISION
    }

    // 是不是support的币种
    fun isSupportCoin(asset: String): Boolean {
        // Returns false when there is no config or it has no asset list.
        return supportCoins?.contains(asset) ?: false
    }

    /**
     * Recommended channels come first, in recommendation order, then the remaining channels in
     * fiat order. For example, items [A, B, C] with recommendations [C, X] give [C, A, B], because
     * X matches nothing.
     */
    fun getSortedPayChannels(fiat: String): List<PayChannelItem> {
        val fiatPayChannels = getFiatPayChannelItems(fiat)
        val recommendChannels = getRecommendChannels(fiat)
        val sortedList = mutableListOf<PayChannelItem>()

        // 先添加推荐渠道到列表开头
        recommendChannels?.forEach { recommendId ->
            val existingChannel = fiatPayChannels.filter { it.id == recommendId}
            sortedList.addAll(existingChannel)
        }

        // 再添加其他渠道到列表末尾
        for (channel in fiatPayChannels) {
            // contains compares with PayChannelItem equality, which keeps the recommended entries
            // from being added a second time.
            if (!sortedList.contains(channel)) {
                sortedList.add(channel)
            }
        }

        return DeepCopyUtils.deepCopy(sortedList)
    }

    val filterFiats: List<String>
        @CheckP2pConfigData
        get() {
            return configLiveData.value?.let {
                val filterFiats = mutableListOf<String>()
                filterFiats.addAll(it.allFiats)
                // Sorts by the strings' natural order, so uppercase letters come before lowercase.
                // With no config the result is an empty list.
                filterFiats.sortedWith(StringComparator()).toList()
            } ?: listOf()
        }

    fun getRecommendChannels(areaFiat: String): List<String>? {
        return configLiveData.value?.areaFiatRecommendChannels?.get(areaFiat)
    }

    fun getRecommendChannelAreas(): List<String>? {
        // The areas come out in the map's own iteration order.
        return configLiveData.value?.areaFiatRecommendChannels?.keys?.toList()
    }

    @JvmStatic
    fun getConfigString(key: String): String? {
        return configMap?.get(key)
    }

    @JvmStatic
    fun setConfigMap(configMap: Map<String, String>) {
        this.configMap = configMap
    }

    @get:CheckP2pConfigData
    val supportCoins: List<String>?
        get() = configLiveData.value?.assets

    @get:CheckP2pConfigData
    val defaultFiat: String?
        get() = configLiveData.value?.defaultFiat

    @get:CheckP2pConfigData
    val normalPayChannels: List<PayChannelItem>
        get() = configLiveData.value?.normalPayChannels ?: emptyList()

    @get:CheckP2pConfigData
    val allPayChannels: List<PayChannelItem>
        get() {
            val config = configLiveData.value
            val normalChannels = config?.normalPayChannels ?: emptyList()
            val countrySpecificChannels = config?.countryPayChannels ?: emptyList()
            // Normal channels come before country channels, so a lookup with find returns the
            // normal entry when an id appears in both.
            return normalChannels + countrySpecificChannels
        }

    fun findPayChannelById(id: String): PayChannelItem? {
        return allPayChannels.find { it.id == id }
    }

    fun resolvePayChannels(ids: List<String>?): List<PayChannelItem> {
        val payChannels = allPayChannels
        val items = mutableListOf<PayChannelItem>()
        ids?.forEach { id ->
            payChannels.find { it.id == id }?.let {
                items.add(it)
            }
        }
        return items
    }

    fun getFiatPayChannelItems(fiat: String): List<PayChannelItem> {
        val payChannels = allPayChannels
        val config = configLiveData.value
        // Uses the fiat's ids that match known channels. If the fiat is absent, or none of its ids
        // match, the code falls back to every normal channel id. For example, fiat ids [x] with x
        // unknown give the normal channels.
        val ids = config?.fiatPayChannels?.get(fiat)?.filter { id ->
            payChannels.any { it.id == id }
        }?.ifEmpty { null } ?: config?.normalPayChannels?.map { it.id }
        val items = mutableListOf<PayChannelItem>()
        ids?.forEach { id ->
            payChannels.find { it.id == id }?.let {
                items.add(it)
            }
        }
        return items
    }

    fun getPaymentTimeliness(): List<Int> {
        return configLiveData.value?.paymentTimeliness ?: listOf()
    }

    // 获取法币配置的精度
    @CheckP2pConfigData
    fun getFiatPrecisionByFiat(fiat: String): Int {
        return assetFiatConfig?.fiatPrecision?.get(fiat) ?: 2
    }

    fun getSavedAsset(): String {
        // Returns "USDT" when no asset has been saved.
        return KvStore.getString(KEY_SAVED_ASSET, "USDT")
    }

    fun saveAsset(asset: String) {
        KvStore.putString(KEY_SAVED_ASSET, asset)
    }

    fun getDailyOrderCancellations(): String {
        // The default is the string "3", which matches the String type of the config field.
        return configLiveData.value?.dailyUserCancelOrderLimit ?: "3"
    }

    fun getAssetDirectionRateLimit(): String? {
        return configLiveData.value?.merchantAssetDirectionLimit
    }

}
