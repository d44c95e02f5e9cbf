/*
 * Lets the user page through a list of CBox themes and save one as the current theme. start passes
 * the theme list, a greeting and an optional code, and starts this screen for a result with
 * request code 2000. onIntentReceived copies the extras into fields and keeps the defaults for any
 * that are missing. initViews builds a ViewPager with a dot indicator and a checkbox that marks
 * whether the shown page is the cached theme. A page listener updates a local index that the use
 * button reads when it stores the chosen theme in CBoxCache and returns RESULT_OK.
 */
package com.quarenia.trade.modules.cbox

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityCBoxThemeBinding
import com.quarenia.trade.model.cbox.CBoxThemeBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CBoxCache
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.uicommon.utils.ScreenUtils
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import com.quarenia.uicommon.utils.ViewClickUtils

class CBoxThemeActivity : BaseViewBindingActivity<ActivityCBoxThemeBinding>() {
    companion object {
        private const val PARAM_THEME_LIST = "theme_list"
        private const val PARAM_GREETING = "greeting"
        private const val PARAM_CODE = "CODE"

        fun start(
            activity: Activity,
            themeList: ArrayList<CBoxThemeBean>,
            greeting: String,
            code: String?
        ) {
            val intent = Intent(activity, CBoxThemeActivity::class.java).apply {
                putParcelableArrayListExtra(PARAM_THEME_LIST, themeList)
                putExtra(PARAM_GREETING, greeting)
                // The code is only added when it is non-empty, so otherwise the receiver keeps its
                // "" default.
                code?.takeIf { it.isNotEmpty() }?.let {
                    putExtra(PARAM_CODE, code)
                }
            }
            // The caller receives the result under request code 2000; RESULT_OK means a theme was
            // saved.
            activity.startActivityForResult(intent, 2000)
        }
    }

    private var themeList: ArrayList<CBoxThemeBean> = arrayListOf()
    private var greeting = ""
    private var code = ""

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        intent?.let {
            // 主题列表
            it.getParcelableArrayListExtra<CBoxThemeBean>(PARAM_THEME_LIST)?.let { list ->
                themeList = list
            }
            // 问候语
            it.getStringExtra(PARAM_GREETING)?.let { str ->
                greeting = str
            }
            // Absent when start got a null or empty code, so the field stays "".
            it.getStringExtra(PARAM_CODE)?.let { str ->
                code = str
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // 设置每个页面左右边距露出大小
        binding.vpTheme.offscreenPageLimit = 3
        val screenWidth = ScreenUtils.getScreenWidth(this)
        // Shared between the page listener, which writes it, and the use button, which reads it.
        var index = 0;
        // A negative margin equal to 28% of the screen width; for example, a width of 1080 gives
        // -302.4, which toInt truncates to -302.
        val left = screenWidth * (-0.28)
        binding.vpTheme.pageMargin = left.toInt() // 预览图露出比例

        if (CollectionUtils.hasData(themeList)) {
            val currentTheme = CBoxCache.loadThemeConfig()
            val currentThemeId = currentTheme?.themeId
            binding.dotIndicatorTheme.visibility =
                if (themeList.size > 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Builds one dot per theme. The indicator is hidden when there is only one theme.
            binding.dotIndicatorTheme.setup(themeList.size, R.drawable.shape_circle_solid_s6, 8);
            binding.vpTheme.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    index = position
                    binding.dotIndicatorTheme.select(index)
                    // currentThemeId is null when no theme is cached.
                    binding.cbCurrentTheme.isChecked = currentThemeId == themeList[index].themeId
                }
            })
            val adapter = CBoxThemePagerAdapter(this, themeList, greeting, code)
            binding.vpTheme.adapter = adapter
            var currentIndex = 0
            if (themeList.size > 1) {
                //设置当前页
                for (i in themeList.indices) {
                    if (themeList[i].themeId == currentThemeId) {
                        currentIndex = i
                    }
                }
                binding.vpTheme.currentItem = currentIndex
            } else if (themeList.isNotEmpty()) {
                binding.vpTheme.currentItem = 0
            }
            // Sets the checkbox for the starting page directly instead of through the listener.
            binding.cbCurrentTheme.isChecked = (currentThemeId == themeList[currentIndex].themeId)
            binding.btnUse.isEnabled = true
            ViewClickUtils.bind(binding.btnUse) {
                // Saves the theme at index, the page most recently reported to the listener.
                CBoxCache.setThemeConfig(themeList[index])
                setResult(RESULT_OK)
                finish()
            }
        } else {
            // 主题为空
            binding.btnUse.isEnabled = false
        }
    }

    override fun getTitleRes(): Int {
        return R.string.c_box_theme
    }
}
