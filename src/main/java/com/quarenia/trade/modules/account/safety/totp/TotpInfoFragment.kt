/*
 * Shows an authenticator secret fetched from the server as text and as a QR code, and lets the
 * user copy it or open it in an external authenticator app. onViewCreated sets the title, wires
 * the copy, open-client and next buttons, places the title below the status bar, and then starts
 * the key request. A successful response stores the key in totpAuthKey. The copy and open-client
 * handlers read that field, so they do nothing until a non-empty key has loaded. The next button
 * reports only to whichever parent fragment or activity implements TotpInfoListener.
 */
package com.quarenia.trade.modules.account.safety.totp

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentTotpInfoBinding
import com.quarenia.trade.model.account.google.GetGoogleKeyData
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TotpInfoFragment : BaseAnimatedViewBindingFragment<FragmentTotpInfoBinding>() {
    /**
     * Stays empty until the server returns a non-empty key; the click handlers treat empty as not
     * yet loaded.
     */
    private var totpAuthKey: String = ""

    private fun requestGoogleKey() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().googleKey,
            object : CommonObserver<HttpResult<GetGoogleKeyData>>() {
                // A failed request only shows the message, so the key text, the QR code and the
                // stored key keep their initial state.
                override fun onFailure(error: ResponseError) {
                     ToastUtils2.showError(error.message)
                }

                override fun onSuccess(result: HttpResult<GetGoogleKeyData>) {
                    val data = result.data

                    val totpAuthKey = data.totpAuthKey
                    // An empty or missing key leaves the whole screen unchanged.
                    if (!StringMaskUtils.isNullOrEmpty(totpAuthKey)) {
                        setTotpKey(totpAuthKey)
                        binding.tvKey.text = totpAuthKey
                        // otpauth URI rendered as a QR code for authenticator apps
                        var s = "otpauth://totp/exchange.example-"
                        val userName = UserSession.getName()
                        if (!StringMaskUtils.isNullOrEmpty(userName)) {
                            s += userName
                        }
                        s += "?secret=${totpAuthKey}&issuer=www.exchange.example"
                        // Both the width and the height are 100 dp converted to pixels.
                        val bitmap = QrCodeUtils.createQrCode(
                            s, pxFromDpInt(100), pxFromDpInt(100)
                        )
                        binding.ivQrCode.setImageBitmap(bitmap)
                    }
                }
            })
    }

    /**
     * Keeps the key for the copy and open-client handlers.
     */
    private fun setTotpKey(key: String) {
        totpAuthKey = key
        binding.btnNext.isEnabled = !StringMaskUtils.isEmailValid(key)
    }

    /**
     * Resolved on every access, preferring the parent fragment and then the host activity; it is
     * null when neither implements the interface, and then a next tap does nothing.
     */
    val listener: TotpInfoListener?
        get() = (parentFragment as? TotpInfoListener) ?: (activity as? TotpInfoListener)

    @SuppressLint("UnsafeImplicitIntentLaunch")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTotpTitle.setText(
            if (UserSession.isHasTotpAuth()) R.string.update_totp_page_title
            else R.string.bind_totp_page_title
        )

        // Copies only after a key has loaded.
        binding.tvCopy.setOnSafeClick {
            if (totpAuthKey.isNotEmpty()) {
                ClipboardUtils.copyToClipboard(requireContext(), totpAuthKey)
            }
        }
        binding.tvJumpToTotpClient.setOnSafeClick {
            try {
                if (totpAuthKey.isNotEmpty()) {
                    // This URI comes from a string resource formatted with the user name and the
                    // key, so it is built separately from the one encoded in the QR code.
                    val data = Uri.parse(
                        this.getString(
                            R.string.create_otpauth_url, UserSession.getName(), totpAuthKey
                        )
                    )
                    val intent = Intent(Intent.ACTION_VIEW, data)
                    requireContext().startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                ToastUtils2.showError(this.getString(R.string.please_download_and_install_totp_client))
            }
        }
        binding.btnNext.setOnSafeClick {
            listener?.onNextStep()
        }

        // Sets the top margin to 56 dp minus the status bar height, never below zero. For example,
        // 56 dp is 168 px at density 3, so a 72 px bar gives 96 px, and a bar taller than 168 px
        // gives 0.
        val topMargin = (pxFromDpInt(56) - getStatusBarHeight(requireContext())).coerceAtLeast(0)
        binding.tvTotpTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.topMargin = topMargin
        }

        // Requested last, after the views and listeners are set up, because the response writes to
        // the bound views.
        requestGoogleKey()
    }

     /**
      * Implemented by the host to move past this page.
      */
     interface TotpInfoListener {
         fun onNextStep()
     }
}
