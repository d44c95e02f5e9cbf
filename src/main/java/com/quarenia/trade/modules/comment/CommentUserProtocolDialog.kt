/*
 * Shows a comment user agreement as a web page and records the user's signature. The confirm
 * button is enabled only while the checkbox is ticked. Confirming posts the signature. On success
 * it notifies a listener and stores a local flag. It then either closes, or chains a second
 * request that confirms the user's info, saves it to the cached profile and opens the basic info
 * screen. Both requests go through subscribeUntilDestroyView, so each is tied to this dialog's
 * view.
 */
package com.quarenia.trade.modules.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.link.UrlBuilder
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentCommentUserProtocolBinding
import com.quarenia.trade.model.comment.CommentUserInfoConfirmBody
import com.quarenia.trade.model.comment.CommentViewUserAgreementBody
import com.quarenia.trade.modules.account.basicinfo.BasicUserInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setupWebView
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class CommentUserProtocolDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` in onViewCreated depends on
     * onCreateView having run first.
     */
    private var binding: DialogFragmentCommentUserProtocolBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = DialogFragmentCommentUserProtocolBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    fun isCancelableOnBack() = true

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The parent fragment is preferred over the activity; if neither implements the interface this
     * returns null and the signing success skips the notification.
     */
    fun getProtocolListener(): ProtocolSignedListener? {
        return (parentFragment as? ProtocolSignedListener) ?: (activity as? ProtocolSignedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        val profile = UserSession.getUserProfile()
        // The title is null when no profile is stored, and shows the upgrade text when the profile
        // already has its user info confirmed for comments.
        binding.tvTitle.text = profile?.let {
            if (it.preferences.isUserInfoConfirmedForComment) {
                getString(R.string.comment_user_protocol_upgrade)
            } else {
                getString(R.string.comment_user_protocol)
            }
        }

        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }

        binding.wvProtocol.setupWebView()
        // Index 1 gives "zh_Hans_CN", 2 gives "zh_Hant_HK", and any other value gives "en_US"; the
        // result fills the format placeholder in tokenCommentPage before lang and theme are
        // appended.
        val url = String.format(
            LinkUrls.tokenCommentPage,
            when (LanguageUtils.getLanguageIndex()) {
                1 -> "zh_Hans_CN"
                2 -> "zh_Hant_HK"
                else -> "en_US"
            }
        )

        val finalUrl = UrlBuilder(url)
            .appendLang()
            .appendTheme()
            .toString()
        binding.wvProtocol.loadUrl(finalUrl)

        // The confirm button's enabled state follows the checkbox.
        binding.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            binding.tvConfirm.isEnabled = isChecked
        }
        // Tapping the tip text flips the checkbox and sets the button to the new checked value
        // directly.
        binding.tvProtocolTips.setOnSafeClick {
            val isChecked = binding.cbProtocol.isChecked
            binding.cbProtocol.isChecked = !isChecked
            binding.tvConfirm.isEnabled = !isChecked
        }
        // The progress is made non-cancelable before the request, and onFinish hides it again.
        binding.tvConfirm.setOnSafeClick {
            setProgressCancelable(false)
            signUserAgreement()
        }
    }

    private fun signUserAgreement() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .signCommentUserAgreement(CommentViewUserAgreementBody(true)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    // The listener is told first, before the local flag is written or the next
                    // step is chosen.
                    getProtocolListener()?.onProtocolSigned()

                    UserSession.setViewCommentUserAgreement2(true)
                    val userProfile = UserSession.getUserProfile()
                    // With no stored profile, or one already confirmed, the dialog closes here;
                    // otherwise it stays open until confirmUserInfo finishes.
                    if (userProfile != null) {
                        if (userProfile.preferences.isUserInfoConfirmedForComment) {
                            ToastUtils2.showNotice(requireContext().getString(R.string.signed_success))
                            dismiss()
                        } else {
                            confirmUserInfo()
                        }
                    } else {
                        ToastUtils2.showNotice(requireContext().getString(R.string.signed_success))
                        dismiss()
                    }
                }

                // A failed signature only shows the error, leaving the dialog open so the user can
                // confirm again.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }
            })
    }

    private fun confirmUserInfo() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .confirmCommentUserInfo(CommentUserInfoConfirmBody(true)),
            object : CommonObserver<HttpResult<Void>>() {
                // Dismisses on success and failure alike; a failed confirmation shows its message
                // before the dialog closes.
                override fun onFinish() {
                    super.onFinish()
                    dismiss()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    val userProfile = UserSession.getUserProfile()
                    if (userProfile != null) {
                        // Writing the flag into the cached profile makes the next opening of this
                        // dialog show the upgrade title and skip this second request.
                        userProfile.preferences.isUserInfoConfirmedForComment = true
                        UserSession.saveUserProfile(userProfile)
                    }
                    ToastUtils2.showNotice(requireContext().getString(R.string.signed_success))

                    BasicUserInfoActivity.launch(
                        requireContext(),
                        title = requireContext().getString(R.string.setting_user_info),
                    )
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }
            })
    }

    /**
     * Implemented by the parent fragment or the hosting activity, as looked up in
     * getProtocolListener.
     */
    interface ProtocolSignedListener {
        fun onProtocolSigned()
    }
}
