/*
 * Ties each language index to one radio button in a single table. That table is used to check the
 * current language and to map a checked id back to an index. A new choice saves the index, sets a
 * shared flag and restarts MainActivity on top of a cleared stack.
 */
package com.quarenia.trade.modules.setting.language

import android.content.Intent
import android.widget.RadioButton
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityChangeLanguageBinding
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.utils.LanguageUtils

/**
 * The language list of the preferences. Picking another language stores it (LanguageUtils), marks
 * isLanguageChanged and restarts the main screen with from = "ChangeLanguageActivity", where
 * MainActivity updates the server language, syncs the language-dependent data and reopens the
 * preferences. The indices are LanguageUtils' (1 simplified Chinese ... 18 Polish).
 */
class ChangeLanguageActivity : BaseViewBindingActivity<ActivityChangeLanguageBinding>() {

    companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers. This class only ever sets
         * it to true.
         */
        @JvmField
        var isLanguageChanged: Boolean = false
    }

    /**
     * The table is built again on every call, so it can only be used after binding exists.
     */
    private fun options(): List<Pair<Int, RadioButton>> = with(binding) {
        listOf(
            1 to rbSimpleChinese,
            2 to rbTraditionalChinese,
            3 to rbEnglish,
            4 to rbKorean,
            5 to rbJapanese,
            6 to rbRussian,
            7 to rbSpanish,
            8 to rbFarsi,
            9 to rbArabic,
            10 to rbFrench,
            11 to rbPortuguese,
            12 to rbGerman,
            13 to rbVietnamese,
            14 to rbTurkish,
            15 to rbIndonesian,
            16 to rbThai,
            17 to rbItalian,
            18 to rbPolish,
        )
    }

    override fun initViews() {
        super.initViews()
        val current = LanguageUtils.getLanguageIndex()
        // The current button is checked before the listener is attached, so the initial selection
        // does not trigger a restart.
        options().firstOrNull { it.first == current }?.second?.isChecked = true
        binding.rgLanguage.setOnCheckedChangeListener { _, checkedId ->
            val index = options().firstOrNull { it.second.id == checkedId }?.first ?: return@setOnCheckedChangeListener
            // Picking the language that is already active does nothing.
            if (index == LanguageUtils.getLanguageIndex()) return@setOnCheckedChangeListener
            LanguageUtils.setLanguage(index)
            isLanguageChanged = true
            // CLEAR_TOP removes the activities above an existing MainActivity, and finish() then
            // closes this screen as well.
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("from", "ChangeLanguageActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }
}
