/*
 * Applies server host settings. saveHostConfig removes trailing slashes from the HTTP and two
 * websocket URLs and compares them with the current ServerUrls hosts. Only when any of them
 * differs does it store them in KvStore and restart networking. The restart reinitializes
 * ServerUrls, rebuilds the ApiClient, then stops and starts the exchange and perpetual data
 * services. Separately, isDomainMatch tells whether a host is a domain or lies under it.
 */
package com.quarenia.trade.utils

import android.net.Uri
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.datamanager.ExchangeDataService
import com.quarenia.trade.datamanager.PerpetualDataService
import com.quarenia.trade.model.HostConfig

object HostUtil {

    private const val HTTP_HOST = "http_host"
    private const val WEBSOCKET_HOST = "websocket_host"
    private const val PERPETUAL_WEBSOCKET_HOST = "perpetual_websocket_host"
    private const val TAG = "HostUtil"

    @JvmStatic
    fun saveHostConfig(hostConfig: HostConfig?) {
        // In the test environment, a received config never changes the stored hosts.
        if (DeviceUtils.testEnvironment) {
            return
        }
        if (hostConfig == null) {
            return
        }
        val httpHost = stripTrailingSlash(hostConfig.webURL)
        val websocketHost = stripTrailingSlash(hostConfig.exchangeWebSocketURL)
        val perpetualWebsocketHost = stripTrailingSlash(hostConfig.perpetualWebSocketURL)

        // The comparison stops identical configs from rebuilding the client and restarting
        // services.
        if (isSameHosts(httpHost, websocketHost, perpetualWebsocketHost)) {
            Logger.logDebug(TAG, "same host!")
            return
        }
        Logger.logError(TAG, "different host!")

        KvStore.putString2(HTTP_HOST, httpHost)
        KvStore.putString2(WEBSOCKET_HOST, websocketHost)
        KvStore.putString2(PERPETUAL_WEBSOCKET_HOST, perpetualWebsocketHost)

        val domain = arrayListOf<String>()
        // "web_host_list" holds the list's toString form, such as "[api.example.com]", or "[]"
        // when the URL has no parsable host.
        Uri.parse(httpHost).host?.let { domain.add(it) }
        KvStore.putString2("web_host_list", domain.toString())

        Logger.logDebug(TAG, "Sp save httpHost = $httpHost")
        Logger.logDebug(TAG, "Sp save webSocketHost = $websocketHost")
        Logger.logDebug(TAG, "Sp save perpetualWebSocketHost = $perpetualWebsocketHost")

        refreshDataServices()
    }

    private fun stripTrailingSlash(host: String): String {
        var res = host
        if (!StringMaskUtils.isNullOrEmpty(host) && host.endsWith("/")) {
            res = host.substring(0, host.length - 1)
        }
        return res
    }

    private fun isSameHosts(httpHost: String, webScoketHost: String, perpetualWebsocketHost: String): Boolean {
        Logger.logInfo(TAG, httpHost + "--" + ServerUrls.httpHost)
        Logger.logInfo(TAG, webScoketHost + "--" + ServerUrls.websocketHost)
        Logger.logInfo(TAG, perpetualWebsocketHost + "--" + ServerUrls.perpetualWebsocketHost)
        return httpHost == ServerUrls.httpHost && webScoketHost == ServerUrls.websocketHost && perpetualWebsocketHost == ServerUrls.perpetualWebsocketHost
    }

    /**
     * 在主域名变更时。需要：
     * 1、重新初始化WebServer url
     * 2、重建HTTP client
     * 3、停止并重启行情服务
     */
    private fun refreshDataServices() {
        ServerUrls.initHosts()

        ApiClient.getInstance().rebuild()

        // Both services are stopped before either one starts again, so each restarts with the new
        // hosts.
        ExchangeDataService.shutdown(AppContext.getContext())
        PerpetualDataService.stopPerpetualService(AppContext.getContext())

        ExchangeDataService.startServiceIfNeeded(AppContext.getContext())
        PerpetualDataService.startPerpetualService(AppContext.getContext())
    }

    @JvmStatic
    fun isDomainMatch(domain: String?, targetDomain: String): Boolean {
        var res = false
        if (domain != null) {
            val lowercaseDomain = domain.lowercase()
            val dotTargetDomain = ".$targetDomain"
            if (lowercaseDomain == targetDomain || lowercaseDomain.endsWith(dotTargetDomain)) {
                res = true
            }
        }
        return res
    }

}
