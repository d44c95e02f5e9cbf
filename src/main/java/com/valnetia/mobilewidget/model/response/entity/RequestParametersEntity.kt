/*
 * Serializable bundle of three nested entities, each required because none has a default value.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RequestParametersEntity(
	val sift: SiftParametersEntity,
	val obneRen: ObneRenParametersEntity,
	val liveChat: LiveChatConfigEntity
)
