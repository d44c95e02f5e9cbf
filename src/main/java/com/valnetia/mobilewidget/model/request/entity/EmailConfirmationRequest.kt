/*
 * Serializable request body pairing an email address and locale with source info; themeId may stay
 * null and flow defaults to email-only.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EmailConfirmationRequest(
  val email: String,
  val locale: String,
  val themeId: String? = null,
  val flow: String = "email-only",
  val sourceInfo: SourceInfoEntity,
)
