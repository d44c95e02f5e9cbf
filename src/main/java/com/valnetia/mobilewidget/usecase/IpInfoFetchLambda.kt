/*
 * Finds the caller's country and IP through the public ipinfo.io service, then publishes the
 * result to the user preferences region flow and returns it.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.IpInfo
import com.valnetia.mobilewidget.model.response.entity.IPInfoEntity
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository

/**
 * Detects country from IP address.
 */
class IpInfoFetchLambda(val owner: SessionUseCase) {
    suspend operator fun invoke(): IpInfo =
        run {
            val useCase = owner
            run {
                val body = ApiRequest("https://ipinfo.io/json", HttpMethod.GET).executeRequest()
                // A body that cannot be parsed throws here, and then regionFlow is left as it was.
                val ips = MobileApi.json.decodeFromString(IPInfoEntity.serializer(), body.string())
                // Only the country and ip fields of the response are kept.
                IpInfo(country = ips.country, ip = ips.ip) }
                .apply { (useCase.transferRepository as UserPreferencesRepository).regionFlow.value = this }
        }
}
