/*
 * Edits the account username. The field is prefilled from `UserSession` and checked on every
 * change for being empty or longer than 40 characters. Save checks both rules again, then sends
 * the name. On success it notifies the parent listener, updates the cached user and the stored
 * account nickname, posts `UpdateUsernameEvent` and dismisses. On failure the dialog stays open
 * with a toast.
 */
package com.quarenia.trade.modules.account.basicinfo.dialog

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentBasicInfoModificationUsernameBinding
import com.quarenia.trade.event.account.UpdateUsernameEvent
import com.quarenia.trade.model.account.UserAccountSettingBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserAccountUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class BasicInfoUsernameDialogFragment : BaseDialogFragment() {

    companion object Factory

    private var binding: DialogFragmentBasicInfoModificationUsernameBinding? = null
    /**
     * Throws if used outside the window between `onCreateView` and `onDestroyView`.
     */
    private val getBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentBasicInfoModificationUsernameBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.etUsername.addTypefaceSizeWatcher(16, 14)
        getBinding.etUsername.setText(UserSession.getName())
        getBinding.etUsername.hint = getString(R.string.username_please_input)
        // The callback returns a `Pair`: true with a message for empty or too-long text, and false
        // with null otherwise. Text over 40 characters is cut back to its first 40 and the cursor
        // moved to the end. For example, pasting 45 characters keeps characters 0 to 39.
        getBinding.ewlUsername.setTextChangedListener { s ->
            if (s.toString().isEmpty())
                return@setTextChangedListener Pair(true, getString(R.string.user_name_not_empty))
            else if (s.toString().length > 40) {
                getBinding.etUsername.setText(s?.subSequence(0, 40))
                getBinding.etUsername.setSelection(40)
                return@setTextChangedListener Pair(
                    true,
                    getString(R.string.username_max_characters, "40")
                )
            } else return@setTextChangedListener Pair(false, null)
        }
        getBinding.ivClose.setOnSafeClick { dismiss() }
        getBinding.btnSave.setOnSafeClick {
            // The same two rules are checked again at save time. Only text that passes both hides
            // the warning and is sent.
            if (getBinding.etUsername.text.isNullOrEmpty()) {
                getBinding.ewlUsername.showWarning(getString(R.string.user_name_not_empty))
            } else if ((getBinding.etUsername.text?.length ?: 0) > 40) {
                getBinding.ewlUsername.showWarning(getString(R.string.username_max_characters, "40"))
            } else {
                getBinding.ewlUsername.hideWarning()
                saveUsername(getBinding.etUsername.text.toString())
            }
        }
    }

    /**
     * Only the name is given to `UserAccountSettingBody`. The session and account updates run only
     * after the server accepts it.
     */
    private fun saveUsername(name: String) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().putUserInfoSetting(
                UserAccountSettingBody(
                    name
                )
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    (parentFragment as? UsernameResultListener
                        ?: activity as? UsernameResultListener)?.onUsernameSaved(name)
                    // With no cached user, only the event and the dismissal follow.
                    UserSession.getUserInfo()?.let {
                        it.name = name
                        UserSession.setUserInfo(it)
                        // The stored account copy keeps the name as `nickname`, while the session
                        // user keeps it as `name`.
                        UserAccountUtils.getUserAccount(it.userId)?.let { account ->
                            account.nickname = name
                            UserAccountUtils.saveUserAccount(it.userId, account)
                        }
                    }
                    EventBus.getDefault().post(UpdateUsernameEvent(name))
                    dismiss()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    getBinding.ewlUsername.showWarning("")
                }
            }
        )
    }

    /**
     * Receives the saved name once the server call succeeds.
     */
    fun interface UsernameResultListener {
        fun onUsernameSaved(username: String)
    }
}
