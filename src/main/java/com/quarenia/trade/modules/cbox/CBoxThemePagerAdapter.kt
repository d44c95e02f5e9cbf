/*
 * Builds a ViewPager page for each theme by inflating a fresh binding, loading the theme's cover
 * through GlideWith, and filling in the greeting and code, which are the same on every page. The
 * inflated root is itself the key returned from instantiateItem. That is why isViewFromObject
 * compares by identity and destroyItem casts the key back to a View.
 */
package com.quarenia.trade.modules.cbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quarenia.trade.databinding.ViewCBoxThemeBinding
import com.quarenia.trade.model.cbox.CBoxThemeBean
import com.quarenia.trade.modules.GlideWith

/**
 * One preview page per C-Box theme: the theme's cover with the sender's greeting and, when the box
 * has one, its code.
 */
class CBoxThemePagerAdapter(
    private val context: Context,
    private val themes: List<CBoxThemeBean>,
    private val greeting: String,
    private val code: String,
) : PagerAdapter() {

    override fun getCount(): Int = themes.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ViewCBoxThemeBinding.inflate(LayoutInflater.from(context), container, false)
        val theme = themes[position]
        GlideWith.with(context).load(theme.coverImgSrc).into(binding.themeImage)
        binding.greetingText.text = greeting
        // An empty code hides both the code and its hint label, so the hint never shows without a
        // value.
        if (code.isNotEmpty()) {
            binding.codeText.text = code
            binding.codeText.visibility = View.VISIBLE
            binding.codeHintText.visibility = View.VISIBLE
        } else {
            binding.codeText.visibility = View.GONE
            binding.codeHintText.visibility = View.GONE
        }
        // The QR image is hidden on every page, whatever the theme.
        binding.qrCodeImage.visibility = View.GONE
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
