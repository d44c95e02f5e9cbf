/*
 * Shows a draggable language picker that floats over other apps, run by a started service that
 * adds a window directly through WindowManager. onCreate builds and attaches the window; onDestroy
 * removes it. The radio group's listener saves a new language, folds the panel, syncs several
 * remote data sets and recreates the current activity. refreshLanguageChecks reads the stored
 * language index and mirrors it into both the radio check and a trailing check icon, and it also
 * records that radio id in checkedId. DragTouchListener moves the window by editing the shared
 * LayoutParams, and it treats a short press as a tap that unfolds the panel.
 */
package com.quarenia.trade.modules.setting.language

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.databinding.LayoutLanguangeChangeBinding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.modules.QuareNiaApplication
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import java.lang.ref.WeakReference
import kotlin.math.abs

class LanguageChangeService : Service() {

    /**
     * Stays null until setupFloatingView obtains the system service, so drag handling and removal
     * can only run after setup.
     */
    private var windowManager: WindowManager? = null
    private lateinit var binding: LayoutLanguangeChangeBinding
    /**
     * Radio id that matches the stored language as of the last refresh; it is 0 before the first
     * refresh, and the check listener compares against it.
     */
    private var checkedId = 0

    companion object {
        /**
         * If the activity has already been collected, the weak reference yields null and no
         * service is started.
         */
        fun start(activity: WeakReference<Activity>) {
            val context = activity.get()
            context?.startService(Intent(context, LanguageChangeService::class.java))
        }

        fun stop(activity: Activity) {
            activity.stopService(Intent(activity, LanguageChangeService::class.java))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFloatingView() {
        binding = LayoutLanguangeChangeBinding.inflate(LayoutInflater.from(this))

        // TYPE_APPLICATION_OVERLAY is required for overlay windows from API 26; older releases
        // fall back to TYPE_PHONE.
        val layoutType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE

        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            layoutType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        // With this gravity, params.x is measured from the start edge and params.y is an offset
        // from the vertical centre, which is what the drag listener changes.
        params.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Throws if the app lacks overlay permission; onCreate catches that.
        windowManager!!.addView(binding.root, params)

        // Tapping the close icon makes collapsedView visible and hides expandedView.
        binding.expandedCloseIcon.setOnClickListener {
            showExpandedView()
        }

        // Runs before the listener is set, so the first check call cannot trigger a save or a
        // recreate.
        refreshLanguageChecks()

        binding.languageGroup.setOnCheckedChangeListener { _, id ->
            if (checkedId == id) return@setOnCheckedChangeListener
            saveLanguageSelection(id)
            showExpandedView()
            RemoteDataSyncer.syncAdminNotifications()
            RemoteDataSyncer.syncTipBarList()
            RemoteDataSyncer.syncAssetMaintenance()
            val activity = QuareNiaApplication.getCurrentActivity()
            // Only a BaseActivity is recreated, so it rebuilds itself under the new setting; any
            // other current activity is left unchanged.
            if (activity is BaseActivity) activity.recreate()
        }

        binding.dragHandle.setOnTouchListener(DragTouchListener(params, this))
    }

    /**
     * Removes every option's drawables, so that afterwards exactly one option gets the check icon.
     */
    private fun clearCheckIcons(binding: LayoutLanguangeChangeBinding) {
        binding.simpleChineseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.traditionalChineseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.englishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.koreanOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.japaneseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.russianOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.spanishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.farsiOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.arabicOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.frenchOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.portugueseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.germanOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.vietnameseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.turkishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.indonesianOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.thaiOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.italianOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.polishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Despite the name, this makes collapsedView visible and hides expandedView; isExpanded tests
     * for this same state.
     */
    private fun showExpandedView() {
        binding.collapsedView.visibility = View.VISIBLE
        binding.expandedView.visibility = View.GONE
    }

    /**
     * Makes expandedView visible and re-syncs the checks, so the list shows the stored language
     * each time it opens.
     */
    private fun showCollapsedView() {
        binding.collapsedView.visibility = View.GONE
        binding.expandedView.visibility = View.VISIBLE
        refreshLanguageChecks()
    }

    /**
     * True when collapsedView is showing, which is the state that showExpandedView produces.
     */
    private fun isExpanded() = binding.collapsedView.visibility == View.VISIBLE

    private fun saveLanguageSelection(id: Int) {
        // Maps a radio id to a stored index from 1 to 18, for example rb_korean gives 4, which
        // refreshLanguageChecks later turns back into rb_korean. Any id outside the list gives -1.
        val index = when (id) {
            R.id.rb_simple_chinese -> 1
            R.id.rb_traditional_chinese -> 2
            R.id.rb_english -> 3
            R.id.rb_korean -> 4
            R.id.rb_japanese -> 5
            R.id.rb_russian -> 6
            R.id.rb_spanish -> 7
            R.id.rb_farsi -> 8
            R.id.rb_arabic -> 9
            R.id.rb_french -> 10
            R.id.rb_portuguese -> 11
            R.id.rb_german -> 12
            R.id.rb_vietnamese -> 13
            R.id.rb_turkish -> 14
            R.id.rb_indonesian -> 15
            R.id.rb_thai -> 16
            R.id.rb_italian -> 17
            R.id.rb_polish -> 18
            else -> -1
        }
        LanguageUtils.setLanguage(index)
    }

    private fun refreshLanguageChecks() {
        clearCheckIcons(binding)
        // Loaded once and shared by whichever option is marked.
        val checkIcon = ContextCompat.getDrawable(this, R.drawable.ic_choose)
        // The cases are mirror images of saveLanguageSelection, so any index added there must be
        // added here as well.
        when (LanguageUtils.getLanguageIndex()) {
            1 -> {
                binding.simpleChineseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_simple_chinese)
                checkedId = R.id.rb_simple_chinese
            }

            3 -> {
                binding.englishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_english)
                checkedId = R.id.rb_english
            }

            2 -> {
                binding.traditionalChineseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_traditional_chinese)
                checkedId = R.id.rb_traditional_chinese
            }

            4 -> {
                binding.koreanOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_korean)
                checkedId = R.id.rb_korean
            }

            5 -> {
                binding.japaneseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_japanese)
                checkedId = R.id.rb_japanese
            }

            6 -> {
                binding.russianOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_russian)
                checkedId = R.id.rb_russian
            }

            7 -> {
                binding.spanishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_spanish)
                checkedId = R.id.rb_spanish
            }

            8 -> {
                binding.farsiOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_farsi)
                checkedId = R.id.rb_farsi
            }

            9 -> {
                binding.arabicOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_arabic)
                checkedId = R.id.rb_arabic
            }

            10 -> {
                binding.frenchOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_french)
                checkedId = R.id.rb_french
            }

            11 -> {
                binding.portugueseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_portuguese)
                checkedId = R.id.rb_portuguese
            }

            12 -> {
                binding.germanOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_german)
                checkedId = R.id.rb_german
            }

            13 -> {
                binding.vietnameseOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_vietnamese)
                checkedId = R.id.rb_vietnamese
            }

            14 -> {
                binding.turkishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_turkish)
                checkedId = R.id.rb_turkish
            }

            15 -> {
                binding.indonesianOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_indonesian)
                checkedId = R.id.rb_indonesian
            }

            16 -> {
                binding.thaiOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_thai)
                checkedId = R.id.rb_thai
            }

            17 -> {
                binding.italianOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_italian)
                checkedId = R.id.rb_italian
            }

            18 -> {
                binding.polishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_polish)
                checkedId = R.id.rb_polish
            }

            else -> {
                // Any stored index outside 1 to 18, including -1, is shown as English.
                binding.englishOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkIcon, null)
                binding.languageGroup.check(R.id.rb_english)
                checkedId = R.id.rb_english
            }
        }
    }

    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Any setup failure is swallowed, so the service keeps running with no window. binding may
        // then be initialized but never attached.
        try {
            setupFloatingView()
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check avoids the lateinit exception when inflation never ran. The
        // parent check skips removeView when addView failed, because removing a view that was
        // never attached would throw.
        if (::binding.isInitialized && binding.root.parent != null) windowManager?.removeView(binding.root)
    }

    /**
     * Holds the same LayoutParams object the window was added with, so edits here move that window
     * once updateViewLayout is called.
     */
    private class DragTouchListener(
        private val params: WindowManager.LayoutParams,
        private val service: LanguageChangeService
    ):
        View.OnTouchListener {
        /**
         * Window position and raw screen touch point captured at ACTION_DOWN; every move is
         * computed from these rather than step by step.
         */
        private var initialX = 0
        private var initialY = 0
        private var initialTouchX = 0f
        private var initialTouchY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = params.x
                    initialY = params.y
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                    // Returning true claims the gesture, so this listener also receives the later
                    // MOVE and UP events.
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // Raw coordinates are screen-based, so the delta is unaffected by the window
                    // moving under the finger.
                    val deltaX = (event.rawX - initialTouchX).toInt()
                    val deltaY = (event.rawY - initialTouchY).toInt()
                    // A release close to the press point counts as a tap
                    val isClick = abs(deltaX) < 10 && abs(deltaY) < 10
                    // A tap only acts in the state that isExpanded reports; a tap in the other
                    // state does nothing.
                    if (isClick && service.isExpanded()) service.showCollapsedView()
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: a window at x=40 pressed at rawX 300 and dragged to rawX 350 gets x
                    // = 40 + 50 = 90.
                    params.x = initialX + (event.rawX - initialTouchX).toInt()
                    params.y = initialY + (event.rawY - initialTouchY).toInt()
                    service.windowManager!!.updateViewLayout(service.binding.root, params)
                    return true
                }
            }
            // Other actions, such as cancel, are not consumed.
            return false
        }
    }
}
