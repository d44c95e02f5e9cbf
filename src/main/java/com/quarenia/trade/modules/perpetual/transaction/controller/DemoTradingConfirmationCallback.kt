/*
 * Handles the reply to a demo-trading request. On success it clears orderConfirmation on the
 * cached demo profile and saves the profile back through UserSession. With no cached profile it
 * asks RemoteDataSyncer to sync one instead.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.utils.UserSession

/**
 * Turns off order confirmation in the cached demo trading profile once the request succeeds.
 */
internal class DemoTradingConfirmationCallback : CommonObserver<HttpResult<Void?>>() {

    /**
     * A failure leaves the cached demo profile as it was.
     */
    override fun onFailure(error: ResponseError) {
    }

    override fun onSuccess(result: HttpResult<Void?>) {
        val profile = UserSession.demoTradingUserProfile
        if (profile != null) {
            profile.orderConfirmation = false
            UserSession.saveDemoTradingUserProfile(profile)
        } else {
            // There is nothing local to edit here, so the profile is fetched again.
            RemoteDataSyncer.syncDemoTradingUserProfile()
        }
    }
}
