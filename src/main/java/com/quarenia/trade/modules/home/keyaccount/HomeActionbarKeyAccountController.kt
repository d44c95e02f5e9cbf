package com.quarenia.trade.modules.home.keyaccount

import androidx.core.view.isVisible
import com.quarenia.trade.databinding.LayoutHomeActionbarBinding
import com.quarenia.trade.model.keyaccount.KaUserInfo
import com.quarenia.trade.modules.keyaccount.chat.KaChatActivity
import com.quarenia.trade.modules.keyaccount.conversationlist.KaManagerConversationListActivity
import com.quarenia.trade.utils.KaUserManager
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * The key-account badge of the home action bar: shown for key-account users and their managers,
 * kept in step with KaUserManager while registered. A tap opens the manager's conversation list,
 * or a key account's chat with its manager.
 */
class HomeActionbarKeyAccountController(private val binding: LayoutHomeActionbarBinding) :
    KaUserManager.KaUserInfoListener {

    fun register() {
        KaUserManager.addListener(this, this)
        binding.keyAccountPrime.setOnSafeClick { openKeyAccount() }
        refresh(KaUserManager.getKaUserInfo())
    }

    fun unregister() {
        KaUserManager.removeListener(this)
    }

    override fun onUserInfoChanged(kaUserInfo: KaUserInfo) {
        refresh(kaUserInfo)
    }

    private fun refresh(kaUserInfo: KaUserInfo?) {
        binding.keyAccountPrime.isVisible =
            kaUserInfo != null && (KaUserManager.isKeyAccount() || KaUserManager.isManager())
    }

    private fun openKeyAccount() {
        val context = binding.root.context
        if (KaUserManager.isManager()) {
            KaManagerConversationListActivity.start(context)
            return
        }
        val kaUserInfo = KaUserManager.getKaUserInfo()
        val managerInfo = kaUserInfo?.managerInfo
        val imGroupId = kaUserInfo?.imGroupId
        if (imGroupId.isNullOrEmpty() || managerInfo == null) return
        KaChatActivity.start(context, imGroupId, managerInfo)
    }
}
