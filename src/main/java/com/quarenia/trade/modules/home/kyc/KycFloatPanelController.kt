package com.quarenia.trade.modules.home.kyc

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.model.common.KycCompliance
import com.quarenia.trade.modules.support.SelfServiceActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CountryCodeManager
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.LoginUtils
import com.quarenia.uicommon.utils.NightModeUtils
import java.text.DateFormat
import java.util.Date

/**
 * Drives MainActivity's KYC float panel (KycFloatPanel) over the home tab. It shows while the home
 * tab is visible, the user is logged in and not KYC-verified, and the user's country asks for KYC
 * (CountryCodeBean.kycCompliance other than "none"). A mandatory or overdue request shows the
 * forced panel with the mask, which expands and collapses; a prompt can be closed for this run.
 */
class KycFloatPanelController(
    private val composeView: ComposeView,
    private val kycMask: View,
    private val ivShadow: View,
    private val host: FragmentActivity,
) {
    private var hostVisible by mutableStateOf(false)
    private var kycPassed by mutableStateOf(false)
    private var expanded by mutableStateOf(true)
    private var closed by mutableStateOf(false)

    init {
        KycStatusManager.register(this) { status, _ -> kycPassed = status.isPass }
        composeView.setContent {
            QuareNiaTheme(if (NightModeUtils.isDarkMode()) AppTheme.ThemeMode.Dark else AppTheme.ThemeMode.Light) {
                val compliance = CountryCodeManager.getCountryCode()?.kycCompliance
                val popupType = compliance?.effectivePopupType() ?: KycCompliance.POPUP_TYPE_NONE
                val required = hostVisible && !closed && !kycPassed && LoginUtils.isLogin() &&
                    popupType != KycCompliance.POPUP_TYPE_NONE
                val force = KycCompliance.isForceType(popupType)
                updateMask(required && force && expanded, required)
                KycFloatPanel(
                    isRequired = required,
                    isExpanded = expanded,
                    dialogTitle = popupType,
                    dialogDesc = description(compliance, popupType),
                    dialogBtnTitle = host.getString(R.string.kyc_verify_title),
                    onExpand = { expanded = !expanded },
                    onCollapseVerify = { closed = true },
                    onClose = { KycUtils.jumpForStatus(host) },
                    onContactService = { SelfServiceActivity.start(host) },
                )
            }
        }
    }

    /** Shown only while the home tab is. */
    @JvmName("setHostVisibleOf")
    fun setHostVisible(visible: Boolean) {
        hostVisible = visible
    }

    fun unregister() {
        KycStatusManager.unregister(this)
    }

    private fun description(compliance: KycCompliance?, popupType: String): String {
        val deadline = compliance?.deadlineAt
        return when {
            popupType == KycCompliance.POPUP_TYPE_DEADLINE_REMINDER && deadline != null ->
                host.getString(
                    R.string.kyc_float_deadline_desc,
                    DateFormat.getDateInstance().format(Date(deadline * 1000))
                )
            popupType == KycCompliance.POPUP_TYPE_MANDATORY -> host.getString(R.string.kyc_float_mandatory_desc)
            else -> host.getString(R.string.kyc_float_prompt_title)
        }
    }

    private fun updateMask(showMask: Boolean, showShadow: Boolean) {
        kycMask.post {
            kycMask.visibility = if (showMask) View.VISIBLE else View.GONE
            ivShadow.visibility = if (showShadow) View.VISIBLE else View.GONE
        }
    }
}
