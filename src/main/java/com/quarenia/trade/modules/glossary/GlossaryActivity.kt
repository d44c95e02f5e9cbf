/*
 * Shows a titled, scrollable list of glossary entries. start packs the title, two parallel lists
 * of titles and contents, and the initially expanded index into an Intent. onIntentReceived reads
 * them back before initViews pairs the lists by index into Glossary items for GlossaryAdapter.
 */
package com.quarenia.trade.modules.glossary

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityGlossaryBinding

class GlossaryActivity : BaseViewBindingActivity<ActivityGlossaryBinding>() {

    private var title: String? = null
    private var glossaryTitles: List<String>? = null
    private var glossaryContents: List<String>? = null
    /**
     * Falls back to 0, so the first entry opens expanded when no position was passed.
     */
    private var defaultShowPosition = 0

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        title = intent.getStringExtra(EXTRA_TITLE)
        glossaryTitles = intent.getStringArrayListExtra(EXTRA_GLOSSARY_TITLES)
        glossaryContents = intent.getStringArrayListExtra(EXTRA_GLOSSARY_CONTENTS)
        defaultShowPosition = intent.getIntExtra(EXTRA_DEFAULT_SHOW_POSITION, 0)
    }

    override fun initViews() {
        binding.titleText.text = title
        binding.backIcon.setOnClickListener { finish() }
        binding.glossariesList.layoutManager = LinearLayoutManager(this)
        // Requires both lists to be present and contents to have at least as many entries as
        // titles; otherwise the non-null assertion or the index lookup throws.
        binding.glossariesList.adapter =
            GlossaryAdapter(defaultShowPosition, glossaryTitles!!.mapIndexed { index, title ->
                Glossary(title, glossaryContents!![index])
            })
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_GLOSSARY_TITLES = "extra_glossary_titles"
        private const val EXTRA_GLOSSARY_CONTENTS = "extra_glossary_contents"
        private const val EXTRA_DEFAULT_SHOW_POSITION = "extra_default_show_position"

        fun start(
            context: Context,
            title: String,
            defaultShowPosition: Int,
            glossaryTitles: ArrayList<String>,
            glossaryContents: ArrayList<String>
        ) {
            // 检查两个列表的长度是否相等
            val isAlignment = glossaryTitles.size == glossaryContents.size

            val intent = Intent(context, GlossaryActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_GLOSSARY_TITLES, glossaryTitles)
                putExtra(EXTRA_GLOSSARY_CONTENTS, glossaryContents)
                putExtra(EXTRA_DEFAULT_SHOW_POSITION, defaultShowPosition)
            }

            // Launches only when both lists have equal length. With mismatched sizes the call
            // returns without starting anything, which keeps the index pairing in initViews in
            // range.
            if (isAlignment) {
                context.startActivity(intent)
            }
        }
    }
}
