/*
 * Shows a countdown as zero-padded day, hour, minute and second boxes, each followed by a text
 * label, laid out in one horizontal row. The init block reads styled attributes into the size,
 * color, margin and background fields, then builds the eight child TextViews, which fill the
 * lateinit references. Callers then call setTime, which draws the value at once and starts a
 * one-second RxJava interval on the main thread. The interval is disposed when a new time is set,
 * when it runs out (after which the completion listener fires) and when the view leaves the
 * window.
 */
package com.quarenia.trade.widget.countdowmtime

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.pxFromDpIntSystem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

@SuppressLint("SetTextI18n")
class CountDownTimerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin default arguments without JvmOverloads give Java only the three-argument form, so
     * this overload supplies the (Context, AttributeSet) signature that XML inflation looks up.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private lateinit var tvDay: TextView
    private lateinit var tvHour: TextView
    private lateinit var tvMinute: TextView
    private lateinit var tvSecond: TextView

    private lateinit var tvDayLabel: TextView
    private lateinit var tvHourLabel: TextView
    private lateinit var tvMinuteLabel: TextView
    private lateinit var tvSecondLabel: TextView

    /**
     * The "00" pattern pads single digits, so 5 becomes "05", while 123 stays "123"; English
     * symbols keep the digits ASCII whatever the device locale is.
     */
    private val mDecimalFormat = DecimalFormat("00", DecimalFormatSymbols(Locale.ENGLISH))

    private var mLabelTextSize: Int = 0
    private var mValueTextSize: Int = 0

    private var mTextColor: Int = getColor(R.color.color_text_primary)

    private var mLabelTextColor: Int = getColor(R.color.color_text_tertiary)

    private var mBackgroundRes: Int = R.drawable.shape_round_solid_r4

    private var mBackgroundColor: Int = getColor(R.color.color_block_new)

    private var mLabelMarginStart: Int = 4.pxFromDpInt()
    private var mLabelMarginEnd: Int = 8.pxFromDpInt()

    private var disposable: Disposable? = null
    private var onCountdownComplete: (() -> Unit)? = null

    companion object {
        const val DAY = "DAY"
        const val HOUR = "HOUR"
        const val MIN = "MIN"
        const val SEC = "SEC"
    }

    /**
     * Property initializers above run before this block, so the attribute reads below overwrite
     * those defaults and are in place before initUnits builds the children with them.
     */
    init {
        this.orientation = HORIZONTAL
        context.obtainStyledAttributes(
            attrs,
            com.quarenia.trade.R.styleable.CountDownTimerView
        ).apply {
            // Each read falls back to the field's own default when the attribute is absent, so an
            // unstyled view matches the property initializers.
            mLabelTextSize = getDimensionPixelSize(
                1,
                10.pxFromDpIntSystem()
            )
            mValueTextSize = getDimensionPixelSize(
                3,
                12.pxFromDpIntSystem()
            )
            mTextColor = getColor(
                2,
                this@CountDownTimerView.getColor(R.color.color_text_primary)
            )

            mLabelTextColor = getColor(
                0,
                this@CountDownTimerView.getColor(R.color.color_text_tertiary)
            )

            mLabelMarginEnd = getDimensionPixelSize(
                4,
                8.pxFromDpInt()
            )
            mLabelMarginStart = getDimensionPixelSize(
                5,
                4.pxFromDpInt()
            )
            mBackgroundRes = getResourceId(
                6,
                R.drawable.shape_round_solid_r4
            )
            mBackgroundColor = getColor(
                7,
                this@CountDownTimerView.getColor(R.color.color_block_new)
            )
            // The TypedArray must be recycled once and not touched afterwards; every value is
            // copied into fields before this call.
            recycle()
        }

        initUnits()
    }

    /**
     * The value view is added before its label, so each unit reads as number then caption, for
     * example "05 hour".
     */
    private fun addUnitViews(label: String) {
        val valueView = createValueView(label)
        val labelView = createLabelView(label)

        this.addView(valueView)
        this.addView(labelView)
    }

    @SuppressLint("SetTextI18n")
    private fun createLabelView(label: String): TextView {
        return TextView(context).apply {
            text = when (label) {
                DAY -> context.getString(R.string.time_day)
                HOUR -> context.getString(R.string.time_hour)
                MIN -> context.getString(R.string.time_minute)
                SEC -> context.getString(R.string.time_second)
                else -> ""
            }
            val lp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            lp.marginStart = mLabelMarginStart
            // The second label is last in the row, so it gets no end margin and leaves no trailing
            // gap.
            if (label != SEC)
                lp.marginEnd = mLabelMarginEnd
            layoutParams = lp
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelTextSize.toFloat())
            setTextColor(mLabelTextColor)

            // These assignments fill the lateinit label fields; setDisplayedTime would throw if it
            // ran before initUnits had created all four units.
            when (label) {
                DAY -> tvDayLabel = this
                HOUR -> tvHourLabel = this
                MIN -> tvMinuteLabel = this
                SEC -> tvSecondLabel = this
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createValueView(label: String): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setPadding(
                1.pxFromDpInt(),
                1.pxFromDpInt(),
                1.pxFromDpInt(),
                1.pxFromDpInt()
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueTextSize.toFloat())
            setTextColor(mTextColor)
            // The drawable may be null, in which case the box has no background; the tint recolors
            // one shared shape with the configured color.
            background = ContextCompat.getDrawable(context, mBackgroundRes)
                ?.apply { setTint(mBackgroundColor) }
            gravity = Gravity.CENTER
            minWidth = 16.pxFromDpInt()

            when (label) {
                DAY -> tvDay = this
                HOUR -> tvHour = this
                MIN -> tvMinute = this
                SEC -> tvSecond = this
            }
        }
    }

    /**
     * Order of these calls sets the left-to-right order of the units.
     */
    private fun initUnits() {
        addUnitViews(DAY)
        addUnitViews(HOUR)
        addUnitViews(MIN)
        addUnitViews(SEC)
    }

    /**
     * Cancels any previous timer first, so at most one subscription drives the views; a
     * non-positive time shows zeros and returns without calling the completion listener.
     */
    private fun startCountDown(millisUntilFinished: Long) {
        cancelCountDown()
        if (millisUntilFinished <= 0) {
            setDisplayedTime(0, 0, 0, 0)
            return
        }

        // The first tick is immediate and the index counts seconds: for 2500 ms the ticks give
        // 2500, 1500 and 500, tick 3 gives -500, takeWhile stops there and the stream completes.
        disposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { elapsedSeconds ->
                millisUntilFinished - elapsedSeconds * 1000
            }
            .takeWhile { it >= 0 }
            .doOnNext { remainingTime ->
                val (days, hours, minutes, seconds) = TimeUtils.splitDuration(remainingTime)
                setDisplayedTime(days, hours, minutes, seconds)
            }
            .doOnComplete {
                // Clears the finished subscription before notifying, so a listener that calls
                // setTime again starts from a clean state.
                cancelCountDown()
                onCountdownComplete?.invoke()
            }
            .doOnError {
                Logger.logDebug("CountDownTimerView", "count down time error")
            }
            .subscribe()
    }

    private fun setDisplayedTime(days: Int, hours: Int, minutes: Int, seconds: Int) {
        // A zero day count hides both the day value and its label, so short durations show only
        // hours, minutes and seconds; hours stay visible even at zero.
        if (days == 0) {
            tvDayLabel.visibility = GONE
            tvDay.visibility = GONE
        } else {
            tvDayLabel.visibility = VISIBLE
            tvDay.visibility = VISIBLE
            tvDay.text = mDecimalFormat.format(days)
        }

        tvHour.text = mDecimalFormat.format(hours)
        tvMinute.text = mDecimalFormat.format(minutes)
        tvSecond.text = mDecimalFormat.format(seconds)
    }

    /**
     * Stops the ticking when the view is detached, so a view that has left the screen is not
     * updated and the subscription does not keep it alive.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }

    fun setOnCountdownCompleteListener(listener: () -> Unit) {
        onCountdownComplete = listener
    }

    /**
     * Draws the full time right away so the boxes are filled before the first tick arrives, then
     * restarts the countdown from the same value.
     */
    fun setTime(millis: Long) {
        val (days, hours, minutes, seconds) = TimeUtils.splitDuration(millis)
        setDisplayedTime(days, hours, minutes, seconds)
        startCountDown(millis)
    }

    fun cancelCountDown() {
        disposable?.dispose()
        disposable = null
    }
}
