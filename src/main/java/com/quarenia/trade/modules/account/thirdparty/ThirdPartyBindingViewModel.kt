/*
 * Holds the state for the linked-accounts screen and makes its two network calls.
 * fetchThirdPartyAccount2 loads the account list into accountData and stops the refresh indicator.
 * unbindGoogleAccount deletes the Google link behind a progress indicator and, on success, reloads
 * the list through the same fetch. Both requests are subscribed through HttpRequestUtils, tied to
 * the calling activity's lifetime. idToken carries the sign-in token set by the activity.
 */
package com.quarenia.trade.modules.account.thirdparty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.thirdparty.ThirdPartyAccount
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ThirdPartyBindingViewModel : ViewModel() {

    /**
     * Kept private and mutable here, and exposed read-only so that only this class posts values.
     */
    private val accountLiveData = MutableLiveData<ThirdPartyAccount>()
    val accountData: LiveData<ThirdPartyAccount> = accountLiveData

    private val unbindStatusLiveData = MutableLiveData<Boolean>()
    val unbindStatus: LiveData<Boolean> = unbindStatusLiveData

    var idToken: String? = null

    fun unbindGoogleAccount(activity: BaseActivity, successText: String) {
        // The progress indicator is shown before the request and hidden in the callback's
        // onFinish.
        activity.showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().deleteThirdPartyAccount("GOOGLE"),
            DeleteAccountCallback(successText, this, activity)
        )
    }

    /**
     * Being nested in the view model lets it write the private unbindStatusLiveData through the
     * reference it holds.
     */
    private class DeleteAccountCallback(
        private val successText: String,
        private val viewModel: ThirdPartyBindingViewModel,
        private val activity: BaseActivity,
    ) : CommonObserver<HttpResult<ThirdPartyAccount>>() {
        override fun onFailure(e: ResponseError) {
            // Only code 3333 posts true to unbindStatus, which the activity turns into a dialog
            // leading to password reset. Every other error shows its message as a toast.
            if (e.code == 3333) {
                viewModel.unbindStatusLiveData.value = true
            } else {
                ToastUtils2.showError(e.message)
            }
        }

        override fun onFinish() {
            super.onFinish()
            activity.dismissProgress()
        }

        override fun onSuccess(response: HttpResult<ThirdPartyAccount>) {
            ToastUtils2.showNotice(successText)
            // Reloads the list so that the activity's flag and labels change to unlinked.
            viewModel.fetchThirdPartyAccount2(activity)
        }
    }

    fun fetchThirdPartyAccount2(activity: BaseActivity) {
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().fetchThirdPartyAccount(),
            object : CommonObserver<HttpResult<ThirdPartyAccount>>() {
                override fun onFailure(e: ResponseError) {
                    // On failure the message is shown and the previous account list stays in
                    // place.
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    activity.stopRefreshing()
                }

                override fun onSuccess(response: HttpResult<ThirdPartyAccount>) {
                    // A response with null data posts nothing, so observers keep the last list.
                    response.data?.let {
                        accountLiveData.value = it
                    }
                }
            })
    }

}
