package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.model.response.User

/** Whether the invitation popup should be shown: never while staying in the app. */
internal class InvitationPopupLambda(private val `$transaction`: User?, private val `$isStayInApp`: Boolean) {
  suspend operator fun invoke(): Boolean {
    val showPopup: Boolean
    // Staying in the app overrides the user's flag.
    if(`$isStayInApp`) {
      showPopup = false
    } else {
      val user = `$transaction`
      // A null user or null flag counts as no popup.
      showPopup = user?.showInvitationPopup ?: false
    }

    return showPopup
  }
}
