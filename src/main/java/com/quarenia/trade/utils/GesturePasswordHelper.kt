/*
 * Drives setting and checking a gesture unlock pattern; callers read the outcome from message,
 * isDone and isSuccess after calling checkPattern, setPattern or showPromptTip. Setting takes two
 * draws on the same instance: the first is held in memory, and the second must equal it before the
 * companion store encrypts it and saves it under a per-user key. Checking decrypts the stored
 * pattern and compares string forms. Each failure raises a per-user KvStore counter chosen by the
 * attemptCount value, and five failures end the check and clear all counters.
 */
package com.quarenia.trade.utils

import android.content.Context
import com.quarenia.trade.model.metrics.StatusMetricsItem
import com.quarenia.trade.play.R

/**
 * 手势密码助手：管理手势密码的存储、校验与状态提示。
 */
class GesturePasswordHelper(private val context: Context) {

    private val redrawTip: String = context.getString(R.string.redraw_unlock_pattern)
    private val leastErrorTip: String = context.getString(R.string.draw_pattern_least_error)
    private val notSameErrorTip: String = context.getString(R.string.draw_pattern_not_same_error)

    /**
     * Holds the first draw during setup; empty means the next setPattern call counts as a first
     * draw. A mismatched second draw keeps it, so the user retries against the same first draw.
     */
    private var savedPattern: String = ""
    var message: String? = null
        private set
    val isDone: Boolean get() = done
    val isSuccess: Boolean get() = success
    private var firstPattern: String? = null
    private var done = false
    private var success = false

    fun checkPattern(pattern: List<Int>?, attemptCount: Int): Boolean {
        verifyPattern(pattern, attemptCount)
        return success
    }

    fun setPattern(pattern: List<Int>?): Boolean {
        handleSetPattern(pattern)
        return success
    }

    fun showPromptTip(attemptCount: Int) {
        success = true
        // Sets success without checking anything. The value 3 picks the
        // gesture_pwd_please_input_pwd string, and every other value picks
        // draw_already_unlock_patter.
        val tip = when (attemptCount) {
            3 -> context.getString(R.string.gesture_pwd_please_input_pwd)
            else -> context.getString(R.string.draw_already_unlock_patter)
        }
        message = tip
    }

    private fun verifyPattern(pattern: List<Int>?, attemptCount: Int) {
        success = false
        // A pattern with fewer than four points is rejected before any counter changes, and done
        // keeps its previous value.
        if (pattern == null || pattern.size < 4) {
            message = leastErrorTip
            return
        }
        firstPattern = GesturePasswordStore.readStoredPattern()
        if (!firstPattern.isNullOrEmpty() &&
            firstPattern == GesturePasswordStore.patternToString(pattern)
        ) {
            success = true
            done = true
            GesturePasswordStore.clearAttempt(attemptCount)
            return
        }
        GesturePasswordStore.incrementAttempt(attemptCount)
        // For example, with four failures already stored, this fifth one makes the count 5, so
        // done becomes true and the tip reports 0 remaining. The tip is built before
        // resetAttempts; after the reset it would read 5.
        done = GesturePasswordStore.getAttemptCount(attemptCount) >= GesturePasswordStore.maxSize
        message = buildErrorTip(attemptCount)
        if (done) {
            GesturePasswordStore.resetAttempts()
        }
    }

    private fun handleSetPattern(pattern: List<Int>?) {
        done = false
        success = false
        if (pattern == null || pattern.size < 4) {
            message = leastErrorTip
            return
        }
        if (savedPattern.isEmpty()) {
            savedPattern = GesturePasswordStore.patternToString(pattern)
            message = redrawTip
            success = true
            return
        }
        if (savedPattern == GesturePasswordStore.patternToString(pattern)) {
            GesturePasswordStore.saveStoredPattern(savedPattern)
            success = true
            done = true
        } else {
            message = notSameErrorTip
        }
    }

    private fun buildErrorTip(attemptCount: Int): String {
        val remaining = GesturePasswordStore.remainingAttempts(attemptCount)
        return context.getString(R.string.gesture_error_tips, remaining)
    }

    /** Persist/read gesture-password state via [KvStore]; encrypt/decrypt via [AesHelper]. */
    companion object GesturePasswordStore {

        private const val maxSize = 5
        private const val basisGesturePwdName = "key_gesture_pwd_"
        private const val gestureVerifyProcess = "key_gesture_time_"

        /**
         * The stored form is List.toString, for example "[1, 2, 3, 4]". Stored patterns compare
         * equal only while this format stays the same.
         */
        private fun patternToString(pattern: List<Int>): String = pattern.toString()

        /**
         * Encrypts with AesHelper's default key before storing, then calls
         * FingerprintHelper.disableFingerprint and UnlockPwdUtil.saveBackgroundTime.
         */
        private fun saveStoredPattern(patternWeb: String) {
            val gesPattern = AesHelper.encryptString(patternWeb)
            KvStore.putString2(storageKey(), gesPattern)
            FingerprintHelper.disableFingerprint()
            UnlockPwdUtil.saveBackgroundTime()
        }

        private fun readStoredPattern(): String? {
            val originStr = KvStore.getString2(storageKey(), null)
            return originStr?.let { AesHelper.decryptString(it) }
        }

        fun clearStoredPattern() {
            KvStore.putString2(storageKey(), null)
            MetricsUtil.addStatusMetrics(
                arrayListOf(
                    StatusMetricsItem(189, false),
                    StatusMetricsItem(407, false)
                )
            )
        }

        fun hasStoredPattern(): Boolean = !readStoredPattern().isNullOrEmpty()

        /** The store under the name the unlock screens use (GesturePasswordHelper.store). */
        val store: GesturePasswordStore get() = this

        /** The store under the name Java callers use (GesturePasswordHelper.INSTANCE). */
        @JvmField
        val INSTANCE: GesturePasswordStore = this

        /** Gesture unlock is on while a pattern is stored (setPattern stores it on confirmation). */
        fun isGesturePwdEnabled(): Boolean = hasStoredPattern()

        /** Called once a confirmed pattern is stored: starts from a clean attempt count. */
        fun enableGesturePwd() = resetAttempts()

        fun disableGesturePwd() {
            clearStoredPattern()
            resetAttempts()
        }

        fun clear() = clearStoredPattern()

        fun clearGesturePwd() = disableGesturePwd()

        fun reset() = resetAttempts()

        private fun getAttemptCount(attemptCount: Int): Int =
            KvStore.getInt2(attemptKey(attemptCount), 0)

        /**
         * Clears the counters for attemptCount values 1, 2 and 3 only; a counter under any other
         * value is left as is.
         */
        fun resetAttempts() {
            clearAttempt(1)
            clearAttempt(2)
            clearAttempt(3)
        }

        private fun remainingAttempts(attemptCount: Int): Int {
            val used = getAttemptCount(attemptCount)
            // Clamped at 0, so a count above five still reports 0 remaining.
            return if (used < maxSize) maxSize - used else 0
        }

        private fun incrementAttempt(attemptCount: Int) {
            KvStore.putInt2(attemptKey(attemptCount), getAttemptCount(attemptCount) + 1)
        }

        private fun clearAttempt(attemptCount: Int) {
            KvStore.remove2(attemptKey(attemptCount))
        }

        /**
         * The key includes both the attemptCount value and the user's email, so each account keeps
         * a separate counter per value.
         */
        private fun attemptKey(attemptCount: Int): String =
            "$gestureVerifyProcess${attemptCount}_${UserSession.getOriginEmail()}"

        /**
         * The key is the prefix, a space, then the email. Changing this format means patterns
         * already stored are no longer found by readStoredPattern or hasStoredPattern.
         */
        private fun storageKey(): String =
            "$basisGesturePwdName ${UserSession.getOriginEmail()}"
    }
}
