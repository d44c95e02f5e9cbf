/*
 * Provides the Risk SDK setup and the device session id that payment creation sends with a Google
 * Pay payment. fetchRiskConfig fetches the public risk key with a fresh JWT and pairs it with an
 * environment chosen from the widget configuration. fetchDeviceSessionId runs inside
 * UseCase.execute: it builds a Risk instance from that config, publishes device data and returns
 * the device session id, or throws. CreateGooglePayPaymentLambda reads a value only from an
 * OutcomeSuccess and treats any other outcome as no device session id.
 */
package com.valnetia.mobilewidget.usecase

import com.checkout.risk.PublishDataResult
import com.checkout.risk.Risk
import com.checkout.risk.RiskConfig
import com.checkout.risk.RiskEnvironment
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.model.response.entity.CheckoutRiskKeyEntity

/**
 * Fetches Checkout.com Risk SDK configuration from the API.
 * 
 * Environment is determined by the widget's current configuration.
 */
class RiskConfigProvider : UseCase() {
    val apiClient = MobileApi
    val sessionRepository = WidgetAccess.requireWidget().repoProvider().walletRepository

    suspend fun fetchRiskConfig(): RiskConfig {
        val jwt = sessionRepository.refreshTickets().jwt
        val response = ApiRequest(
            url = ApiUrls.getCheckoutRiskUrl(),
            method = HttpMethod.GET,
            authorization = MobileApi.authorizationHeader(jwt)
        ).executeRequest().string()

        val riskKeyEntity = MobileApi.json.decodeFromString<CheckoutRiskKeyEntity>(response)
        // Only PROD maps to the production risk environment, and every other environment uses
        // SANDBOX.
        val environment = when (WidgetAccess.requireWidget().configuration().environment) {
            ValnetiaEnvironment.PROD -> RiskEnvironment.PRODUCTION
            else -> RiskEnvironment.SANDBOX
        }

        return RiskConfig(
            riskKeyEntity.key,
            environment
        )
    }

    /**
     * Publishes device data through the Risk SDK and returns its device session id.
     */
    suspend fun fetchDeviceSessionId() = execute {
        // fetchRiskConfig runs on every call, so each device session id costs one key request. A
        // null instance is turned into an exception.
        val risk = Risk.getInstance(
            WidgetAccess.requireWidget().getApplication().applicationContext,
            fetchRiskConfig()
        ) ?: throw Exception("Failed to instantiate Risk")
        // Both failure paths throw, so only a successful publish yields a device session id.
        when (val result = risk.publishData()) {
            is PublishDataResult.Success -> result.deviceSessionId
            is PublishDataResult.PublishFailure -> throw Exception("Risk SDK failed to publish data")
        }
    }
}
