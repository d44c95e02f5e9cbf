/*
 * Edits the user's account name in a dialog. The field can be edited only when UserSession says no
 * account name is set yet; otherwise it shows the current name read-only. Typed text goes through
 * validateAccountName via the warn layout, and the save button runs its own checks before
 * updateAccountName sends the new name. On success the host is notified through
 * AccountNameListener, the cached user info is updated, UpdateAccountNameEvent is posted and the
 * dialog closes.
 */
package com.quarenia.trade.modules.account.basicinfo.dialog

import android.os.Bundle
import android.text.Editable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentBasicInfoModificationAccountNameBinding
import com.quarenia.trade.event.account.UpdateAccountNameEvent
import com.quarenia.trade.model.account.UserAccountSettingBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.setFontWeight
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class AccountNameDialog : BaseDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` uses assume a live view.
     */
    private var binding: DialogFragmentBasicInfoModificationAccountNameBinding? = null

    /**
     * A failure toasts the message and shows the warning with empty text, which marks the field
     * without adding words below it.
     */
    private fun updateAccountName(accountName: String) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this, HttpRequestUtils.getApiService().putUserInfoSetting(
                UserAccountSettingBody(accountName = accountName)
            ), object : CommonObserver<HttpResult<Void?>?>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                    binding!!.warnLayout.showWarning("")
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    (parentFragment as? AccountNameListener
                        ?: activity as? AccountNameListener)
                        ?.onAccountNameChanged(accountName)
                    val userInfo = UserSession.getUserInfo()
                    // With no cached user info, the session is left untouched.
                    if (userInfo != null) {
                        userInfo.setAccountName(accountName)
                        UserSession.setUserInfo(userInfo)
                    }
                    EventBus.getDefault().post(UpdateAccountNameEvent(accountName))
                    dismiss()
                }
            })
    }

    /**
     * Enabled mode gives the field the primary text colour and passes 16 and 14 to
     * addTypefaceSizeWatcher; read-only mode fills the field with the current account name and
     * greys out both texts.
     */
    private fun setEditable(isEditable: Boolean) {
        binding!!.apply {
            if (isEditable) {
                accountNameEdit.isEnabled = true
                atText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_text_quaternary)
                )
                atText.setFontWeight(FontWeight.NORMAL)
                accountNameEdit.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_text_primary)
                )
                accountNameEdit.addTypefaceSizeWatcher(16, 14)

            } else {
                accountNameEdit.isEnabled = false
                accountNameEdit.setText(UserSession.getAccountName())
                atText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_text_quaternary)
                )
                atText.setFontWeight(FontWeight.MEDIUM)
                accountNameEdit.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_text_quaternary)
                )
                accountNameEdit.setFontWeight(FontWeight.MEDIUM)
            }
        }
    }

    /**
     * Returns a pair of (show warning, message); a disabled field never warns.
     */
    private fun validateAccountName(editable: Editable): Pair<Boolean, String?>? {
        if (!binding!!.accountNameEdit.isEnabled) {
            return Pair(false, null)
        }
        val accountName = editable.toString()
        return if (accountName.isEmpty()) {
            binding!!.atText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_text_quaternary)
            )
            binding!!.atText.setFontWeight(FontWeight.NORMAL)
            Pair(true, getString(R.string.account_name_setting_support))
        } else {
            binding!!.atText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_text_primary)
            )
            binding!!.atText.setFontWeight(FontWeight.MEDIUM)
            // Example: typing 23 characters resets the text to the first 20, moves the cursor to
            // position 20 and returns the max_characters warning.
            if (accountName.length > 20) {
                binding!!.accountNameEdit.setText(accountName.subSequence(0, 20))
                binding!!.accountNameEdit.setSelection(20)
                Pair(true, getString(R.string.max_characters, "20"))
            } else {
                Pair(false, null)
            }
        }
    }

    private val nameValidator: EmptyWarnLayout.WarnValidator =
        EmptyWarnLayout.WarnValidator { editable -> validateAccountName(editable) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentBasicInfoModificationAccountNameBinding
            .inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The field is disabled before the validator is attached and before setEditable runs, so the
     * read-only branch's setText yields no warning from validateAccountName.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            accountNameEdit.hint = UserSession.getAccountName()
            accountNameEdit.isEnabled = false
            warnLayout.setTextChangedListener(nameValidator)
            closeIcon.setOnSafeClick { dismiss() }
            // Repeats the empty and 20-character checks at save time, so nothing is sent for text
            // that the validator would flag.
            saveButton.setOnSafeClick {
                if (!accountNameEdit.isEnabled) {
                    return@setOnSafeClick
                }
                if (accountNameEdit.text.isNullOrEmpty()) {
                    warnLayout.showWarning(getString(R.string.account_name_setting_support))
                    return@setOnSafeClick
                }
                if (accountNameEdit.text.length > 20) {
                    warnLayout.showWarning(getString(R.string.username_max_characters,"20"))
                    return@setOnSafeClick
                }
                warnLayout.hideWarning()
                updateAccountName(accountNameEdit.text.toString())
            }
            setEditable(!UserSession.isAccountNameSet())
        }
    }

    /**
     * Implemented by the host fragment or activity to learn the saved name.
     */
    interface AccountNameListener {
        fun onAccountNameChanged(accountName: String)
    }
}
