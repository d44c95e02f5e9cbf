/*
 * Creates the default receive data and keeps payment settings in KvStore under keys scoped to the
 * current user. The withdrawal password is stored encrypted with AesHelper, and the fingerprint
 * flag is stored as a boolean.
 */
package com.quarenia.trade.modules.payment.receive

import com.quarenia.trade.model.payment.bean.PaymentReceiveData
import com.quarenia.trade.utils.FingerprintHelper
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.AesHelper
import com.quarenia.trade.utils.UserSession

object PaymentSecurityStore {

    /**
     * 获取支付设置存储键的隔离形式
     *
     * @param key 支付设置存储键
     * @return 隔离后的支付设置存储键
     */
    private fun scopedKey(key: String): String {
        // Appends the user id, so a key such as payment_fingerprint_opened with user 42 becomes
        // payment_fingerprint_opened_42 and each user reads separate entries.
        return "${key}_${UserSession.getUserId()}"
    }

    /**
     * 创建默认的收款数据
     *
     * @return [PaymentReceiveData] 收款数据实例
     */
    fun createDefaultReceiveData(): PaymentReceiveData {
        return PaymentReceiveData().apply {
            asset = "USDT"
        }
    }

    /**
     * 获取提现密码
     *
     * @return String 提现密码
     */
    fun getWithdrawalPassword(): String {
        val key = scopedKey("payment_withdrawal_password")
        val encryptedPassword: String? = KvStore.getString(key, null)
        // The scoped key string is passed to AesHelper both when saving and here, so both sides
        // must build it the same way. A missing entry or a null decryption result gives an empty
        // string.
        return if (encryptedPassword.isNullOrEmpty()) {
            ""
        } else AesHelper.decryptString(encryptedPassword, key).orEmpty()
    }

    /**
     * 获取指纹开启状态
     *
     * @return 指纹开启状态
     */
    fun isFingerprintOpened(): Boolean {
        // When fingerprint is unavailable, the stored flag is also overwritten with false, so it
        // stays off after the device support comes back.
        if (!FingerprintHelper.isFingerprintAvailable) {
            setFingerprintOpened(false)
            return false
        }
        return KvStore.getBoolean(scopedKey("payment_fingerprint_opened"), false)
    }

    /**
     * 保存提现密码
     *
     * @param password 提现密码
     */
    fun saveWithdrawalPassword(password: String) {
        val key = scopedKey("payment_withdrawal_password")
        KvStore.putString(key, AesHelper.encryptString(password, key))
    }

    /**
     * 设置指纹开启状态
     *
     * @param opened 指纹开启状态
     */
    fun setFingerprintOpened(opened: Boolean) {
        KvStore.putBoolean(scopedKey("payment_fingerprint_opened"), opened)
    }
}
