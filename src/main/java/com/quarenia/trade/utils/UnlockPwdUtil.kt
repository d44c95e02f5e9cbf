/*
 * Manages the app unlock password, either gesture or fingerprint. It records when the app went to
 * the background and decides from the elapsed time and the configured awake duration whether
 * unlock is due. It then opens the matching verify screen, or prompts users without a password to
 * set one up. State lives in KvStore: one shared background timestamp, per-user awake durations
 * keyed by unlock type, and per-email keys for a pending unlock mode and a remind counter. Where
 * both methods are enabled, gesture comes first.
 */
package com.quarenia.trade.utils

import android.content.Context
import com.quarenia.trade.modules.account.safety.fingerprint.FingerprintPwdRemindActivity
import com.quarenia.trade.modules.account.safety.fingerprint.FingerprintPwdUnlockVerifyActivity
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdRemindActivity
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdSettingActivity
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdUnlockVerifyActivity
import com.quarenia.trade.play.R

object UnlockPwdUtil {

    @JvmStatic
    fun isUnlockPwdEnabled() = GesturePasswordHelper.store.isGesturePwdEnabled()
            || FingerprintHelper.isFingerprintEnabled

    /**
     * Reminders stop once the counter reaches 5, and the counter grows only through
     * incrementRemindCount.
     */
    private fun isRemindLimitReached() =
        KvStore.getInt2(getUnlockPwdNextTimeCountKey(), 0) >= 5

    @JvmStatic
    fun setBackgroundTimeToNow() {
        saveBackgroundTime()
    }

    @JvmStatic
    fun isAwakeTimeout(): Boolean {
        // An unset timestamp reads as 0, so the elapsed time equals the current epoch time and
        // exceeds any stored duration. With no unlock type enabled, type 0 reads the fingerprint
        // duration key.
        val duration = System.currentTimeMillis() - KvStore.getLong2(
            "key_unlock_pwd_background_time",
            0
        )
        return duration > getAwakeDuration(getCurrentUnlockType())
    }

    fun incrementRemindCount() {
        val count = KvStore.getInt2(getUnlockPwdNextTimeCountKey(), 0)
        KvStore.putInt2(getUnlockPwdNextTimeCountKey(), count + 1)
    }

    @JvmStatic
    fun isBackgroundTimeUnset() =
        KvStore.getLong2("key_unlock_pwd_background_time", 0) == 0L

    /**
     * 记录后台时间，未开启解锁密码时弹出设置提醒
     */
    @JvmStatic
    fun checkAndShowUnlockPwd(context: Context) {
        // The timestamp is saved and the gesture store is reset even when a password is already
        // enabled. A pending mode of 1 opens gesture setup without checking the remind limit.
        // Otherwise a fingerprint reminder is shown when fingerprint can be used, and a gesture
        // reminder when it cannot. Both early returns leave the pending mode stored.
        saveBackgroundTime()
        GesturePasswordHelper.store.reset()
        if (isUnlockPwdEnabled()) return
        if (getPreUnlockMode() == 1) {
            GesturePwdSettingActivity.start(context, true)
        } else {
            if (isRemindLimitReached()) return //到设置上限后，只在解锁模式改变的时候弹窗（前面判断了是否开启就，这里只处理未开启的情况）
            if (FingerprintHelper.canUseFingerprint) {
                showFingerprintRemind(context)
            } else {
                showGestureRemind(context)
            }
        }
        clearPreUnlockMode()
    }

    /**
     * 按已开启的解锁方式打开验证页面
     */
    @JvmStatic
    fun startUnlockVerify(context: Context) {
        // The timestamp is saved even when neither method is enabled and no screen opens.
        saveBackgroundTime()
        if (GesturePasswordHelper.store.isGesturePwdEnabled()) {
            GesturePwdUnlockVerifyActivity.start(context)
        } else if (FingerprintHelper.isFingerprintEnabled) {
            FingerprintPwdUnlockVerifyActivity.start(context)
        }
    }

    @JvmStatic
    fun saveBackgroundTime(time: Long = System.currentTimeMillis()) {
        KvStore.putLong2("key_unlock_pwd_background_time", time)
    }

    private fun showFingerprintRemind(context: Context) {
        FingerprintPwdRemindActivity.start(context)
    }

    private fun showGestureRemind(context: Context) {
        GesturePwdRemindActivity.start(context)
    }

    fun saveUnlockMode(mode: Int) {
        KvStore.putInt2(getPreUnlockModeKey(), mode)
    }

    private fun getPreUnlockMode() = KvStore.getInt2(getPreUnlockModeKey(), 0)

    private fun clearPreUnlockMode() {
        KvStore.remove2(getPreUnlockModeKey())
    }

    /**
     * Maps the chosen option to milliseconds: 0 → 0, 2 → 5 min, 3 → 10 min, 4 → 30 min, 5 → 60
     * min, and any other option, including 1, → 1 min. Nothing is saved when no unlock type is
     * enabled.
     */
    fun saveAwakeDuration(duration: Int) {
        val unlockType = getCurrentUnlockType()
        if (unlockType == 0) return
        val durationMillis = when (duration) {
            0 -> 0L
            2 -> 300000L
            3 -> 600000L
            4 -> 1800000L
            5 -> 3600000L
            else -> 60000L
        }
        KvStore.putLong2(getAwakeDurationKey(unlockType), durationMillis)
    }

    /**
     * The stored value defaults to 1 minute. 0 shows "right now", 3600000 shows one hour, and any
     * other value shows whole minutes, so 1800000 shows 30.
     */
    fun getAwakeDurationText(context: Context, unlockType: Int): String {
        return when (
            val duration = KvStore.getLong2(
                getAwakeDurationKey(unlockType),
                60000L
            )
        ) {
            0L -> context.getString(R.string.right_now)
            3600000L -> context.getString(R.string.hours_with_placeholder, 1)
            else -> context.getString(R.string.minutes_with_placeholder, (duration / 60 / 1000).toInt())
        }
    }

    private fun getAwakeDuration(unlockType: Int) =
        KvStore.getLong2(getAwakeDurationKey(unlockType), 60000L)

    private fun getAwakeDurationKey(unlockType: Int): String {
        // For user 42 with gesture, the key is "key_awake_unlock_duration_gesture_42"; every type
        // other than 1 uses the fingerprint key.
        return "key_awake_unlock_duration_" +
                (if (unlockType == 1) "gesture" else "fingerprint") +
                "_" + UserSession.getUserId()

    }

    private fun getPreUnlockModeKey() =
        "key_pre_unlock_mode_ " + UserSession.getOriginEmail()

    private fun getUnlockPwdNextTimeCountKey() =
        "key_unlock_pwd_next_time_count_ " + UserSession.getOriginEmail()

    /**
     * Returns 1 for gesture, 2 for fingerprint and 0 for none. saveAwakeDuration skips saving on
     * 0, and getAwakeDurationKey treats only 1 as gesture.
     */
    private fun getCurrentUnlockType(): Int {
        return if (GesturePasswordHelper.store.isGesturePwdEnabled()) {
            1
        } else if (FingerprintHelper.isFingerprintEnabled) {
            2
        } else {
            0
        }
    }

}
