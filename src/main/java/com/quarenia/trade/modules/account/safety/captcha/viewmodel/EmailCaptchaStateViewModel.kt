/*
 * Keeps an email, a token and a captcha id in a ViewModel, each starting as null.
 */
package com.quarenia.trade.modules.account.safety.captcha.viewmodel

import androidx.lifecycle.ViewModel

open class EmailCaptchaStateViewModel : ViewModel() {
    var email: String? = null
    var token: String? = null
    var captchaId: String? = null

    companion object
}
