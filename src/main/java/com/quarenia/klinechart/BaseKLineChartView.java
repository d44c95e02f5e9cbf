/*
 * Draws a scrollable, zoomable candlestick chart with a main price pane and up to three indicator
 * panes stacked below it, and handles the touch input that drives it. Candle index i sits at
 * unscaled x = i * pointWidth and reaches the screen through translateX and scaleFactor. Each pane
 * maps values to y through a range and a pixels-per-unit scale that calculateRanges rebuilds at
 * the start of every onDraw. The grid, labels, crosshair and the coordinate methods that drawers
 * call all read that state afterwards, so they are valid only after calculateRanges has run for
 * the frame. A FIXED scale mode, entered by a vertical drag in the right-edge strip, holds the
 * price axis at fixedScaleBase and fixedScale instead of fitting it to the visible candles.
 * Adapter changes arrive through a DataSetObserver that refreshes itemCount and the scroll state.
 */
package com.quarenia.klinechart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;

import com.quarenia.klinechart.base.ChartBaseAdapter;
import com.quarenia.klinechart.base.ChartLayer;
import com.quarenia.klinechart.base.DateTimeFormatter;
import com.quarenia.klinechart.base.PriceFormatter;
import com.quarenia.klinechart.base.ValueFormatter;
import com.quarenia.klinechart.draw.IndicatorType;
import com.quarenia.klinechart.draw.IndicatorValueProvider;
import com.quarenia.klinechart.draw.KLineDrawer;
import com.quarenia.klinechart.draw.SubChartType;
import com.quarenia.klinechart.entity.KLineEntity;
import com.quarenia.klinechart.entity.KLineEntityImpl;
import com.quarenia.klinechart.entity.VolumeEntity;
import com.quarenia.klinechart.mark.HighlightTag;
import com.quarenia.klinechart.mark.KLineMarkTag;
import com.quarenia.klinechart.mark.MarkBoundsListener;
import com.quarenia.klinechart.mark.MarkFilter;
import com.quarenia.klinechart.mark.MarkHitTester;
import com.quarenia.klinechart.mark.MarkManager;
import com.quarenia.klinechart.utils.ChartFormatUtils;
import com.quarenia.klinechart.utils.DensityUtils;
import com.quarenia.klinechart.utils.MathUtils;
import com.quarenia.klinechart.utils.ScaleMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseKLineChartView extends ScrollAndScaleView implements GestureDetector.OnDoubleTapListener {

    /**
     * LOG10_2 shifts the log-axis floor to 2 * 10^-scaleDecimal in the ruler-step and fixed-base
     * formulas. LN_10 turns decade counts into natural exponents, so base * Math.exp(k * LN_10)
     * equals base * 10^k.
     */
    private static final double LOG10_2 = Math.log10(2.0);
    private static final double LN_10 = Math.log(10);

    /**
     * Row prefixes for the selection box and popup. amplitudeLabel, volumeLabel and amountLabel
     * each add a row only when they are non-empty; the other labels are always drawn.
     */
    protected String timeLabel;
    protected String openLabel;
    protected String closeLabel;
    protected String highLabel;
    protected String lowLabel;
    protected String changeLabel;
    protected String amplitudeLabel;
    protected String indexLabel;
    protected String volumeLabel;
    protected String amountLabel;
    protected String buyLabel;
    protected String sellLabel;

    private SelectedInfoView selectedInfoView;
    private PopupWindow selectedInfoWindow;

    private int buyLabelColor;
    private int sellLabelColor;
    private int orderCountColor;
    private int currentPriceTextColor;
    private float currentPricePaddingX;
    private float currentPriceHeight;
    private float currentPriceRightMargin;
    private float currentPriceRadius;
    private float lastPointRadius;
    private float scaleLabelGap;
    private int subTextPadding;

    /**
     * Index of the selected candle. calculateRanges sets it to -1 whenever selection is off, and
     * updateSelectedIndex clamps it into [startIndex, endIndex].
     */
    private int selectedIndex;

    /**
     * The main drawer is also stored as klineDraw by setMainDraw. subDraw0..2 follow the order of
     * subChartTypes and are rebuilt by updateSubDraws.
     */
    private ChartLayer mainDraw;
    private KLineDrawer klineDraw;
    private ChartLayer subDraw0;
    private ChartLayer subDraw1;
    private ChartLayer subDraw2;
    private ChartBaseAdapter adapter;
    /**
     * Cached adapter count. setAdapter and the data observer keep it current, and every per-candle
     * loop uses it as its upper bound.
     */
    private int itemCount;
    private DateTimeFormatter dateTimeFormatter;
    private ValueFormatter valueFormatter;
    private PriceFormatter priceFormatter;
    private ValueAnimator valueAnimator;
    private boolean chineseLanguage;
    private int selectedXYValueColor;
    private Drawable backgroundDrawable;
    private float backgroundDrawableWidth;
    private float backgroundDrawableHeight;
    private int displayHeightBase;
    private int subHeight;
    private int topPadding;
    private int childPadding;
    private int bottomPadding;
    private int statusBarHeight;
    private float lineWidth;
    private float selectorTextSize;
    private float selectorLineSpacing;
    private float selectorMinWidth;
    /**
     * Offset in unscaled x units that is added before scaling: screen x = (unscaled x +
     * translateX) * scaleFactor. setTranslateXFromScrollX derives it from the scroll position.
     */
    private float translateX = Float.MIN_VALUE;
    private int chartWidth = 0;
    /**
     * Pixels per value unit for the main pane and for each sub pane. calculateRanges recomputes
     * all four on each draw.
     */
    private float yScale = 1f;
    private float subYScale0 = 1f;
    private float subYScale1 = 1f;
    private float subYScale2 = 1f;
    /**
     * Unscaled x of the last candle, (itemCount - 1) * pointWidth, set by refreshData. Comparing
     * it with chartWidth / scaleFactor tells whether the data is wider than the view.
     */
    private float scrollOffset = 0f;
    /**
     * Visible main-pane value range. In AUTO mode it is refit from the visible candles on every
     * draw; in FIXED mode it is derived from fixedScaleBase and fixedScale.
     */
    private float maxValue = Float.MAX_VALUE;
    private float minValue = Float.MIN_VALUE;
    private float maxPrice = 0f;
    private float minPrice = 0f;
    @NonNull
    private ScaleMode scaleMode = ScaleMode.AUTO;
    /**
     * Gates FIXED mode: handleScaleChange does nothing while this is false, and onTouchDown arms
     * the right-strip drag only while it is true.
     */
    private boolean fixedScaleModeEnabled = false;
    private float fixedScaleBase = 0f;
    private float fixedScale = 1f;

    /**
     * touchMoving means a vertical scale drag is running and onTouchEvent routes every event to
     * handleTouchGesture. touchInSub means the down landed in the right strip and the gesture
     * direction is still undecided. All three flags are cleared on up, cancel and detach.
     */
    private boolean touchMoving = false;
    private float touchStartY = 0f;
    private float touchStartBase = 0f;
    private float touchStartScale = 1f;
    private boolean touchInMain = false;
    private boolean touchInSub = false;
    @NonNull
    private final PointF touchPoint = new PointF();
    private int touchSlop = 0;
    private ScaleModeListener scaleModeListener = null;

    /**
     * Indices of the visible candles with the highest high and the lowest low. They place the
     * high/low price labels and anchor the gradient in drawGradientArea.
     */
    private int maxPriceIndex = 0;
    private int minPriceIndex = 0;

    /**
     * Sub-pane ranges. They are reset to an inverted pair each draw, widened by the scan, then
     * normalized through ensureSubRange, which writes back by pane position.
     */
    private Float subMax0 = Float.MAX_VALUE;
    private Float subMin0 = Float.MIN_VALUE;
    private Float subMax1 = Float.MAX_VALUE;
    private Float subMin1 = Float.MIN_VALUE;
    private Float subMax2 = Float.MAX_VALUE;
    private Float subMin2 = Float.MIN_VALUE;

    /**
     * Inclusive window of visible candle indices. While the intro animation runs, endIndex is cut
     * short.
     */
    private int startIndex = 0;
    private int endIndex = 0;
    /**
     * Spacing between candle centres in unscaled x units; getXForIndex returns index * pointWidth.
     */
    private float pointWidth = 6f;

    /**
     * Grid divisions. The setters clamp both to at least 1, so the divisions by gridRows and
     * gridColumns never divide by zero.
     */
    private int gridRows = 4;
    private int gridColumns = 4;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Separate paint for the high/low price markers and their leader lines. setMTextSize and
     * setMTextColor style it independently of textPaint.
     */
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Collects the vertical extents of nearby candles so LabelLayout can move a high/low label off
     * them.
     */
    private final LabelLayout.OverlapTracker labelOverlapTracker = new LabelLayout.OverlapTracker();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedIndicatorBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedIndicatorFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedCrossLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedCrossPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint changePositivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint changeNegativePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorBgPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPriceBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPriceBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPriceDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final TextPaint subPlaceholderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Placeholder text per sub type. A pane whose type has text shows the text instead of its
     * indicators and labels. subLayoutCache keeps the StaticLayout built for each type until its
     * text or width changes.
     */
    private final Map<SubChartType, String> subTexts = new ArrayMap<>();
    private final Map<SubChartType, TextLayoutCache> subLayoutCache = new ArrayMap<>();

    /**
     * Drawers registered by putSubDraw, keyed by SubChartType ordinal. An entry stays here even
     * while its type is not shown.
     */
    private final SparseArray<ChartLayer> subDrawMap = new SparseArray<>();
    /**
     * One-shot request consumed by applyPendingScroll at the end of onDraw. setScrollToEndColumn
     * re-arms it.
     */
    private Boolean autoScrollToEnd = Boolean.TRUE;
    /**
     * How far, in pixels, the last visible candle lies right of the allowed limit. calculateRanges
     * sets it and applyPendingScroll scrolls to its negative.
     */
    private int scrollFixupX = 0;
    /**
     * Decimal places used for price formatting and for the log-axis floor 10^-scaleDecimal.
     * setScaleDecimal keeps scaleDecimalNeg equal to its negation.
     */
    private int scaleDecimal = 8;
    /**
     * isLogScale treats mode 1 as a logarithmic price axis; any other value is linear.
     */
    private int mainKLineMode = 0;
    private int scaleDecimalNeg = -scaleDecimal;
    private boolean limitHeight = false;
    /**
     * Shown sub types, keyed by enum ordinal. SparseArray keeps keys sorted, so panes stack in
     * ordinal order rather than insertion order, and addSubChart keeps at most three.
     */
    private final SparseArray<SubChartType> subChartTypes = new SparseArray<>(3);
    protected boolean reservedFlag = false;
    /**
     * Mode 1 shows the selection summary in a popup window; any other value draws the box inside
     * the chart.
     */
    private int crossAbstractMode = 0;
    private boolean orderDisplay = false;
    private boolean otherWindowShown = false;
    /**
     * Both callbacks re-read the count before refreshData, because refreshData derives
     * scrollOffset from itemCount.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemCount = getAdapter().getCount();
            refreshData();
        }

        @Override
        public void onInvalidated() {
            itemCount = getAdapter().getCount();
            refreshData();
        }
    };

    /**
     * Default length of the reveal animation. The animator only invalidates; calculateRanges reads
     * the animated fraction to shorten endIndex.
     */
    private final long animationDuration = 500L;
    /**
     * Extra scroll room past the last candle, in screen pixels. getMinScrollX converts it to
     * scroll units by dividing by scaleFactor.
     */
    private float overScrollRange = 0f;
    /**
     * When enabled, a double tap toggles between the chartHeightPercent layout and the maximum
     * layout from resetChartHeight. doubleTapMaxHeight records which one is active.
     */
    private boolean enableDoubleTapMaxHeight = false;
    private boolean doubleTapMaxHeight = false;
    private float chartHeightPercent = 0.3f;
    private TempMaxHeightListener tempMaxHeightListener = null;
    private TempMaxHeightProvider tempMaxHeightProvider = null;
    private MarkManager markDraw = null;

    /**
     * Pane bounds set by layoutRects. An absent sub pane gets zero height at the previous pane's
     * bottom so the following rectangles still stack correctly.
     */
    @NonNull
    private final Rect mainRect = new Rect();

    @NonNull
    private final Rect subRect0 = new Rect();

    @NonNull
    private final Rect subRect1 = new Rect();

    @NonNull
    private final Rect subRect2 = new Rect();

    private final RectF tmpRectF = new RectF();
    private final Rect textBoundsRect = new Rect();

    // Height of the drawing area without the top and bottom padding
    int availableHeight = 0;

    /**
     * Both constructors run initPaints, so the paints, gesture detectors and mark manager exist
     * before the first measure or draw.
     */
    public BaseKLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BaseKLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * One cached placeholder layout. getCachedLayout reuses it only when both the text and the
     * width match the ones it was built for.
     */
    private static final class TextLayoutCache {
        final String text;
        final int width;
        final StaticLayout layout;

        TextLayoutCache(String text, int width, StaticLayout layout) {
            this.text = text;
            this.width = width;
            this.layout = layout;
        }
    }

    /**
     * Returns false until onSizeChanged has given the view a width. Otherwise x must be within the
     * chart width and y within the main pane, edges included.
     */
    protected boolean isInMainRect(float x, float y) {
        if (this.chartWidth <= 0) return false;
        return x >= 0 && x <= this.chartWidth
                && y >= mainRect.top && y <= mainRect.bottom;
    }

    /**
     * Main height is 400 * percent + 160 dp and each sub pane is 40 * percent + 40 dp. For
     * example, 0.3 gives 280 dp and 52 dp, the defaults set in initPaints, and 1.0 gives 560 dp
     * and 80 dp. The call does nothing while limitHeight is set, because layoutRects then derives
     * heights from the view size.
     */
    private void applyChartHeight(float percent) {
        if (!limitHeight) {
            displayHeightBase = DensityUtils.dpToPx(getContext(), 400f * percent + 160f);
            subHeight = DensityUtils.dpToPx(getContext(), percent * 40f + 40f);
            requestLayout();
        }
    }

    /**
     * Applies explicit pixel heights, for instance from TempMaxHeightProvider, unless limitHeight
     * is set.
     */
    private void setDisplaySize(int mainHeight, int subHeight) {
        if (limitHeight) {
            return;
        }
        this.displayHeightBase = mainHeight;
        this.subHeight = subHeight;
        requestLayout();
    }

    /**
     * Uses the provider's heights only when both are positive; otherwise it falls back to
     * applyChartHeight(1.0f), which gives 560 dp main and 80 dp per sub pane.
     */
    private void resetChartHeight() {
        if (tempMaxHeightProvider != null) {
            int mainH = tempMaxHeightProvider.getMainHeight();
            int subH = tempMaxHeightProvider.getSubHeight();
            if (mainH > 0 && subH > 0) {
                setDisplaySize(mainH, subH);
                return;
            }
        }
        applyChartHeight(1.0f);
    }

    /**
     * Assigns the inherited gesture detectors with this view as their listener, caches the touch
     * slop and the resource dimensions, and configures the paints that are not styled through
     * setters.
     */
    private void initPaints() {
        setWillNotDraw(false);
        markDraw = new MarkManager(this);
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        topPadding = (int) getResources().getDimension(KLineDimenRes.chartTopPadding);
        childPadding = (int) getResources().getDimension(KLineDimenRes.childPadding);
        bottomPadding = (int) getResources().getDimension(KLineDimenRes.chartBottomPadding);
        selectorTextSize = getResources().getDimension(KLineDimenRes.selectorTextSize);
        selectorLineSpacing = getResources().getDimension(KLineDimenRes.selectorLineSpacing);
        selectorMinWidth = getResources().getDimension(KLineDimenRes.selectorMinWidth);

        // Each animation frame only requests a redraw; the reveal effect comes from
        // calculateRanges reading getAnimatedValue.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        selectedIndicatorFramePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 0.6f));
        selectedIndicatorFramePaint.setStyle(Paint.Style.STROKE);

        // Same heights that applyChartHeight produces for the default chartHeightPercent of 0.3.
        displayHeightBase = dpToPx(280);
        subHeight = dpToPx(52);

        dashedLinePaint.setColor(getResources().getColor(KLineColorRes.cciDashLine));
        dashedLinePaint.setStyle(Paint.Style.STROKE);
        dashedLinePaint.setPathEffect(new DashPathEffect(
                new float[]{DensityUtils.dpToPx(getContext(), 4f),
                        DensityUtils.dpToPx(getContext(), 4f)}, 0));

        dividerFillPaint.setColor(getResources().getColor(KLineColorRes.cciFill));

        currentPriceDashPaint.setColor(getResources().getColor(KLineColorRes.currentPriceDashLine));
        currentPriceDashPaint.setStyle(Paint.Style.STROKE);
        float dash = DensityUtils.dpToPx(getContext(), 2f);
        // A phase of half a dash shifts where the 2 dp dash pattern starts along the current-price
        // line.
        currentPriceDashPaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, dash / 2f));

        selectedCrossLinePaint.setColor(getResources().getColor(KLineColorRes.crossLine));
        selectedCrossLinePaint.setStyle(Paint.Style.STROKE);
        selectedCrossLinePaint.setStrokeWidth(getResources().getDimension(KLineDimenRes.crossLineWidth));
        selectedCrossLinePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
        selectedCrossPointPaint.setColor(getResources().getColor(KLineColorRes.crossPoint));
        selectedCrossPointPaint.setStyle(Paint.Style.FILL);

        currentPriceBgPaint.setColor(getResources().getColor(KLineColorRes.currentPriceBackground));
        currentPriceBgPaint.setStyle(Paint.Style.FILL);
        currentPriceBorderPaint.setColor(getResources().getColor(KLineColorRes.currentPriceBorder));
        currentPriceBorderPaint.setStyle(Paint.Style.STROKE);
        currentPriceBorderPaint.setStrokeWidth(getResources().getDimension(KLineDimenRes.currentPriceBorderWidth));
        currentPriceTextColor = getResources().getColor(KLineColorRes.currentPriceText);
        currentPricePaddingX = getResources().getDimension(KLineDimenRes.currentPricePaddingX);
        currentPriceHeight = getResources().getDimension(KLineDimenRes.currentPriceHeight);
        currentPriceRightMargin = getResources().getDimension(KLineDimenRes.currentPriceRightMargin);
        currentPriceRadius = getResources().getDimension(KLineDimenRes.currentPriceRadius);
        lastPointRadius = getResources().getDimension(KLineDimenRes.lastPointRadius);
        scaleLabelGap = getResources().getDimension(KLineDimenRes.scaleLabelGap);

        dividerPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 0.5f));
        dividerPaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(4), dpToPx(4)}, 0));

        buyLabelColor = getResources().getColor(KLineColorRes.buyLabel);
        sellLabelColor = getResources().getColor(KLineColorRes.sellLabel);
        orderCountColor = getResources().getColor(KLineColorRes.orderCount);
        subPlaceholderPaint.setColor(getContext().getColor(KLineColorRes.subPlaceholderText));
        subPlaceholderPaint.setTextSize(spToPx(10));
        subPlaceholderPaint.setTypeface(Typeface.DEFAULT);
        // Inset on each side of a sub pane within which placeholder text wraps.
        subTextPadding = dpToPx(56);
    }

    /**
     * A down in the right 50 dp strip of the main pane arms touchInSub and stops the parent from
     * intercepting, so the next moves can still become a vertical scale drag. This happens only
     * while FIXED mode is enabled.
     */
    private void onTouchDown(@NonNull MotionEvent event) {
        touchInMain = isInMainRect(event.getX(), event.getY());
        if (fixedScaleModeEnabled && isInRightRegion(event.getX(), event.getY())) {
            touchInSub = true;
            touchPoint.set(event.getX(), event.getY());

            requestDisallowIntercept();
        }
    }

    /**
     * The strip spans the last 50 dp of the chart width and the main pane's height. It returns
     * false before the view has a width.
     */
    protected boolean isInRightRegion(float x, float y) {
        if (this.chartWidth <= 0) return false;
        return x >= this.chartWidth - dpToPx(50) && x <= this.chartWidth
                && y >= mainRect.top && y <= mainRect.bottom;
    }

    /**
     * Runs after super has handled the event. On a move, the parent is kept from intercepting
     * while a FIXED main pane is being panned or while a strip gesture is still undecided.
     */
    private void onTouchStateChanged(int action) {
        if (action != MotionEvent.ACTION_MOVE) {
            return;
        }
        if ((scaleMode == ScaleMode.FIXED && touchInMain) || touchInSub) {
            requestDisallowIntercept();
        }
    }

    /**
     * Decides what a strip gesture is. Vertical travel of at least the slop that exceeds
     * horizontal travel starts a scale drag and returns true. Horizontal travel of at least the
     * slop gives the gesture back to normal scrolling. For example, with slop 8, dx 3 and dy 20
     * start a scale drag, while dx 20 and dy 5 only clear touchInSub.
     */
    private boolean handleVerticalMove(@NonNull MotionEvent event) {
        final float dx = event.getX() - touchPoint.x;
        final float dy = event.getY() - touchPoint.y;
        if (Math.abs(dy) >= touchSlop && Math.abs(dy) > Math.abs(dx)) {
            // A cancelled copy goes to super so its detectors drop the scroll they may have
            // started. recycle returns the copy to the event pool.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();

            startVerticalScale(touchPoint.y);
            updateCrossY(event.getY());
            touchInSub = false;
            return true;
        }
        if (Math.abs(dx) >= touchSlop) {
            touchInSub = false;
        }
        return false;
    }

    /**
     * Anchors the value under the down point. In AUTO mode it first freezes the current zoom into
     * FIXED through handleScaleChange. touchStartScale is read afterwards so it holds the frozen
     * scale, and every updateCrossY scales relative to it.
     */
    private void startVerticalScale(float y) {
        touchMoving = true;
        touchStartY = y;
        touchStartBase = getValueAtY(y);
        if (scaleMode != ScaleMode.FIXED) {
            handleScaleChange(touchStartY, touchStartBase);
        }
        touchStartScale = fixedScale > 0f ? fixedScale : 1f;
        requestDisallowIntercept();
    }

    private void requestDisallowIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Runs before super. While in FIXED mode, a down or move in the main pane keeps the parent
     * from intercepting, so the pan reaches this view.
     */
    private void onTouchActionChanged(int action) {
        if (scaleMode == ScaleMode.FIXED && touchInMain &&
                (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            requestDisallowIntercept();
        }
    }

    /**
     * The scale changes exponentially with drag distance: scale = touchStartScale * exp(-(y -
     * touchStartY) / mainHeight). For example, with a 400 px pane, dragging down 200 px multiplies
     * the scale by exp(-0.5) ≈ 0.61, which shows more price range, and dragging up does the
     * reverse. The anchor value stays under the original down y. A pane without height is ignored.
     */
    private void updateCrossY(float rawY) {
        float mainHeight = mainRect.height();
        if (mainHeight <= 0f) {
            return;
        }

        float scaleFactorValue = (float) Math.exp(-(rawY - touchStartY) / mainHeight);
        applyScaleAndBase(touchStartScale * scaleFactorValue, touchStartY, touchStartBase);
    }

    private void resetTouchState() {
        touchMoving = false;
        touchInSub = false;
        touchInMain = false;
    }

    /**
     * FIXED-mode vertical pan. Linear mode moves the top value by distanceY / fixedScale units;
     * for example, scale 2 px/unit and distanceY 10 lower the base by 5. Log mode multiplies the
     * base by 10^(-distanceY / fixedScale).
     */
    private void onScrollVertical(float distanceY) {
        if (fixedScale <= 0f) {
            return;
        }
        if (isLogScale() && fixedScaleBase > 0f) {
            fixedScaleBase = fixedScaleBase * (float) Math.exp(-distanceY * LN_10 / fixedScale);
        } else {
            fixedScaleBase -= distanceY / fixedScale;
        }
        clampFixedScale();
        invalidate();
    }

    /**
     * Keeps translateX in step with scrollPosition after fixScrollX adjusts it and before super
     * reports the update.
     */
    @Override
    protected void onScrollUpdate(float deltaPx, float scrollPx) {
        fixScrollX();
        setTranslateXFromScrollX(scrollPosition);
        super.onScrollUpdate(deltaPx, scrollPx);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        setTranslateXFromScrollX(scrollPosition);
    }

    /**
     * Scroll 0 corresponds to getMinTranslateX, and each scroll unit moves the chart one unscaled
     * x unit.
     */
    private void setTranslateXFromScrollX(int scrollX) {
        translateX = scrollX + getMinTranslateX();
    }

    /**
     * When isScrolledToEnd holds, this places the last candle at chartWidth - pointWidth / 2 *
     * scaleFactor on screen at scroll 0: indexToX(scrollOffset) = (chartWidth / scaleFactor -
     * pointWidth / 2) * scaleFactor. Otherwise the first candle sits half a point from the left
     * edge.
     */
    private float getMinTranslateX() {
        if (isScrolledToEnd()) {
            return -scrollOffset + chartWidth / scaleFactor - pointWidth / 2;
        } else {
            return pointWidth / 2;
        }
    }

    /**
     * getMaxScrollX is the rounded gap between this value and getMinTranslateX.
     */
    private float getMaxTranslateX() {
        return pointWidth / 2;
    }

    /** Turns the long-press selection off and redraws without it. */
    public void clearSelection() {
        selectionEnabled = false;
        invalidate();
    }

    /**
     * True when the last candle's unscaled x reaches the visible width in unscaled units. For
     * example, with chartWidth 1000, scaleFactor 2 and pointWidth 6, this needs (itemCount - 1) *
     * 6 >= 500, so at least 85 candles.
     */
    public boolean isScrolledToEnd() {
        return scrollOffset >= chartWidth / scaleFactor;
    }

    /**
     * With limitHeight set, availableHeight is split into shares: three for the main pane and one
     * per sub pane. For example, 600 px with two subs gives main 360 and subs 120. Each shown sub
     * starts childPadding below the previous bottom but ends subHeight below it, so its drawn
     * height is subHeight - childPadding.
     */
    private void layoutRects() {
        if (limitHeight) {
            displayHeightBase = availableHeight * 3 / (subChartTypes.size() + 3);
            subHeight = availableHeight / (subChartTypes.size() + 3);
        }

        mainRect.set(0, topPadding, chartWidth, displayHeightBase + topPadding);

        if (hasFirstSub()) {
            subRect0.set(0, childPadding + mainRect.bottom, chartWidth, mainRect.bottom + subHeight);
        } else {
            subRect0.set(0, mainRect.bottom, chartWidth, mainRect.bottom);
        }
        if (hasSecondSub()) {
            subRect1.set(0, childPadding + subRect0.bottom, chartWidth, subRect0.bottom + subHeight);
        } else {
            subRect1.set(0, subRect0.bottom, chartWidth, subRect0.bottom);
        }
        if (hasThreeSub()) {
            subRect2.set(0, childPadding + subRect1.bottom, chartWidth, subRect1.bottom + subHeight);
        } else {
            subRect2.set(0, subRect1.bottom, chartWidth, subRect1.bottom);
        }
    }

    private boolean hasFirstSub() {
        return getFirstSub() != null;
    }

    private boolean hasSecondSub() {
        return getSecondSub() != null;
    }

    private boolean hasThreeSub() {
        return getThreeSub() != null;
    }

    /**
     * Clamps the scale to [1e-20, 1e20]. In log mode it also keeps at least mainHeight /
     * calcLogRulerStep(reference) pixels per decade, using the FIXED base or the AUTO maximum as
     * the reference. For example, a 400 px pane with a step of 8 allows at most 8 visible decades,
     * which is 50 px per decade.
     */
    private float clampScaleValue(float scale) {
        float clamped = MathUtils.clamp(scale, 1e-20f, 1e20f);
        if (!isLogScale() || mainRect.height() <= 0) {
            return clamped;
        }
        float reference = scaleMode == ScaleMode.FIXED ? fixedScaleBase : maxValue;
        float minScale = mainRect.height() / calcLogRulerStep(reference);
        return clamped < minScale ? minScale : clamped;
    }

    /**
     * Counts the decades from price down to the floor 2 * 10^-scaleDecimal, stretched by rows /
     * (rows - 1) and clamped to 1..8. For example, price 100, scaleDecimal 2 and 4 rows give (2 +
     * 2 - 0.301) * 4 / 3 ≈ 4.93. A non-positive price gives 8.
     */
    private float calcLogRulerStep(float price) {
        if (price <= 0) return 8f;
        int scaleValue = getScaleDecimal();
        int rows = gridRows > 0 ? gridRows : 4;
        rows = Math.max(2, rows);
        double ruleStep = (MathUtils.log10(price) + scaleValue - LOG10_2) * rows / (rows - 1);

        return MathUtils.clamp((float) ruleStep, 1f, 8f);
    }

    // Value that lies the given number of pixels below the base value
    private static float shiftValueByPixels(float base, float scale, int pixels, boolean isLog) {
        // Linear mode subtracts pixels / scale. Log mode with a positive base divides by
        // 10^(pixels / scale): base 100 at 100 px per decade, moved 200 px down, gives 1. A
        // non-positive scale returns the base unchanged.
        if (scale <= 0f) {
            return base;
        }
        if (isLog && base > 0f) {
            return (float) (base * Math.exp(-(double) pixels * LN_10 / scale));
        }
        return base - pixels / scale;
    }

    /**
     * Current zoom as handleScaleChange needs it: pixels per decade of the visible range in log
     * mode, pixels per unit otherwise, with 1 as the fallback for non-positive results.
     */
    private float getYScale() {
        if (isLogScale()) {
            float logRange = getLogRange();
            float pixelsPerLogUnit = logRange > 0 ? mainRect.height() / logRange : 1f;
            return pixelsPerLogUnit > 0 ? pixelsPerLogUnit : 1f;
        }
        return yScale > 0 ? yScale : 1f;
    }

    /**
     * Replaces a non-finite base or one above 1e20 with 1e20. In log mode it also raises the base
     * until the lowest interior grid line is at least 2 * 10^-scaleDecimal. For example, height
     * 400, scale 100, 4 rows and 2 decimals give 10^(3 - 2 + 0.301) = 20, whose third row sits at
     * 0.02.
     */
    private void clampFixedScale() {
        if (scaleMode != ScaleMode.FIXED) return;

        if (!Float.isFinite(fixedScaleBase) || fixedScaleBase > 1e20f) {
            fixedScaleBase = 1e20f;
        }

        if (isLogScale() && fixedScale > 0f && mainRect.height() > 0) {
            final int scaleValue = getScaleDecimal();
            int rows = gridRows > 0 ? gridRows : 4;
            rows = Math.max(2, rows);
            double tickStep = (double) (mainRect.height() / fixedScale) * (rows - 1) / rows - scaleValue + LOG10_2;
            float minBase = (float) Math.exp(tickStep * LN_10);
            if (fixedScaleBase < minBase) {
                fixedScaleBase = minBase;
            }
        }
    }

    /**
     * Runs first in every onDraw. It finds the visible index window by nearest-index search at
     * pixels 0 and chartWidth, scans it to fit the AUTO main range and every sub range and to
     * locate the high and low candles, computes the right-edge scroll fixup, derives the y scales,
     * and finally trims endIndex while the intro animation runs.
     */
    private void calculateRanges() {
        // Clearing the index while selection is off keeps drawSelectedCross and drawSelectedTag
        // from finding a stale candle.
        if (!isSelectedDrawable()) {
            selectedIndex = -1;
        }

        // In FIXED mode the top is the stored base, and the bottom is the value one pane height
        // below it.
        if (scaleMode == ScaleMode.FIXED) {
            float scale = fixedScale > 0 ? fixedScale : 1f;
            maxValue = fixedScaleBase;
            minValue = shiftValueByPixels(maxValue, scale, mainRect.height(), isLogScale());
        } else {
            maxValue = Float.MIN_VALUE;
            minValue = Float.MAX_VALUE;
        }
        // Each sub range starts inverted so the first value sets both ends. If nothing widens it,
        // it stays inverted, and ensureSubRange detects that.
        subMax0 = -Float.MAX_VALUE;
        subMin0 = Float.MAX_VALUE;
        subMax1 = -Float.MAX_VALUE;
        subMin1 = Float.MAX_VALUE;
        subMax2 = -Float.MAX_VALUE;
        subMin2 = Float.MAX_VALUE;

        // The window can include indices outside the data, so the loops below skip anything
        // outside [0, itemCount).
        startIndex = getIndexForX(indexFromX(0));
        endIndex = getIndexForX(indexFromX(chartWidth));
        maxPriceIndex = startIndex;
        minPriceIndex = startIndex;
        maxPrice = Float.MIN_VALUE;
        minPrice = Float.MAX_VALUE;

        final ChartLayer mDraw = mainDraw;
        final ChartLayer sDraw0 = subDraw0;
        final ChartLayer sDraw1 = subDraw1;
        final ChartLayer sDraw2 = subDraw2;

        for (int i = startIndex; i <= endIndex; i++) {
            if (i < 0 || i >= itemCount) continue;

            KLineEntity point = (KLineEntityImpl) getItem(i);

            if (mDraw != null) {
                if (scaleMode != ScaleMode.FIXED) {
                    maxValue = Math.max(maxValue, mDraw.getMaxValue(point));
                    minValue = Math.min(minValue, mDraw.getMinValue(point));
                }
                // The comparison is true only for a strictly higher high or strictly lower low, so
                // on ties the earlier index is kept.
                if (maxPrice != Math.max(maxPrice, point.getHigh())) {
                    maxPrice = point.getHigh();
                    maxPriceIndex = i;
                }
                if (minPrice != Math.min(minPrice, point.getLow())) {
                    minPrice = point.getLow();
                    minPriceIndex = i;
                }
            }

            //子图
            if (hasFirstSub()) {
                subMax0 = sDraw0 == null ? subMax0 : Math.max(subMax0, sDraw0.getMaxValue(point));
                subMin0 = sDraw0 == null ? subMin0 : Math.min(subMin0, sDraw0.getMinValue(point));
            }
            if (hasSecondSub()) {
                subMax1 = sDraw1 == null ? subMax1 : Math.max(subMax1, sDraw1.getMaxValue(point));
                subMin1 = sDraw1 == null ? subMin1 : Math.min(subMin1, sDraw1.getMinValue(point));
            }
            if (hasThreeSub()) {
                subMax2 = sDraw2 == null ? subMax2 : Math.max(subMax2, sDraw2.getMaxValue(point));
                subMin2 = sDraw2 == null ? subMin2 : Math.min(subMin2, sDraw2.getMinValue(point));
            }
        }
        // A flat AUTO range is widened by 5% on each side; for example, 50..50 becomes 47.5..52.5.
        // A flat range at 0 gets a top of 1 so the division in yScale stays finite.
        if (scaleMode != ScaleMode.FIXED && maxValue == minValue) {
            maxValue = maxValue + Math.abs(maxValue * 0.05f);
            minValue = minValue - Math.abs(minValue * 0.05f);
            if (maxValue == 0) {
                maxValue = 1;
            }
        }
        // The right limit for the last candle is the smaller of four column widths (integer
        // division; with chartWidth 1000 and 5 columns, 200 * 4 = 800) and the width minus the
        // widest price label and its pill padding. Past that limit, scrollFixupX records the
        // excess and the over-scroll room is the smaller of that excess and one column minus half
        // a point or the label width.
        final float maxTextWidth = textPaint.measureText(formatValue(maxValue));
        final float rightLabelWidth = maxTextWidth + currentPricePaddingX * 2 + scaleLabelGap;
        final float maxTranslatableX = Math.min((chartWidth / gridColumns) * 4,
                Math.max(0, chartWidth - rightLabelWidth));
        final float endX = getXForIndex(endIndex);

        if (endX > maxTranslatableX) {
            scrollFixupX = (int) (endX - maxTranslatableX);
            float rightPadding = Math.max(chartWidth / gridColumns - pointWidth / 2f, rightLabelWidth);
            setOverScrollRange(Math.min(rightPadding, scrollFixupX));
        } else {
            scrollFixupX = 0;
            setOverScrollRange(0f);
        }
        ensureSubRange(subMax0, subMin0, getFirstSub());
        ensureSubRange(subMax1, subMin1, getSecondSub());
        ensureSubRange(subMax2, subMin2, getThreeSub());

        // In FIXED mode yScale is recomputed from the derived range, which falls back to
        // fixedScale when that range is empty.
        if (scaleMode == ScaleMode.FIXED) {
            float range = maxValue - minValue;
            yScale = range > 0 ? (mainRect.height() / range) :
                    (fixedScale > 0 ? fixedScale : 1f);
        } else {
            yScale = mainRect.height() * 1f / (maxValue - minValue);
        }

        // A sub scale is computed only for a shown pane, using the range that ensureSubRange has
        // just normalized.
        if (hasFirstSub()) {
            subYScale0 = subRect0.height() * 1f / (subMax0 - subMin0);
        }
        if (hasSecondSub()) {
            subYScale1 = subRect1.height() * 1f / (subMax1 - subMin1);
        }
        if (hasThreeSub()) {
            subYScale2 = subRect2.height() * 1f / (subMax2 - subMin2);
        }

        // Reveals candles from the left edge: for example, start 10, end 110 and fraction 0.25
        // give endIndex 10 + round(25) = 35.
        if (valueAnimator.isRunning()) {
            float value = (float) valueAnimator.getAnimatedValue();
            endIndex = startIndex + Math.round(value * (endIndex - startIndex));
        }
    }

    /**
     * The Float parameters are local copies, so results are written back to the fields by the
     * type's position in subChartTypes, and a null or unshown type writes nothing. VOLUME keeps
     * its range as is, and any other flat range is widened like the main pane.
     */
    private void ensureSubRange(Float subMax, Float subMin, SubChartType subChartType) {
        if (subMax < subMin) {
            // No visible value (or no drawer for the pane): an empty range at 0.
            subMax = 0f;
            subMin = 0f;
        }
        if (subChartType == SubChartType.VOLUME) {
            subMax = subMax + Math.abs(subMax * 0f);
        } else if (subMax.equals(subMin)) {
            subMax = subMax + Math.abs(subMax * 0.05f);
            subMin = subMin - Math.abs(subMin * 0.05f);
            // As in the main pane, a flat range at 0 gets a top of 1.
            if (subMax == 0) {
                subMax = 1f;
            }
        }
        int position = subChartTypes.indexOfValue(subChartType);
        if (position == 0) {
            subMax0 = subMax;
            subMin0 = subMin;
        } else if (position == 1) {
            subMax1 = subMax;
            subMin1 = subMin;
        } else if (position == 2) {
            subMax2 = subMax;
            subMin2 = subMin;
        }
    }

    /**
     * Returns true when a placeholder text is registered for the type; callers then skip that
     * pane's indicators and labels.
     */
    private boolean isSubDrawn(SubChartType type) {
        return type != null && subTexts.containsKey(type);
    }

    // Registers the high/low of the visible candles between left and right so labels can avoid them
    private void collectLabelObstacles(float left, float right, int skipIndex) {
        // The label's pixel span becomes a range of indices limited to the visible window.
        // halfBarWidth is in screen pixels, and the labelled candle is skipped so its own extreme
        // does not push its label away.
        int from = Math.max(startIndex, getIndexForX(indexFromX(left)));
        int to = Math.min(endIndex, getIndexForX(indexFromX(right)));
        float halfBarWidth = klineDraw.getBarWidth() * scaleFactor / 2f;
        labelOverlapTracker.reset(Math.max(0, to - from + 1), halfBarWidth);
        for (; from <= to; from++) {
            if (from != skipIndex) {
                KLineEntity point = (KLineEntityImpl) getItem(from);
                if (point != null) {
                    labelOverlapTracker.add(indexToX(getXForIndex(from)),
                            getYFromValue(point.getHigh()), getYFromValue(point.getLow()));
                }
            }
        }
    }

    /**
     * Computes (high - low) divided by the previous close, or by the open for the first candle.
     * Each value is first formatted to scaleDecimal, the division is truncated to 8 places, and
     * the result is times 100 rounded half up to 2. For example, 110, 100 and a previous close of
     * 105 give 9.52%. A zero base returns 0.00%.
     */
    private String getChangePercent(KLineEntity point, int position) {
        String high = ChartFormatUtils.format(point.getHigh(), getScaleDecimal());
        String low = ChartFormatUtils.format(point.getLow(), getScaleDecimal());

        BigDecimal amplitude = new BigDecimal(high).subtract(new BigDecimal(low));

        BigDecimal baseValue;
        if (position > 0) {
            KLineEntity previousPoint = (KLineEntity) getItem(position - 1);
            baseValue = new BigDecimal(ChartFormatUtils.format(previousPoint.getClose(), getScaleDecimal()));
        } else {
            baseValue = new BigDecimal(ChartFormatUtils.format(point.getOpen(), getScaleDecimal()));
        }

        if (baseValue.compareTo(BigDecimal.ZERO) == 0) {
            return "0.00%";
        }
        return amplitude.divide(baseValue, 8, BigDecimal.ROUND_DOWN)
                .multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "%";
    }

    /**
     * Number of decades between minValue and maxValue, never negative, and 0 when either end is
     * not positive.
     */
    private float getLogRange() {
        if (maxValue <= 0 || minValue <= 0) return 0;
        return (float) Math.max(MathUtils.log10(maxValue) - MathUtils.log10(minValue), 0.0);
    }

    /**
     * The panes come from positions in the sorted array, so first means the lowest shown ordinal,
     * not the first one added.
     */
    private SubChartType getFirstSub() {
        return (subChartTypes.size() > 0)
                ? subChartTypes.valueAt(0)
                : null;
    }

    private SubChartType getSecondSub() {
        return (subChartTypes.size() > 1)
                ? subChartTypes.valueAt(1)
                : null;
    }

    private SubChartType getThreeSub() {
        return (subChartTypes.size() > 2)
                ? subChartTypes.valueAt(2)
                : null;
    }

    /**
     * Widest of the formatted maximum and minimum labels plus 5 px; 0 when there is no main
     * drawer.
     */
    private float getScaleRulerLabelMaxWidth() {
        if (mainDraw == null) {
            return 0;
        } else {
            int maxText = getTextWidthWithPadding(formatValue(maxValue));
            int minText = getTextWidthWithPadding(formatValue(minValue));
            return Math.max(maxText, minText);
        }
    }

    /**
     * Both bounds helpers write into the shared textBoundsRect, so a returned Rect is valid only
     * until the next call.
     */
    private int getTextWidthWithPadding(String text) {
        Rect bounds = textBoundsRect;
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width() + 5;
    }

    private Rect getTextBoundsRect(String text) {
        Rect bounds = textBoundsRect;
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /**
     * Skipped when the price is more than half a text height outside the pane. The label goes
     * right of a candle in the left half and left of one in the right half, inside a box text
     * width + 35 px wide. LabelLayout picks a y away from nearby candles; if it moves, a vertical
     * leader joins the price to the label, then a 30 px tick leads to text aligned to the box's
     * far end.
     */
    private void drawScaleLabel(Canvas canvas, int pivotIndex, float price, String text, boolean allowLeft) {
        float x = indexToX(getXForIndex(pivotIndex));
        float y = getYFromValue(price);

        Rect bounds = getTextBoundsRect(text);
        float textHeight = bounds.height();
        float textWidth = bounds.width();

        float halfHeight = textHeight / 2f;
        if (y - halfHeight > mainRect.bottom || y + halfHeight < mainRect.top) {
            return;
        }

        boolean drawRight = x < mainRect.centerX();

        float labelLeft = (drawRight) ? x : x - (textWidth + 35f);
        float labelRight = (drawRight) ? x + (textWidth + 35f) : x;

        collectLabelObstacles(labelLeft, labelRight, pivotIndex);

        float labelY = LabelLayout.placeLabel(
                y,
                labelLeft,
                labelRight,
                textHeight,
                allowLeft,
                labelOverlapTracker
        );

        if (labelY != y) {
            canvas.drawLine(x, y, x, labelY, mTextPaint);
        }
        canvas.drawLine(x, labelY, drawRight ? x + 30f : x - 30f, labelY, mTextPaint);
        canvas.drawText(
                text,
                (drawRight) ? labelRight - textWidth : labelLeft,
                labelY + halfHeight,
                mTextPaint
        );
    }

    /**
     * The vertical line runs from the main pane top to the bottom of the view, crossing all sub
     * panes. The horizontal line and the 2 dp dot sit at the selected candle's close.
     */
    private void drawSelectedCross(Canvas canvas) {
        if (!selectionEnabled || getItem(selectedIndex) == null) return;

        KLineEntity point = (KLineEntityImpl) getItem(selectedIndex);
        float x = indexToX(getXForIndex(selectedIndex));
        float y = getYFromValue(point.getClose());

        canvas.drawLine(x, mainRect.top, x, getHeight(), selectedCrossLinePaint);
        canvas.drawLine(0, y, chartWidth, y, selectedCrossLinePaint);
        canvas.drawCircle(x, y, dpToPx(2), selectedCrossPointPaint);
    }

    /**
     * Draws the selected close in an arrow-shaped tag at the chart edge opposite the candle: on
     * the left edge, pointing right, for a candle in the left half, and on the right edge
     * otherwise. It then draws the candle's date in a box under the lowest shown pane. textPaint's
     * color is switched for both and restored at the end.
     */
    private void drawSelectedTag(Canvas canvas) {
        if (!selectionEnabled) return;
        KLineEntity point = (KLineEntityImpl) getItem(selectedIndex);
        if (point == null) return;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float rulerHeight = fm.descent - fm.ascent;
        // Offset that vertically centres a line of text inside a row of rulerHeight.
        float textY = (rulerHeight - fm.bottom - fm.top) / 2f;

        float paddingX = DensityUtils.dpToPx(getContext(), 5f);
        float paddingY = DensityUtils.dpToPx(getContext(), 3f);
        float halfHeight = rulerHeight / 2f + paddingY;

        float y = getYFromValue(point.getClose());
        String closePrice = formatValue(point.getClose());
        float closePriceWidth = textPaint.measureText(closePrice);

        int textColor = textPaint.getColor();
        textPaint.setColor(selectedXYValueColor);

        if (indexToX(getXForIndex(selectedIndex)) < getChartWidth() / 2) {
            float x = 1;
            float tagRight = closePriceWidth + 2 * paddingX;
            Path path = new Path();
            path.moveTo(x, y - halfHeight);
            path.lineTo(x, y + halfHeight);
            path.lineTo(tagRight, y + halfHeight);
            path.lineTo(paddingY + tagRight, y);
            path.lineTo(tagRight, y - halfHeight);
            path.close();
            canvas.drawPath(path, selectedIndicatorBgPaint);
            canvas.drawPath(path, selectedIndicatorFramePaint);
            canvas.drawText(closePrice, paddingX + x, getBaselineY(y), textPaint);
        } else {
            float x = chartWidth - closePriceWidth - 1f - 2 * paddingX - paddingY;
            Path path = new Path();
            path.moveTo(x, y);
            path.lineTo(x + paddingY, y + halfHeight);
            path.lineTo(chartWidth - 2, y + halfHeight);
            path.lineTo(chartWidth - 2, y - halfHeight);
            path.lineTo(x + paddingY, y - halfHeight);
            path.close();
            canvas.drawPath(path, selectedIndicatorBgPaint);
            canvas.drawPath(path, selectedIndicatorFramePaint);
            canvas.drawText(closePrice, x + paddingX + paddingY, getBaselineY(y), textPaint);
        }

        String timeText = adapter.getDateLabel(selectedIndex);
        float timeTextWidth = textPaint.measureText(timeText);
        float labelX = indexToX(getXForIndex(selectedIndex));
        float labelY = hasThreeSub() ? subRect2.bottom
                : hasSecondSub() ? subRect1.bottom
                : hasFirstSub() ? subRect0.bottom
                : mainRect.bottom;

        // Keeps the date box inside the view. For example, with text width 80 and padding 10, a
        // candle at x 40 is closer to the edge than the 100 px box, so the box is centred at 51
        // and starts at x 1.
        float boxWidth = paddingX * 2 + timeTextWidth;
        if (labelX < boxWidth) {
            labelX = timeTextWidth / 2f + 1 + paddingX;
        } else if (chartWidth - labelX < boxWidth) {
            labelX = chartWidth - 1 - timeTextWidth / 2f - paddingX;
        }

        float halfWidth = timeTextWidth / 2f;
        float textLeft = labelX - halfWidth;
        float textTop = labelY + textY;
        canvas.drawRect(
                textLeft - paddingX,
                labelY,
                labelX + halfWidth + paddingX,
                textTop + DensityUtils.dpToPx(getContext(), 10f),
                selectedIndicatorBgPaint
        );
        canvas.drawRect(
                textLeft - paddingX,
                labelY,
                labelX + halfWidth + paddingX,
                textTop + DensityUtils.dpToPx(getContext(), 10f),
                selectedIndicatorFramePaint
        );
        canvas.drawText(timeText, textLeft, textTop + DensityUtils.dpToPx(getContext(), 5f), textPaint);
        textPaint.setColor(textColor);
    }

    /**
     * Draws the selection summary inside the chart. It builds the rows, and if the box would be
     * taller than the view, steps the text size down until the spacing fits. The box goes on the
     * side opposite the selected candle, with labels left-aligned and values right-aligned, and
     * the shared paints' text sizes are restored at the end.
     */
    private void drawSelectedInfo(Canvas canvas) {
        Paint.FontMetrics fm = labelTextPaint.getFontMetrics();

        float showHeight = fm.descent - fm.ascent;
        float paddingY = dpToPx(8f);
        float padding = dpToPx(8f);
        float startY = dpToPx(16f);
        float paddingRight = dpToPx(16f);
        float maxTextWidth = getScaleRulerLabelMaxWidth();

        float lineHeight = this.selectorLineSpacing;
        float width = this.selectorMinWidth;

        int index = getSelectedIndex();
        KLineEntity entity = (KLineEntity) getItem(index);
        Paint selectValuePaint = valueTextPaint;

        String time = getAdapter().getDateLabel(index);
        String high = ChartFormatUtils.format(entity.getHigh(), getScaleDecimal());
        String low = ChartFormatUtils.format(entity.getLow(), getScaleDecimal());
        String open = ChartFormatUtils.format(entity.getOpen(), getScaleDecimal());
        String close = ChartFormatUtils.format(entity.getClose(), getScaleDecimal());
        String changePercent = getChangePercent(entity, index);
        String buyOrderCount = null;
        String sellOrderCount = null;
        if (orderDisplay) {
            if (!TextUtils.isEmpty(entity.getBuyValue()) && !TextUtils.isEmpty(entity.getBuyCount())) {
                buyOrderCount = getResources().getString(KLineStringRes.orderCountFormat, entity.getBuyCount());
            }
            if (!TextUtils.isEmpty(entity.getSellValue()) && !TextUtils.isEmpty(entity.getSellCount())) {
                sellOrderCount = getResources().getString(KLineStringRes.orderCountFormat, entity.getSellCount());
            }
        }

        VolumeEntity volumeEntity = (VolumeEntity) getItem(index);
        String volume = ChartFormatUtils.formatVolume(getContext(), volumeEntity.getVolume(), isChineseLanguage());
        String amount = ChartFormatUtils.formatVolume(getContext(), volumeEntity.getAmount(), isChineseLanguage());
        String change;
        if (index > 0) {
            KLineEntity previousPoint = (KLineEntity) getItem(index - 1);
            BigDecimal closeBigDecimal = new BigDecimal(close);
            BigDecimal previousCloseBigDecimal = new BigDecimal(
                    ChartFormatUtils.format(previousPoint.getClose(), getScaleDecimal())
            );
            BigDecimal changeBigDecimal = closeBigDecimal.subtract(previousCloseBigDecimal);

            BigDecimal changeRate;

            if (previousCloseBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                changeRate = BigDecimal.ZERO;
            } else {
                changeRate = changeBigDecimal.divide(previousCloseBigDecimal, 8, BigDecimal.ROUND_DOWN);
            }
            changeRate = changeRate.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (changeRate.compareTo(BigDecimal.ZERO) > 0) {
                change = "+" + changeRate.toPlainString() + "%";
                selectValuePaint = changePositivePaint;
            } else if (changeRate.compareTo(BigDecimal.ZERO) < 0) {
                change = changeRate.toPlainString() + "%";
                selectValuePaint = changeNegativePaint;
            } else {
                change = changeRate.toPlainString() + "%";
                selectValuePaint = valueTextPaint;
            }
        } else {
            change = "0.00%";
        }

        open = formatSelectorPrice(open);
        high = formatSelectorPrice(high);
        low = formatSelectorPrice(low);
        close = formatSelectorPrice(close);

        List<String> dataText = new ArrayList<>();
        dataText.add(timeLabel + time);
        dataText.add(openLabel + open);
        dataText.add(highLabel + high);
        dataText.add(lowLabel + low);
        dataText.add(closeLabel + close);
        dataText.add(changeLabel + change);

        // lineNum counts text rows and textNum counts the spacings between them: six fixed rows
        // have five gaps. Each optional row adds one of each, the order block adds one gap for its
        // divider, and each buy or sell side adds two rows and one gap.
        int textNum = 5;
        int lineNum = 6;
        if (!TextUtils.isEmpty(amplitudeLabel)) {
            String amplitudeText = changePercent;
            dataText.add(amplitudeLabel + amplitudeText);
            textNum++;
            lineNum++;
        }
        if (!TextUtils.isEmpty(volumeLabel)) {
            String volumeText = volume;
            dataText.add(volumeLabel + volumeText);
            textNum++;
            lineNum++;
        }
        if (!TextUtils.isEmpty(amountLabel)) {
            String amountText = amount;
            dataText.add(amountLabel + amountText);
            textNum++;
            lineNum++;
        }
        if (!TextUtils.isEmpty(buyOrderCount) || !TextUtils.isEmpty(sellOrderCount)) {
            textNum++;
            if (!TextUtils.isEmpty(buyOrderCount)) {
                dataText.add(buyLabel + entity.getBuyValue());
                dataText.add(buyOrderCount);
                textNum++;
                lineNum += 2;
            }
            if (!TextUtils.isEmpty(sellOrderCount)) {
                dataText.add(sellLabel + entity.getSellValue());
                dataText.add(sellOrderCount);
                textNum++;
                lineNum += 2;
            }
        }
        float totalHeight = (2f * paddingY) + lineHeight * textNum + showHeight * lineNum;

        // Shrink the text until the box fits into the chart height
        if (startY + totalHeight > availableHeight + topPadding + bottomPadding) {
            for (float textSize = labelTextPaint.getTextSize();
                 textSize > getResources().getDimension(KLineDimenRes.selectorMinTextSize);
                 textSize -= 1f) {
                labelTextPaint.setTextSize(textSize);
                valueTextPaint.setTextSize(textSize);
                changePositivePaint.setTextSize(textSize);
                changeNegativePaint.setTextSize(textSize);

                Paint.FontMetrics scaledFm = labelTextPaint.getFontMetrics();
                showHeight = scaledFm.descent - scaledFm.ascent;
                // Solves total height = view height for the spacing. For example, 500 px, text
                // height 20, 9 rows, paddingY 16 and 8 gaps give (500 - 180 - 32) / 8 = 36.
                lineHeight = (availableHeight + topPadding + bottomPadding - showHeight * lineNum - 2f * paddingY) / Math.max(textNum, 1);
                if (lineHeight > DensityUtils.dpToPx(getContext(), 2f)) {
                    break;
                }
            }
            totalHeight = (2f * paddingY) + textNum * lineHeight + lineNum * showHeight;
            startY = 0.0f;
        }

        // Record the longest label + value text
        float maxCount = 0.0f;
        for (String data : dataText) {
            maxCount = Math.max(maxCount, labelTextPaint.measureText(data));
        }
        // The box is at least selectorMinWidth wide and wide enough for the longest label plus
        // value with three paddings.
        width = Math.max(maxCount + padding * 3, width);

        float startX;
        // A candle in the right half puts the box at the left edge; otherwise the box sits at the
        // right, clear of the price ruler labels and a 16 dp margin.
        if (indexToX(getXForIndex(index)) > getChartWidth() / 2) {
            startX = padding;
        } else {
            startX = getChartWidth() - width - padding - maxTextWidth - paddingRight;
        }

        float endX = width + startX;
        canvas.drawRoundRect(new RectF(startX, startY, endX, startY + totalHeight), padding, padding, selectorBgPaint);
        // Baseline of the first row, centred in its row height using the original font metrics.
        float midY = startY + paddingY + (showHeight - fm.bottom - fm.top) / 2f;
        float labelLeft = startX + padding;
        float valueRight = endX - padding;

        canvas.drawText(timeLabel, labelLeft, midY, labelTextPaint);
        canvas.drawText(time, valueRight - valueTextPaint.measureText(time), midY, valueTextPaint);

        midY += showHeight + lineHeight;
        canvas.drawText(openLabel, labelLeft, midY, labelTextPaint);
        canvas.drawText(open, valueRight - valueTextPaint.measureText(open), midY, valueTextPaint);

        midY += showHeight + lineHeight;
        canvas.drawText(highLabel, labelLeft, midY, labelTextPaint);
        canvas.drawText(high, valueRight - valueTextPaint.measureText(high), midY, valueTextPaint);

        midY += showHeight + lineHeight;
        canvas.drawText(lowLabel, labelLeft, midY, labelTextPaint);
        canvas.drawText(low, valueRight - valueTextPaint.measureText(low), midY, valueTextPaint);

        midY += showHeight + lineHeight;
        canvas.drawText(closeLabel, labelLeft, midY, labelTextPaint);
        canvas.drawText(close, valueRight - valueTextPaint.measureText(close), midY, valueTextPaint);

        midY += showHeight + lineHeight;
        canvas.drawText(changeLabel, labelLeft, midY, labelTextPaint);
        canvas.drawText(change, valueRight - selectValuePaint.measureText(change), midY, selectValuePaint);

        midY += showHeight + lineHeight;
        if (!TextUtils.isEmpty(amplitudeLabel)) {
            String amplitudeText = changePercent;
            canvas.drawText(amplitudeLabel, labelLeft, midY, labelTextPaint);
            canvas.drawText(amplitudeText, valueRight - valueTextPaint.measureText(amplitudeText), midY, valueTextPaint);
            midY += showHeight + lineHeight;
        }
        if (!TextUtils.isEmpty(volumeLabel)) {
            String volumeText = volume;
            canvas.drawText(volumeLabel, labelLeft, midY, labelTextPaint);
            canvas.drawText(volumeText, valueRight - valueTextPaint.measureText(volumeText), midY, valueTextPaint);
            midY += showHeight + lineHeight;
        }
        if (!TextUtils.isEmpty(amountLabel)) {
            String amountText = amount;
            canvas.drawText(amountLabel, labelLeft, midY, labelTextPaint);
            canvas.drawText(amountText, valueRight - valueTextPaint.measureText(amountText), midY, valueTextPaint);
            midY += showHeight + lineHeight;
        }
        if (!TextUtils.isEmpty(buyOrderCount) || !TextUtils.isEmpty(sellOrderCount)) {
            // The divider sits at the top of the next row slot: that row's baseline minus the
            // baseline offset within a row.
            canvas.drawLine(
                    labelLeft, midY - (showHeight - labelTextPaint.getFontMetrics().bottom - labelTextPaint.getFontMetrics().top) / 2,
                    valueRight, midY - (showHeight - labelTextPaint.getFontMetrics().bottom - labelTextPaint.getFontMetrics().top) / 2,
                    dividerPaint
            );
            midY += paddingY;
            if (!TextUtils.isEmpty(buyOrderCount)) {
                int labelTextColor = labelTextPaint.getColor();
                labelTextPaint.setColor(buyLabelColor);
                canvas.drawText(buyLabel, labelLeft, midY, labelTextPaint);
                canvas.drawText(entity.getBuyValue(), valueRight - valueTextPaint.measureText(entity.getBuyValue()), midY, valueTextPaint);
                labelTextPaint.setColor(labelTextColor);
                midY += showHeight;
                if (paddingY < 0) {
                    midY += paddingY;
                }
                int valueTextColor = valueTextPaint.getColor();
                valueTextPaint.setColor(orderCountColor);
                canvas.drawText(buyOrderCount, valueRight - valueTextPaint.measureText(buyOrderCount), midY, valueTextPaint);
                valueTextPaint.setColor(valueTextColor);
                midY += showHeight + paddingY;
            }
            if (!TextUtils.isEmpty(sellOrderCount)) {
                int labelTextColor = labelTextPaint.getColor();
                labelTextPaint.setColor(sellLabelColor);
                canvas.drawText(sellLabel, labelLeft, midY, labelTextPaint);
                canvas.drawText(entity.getSellValue(), valueRight - valueTextPaint.measureText(entity.getSellValue()), midY, valueTextPaint);
                labelTextPaint.setColor(labelTextColor);
                midY += showHeight;
                if (paddingY < 0) {
                    midY += paddingY;
                }
                int valueTextColor = valueTextPaint.getColor();
                valueTextPaint.setColor(orderCountColor);
                canvas.drawText(sellOrderCount, valueRight - valueTextPaint.measureText(sellOrderCount), midY, valueTextPaint);
                valueTextPaint.setColor(valueTextColor);
            }
        }

        // Restore to the previous text size
        if (labelTextPaint.getTextSize() != this.selectorTextSize ||
                valueTextPaint.getTextSize() != this.selectorTextSize) {
            labelTextPaint.setTextSize(this.selectorTextSize);
            valueTextPaint.setTextSize(this.selectorTextSize);
        }
        if (changePositivePaint.getTextSize() != this.selectorTextSize ||
                changeNegativePaint.getTextSize() != this.selectorTextSize) {
            changePositivePaint.setTextSize(this.selectorTextSize);
            changeNegativePaint.setTextSize(this.selectorTextSize);
        }
    }

    /**
     * Unscaled x to screen x. For example, unscaled 60 with translateX -20 and scaleFactor 2 gives
     * 80.
     */
    public float indexToX(float index) {
        return (index + translateX) * scaleFactor;
    }

    /**
     * Returns the top-of-pane value that keeps the anchor value at y. For example, in linear mode,
     * value 100 at 50 px below the top with scale 10 gives 105; in log mode the top is base *
     * 10^(diff / scale).
     */
    private float valueFromY(float y, float base, float scale) {
        float diff = y - mainRect.top;
        if (isLogScale()) {
            return (float) (base * Math.exp(diff * LN_10 / scale));
        }
        return base + diff / scale;
    }

    /**
     * Draws each registered placeholder only when its type is shown and its pane has room after
     * the side insets. The text is centred and wrapped, then centred vertically over the pane plus
     * the childPadding gap above it.
     */
    private void drawSubPlaceholders(Canvas canvas) {
        if (subTexts.isEmpty()) return;
        int padding = subTextPadding;
        for (Map.Entry<SubChartType, String> entry : subTexts.entrySet()) {
            SubChartType type = entry.getKey();
            String text = entry.getValue();
            if (subChartTypes.indexOfValue(type) < 0 || TextUtils.isEmpty(text)) continue;
            Rect rect = getSubRectOf(type);
            if (rect == null || rect.isEmpty()) continue;

            int width = rect.width() - padding * 2;
            if (width <= 0) continue;

            Layout layout = getCachedLayout(type, text, width);

            int offsetY = rect.top - childPadding;
            int translateY = offsetY + (rect.height() + childPadding - layout.getHeight()) / 2;

            canvas.save();
            canvas.translate(rect.left + padding, translateY);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Reuses the type's layout when the text and width are unchanged; otherwise it builds a
     * centred StaticLayout and replaces the cache entry.
     */
    private StaticLayout getCachedLayout(SubChartType type, String text, int width) {
        TextLayoutCache cache = subLayoutCache.get(type);
        if (cache != null && cache.width == width && text.equals(cache.text)) {
            return cache.layout;
        }
        StaticLayout layout = new StaticLayout(text, subPlaceholderPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        subLayoutCache.put(type, new TextLayoutCache(text, width, layout));
        return layout;
    }

    /**
     * In FIXED mode the high and low can lie outside the pane, so their labels are clipped to it.
     */
    private void drawMainScaleLabels(Canvas canvas) {
        if (scaleMode == ScaleMode.FIXED) {
            canvas.save();
            canvas.clipRect(0, mainRect.top, chartWidth, mainRect.bottom);
            drawPriceRange(canvas);
            canvas.restore();
        } else {
            drawPriceRange(canvas);
        }
    }

    /**
     * Line mode has no high/low markers. The low label allows placement to the left and the high
     * label does not; LabelLayout interprets that flag.
     */
    private void drawPriceRange(Canvas canvas) {
        if (klineDraw.isLineMode()) {
            return;
        }
        String lowText = ChartFormatUtils.format(minPrice, getScaleDecimal());
        drawScaleLabel(canvas, minPriceIndex, minPrice, lowText, true);
        String highText = ChartFormatUtils.format(maxPrice, getScaleDecimal());
        drawScaleLabel(canvas, maxPriceIndex, maxPrice, highText, false);
    }

    /**
     * Draws gridRows + 1 horizontal lines across the main pane, one line under each shown sub
     * pane, and gridColumns vertical lines starting at x 0, with none at the right edge. It then
     * draws the CCI band and the EOM zero line when those panes are shown.
     */
    private void drawGrid(Canvas canvas) {
        float mainStep = mainRect.height() / gridRows;
        for (int i = 0; i <= gridRows; i++) {
            float y = i * mainStep;
            canvas.drawLine(0, y + mainRect.top, chartWidth, y + mainRect.top, gridPaint);
        }
        if (hasFirstSub()) {
            canvas.drawLine(0, subRect0.bottom, chartWidth, subRect0.bottom, gridPaint);
        }
        if (hasSecondSub()) {
            canvas.drawLine(0, subRect1.bottom, chartWidth, subRect1.bottom, gridPaint);
        }
        if (hasThreeSub()) {
            canvas.drawLine(0, subRect2.bottom, chartWidth, subRect2.bottom, gridPaint);
        }
        float rulerStep = chartWidth / gridColumns;
        for (int i = 0; i < gridColumns; i++) {
            float x = i * rulerStep;
            canvas.drawLine(x, 0, x, mainRect.bottom, gridPaint);
            if (hasFirstSub()) {
                canvas.drawLine(x, mainRect.bottom, x, subRect0.bottom, gridPaint);
            }
            if (hasSecondSub()) {
                canvas.drawLine(x, subRect0.bottom, x, subRect1.bottom, gridPaint);
            }
            if (hasThreeSub()) {
                canvas.drawLine(x, subRect1.bottom, x, subRect2.bottom, gridPaint);
            }
        }
        // CCI虚线和阴影
        SubChartType lastCCIType = SubChartType.CCI;
        // The band levels come from the drawer's primary and secondary values at the last visible
        // candle and are mapped into the CCI pane's range, then outlined with dashes and filled
        // between. A position other than 0 or 1 uses the third pane's geometry.
        IndicatorValueProvider cciDraw = (IndicatorValueProvider) getSubDraw(lastCCIType);
        if (cciDraw != null) {
            float y1;
            float y2;
            int typePos = subChartTypes.indexOfValue(lastCCIType);
            float max100 = cciDraw.getPrimaryValue((KLineEntityImpl) getItem(endIndex));
            float min100 = cciDraw.getSecondaryValue((KLineEntityImpl) getItem(endIndex));

            if (typePos == 0) {
                y1 = subRect0.top + subRect0.height() * (subMax0 - max100) / (subMax0 - subMin0);
                y2 = subRect0.top + subRect0.height() * (subMax0 - min100) / (subMax0 - subMin0);
            } else if (typePos == 1) {
                y1 = subRect1.top + subRect1.height() * (subMax1 - max100) / (subMax1 - subMin1);
                y2 = subRect1.top + subRect1.height() * (subMax1 - min100) / (subMax1 - subMin1);
            } else {
                y1 = subRect2.top + subRect2.height() * (subMax2 - max100) / (subMax2 - subMin2);
                y2 = subRect2.top + subRect2.height() * (subMax2 - min100) / (subMax2 - subMin2);
            }
            canvas.drawLine(0, y1, chartWidth, y1, dashedLinePaint);
            canvas.drawLine(0, y2, chartWidth, y2, dashedLinePaint);

            canvas.drawRect(0, y1, chartWidth, y2, dividerFillPaint);
        }

        // EOM虚线
        SubChartType lastEOMType = SubChartType.EOM;
        // Dashed line at value 0, mapped into whichever pane shows EOM.
        ChartLayer EOMDraw = getSubDraw(lastEOMType);
        if (EOMDraw != null) {
            float y1;
            int typePos = subChartTypes.indexOfValue(lastEOMType);
            float max0 = 0;

            if (typePos == 0) {
                y1 = subRect0.top + subRect0.height() * (subMax0 - max0) / (subMax0 - subMin0);
            } else if (typePos == 1) {
                y1 = subRect1.top + subRect1.height() * (subMax1 - max0) / (subMax1 - subMin1);
            } else {
                y1 = subRect2.top + subRect2.height() * (subMax2 - max0) / (subMax2 - subMin2);
            }
            canvas.drawLine(0, y1, chartWidth, y1, dashedLinePaint);
        }
    }

    public float getXForIndex(int index) {
        return index * pointWidth;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; dpToPx does the same.
     */
    public int spToPx(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the drawer at the type's pane position, or null when the type is not shown.
     */
    private ChartLayer getSubDraw(SubChartType type) {
        int position = subChartTypes.indexOfValue(type);
        if (position == 0) {
            return subDraw0;
        } else if (position == 1) {
            return subDraw1;
        } else if (position == 2) {
            return subDraw2;
        }
        return null;
    }

    // Current price label with its dashed line
    private void drawCurrentPrice(Canvas canvas) {
        // Skipped without a main drawer, during the intro animation, or when there is no last
        // item. The price is clamped to the pane's range so the pill stays in view, and the pill
        // is right-aligned with currentPriceRightMargin. The dash from the chart to the pill
        // starts just right of the last candle's marker only when that candle is visible and left
        // of the pill; otherwise it starts at x 0.
        if (mainDraw == null || valueAnimator.isRunning() || adapter.getCount() <= 0 || getItem(adapter.getCount() - 1) == null) {
            return;
        }
        float currentPrice = ((KLineEntityImpl) getItem(adapter.getCount() - 1)).getClose();
        float y;
        if (currentPrice > maxValue) {
            y = getYFromValue(maxValue);
        } else if (currentPrice < minValue) {
            y = getYFromValue(minValue);
        } else {
            y = getYFromValue(currentPrice);
        }
        String text = formatValue(currentPrice);
        float textWidth = textPaint.measureText(text);

        float pillRight = chartWidth - currentPriceRightMargin;
        float pillLeft = pillRight - textWidth - currentPricePaddingX * 2;
        float pillTop = y - currentPriceHeight / 2;
        float pillBottom = currentPriceHeight / 2 + y;
        // The last candle's marker radius: the last-point dot in line mode, otherwise half the bar
        // width, both scaled to screen pixels.
        float dotRadius = klineDraw.isLineMode()
                ? lastPointRadius * scaleFactor
                : klineDraw.getBarWidth() * scaleFactor / 2;
        float dashStartX = indexToX(getXForIndex(adapter.getCount() - 1)) + dotRadius;
        boolean drawDash = endIndex >= adapter.getCount() - 1 && !(dashStartX > pillLeft);
        float dashStart = drawDash ? dashStartX : 0;

        int originalTextColor = textPaint.getColor();
        textPaint.setColor(currentPriceTextColor);

        canvas.drawRoundRect(pillLeft, pillTop, pillRight, pillBottom, currentPriceRadius, currentPriceRadius, currentPriceBgPaint);
        canvas.drawRoundRect(pillLeft, pillTop, pillRight, pillBottom, currentPriceRadius, currentPriceRadius, currentPriceBorderPaint);
        canvas.drawLine(dashStart, y, pillLeft, y, currentPriceDashPaint);
        canvas.drawLine(pillRight, y, chartWidth, y, currentPriceDashPaint);
        canvas.drawText(text, pillLeft + currentPricePaddingX, getBaselineY(y), textPaint);

        textPaint.setColor(originalTextColor);
    }

    /**
     * Helpers for drawers: values are mapped into the named sub pane, while x passes through
     * unchanged. getSubYFromValue uses the third pane's mapping for a type that is not shown.
     */
    public void drawSubLine(Canvas canvas,
                            Paint paint,
                            float startX,
                            float startY,
                            float stopX,
                            float stopY,
                            SubChartType type
    ) {
        canvas.drawLine(
                startX,
                getSubYFromValue(startY, type),
                stopX,
                getSubYFromValue(stopY, type),
                paint
        );
    }

    public void drawVolumeLine(Canvas canvas,
                               Paint paint,
                               float startX,
                               float startY,
                               float stopX,
                               float stopY) {
        SubChartType type = SubChartType.VOLUME;
        canvas.drawLine(
                startX,
                getSubYFromValue(startY, type),
                stopX,
                getSubYFromValue(stopY, type),
                paint
        );
    }

    /**
     * Maps both values through the main pane's linear or log scale; x is used as given.
     */
    public void drawLineByValue(Canvas canvas,
                                Paint paint,
                                float startX,
                                float startY,
                                float stopX,
                                float stopY) {
        canvas.drawLine(
                startX,
                getYFromValue(startY),
                stopX,
                getYFromValue(stopY),
                paint
        );
    }

    public void drawCircleAt(Canvas canvas,
                             Paint paint,
                             float cX,
                             float y,
                             float raduis) {
        canvas.drawCircle(cX, getYFromValue(y), raduis, paint);
    }

    /**
     * Fills from the main pane's bottom up to the two values. The gradient runs vertically from
     * the close of the highest visible candle to the view bottom, and the shader stays set on the
     * paint passed in.
     */
    public void drawGradientArea(Canvas canvas,
                                 Paint paintG,
                                 float leftX,
                                 float leftY,
                                 float rightX,
                                 float rightY,
                                 int startColor,
                                 int endColor
    ) {
        Path path = new Path();
        path.moveTo(leftX, topPadding + mainRect.height());
        path.lineTo(leftX, getYFromValue(leftY));
        path.lineTo(rightX, getYFromValue(rightY));
        path.lineTo(rightX, topPadding + mainRect.height());
        path.close();

        KLineEntity entity = (KLineEntityImpl) getItem(maxPriceIndex);
        LinearGradient shader = new LinearGradient(getXForIndex(maxPriceIndex), getYFromValue(entity.getClose()), getXForIndex(maxPriceIndex),
                availableHeight + topPadding + bottomPadding,
                startColor, endColor, Shader.TileMode.MIRROR);

        paintG.setShader(shader);
        canvas.drawPath(path, paintG);
    }

    /**
     * Marks the last candle only when it is the last visible one, at its own close. The vertical
     * radii are multiplied by scaleFactor so the oval looks round on a canvas stretched
     * horizontally by scaleFactor, as inside drawMainAndSubs.
     */
    public void drawLastPointMarker(Canvas canvas,
                                    Paint dot,
                                    Paint dotBorder,
                                    float cX,
                                    float cY) {
        if (endIndex != itemCount - 1) return;
        KLineEntity entity = (KLineEntityImpl) getItem(endIndex);
        float x = getXForIndex(endIndex);
        float y = getYFromValue(entity.getClose());
        float outerRadiusY = scaleFactor * lastPointRadius;
        canvas.drawOval(new RectF(
                x - lastPointRadius,
                y - outerRadiusY,
                lastPointRadius + x,
                outerRadiusY + y
        ), dotBorder);

        float innerRadius = dpToPx(1.5f);
        float innerRadiusY = scaleFactor * innerRadius;
        canvas.drawOval(new RectF(
                x - innerRadius,
                y - innerRadiusY,
                x + innerRadius,
                y + innerRadiusY
        ), dot);
    }

    public boolean isSelectedDrawable() {
        return selectionEnabled;
    }

    /**
     * Hides the popup while another window is flagged and ignores out-of-range selections. The
     * view and the popup are created once; the popup is not touchable or focusable. The first show
     * places it full width at 56 dp plus the status bar from the top, and later calls only resize
     * it when the content height has changed.
     */
    private void showSelectedInfoWindow() {
        if (otherWindowShown) {
            if (selectedInfoWindow != null && selectedInfoWindow.isShowing()) {
                selectedInfoWindow.dismiss();
            }
            return;
        }
        if (selectedIndex >= adapter.getCount() || selectedIndex < 0) {
            return;
        }
        if (selectedInfoView == null) {
            selectedInfoView = new SelectedInfoView(getContext());
        }
        if (selectedInfoWindow == null) {
            selectedInfoWindow = new PopupWindow(selectedInfoView);
            selectedInfoWindow.setClippingEnabled(true);
            selectedInfoWindow.setOutsideTouchable(false);
            selectedInfoWindow.setFocusable(false);
            selectedInfoWindow.setTouchable(false);
        }
        selectedInfoView.updateContent();
        if (!selectedInfoWindow.isShowing()) {
            selectedInfoWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            selectedInfoWindow.setHeight((int) selectedInfoView.getContentHeight());
            selectedInfoWindow.showAtLocation(this, Gravity.START | Gravity.TOP, 0,
                    dpToPx(56) + statusBarHeight);
        } else {
            if (selectedInfoWindow.getHeight() != (int) selectedInfoView.getContentHeight()) {
                selectedInfoWindow.update(ViewGroup.LayoutParams.MATCH_PARENT, (int) selectedInfoView.getContentHeight());
            }
        }
    }

    /**
     * Dismisses a showing popup and clears touch flags so a gesture interrupted by detaching
     * leaves no scale drag armed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (selectedInfoWindow != null && selectedInfoWindow.isShowing()) {
            selectedInfoWindow.dismiss();
        }
        resetTouchState();
    }

    /**
     * Popup content: a grid of label-value pairs in two or three columns, followed by an optional
     * order block with buy and sell rows.
     */
    private class SelectedInfoView extends View {
        private float contentHeight;
        private boolean moreThanHalf;
        private String buyContent;
        private String buyValue;
        private String sellContent;
        private String sellValue;
        private int changeColor;
        private final RectF contentRect = new RectF();
        private final float padding = DensityUtils.dpToPx(getContext(), 8f);
        private final float itemOffset = selectorLineSpacing;
        private final Map<String, String> showData = new LinkedHashMap<>();
        private int columnCount = 3;
        /**
         * Row height, baseline offset and column width are fixed when the view is built, from the
         * label paint and the chart width at that time.
         */
        private final float lineHeight;
        private final float paddingY;
        private final float columnWidth;

        public SelectedInfoView(Context context) {
            super(context);
            Paint.FontMetrics fm = labelTextPaint.getFontMetrics();
            lineHeight = (fm.descent - fm.ascent);
            paddingY = (lineHeight - fm.bottom - fm.top) / 2;
            columnWidth = getChartWidth() - padding * 4;
        }

        public float getContentHeight() {
            return this.contentHeight;
        }

        /**
         * Rebuilds the entries in display order. Three columns are used unless the widest entry
         * plus three paddings exceeds a third of the column width, in which case two are used.
         * Rows are the ceiling of entries / columns; for example, 9 entries in 2 columns give 5
         * rows. Entries are keyed by label, so two equal labels would share one entry.
         */
        public void updateContent() {
            int position = getSelectedIndex();
            contentHeight = 0.0f;
            showData.clear();
            KLineEntity entity = (KLineEntity) getItem(position);
            String time = getAdapter().getDateLabel(position);
            String high = ChartFormatUtils.format(entity.getHigh(), getScaleDecimal());
            String low = ChartFormatUtils.format(entity.getLow(), getScaleDecimal());
            String open = ChartFormatUtils.format(entity.getOpen(), getScaleDecimal());
            String close = ChartFormatUtils.format(entity.getClose(), getScaleDecimal());
            changeColor = 0;
            String amplitude = getChangePercent(entity, position);
            String change;

            VolumeEntity volumeEntity = (VolumeEntity) getItem(position);
            String volume = ChartFormatUtils.formatVolume(getContext(), volumeEntity.getVolume(), isChineseLanguage());
            String amount = ChartFormatUtils.formatVolume(getContext(), volumeEntity.getAmount(), isChineseLanguage());

            if (position > 0) {
                KLineEntity prePoint = (KLineEntity) getItem(position - 1);
                BigDecimal closeBigDecimal = new BigDecimal(close);
                BigDecimal previousCloseBigDecimal = new BigDecimal(
                        ChartFormatUtils.format(prePoint.getClose(), getScaleDecimal())
                );
                BigDecimal changeBigDecimal = closeBigDecimal.subtract(previousCloseBigDecimal);

                BigDecimal changeRate;

                if (previousCloseBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                    changeRate = BigDecimal.ZERO;
                } else {
                    changeRate = changeBigDecimal.divide(previousCloseBigDecimal, 8, BigDecimal.ROUND_DOWN);
                }
                changeRate = changeRate.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (changeRate.compareTo(BigDecimal.ZERO) > 0) {
                    change = "+" + changeRate.toPlainString() + "%";
                    changeColor = 1;
                } else if (changeRate.compareTo(BigDecimal.ZERO) < 0) {
                    change = changeRate.toPlainString() + "%";
                    changeColor = -1;
                } else {
                    change = changeRate.toPlainString() + "%";
                }
            } else {
                change = "0.00%";
            }
            showData.put(timeLabel, time);
            showData.put(openLabel, formatSelectorPrice(open));
            showData.put(highLabel, formatSelectorPrice(high));
            showData.put(lowLabel, formatSelectorPrice(low));
            showData.put(closeLabel, formatSelectorPrice(close));
            showData.put(changeLabel, change);
            if (!TextUtils.isEmpty(amplitudeLabel)) {
                showData.put(amplitudeLabel, amplitude);
            }
            if (!TextUtils.isEmpty(volumeLabel)) {
                showData.put(volumeLabel, volume);
            }
            if (!TextUtils.isEmpty(amountLabel)) {
                showData.put(amountLabel, amount);
            }
            float maxContentWidth = 0f;
            for (Map.Entry<String, String> item : showData.entrySet()) {
                float textWidth = labelTextPaint.measureText(item.getKey() + item.getValue());
                maxContentWidth = Math.max(maxContentWidth, textWidth);
            }
            float requiredSinglePadding = maxContentWidth + padding * 3;
            columnCount = 3;
            if (requiredSinglePadding > columnWidth / 3) {
                columnCount = 2;
            }
            int rowCount;
            if (showData.size() % columnCount == 0) {
                rowCount = showData.size() / columnCount;
            } else {
                rowCount = showData.size() / columnCount + 1;
            }
            contentHeight = rowCount * lineHeight + itemOffset * Math.max(rowCount - 1, 0) + padding * 2;
            buyContent = null;
            buyValue = null;
            sellContent = null;
            sellValue = null;
            moreThanHalf = false;
            if (orderDisplay) {
                if (!TextUtils.isEmpty(entity.getBuyValue()) && !TextUtils.isEmpty(entity.getBuyCount())) {
                    buyContent = getResources().getString(KLineStringRes.orderCountFormat, entity.getBuyCount());
                    buyValue = entity.getBuyValue();
                    float maxDataWidth = labelTextPaint.measureText(buyLabel)
                            + labelTextPaint.measureText(buyContent + buyValue)
                            + padding * 4;
                    // moreThanHalf marks that either order entry is too wide to share a row, so
                    // buy and sell then go on separate rows.
                    moreThanHalf |= maxDataWidth > columnWidth / 2;
                }
                if (!TextUtils.isEmpty(entity.getSellValue()) && !TextUtils.isEmpty(entity.getSellCount())) {
                    sellContent = getResources().getString(KLineStringRes.orderCountFormat, entity.getSellCount());
                    sellValue = entity.getSellValue();
                    float maxDataWidth = labelTextPaint.measureText(sellLabel)
                            + labelTextPaint.measureText(sellValue + sellContent)
                            + padding * 4;
                    moreThanHalf |= maxDataWidth > columnWidth / 2;
                }
                // The order block adds one row, a padding and a gap, plus a second row when both
                // sides are present and cannot share a row.
                if (!TextUtils.isEmpty(buyContent) || !TextUtils.isEmpty(sellContent)) {
                    contentHeight += lineHeight + padding + itemOffset;
                    if (moreThanHalf && !TextUtils.isEmpty(buyContent) && !TextUtils.isEmpty(sellContent)) {
                        contentHeight += lineHeight + padding;
                    }
                }
            }
            invalidate();
        }

        /**
         * Lays the entries left to right, advancing by columnWidth / columnCount and wrapping
         * after columnCount. The change value takes the positive or negative paint by changeColor.
         * The order block starts with a divider under the last grid row, then buy and sell on one
         * row split at half width, or on two rows when moreThanHalf.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            contentRect.set(padding * 2, 0, columnWidth + padding * 2, contentHeight);
            canvas.drawRoundRect(contentRect, padding, padding, selectorBgPaint2);

            float leftX = padding * 3;
            float y = paddingY + padding;

            int index = 1;
            for (Map.Entry<String, String> item : showData.entrySet()) {
                String label = item.getKey();
                String data = item.getValue();
                canvas.drawText(label, leftX, y, labelTextPaint);
                Paint dataPaint = valueTextPaint;
                if (label.equals(changeLabel)) {
                    if (changeColor > 0) {
                        dataPaint = changePositivePaint;
                    } else if (changeColor < 0) {
                        dataPaint = changeNegativePaint;
                    }
                }
                canvas.drawText(data, padding + leftX + labelTextPaint.measureText(label), y, dataPaint);
                if (index == columnCount) {
                    leftX = padding * 3;
                    y += lineHeight + itemOffset;
                    index = 1;
                } else {
                    leftX += columnWidth / columnCount;
                    index++;
                }
            }

            if (!TextUtils.isEmpty(buyContent) || !TextUtils.isEmpty(sellContent)) {
                leftX = padding * 3;
                // Divider y is one padding plus one row height and gap for each grid row, the row
                // count being the same ceiling as in updateContent.
                y = padding + (showData.size() / columnCount + (showData.size() % columnCount == 0 ? 0 : 1)) * (lineHeight + itemOffset);
                canvas.drawLine(leftX, y, columnWidth + leftX - padding * 2, y, dividerPaint);
                y += padding + paddingY;

                if (!TextUtils.isEmpty(buyContent)) {
                    int labelTextColor = labelTextPaint.getColor();
                    labelTextPaint.setColor(buyLabelColor);
                    canvas.drawText(buyLabel, leftX, y, labelTextPaint);
                    float valueX = leftX + (padding + labelTextPaint.measureText(buyLabel));
                    canvas.drawText(buyValue, valueX, y, valueTextPaint);
                    float countX = valueX + (padding + valueTextPaint.measureText(buyValue));
                    labelTextPaint.setColor(labelTextColor);
                    int valueTextColor = valueTextPaint.getColor();
                    valueTextPaint.setColor(orderCountColor);
                    canvas.drawText(buyContent, countX, y, valueTextPaint);
                    valueTextPaint.setColor(valueTextColor);
                    if (moreThanHalf) {
                        y += padding + lineHeight;
                        leftX = padding * 3;
                    } else {
                        leftX = padding * 3 + columnWidth / 2;
                    }
                }

                if (!TextUtils.isEmpty(sellContent)) {
                    int labelTextColor = labelTextPaint.getColor();
                    labelTextPaint.setColor(sellLabelColor);
                    canvas.drawText(sellLabel, leftX, y, labelTextPaint);
                    float valueX = leftX + (padding + labelTextPaint.measureText(sellLabel));
                    canvas.drawText(sellValue, valueX, y, valueTextPaint);
                    float countX = valueX + (padding + valueTextPaint.measureText(sellValue));
                    labelTextPaint.setColor(labelTextColor);
                    int valueTextColor = valueTextPaint.getColor();
                    valueTextPaint.setColor(orderCountColor);
                    canvas.drawText(sellContent, countX, y, valueTextPaint);
                    valueTextPaint.setColor(valueTextColor);
                }
            }
        }
    }

    public boolean isOrderDisplay() {
        return orderDisplay;
    }

    /**
     * The main drawer's labels go in the band just above the main pane, and each shown sub pane's
     * labels at its top unless a placeholder replaces it. Afterwards the selection summary is
     * shown as a popup or an in-chart box, or a leftover popup is dismissed once selection is off.
     */
    private void drawIndexLabels(Canvas canvas, int index) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float showHeight = fm.descent - fm.ascent;
        float baseY = (showHeight - fm.bottom - fm.top) / 2;

        final ChartLayer mDraw = mainDraw;
        final ChartLayer sDraw0 = subDraw0;
        final ChartLayer sDraw1 = subDraw1;
        final ChartLayer sDraw2 = subDraw2;

        if (index < 0 || index >= itemCount) return;

        // Baseline one text height above the main pane top, inside topPadding.
        float yMain = mainRect.top + baseY - showHeight;

        if (mDraw != null) {
            mDraw.drawLabels(canvas, this, index, 0, yMain);
        }

        if (hasFirstSub() && sDraw0 != null && !isSubDrawn(getFirstSub())) {
            float yPart1 = mainRect.bottom + baseY;
            sDraw0.drawLabels(canvas, this, index, 0, yPart1);
        }

        if (hasSecondSub() && sDraw1 != null && !isSubDrawn(getSecondSub())) {
            float yPart2 = subRect0.bottom + baseY;
            sDraw1.drawLabels(canvas, this, index, 0, yPart2);
        }

        if (hasThreeSub() && sDraw2 != null && !isSubDrawn(getThreeSub())) {
            float yPart3 = subRect1.bottom + baseY;
            sDraw2.drawLabels(canvas, this, index, 0, yPart3);
        }

        if (selectionEnabled) {
            if (crossAbstractMode == 1) {
                showSelectedInfoWindow();
            } else {
                drawSelectedInfo(canvas);
            }
        } else if (selectedInfoWindow != null && selectedInfoWindow.isShowing()) {
            selectedInfoWindow.dismiss();
        }
    }

    /**
     * The order is layered: calculateRanges first, then grid and background, price markers,
     * candles and indicators, ruler, mark highlights, crosshair, current price, marks, the
     * selected tag, labels and placeholders. applyPendingScroll runs last because it needs this
     * frame's scrollFixupX.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundPaint.getColor());

        // With no width, no main height or no data there is nothing to lay out, so only the
        // background colour is drawn.
        if (chartWidth == 0 || mainRect.height() == 0 || itemCount == 0) {
            return;
        }

        calculateRanges();

        canvas.save();
        canvas.scale(1, 1);

        drawGrid(canvas);
        drawBackgroundImage(canvas);
        drawMainScaleLabels(canvas);
        drawMainAndSubs(canvas);
        drawScaleRuler(canvas);
        markDraw.drawHighlight(canvas);
        drawSelectedCross(canvas);
        drawCurrentPrice(canvas);
        markDraw.draw(canvas);
        drawSelectedTag(canvas);

        // Labels show the selected candle while selection is on, otherwise the latest candle.
        final int indexLabelPos = selectionEnabled ? selectedIndex : itemCount - 1;
        drawIndexLabels(canvas, indexLabelPos);
        drawSubPlaceholders(canvas);

        canvas.restore();

        applyPendingScroll();
    }

    /**
     * Centres the picture horizontally in the chart and vertically over the main pane height. A
     * given size of 0 or less is replaced by the intrinsic size and kept.
     */
    private void drawBackgroundImage(Canvas canvas) {
        if (backgroundDrawable != null) {
            if (backgroundDrawableWidth <= 0) {
                backgroundDrawableWidth = backgroundDrawable.getIntrinsicWidth();
            }
            if (backgroundDrawableHeight <= 0) {
                backgroundDrawableHeight = backgroundDrawable.getIntrinsicHeight();
            }
            backgroundDrawable.setBounds((int) (chartWidth / 2 - backgroundDrawableWidth / 2),
                    (int) (mainRect.height() / 2 - backgroundDrawableHeight / 2),
                    (int) (chartWidth / 2 + backgroundDrawableWidth / 2),
                    (int) (mainRect.height() / 2 + backgroundDrawableHeight / 2));
            backgroundDrawable.draw(canvas);
        }
    }

    /**
     * The canvas is translated by translateX * scaleFactor and stretched by scaleFactor, matching
     * indexToX, so drawers work in unscaled x from getXForIndex. Each drawer call gets the
     * previous candle too, or the same candle again at index 0.
     */
    private void drawMainAndSubs(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX * scaleFactor, 0);
        canvas.scale(scaleFactor, 1f);

        final ChartLayer mDraw = mainDraw;
        final ChartLayer sDraw0 = subDraw0;
        final ChartLayer sDraw1 = subDraw1;
        final ChartLayer sDraw2 = subDraw2;

        if (mDraw != null) {
            final boolean clipFixedMain = scaleMode == ScaleMode.FIXED;
            if (clipFixedMain) {
                canvas.save();
                // The clip bounds are huge horizontally because x is in stretched, translated
                // space; only the vertical extent of the main pane matters.
                canvas.clipRect(-1_000_000_000f, mainRect.top, 1_000_000_000f, mainRect.bottom);
            }
            for (int i = startIndex; i <= endIndex; i++) {
                if (i < 0 || i >= itemCount) continue;

                Object currentPoint = getItem(i);
                float currentPointX = getXForIndex(i);
                Object prePoint = (i == 0) ? currentPoint : getItem(i - 1);
                float prePointX = (i == 0) ? currentPointX : getXForIndex(i - 1);

                mDraw.drawIndicators(prePoint, currentPoint,
                        prePointX, currentPointX,
                        canvas, this, i);
            }
            if (clipFixedMain) {
                canvas.restore();
            }
        }

        // Placeholder state is read once per draw, not once per candle.
        final boolean sDrawn0 = isSubDrawn(getFirstSub());
        final boolean sDrawn1 = isSubDrawn(getSecondSub());
        final boolean sDrawn2 = isSubDrawn(getThreeSub());

        for (int i = startIndex; i <= endIndex; i++) {
            if (i < 0 || i >= itemCount) continue;

            Object currentPoint = getItem(i);
            float currentPointX = getXForIndex(i);
            Object prePoint = (i == 0) ? currentPoint : getItem(i - 1);
            float prePointX = (i == 0) ? currentPointX : getXForIndex(i - 1);

            if (hasFirstSub() && sDraw0 != null && !sDrawn0) {
                sDraw0.drawIndicators(prePoint, currentPoint,
                        prePointX, currentPointX,
                        canvas, this, i);
            }
            if (hasSecondSub() && sDraw1 != null && !sDrawn1) {
                sDraw1.drawIndicators(prePoint, currentPoint,
                        prePointX, currentPointX,
                        canvas, this, i);
            }
            if (hasThreeSub() && sDraw2 != null && !sDrawn2) {
                sDraw2.drawIndicators(prePoint, currentPoint,
                        prePointX, currentPointX,
                        canvas, this, i);
            }
        }
        canvas.restore();
    }

    private boolean isLogScale() {
        return mainKLineMode == 1;
    }

    /**
     * Leaves the price string unchanged when no selector formatter is set.
     */
    private String formatSelectorPrice(String price) {
        if (priceFormatter != null) {
            return priceFormatter.format(price);
        }
        return price;
    }

    /**
     * Draws the right-aligned value labels one text height above each main grid line: the maximum
     * at the top, the minimum at the bottom, and evenly spaced interior rows, which are evenly
     * spaced in decades in log mode. It then draws the volume maximum, the CCI and EOM level
     * labels, and the date labels under the lowest pane.
     */
    private void drawScaleRuler(Canvas canvas) {
        float rulerHeight;
        float textY;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        rulerHeight = fm.descent - fm.ascent;
        textY = (rulerHeight - fm.bottom - fm.top) / 2;

        if (mainDraw != null) {
            canvas.drawText(formatValue(maxValue), chartWidth - getTextWidthWithPadding(formatValue(maxValue)), mainRect.top - rulerHeight + textY, textPaint);
            canvas.drawText(formatValue(minValue), chartWidth - getTextWidthWithPadding(formatValue(minValue)), mainRect.bottom - rulerHeight + textY, textPaint);

            float linePadding = (maxValue - minValue) / gridRows;
            float linePadding2 = mainRect.height() / gridRows;
            if (isLogScale()) {
                double logMax = MathUtils.log10(maxValue);
                double logMin = MathUtils.log10(minValue < 0 ? -minValue : minValue);
                if (minValue >= 0) {
                    // For example, maximum 1000, minimum 10 and 4 rows give 0.5 decades per row,
                    // so rows 1 to 3 read about 316.2, 100 and 31.6.
                    double logPadding = (logMax - logMin) / gridRows;
                    for (int i = 1; i < gridRows; i++) {
                        double value = (gridRows - i) * logPadding + logMin;
                        float rulerValue = (float) MathUtils.pow10(value);
                        String label = formatValue(rulerValue);
                        canvas.drawText(label, chartWidth - getTextWidthWithPadding(label), mainRect.top + linePadding2 * i - rulerHeight + textY, textPaint);
                    }
                } else {
                    // Negative minimum: the axis is mirrored around 10^-scaleDecimal
                    double logPadding2 = (logMax - scaleDecimalNeg + logMin - scaleDecimalNeg) / gridRows;
                    // The span counts decades from the 10^-scaleDecimal floor up to the maximum
                    // plus those down to the negated minimum. Walking from the bottom row upward,
                    // the exponent starts at log of the minimum's magnitude and falls by the step;
                    // once it drops below the floor it is reflected above it and the label turns
                    // positive.
                    for (int i = gridRows - 1; i > 0; i--) {
                        double value = logMin - (gridRows - i) * logPadding2;
                        boolean negative;
                        if (value < scaleDecimalNeg) {
                            value = Math.abs(value - scaleDecimalNeg) + scaleDecimalNeg;
                            negative = false;
                        } else {
                            negative = true;
                        }
                        double powValue = MathUtils.pow10(value);
                        float rulerValue = (float) (negative ? -powValue : powValue);
                        String label = formatValue(rulerValue);
                        canvas.drawText(label, chartWidth - getTextWidthWithPadding(label), mainRect.top + linePadding2 * i - rulerHeight + textY, textPaint);
                    }
                }
            } else {
                for (int i = 1; i < gridRows; i++) {
                    float value = minValue + linePadding * (gridRows - i);
                    String label = formatValue(value);
                    canvas.drawText(label, chartWidth - getTextWidthWithPadding(label), mainRect.top + linePadding2 * i - rulerHeight + textY, textPaint);
                }
            }
        }
        // Maximum of the volume sub chart
        SubChartType firstSub = getFirstSub();
        // Only the first VOLUME pane in stacking order gets a label: its maximum, drawn just under
        // the pane's top edge.
        if (firstSub == SubChartType.VOLUME) {
            String maxSub0 = ChartFormatUtils.formatVolume(getContext(), subMax0, chineseLanguage);
            canvas.drawText(maxSub0, chartWidth - getTextWidthWithPadding(maxSub0), mainRect.bottom + textY + 6f, textPaint);
        } else if (getSecondSub() == SubChartType.VOLUME) {
            String maxSub1 = ChartFormatUtils.formatVolume(getContext(), subMax1, chineseLanguage);
            canvas.drawText(maxSub1, chartWidth - getTextWidthWithPadding(maxSub1), subRect0.bottom + textY + 6f, textPaint);
        } else if (getThreeSub() == SubChartType.VOLUME) {
            String maxSub2 = ChartFormatUtils.formatVolume(getContext(), subMax2, chineseLanguage);
            canvas.drawText(maxSub2, chartWidth - getTextWidthWithPadding(maxSub2), subRect1.bottom + textY + 6f, textPaint);
        }
        // CCI level labels
        SubChartType lastCCIType = SubChartType.CCI;
        // Level labels use the drawer's values at the last visible candle. The upper one is drawn
        // above its line, and the lower one is shifted down by the font ascent so it sits below
        // its line.
        IndicatorValueProvider cciDraw = (IndicatorValueProvider) getSubDraw(lastCCIType);
        if (cciDraw != null) {
            float minus100;
            float plus100;
            int typePos = subChartTypes.indexOfValue(lastCCIType);
            int max100 = cciDraw.getPrimaryValue((KLineEntityImpl) getItem(endIndex));
            int min100 = cciDraw.getSecondaryValue((KLineEntityImpl) getItem(endIndex));

            if (typePos == 0) {
                minus100 = subRect0.top + subRect0.height() * (subMax0 - max100) / (subMax0 - subMin0) - rulerHeight + textY;
                plus100 = subRect0.top + subRect0.height() * (subMax0 - min100) / (subMax0 - subMin0);
            } else if (typePos == 1) {
                minus100 = subRect1.top + subRect1.height() * (subMax1 - max100) / (subMax1 - subMin1) - rulerHeight + textY;
                plus100 = subRect1.top + subRect1.height() * (subMax1 - min100) / (subMax1 - subMin1);
            } else {
                minus100 = subRect2.top + subRect2.height() * (subMax2 - max100) / (subMax2 - subMin2) - rulerHeight + textY;
                plus100 = subRect2.top + subRect2.height() * (subMax2 - min100) / (subMax2 - subMin2);
            }
            plus100 = plus100 - fm.ascent;
            String maxText = String.valueOf(max100);
            String minText = String.valueOf(min100);
            canvas.drawText(maxText, chartWidth - getTextWidthWithPadding(maxText), minus100, textPaint);
            canvas.drawText(minText, chartWidth - getTextWidthWithPadding(minText), plus100, textPaint);
        }
        // EOM zero label
        SubChartType lastEOMType = SubChartType.EOM;
        ChartLayer EOMDraw = getSubDraw(lastEOMType);
        if (EOMDraw != null) {
            float maxY0;
            int typePos = subChartTypes.indexOfValue(lastEOMType);
            int max0 = 0;

            if (typePos == 0) {
                maxY0 = subRect0.top + subRect0.height() * (subMax0 - max0) / (subMax0 - subMin0) - rulerHeight + textY;
            } else if (typePos == 1) {
                maxY0 = subRect1.top + subRect1.height() * (subMax1 - max0) / (subMax1 - subMin1) - rulerHeight + textY;
            } else {
                maxY0 = subRect2.top + subRect2.height() * (subMax2 - max0) / (subMax2 - subMin2) - rulerHeight + textY;
            }
            String zeroText = String.valueOf(max0);
            canvas.drawText(zeroText, chartWidth - getTextWidthWithPadding(zeroText), maxY0, textPaint);
        }
        // Each interior column line is labelled with the date of the nearest candle, but only when
        // that x falls within the visible candles plus half a point. The view's left and right
        // edges get the start and end dates centred on them.
        float rulerStep = chartWidth / gridColumns;

        float y;
        if (hasThreeSub()) {
            y = subRect2.bottom + textY + DensityUtils.dpToPx(getContext(), 5f);
        } else if (hasSecondSub()) {
            y = subRect1.bottom + textY + DensityUtils.dpToPx(getContext(), 5f);
        } else if (hasFirstSub()) {
            y = subRect0.bottom + textY + DensityUtils.dpToPx(getContext(), 5f);
        } else {
            y = mainRect.bottom + textY + DensityUtils.dpToPx(getContext(), 5f);
        }

        float leftLimit = getXForIndex(startIndex) - pointWidth / 2f;
        float rightLimit = getXForIndex(endIndex) + pointWidth / 2f;

        for (int i = 1; i < gridColumns; i++) {
            float x = i * rulerStep;
            float lookupX = indexFromX(x);
            if (lookupX < leftLimit || lookupX > rightLimit) continue;
            int index = getIndexForX(lookupX);
            String text = adapter.getDateLabel(index);
            canvas.drawText(text, x - textPaint.measureText(text) / 2f, y, textPaint);
        }
        float startX = indexFromX(0);
        if (startX >= leftLimit && startX <= rightLimit) {
            String startText = getAdapter().getDateLabel(startIndex);
            canvas.drawText(startText, 0 - textPaint.measureText(startText) / 2f, y, textPaint);
        }
        float endX = indexFromX(chartWidth);
        if (endX >= leftLimit && endX <= rightLimit) {
            String endText = getAdapter().getDateLabel(endIndex);
            canvas.drawText(endText, chartWidth - textPaint.measureText(endText) / 2f, y, textPaint);
        }
    }

    /**
     * Scrolls once, so the last candle sits at the allowed right limit, then clears the flag; the
     * data observer does not re-arm it.
     */
    public void applyPendingScroll() {
        if (autoScrollToEnd) {
            scrollTo(-scrollFixupX, 0);
            autoScrollToEnd = Boolean.FALSE;
        }
    }

    /**
     * Nearest candle to the screen x, kept inside the visible window.
     */
    private void updateSelectedIndex(float xPosition) {
        selectedIndex = getIndexForX(indexFromX(xPosition));

        if (selectedIndex < startIndex) {
            selectedIndex = startIndex;
        }
        if (selectedIndex > endIndex) {
            selectedIndex = endIndex;
        }
    }

    /**
     * Nearest index across all data. With no data the search returns 0.
     */
    public int getIndexForX(float xPixel) {
        return binarySearchIndex(xPixel, 0, itemCount - 1);
    }

    /**
     * The midpoint stays in both halves, so the recursion ends at one or two indices and returns
     * the closer one, preferring the right on ties. For example, pointWidth 6 and target 14 give
     * index 2, since 2 px from 12 beats 4 px from 18. Targets past either end resolve to the first
     * or last index.
     */
    public int binarySearchIndex(float targetX,
                                 int leftIndex,
                                 int rightIndex) {
        if (rightIndex < 0) {
            return leftIndex;
        }
        if (rightIndex == leftIndex) {
            return leftIndex;
        }
        if (rightIndex - leftIndex == 1) {
            float leftX = getXForIndex(leftIndex);
            float rightX = getXForIndex(rightIndex);
            return Math.abs(targetX - leftX) < Math.abs(targetX - rightX)
                    ? leftIndex
                    : rightIndex;
        }
        int midIndex = (rightIndex - leftIndex) / 2 + leftIndex;
        float midX = getXForIndex(midIndex);
        if (targetX < midX) {
            return binarySearchIndex(targetX, leftIndex, midIndex);
        } else if (targetX > midX) {
            return binarySearchIndex(targetX, midIndex, rightIndex);
        } else {
            return midIndex;
        }
    }

    /**
     * Inverse of indexToX: screen x 80 with scaleFactor 2 and translateX -20 gives 60.
     */
    public float indexFromX(float pixel) {
        return -translateX + pixel / scaleFactor;
    }

    /**
     * Baseline that centres textPaint text vertically on the given y.
     */
    public float getBaselineY(float top) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return top + (fm.descent - fm.ascent) / 2 - fm.descent;
    }

    /**
     * A tap on a highlighted mark is consumed and turns selection off. Otherwise the nearest
     * visible candle is selected, onSelectedChanged runs only when the index changed, and false
     * lets the tap go on to other handlers.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!isScaling() && !isFlinging() && markDraw.onHighlightTouch(e)) {
            selectionEnabled = false;
            invalidate();
            return true;
        }

        super.onSingleTapUp(e);
        final int previousIndex = this.selectedIndex;
        updateSelectedIndex(e.getX());
        if (previousIndex != selectedIndex) {
            onSelectedChanged(this, getItem(selectedIndex), selectedIndex);
        }
        invalidate();
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        return false;
    }

    /**
     * Ignored unless enabled and not in limitHeight mode. It toggles between the percent layout
     * and the maximum layout and reports the change as user-driven.
     */
    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        if (!enableDoubleTapMaxHeight || limitHeight) {
            return false;
        }

        if (doubleTapMaxHeight) {
            doubleTapMaxHeight = false;
            applyChartHeight(chartHeightPercent);
        } else {
            doubleTapMaxHeight = true;
            resetChartHeight();
        }
        notifyTempMaxHeightChanged(doubleTapMaxHeight, true);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        return false;
    }

    /**
     * A long press on a mark is left to the mark manager; otherwise the nearest visible candle is
     * selected.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        if (!isScaling() && !isFlinging() && markDraw.onTap(e)) {
            return;
        }

        super.onLongPress(e);
        final int previousIndex = this.selectedIndex;
        updateSelectedIndex(e.getX());
        if (previousIndex != selectedIndex) {
            onSelectedChanged(this, getItem(selectedIndex), selectedIndex);
        }
        invalidate();
    }

    /**
     * Negative bound so the chart can scroll overScrollRange pixels past the last candle.
     */
    @Override
    public int getMinScrollX() {
        return (int) -(overScrollRange / scaleFactor);
    }

    @Override
    public int getMaxScrollX() {
        return Math.round(getMaxTranslateX() - getMinTranslateX());
    }

    /**
     * Unless limitHeight is set, the height becomes the main pane plus every shown sub pane plus
     * both paddings, keeping the parent's measure mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!limitHeight) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    displayHeightBase + subHeight * subChartTypes.size() + bottomPadding + topPadding, mode));
        }
    }

    /**
     * Stores the width and the height between paddings, rebuilds the pane rectangles, and
     * recomputes translateX, which depends on chartWidth.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.chartWidth = w;
        availableHeight = h - topPadding - bottomPadding;
        layoutRects();

        setTranslateXFromScrollX(scrollPosition);
    }

    /**
     * In FIXED mode the value comes from the stored base and scale. In AUTO log mode it uses
     * pixels per decade of the visible range, falling back to maxValue when the span is not
     * positive. In linear mode, for example, maxValue 200, yScale 2 and y 100 px below the top
     * give 150.
     */
    public float getValueAtY(float targetY) {
        if (scaleMode == ScaleMode.FIXED) {
            return isLogScale()
                    ? ScaleMath.logValueAt(targetY, fixedScaleBase, fixedScale, mainRect.top)
                    : ScaleMath.linearValueAt(targetY, fixedScaleBase, fixedScale, mainRect.top);
        }
        if (isLogScale() && maxValue > 0 && minValue > 0 && mainRect.height() > 0) {
            double logSpan = MathUtils.log10(maxValue) - MathUtils.log10(minValue);
            if (logSpan > 0) {
                float pixs = (float) (mainRect.height() / logSpan);
                return ScaleMath.logValueAt(targetY, maxValue, pixs, mainRect.top);
            }
            return maxValue;
        }

        float scale = yScale;
        if (scale <= 0) {
            return maxValue;
        }

        float offset = targetY - mainRect.top;
        return maxValue - offset / scale;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Updates both fields so the negative log floor stays in step with the decimal count.
     */
    public void setScaleDecimal(int scaleDecimal) {
        this.scaleDecimal = scaleDecimal;
        this.scaleDecimalNeg = -scaleDecimal;
    }

    public int getScaleDecimal() {
        return scaleDecimal;
    }

    public void setScrollToEndColumn(boolean enabled) {
        this.autoScrollToEnd = enabled;
    }

    /**
     * A custom formatter replaces the default decimal formatting entirely, and
     * formatValueWithDecimal then ignores decimalLength.
     */
    public String formatValue(float value) {
        if (valueFormatter != null) {
            return valueFormatter.format(value);
        }
        return ChartFormatUtils.format(value, getScaleDecimal());
    }

    public String formatValueWithDecimal(float value, int decimalLength) {
        if (valueFormatter != null) {
            return valueFormatter.format(value);
        }
        return ChartFormatUtils.formatWithDecimal(value, getScaleDecimal(), decimalLength);
    }

    /**
     * In linear mode, y = (maxValue - value) * yScale + top. In log mode the value's fraction of
     * the log span is mapped back onto the linear range first; for example, max 1000, min 10 and
     * value 100 give fraction 0.5, which is 505, halfway down. A negative minimum measures decades
     * outward from the 10^-scaleDecimal floor on both sides.
     */
    public float getYFromValue(float value) {
        if (isLogScale()) {
            double maxLog = MathUtils.log10(maxValue);
            double minAbsLog = MathUtils.log10(minValue < 0 ? -minValue : minValue);

            double logSpan;
            double logValuePart;
            if (minValue >= 0) {
                logSpan = maxLog - minAbsLog;
                logValuePart = MathUtils.log10(value) - minAbsLog;
            } else {
                logSpan = maxLog - scaleDecimalNeg + minAbsLog - scaleDecimalNeg;
                if (value >= 0) {
                    logValuePart = MathUtils.log10(value) - scaleDecimalNeg
                            + (minAbsLog - scaleDecimalNeg);
                } else {
                    logValuePart = minAbsLog - MathUtils.log10(-value);
                }
            }

            double scaledValue = minValue + (maxValue - minValue) * logValuePart / logSpan;
            return (maxValue - (float) scaledValue) * yScale + mainRect.top;
        } else {
            return (maxValue - value) * yScale + mainRect.top;
        }
    }

    /**
     * Each pane uses its own top value, scale and top edge; an unknown type uses the third pane's.
     */
    public float getSubYFromValue(float value, SubChartType type) {
        int position = subChartTypes.indexOfValue(type);
        float newY;
        if (position == 0) {
            newY = (subMax0 - value) * subYScale0 + subRect0.top;
        } else if (position == 1) {
            newY = (subMax1 - value) * subYScale1 + subRect1.top;
        } else {
            newY = (subMax2 - value) * subYScale2 + subRect2.top;
        }
        return newY;
    }

    /**
     * Value's y raised by one text height, as the top of a line of text that ends there.
     */
    public float getTextYCenter(float value) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return getYFromValue(value) - (fm.descent - fm.ascent) / 2;
    }

    public boolean isChineseLanguage() {
        return chineseLanguage;
    }

    /**
     * Empty hook that runs when a tap or long press changes the selected index.
     */
    public void onSelectedChanged(BaseKLineChartView view, Object point, int index) {

    }

    /**
     * Returns the pane bounds for a shown type, or null when the type is not shown.
     */
    public Rect getSubRectOf(SubChartType type) {
        int position = subChartTypes.indexOfValue(type);
        if (position == 0) {
            return subRect0;
        } else if (position == 1) {
            return subRect1;
        } else if (position == 2) {
            return subRect2;
        }
        return null;
    }

    /**
     * Handling order: a down first records the touch region, an active scale drag takes every
     * event, and an undecided strip gesture may turn into one. Otherwise the pre-hook, super and
     * the post-hook run in that order, and up or cancel clears the touch flags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onTouchDown(event);
        }

        if (touchMoving) {
            handleTouchGesture(event, action);
            return true;
        }

        if (touchInSub && action == MotionEvent.ACTION_MOVE && handleVerticalMove(event)) {
            return true;
        }

        onTouchActionChanged(action);
        boolean consumed = super.onTouchEvent(event);
        onTouchStateChanged(action);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resetTouchState();
        }
        return consumed;
    }

    /**
     * During a scale drag, moves rescale around the anchor, and up or cancel ends the drag.
     */
    private void handleTouchGesture(@NonNull MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateCrossY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                break;
            default:
                break;
        }
    }

    /**
     * Freezes the current zoom into FIXED mode. The scale comes from getYScale and is clamped, and
     * the base is chosen so focusValue stays at focusY. In log mode a non-positive focus uses
     * maxValue as the base, and the switch is skipped when maxValue is not positive either. It
     * does nothing while FIXED mode is disabled or already active.
     */
    public void handleScaleChange(float focusY, float focusValue) {
        if (!fixedScaleModeEnabled) return;
        if (scaleMode == ScaleMode.FIXED) return;

        fixedScale = clampScaleValue(getYScale());
        if (isLogScale() && focusValue <= 0) {
            if (maxValue <= 0) {
                return;
            }
            fixedScaleBase = maxValue;
        } else {
            fixedScaleBase = valueFromY(focusY, focusValue, fixedScale);
        }
        setScaleModeInternal(ScaleMode.FIXED);
        clampFixedScale();
        invalidate();
    }

    /**
     * Listeners hear only real changes.
     */
    private void setScaleModeInternal(@NonNull ScaleMode mode) {
        if (scaleMode == mode) return;
        scaleMode = mode;
        notifyScaleModeChanged(mode);
    }

    /**
     * Only acts in FIXED mode with a positive scale. In log mode a non-positive anchor keeps the
     * old base, since that anchor has no logarithm.
     */
    public void applyScaleAndBase(float scale, float anchorY, float anchorValue) {
        if (scaleMode == ScaleMode.FIXED && !(scale <= 0)) {
            fixedScale = clampScaleValue(scale);
            if (!isLogScale() || anchorValue > 0) {
                fixedScaleBase = valueFromY(anchorY, anchorValue, fixedScale);
            }
            clampFixedScale();
            invalidate();
        }
    }

    /**
     * Returns to AUTO mode, clamps the scroll position to the current bounds and recomputes
     * translateX from it. It does nothing outside FIXED mode.
     */
    public void resetScrollRange() {
        if (scaleMode != ScaleMode.FIXED) return;
        setScaleModeInternal(ScaleMode.AUTO);

        scrollPosition = MathUtils.clampValue(scrollPosition, getMinScrollX(), getMaxScrollX());
        translateX = scrollPosition + getMinTranslateX();
        invalidate();
    }

    public Object getItem(int position) {
        if (adapter != null) {
            return adapter.getItem(position);
        }
        return null;
    }

    public ChartBaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Moves the observer from the old adapter to the new one and refreshes. A null adapter leaves
     * zero items.
     */
    public void setAdapter(ChartBaseAdapter adapter) {
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            this.itemCount = this.adapter.getCount();
        } else {
            this.itemCount = 0;
        }
        refreshData();
    }

    /**
     * Recomputes the last candle's x from itemCount and realigns translateX with the scroll
     * position. With no data it resets the scroll to 0.
     */
    public void refreshData() {
        if (hasFirstSub()) {
            updateSubDraws();
        }
        if (itemCount != 0) {
            scrollOffset = (itemCount - 1) * pointWidth;
            fixScrollX();
            setTranslateXFromScrollX(scrollPosition);
        } else {
            setScrollX(0);
        }
        invalidate();
    }

    /**
     * Assigns drawers to panes by sorted position; a type without a registered drawer leaves its
     * pane's drawer null.
     */
    private void updateSubDraws() {
        subDraw0 = null;
        subDraw1 = null;
        subDraw2 = null;
        for (int index = 0; index < subChartTypes.size(); index++) {
            int key = subChartTypes.keyAt(index);
            if (index == 0) {
                subDraw0 = subDrawMap.get(key);
            } else if (index == 1) {
                subDraw1 = subDrawMap.get(key);
            } else if (index == 2) {
                subDraw2 = subDrawMap.get(key);
            }
        }
    }

    public float getMainBottom() {
        return mainRect.bottom;
    }

    public int getChartTopPadding() {
        return topPadding;
    }

    public int getChartBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    /**
     * The drawer must also be a KLineDrawer, or the cast throws ClassCastException.
     */
    public void setMainDraw(ChartLayer draw) {
        this.mainDraw = draw;
        klineDraw = (KLineDrawer) draw;
    }

    public ChartLayer getMainDraw() {
        return mainDraw;
    }

    /**
     * Returns to AUTO mode before switching, because a FIXED scale means pixels per unit in linear
     * mode but pixels per decade in log mode.
     */
    public void setMainDrawKLineMode(int mode) {
        if (mode == mainKLineMode) return;
        resetScrollRange();
        mainKLineMode = mode;
        invalidate();
    }

    public void setSelectorPriceFormatter(PriceFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
    }

    public void setDateTimeFormatter(DateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public DateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    public void setTextTypeface(Typeface textTypeface) {
        textPaint.setTypeface(textTypeface);
        mTextPaint.setTypeface(textTypeface);
        markDraw.setTypeface(textTypeface);
    }

    public void setMTextSize(float mTextSize) {
        mTextPaint.setTextSize(mTextSize);
    }

    public void setMTextColor(int mTextColor) {
        mTextPaint.setColor(mTextColor);
    }

    public int getSubChartCount() {
        return subChartTypes.size();
    }

    public float getmChildScaleYPadding() {
        return childPadding;
    }

    public float getChildPadding() {
        return childPadding;
    }

    public void setAnimationDuration(long duration) {
        if (valueAnimator != null) valueAnimator.setDuration(duration);
    }

    public void startAnimation() {
        if (valueAnimator != null) valueAnimator.start();
    }

    /**
     * Registration only; the drawer is used once its type is added with addSubChart.
     */
    public void putSubDraw(ChartLayer draw,
                           SubChartType type) {
        subDrawMap.put(type.ordinal(), draw);
    }

    /**
     * Types are kept in ordinal order and the highest ordinals beyond three are dropped, which can
     * be the type just added. For example, adding a fourth type with the largest ordinal removes
     * it again.
     */
    public void addSubChart(SubChartType type) {
        subChartTypes.put(type.ordinal(), type);
        while (subChartTypes.size() > 3) {
            subChartTypes.removeAt(subChartTypes.size() - 1);
        }

        updateSubDraws();

        if (doubleTapMaxHeight) {
            resetChartHeight();
        }
        layoutRects();
        requestLayout();
    }

    public void removeSubDraw(SubChartType type) {
        subChartTypes.remove(type.ordinal());
        updateSubDraws();

        if (doubleTapMaxHeight) {
            resetChartHeight();
        }
        layoutRects();
        requestLayout();
    }

    public void setTempMaxHeightSizeProvider(TempMaxHeightProvider provider) {
        this.tempMaxHeightProvider = provider;
    }

    /**
     * Any scroll clears the highlighted mark. In FIXED mode an unselected, non-flinging scroll in
     * the main pane pans both axes here; everything else goes to super.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        addMarkTag(null);
        if (scaleMode == ScaleMode.FIXED && touchInMain && !isSelectedDrawable() && !isFlinging()) {
            if (distanceX != 0f) {
                scrollBy(Math.round(distanceX), 0);
            }
            if (distanceY != 0f) {
                onScrollVertical(distanceY);
            }
            return true;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * Negative ranges are stored as 0.
     */
    public void setOverScrollRange(float range) {
        if (range < 0) {
            range = 0;
        }
        overScrollRange = range;
    }

    private void notifyScaleModeChanged(@NonNull ScaleMode mode) {
        if (scaleModeListener != null) {
            scaleModeListener.onScaleModeChanged(mode);
        }
    }

    private void notifyTempMaxHeightChanged(boolean isMax, boolean userAction) {
        if (tempMaxHeightListener != null) {
            tempMaxHeightListener.onTempMaxHeightChanged(isMax, userAction);
        }
    }

    public void setOnTempMaxHeightChangedListener(TempMaxHeightListener listener) {
        this.tempMaxHeightListener = listener;
    }

    /**
     * Disabling while at maximum height restores the percent layout and reports the change as not
     * user-driven.
     */
    public void setEnableDoubleTapMaxHeight(boolean enabled) {
        enableDoubleTapMaxHeight = enabled;
        if (!enabled && doubleTapMaxHeight) {
            doubleTapMaxHeight = false;
            applyChartHeight(chartHeightPercent);
            notifyTempMaxHeightChanged(false, false);
        }
    }

    /**
     * Turning the mode off also leaves FIXED mode through resetScrollRange.
     */
    public void setFixedScaleModeEnabled(boolean enabled) {
        if (fixedScaleModeEnabled == enabled) return;
        fixedScaleModeEnabled = enabled;
        if (!enabled) {
            resetScrollRange();
        }
    }

    public void setOnScaleModeChangedListener(ScaleModeListener listener) {
        this.scaleModeListener = listener;
    }

    public void setIsChineseLanguage(boolean isChineseLanguage) {
        this.chineseLanguage = isChineseLanguage;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public int getMainTop() {
        return mainRect.top;
    }

    /**
     * Main height plus one subHeight per shown pane, without paddings.
     */
    public int getDisplayHeight() {
        return displayHeightBase + subHeight * subChartTypes.size();
    }

    public void setSelectedCrossLineColor(int color) {
        selectedCrossLinePaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setSelectedCrossPointColor(int color) {
        selectedCrossPointPaint.setColor(color);
    }

    public void setSelectedIndicatorBackgroundColor(int color) {
        selectedIndicatorBgPaint.setColor(color);
    }

    public void setSelectedIndicatorFrameColor(int color) {
        selectedIndicatorFramePaint.setColor(color);
    }

    public void setSelectedXYValueColor(int color) {
        this.selectedXYValueColor = color;
    }

    public void setGridLineColor(int color) {
        gridPaint.setColor(color);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        currentPriceDashPaint.setStrokeWidth(lineWidth);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setGridLineWidth(float width) {
        gridPaint.setStrokeWidth(width);
        dashedLinePaint.setStrokeWidth(width);
    }

    /**
     * Values below 1 are stored as 1.
     */
    public void setGridRows(int gridRows) {
        this.gridRows = gridRows < 1 ? 1 : gridRows;
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns < 1 ? 1 : gridColumns;
    }

    public int getChartWidth() {
        return chartWidth;
    }

    public void setIsLimitHeight(boolean isLimitHeight) {
        this.limitHeight = isLimitHeight;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setPointWidth(float pointWidth) {
        this.pointWidth = pointWidth;
    }

    public void setOnMarkTagClickListener(MarkFilter listener) {
        markDraw.setHighlightListener(listener);
    }

    public void setOnMarkTagLongPressListener(MarkHitTester listener) {
        markDraw.setTapListener(listener);
    }

    public void setMarkTags(List<KLineMarkTag> marks) {
        markDraw.setMarks(marks);
    }

    public void setMarkTagExtraLeftMargin(float extraLeft) {
        markDraw.setScale(extraLeft);
    }

    public void addMarkTag(HighlightTag tag) {
        markDraw.setHighlight(tag);
    }

    public void setOnHighlightTagDrawnListener(MarkBoundsListener listener) {
        markDraw.setSelectionListener(listener);
    }

    /**
     * Also records the size that drawSelectedInfo restores after shrinking text.
     */
    public void setSelectorTextSize(float selectorTextSize) {
        labelTextPaint.setTextSize(selectorTextSize);
        valueTextPaint.setTextSize(selectorTextSize);
        changePositivePaint.setTextSize(selectorTextSize);
        changeNegativePaint.setTextSize(selectorTextSize);
        this.selectorTextSize = selectorTextSize;
    }

    public void setSelectorLabelTextColor(int selectorLabelTextColor) {
        labelTextPaint.setColor(selectorLabelTextColor);
    }

    public void setSelectorValueTextColor(int selectorValueTextColor) {
        valueTextPaint.setColor(selectorValueTextColor);
    }

    public void setSelectorBackgroundColor(int selectorBackgroundColor) {
        selectorBgPaint.setColor(selectorBackgroundColor);
        selectorBgPaint2.setColor(selectorBackgroundColor);
    }

    public void setSelectorChangePositiveColor(int selectorChangePositiveColor) {
        changePositivePaint.setColor(selectorChangePositiveColor);
    }

    public void setSelectorChangeNegativeColor(int selectorChangeNegativeColor) {
        changeNegativePaint.setColor(selectorChangeNegativeColor);
    }

    /**
     * Applies the new percent at once and leaves maximum height, reporting that exit as not
     * user-driven.
     */
    public void setChartHeightPercent(float chartHeightPercent) {
        final boolean wasMax = doubleTapMaxHeight;
        this.chartHeightPercent = chartHeightPercent;
        doubleTapMaxHeight = false;
        applyChartHeight(chartHeightPercent);
        if (wasMax) {
            notifyTempMaxHeightChanged(false, false);
        }
    }

    /**
     * Clearing types and drawers collapses every sub pane to zero height in layoutRects.
     */
    public void clearSubCharts() {
        subDraw0 = null;
        subDraw1 = null;
        subDraw2 = null;
        subChartTypes.clear();
        if (doubleTapMaxHeight) {
            resetChartHeight();
        }
        layoutRects();
        requestLayout();
    }

    public void clearMainDraw() {
        klineDraw.clearIndicators();
    }

    public void setSubDrawEnabled(IndicatorType indicator, boolean enable) {
        if (klineDraw != null) {
            if (enable) {
                klineDraw.addIndicator(indicator);
            } else {
                klineDraw.removeIndicator(indicator);
            }
            invalidate();
        }
    }

    /**
     * Mode 0 dismisses a showing popup; mode 1 shows it at once while a selection is active.
     */
    public void setCrossAbstract(int crossAbstractMode) {
        this.crossAbstractMode = crossAbstractMode;
        if (crossAbstractMode == 0 && selectedInfoWindow != null && selectedInfoWindow.isShowing()) {
            selectedInfoWindow.dismiss();
        } else if (this.crossAbstractMode == 1 && selectionEnabled) {
            showSelectedInfoWindow();
        }
        invalidate();
    }

    @NonNull
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setCurrentPriceBgColor(int bgColor) {
        currentPriceBgPaint.setColor(bgColor);
    }

    public void setCurrentPriceTextColor(int textColor) {
        currentPriceTextColor = textColor;
    }

    public void setCurrentPriceBorderColor(int borderColor) {
        currentPriceBorderPaint.setColor(borderColor);
    }

    public void setCurrentPriceDottedLineColor(int lineColor) {
        currentPriceDashPaint.setColor(lineColor);
    }

    // Drawn background picture
    public void setBackgroundDrawable(Drawable backgroundDrawable, float backgroundDrawableWidth, float backgroundDrawableHeight) {
        // Sizes of 0 or less are replaced by the intrinsic size at the first draw.
        this.backgroundDrawable = backgroundDrawable;
        this.backgroundDrawableWidth = backgroundDrawableWidth;
        this.backgroundDrawableHeight = backgroundDrawableHeight;
    }

    public void setSubPlaceholderTextColor(int color) {
        if (subPlaceholderPaint.getColor() != color) {
            subPlaceholderPaint.setColor(color);
            if (!subTexts.isEmpty()) {
                invalidate();
            }
        }
    }

    /**
     * A null text removes the placeholder. The cached layout is always dropped so the next draw
     * rebuilds it.
     */
    public void setSubPlaceholderText(@NonNull SubChartType type, String text) {
        if (text == null) {
            subTexts.remove(type);
        } else {
            subTexts.put(type, text);
        }
        subLayoutCache.remove(type);
        invalidate();
    }

    public void clearSubPlaceholderTexts() {
        if (!subTexts.isEmpty()) {
            subTexts.clear();
            subLayoutCache.clear();
            invalidate();
        }
    }

    public void setStatusBarHeight(int height) {
        this.statusBarHeight = height;
    }

    /**
     * Only the in-chart box paint gets the alpha, computed from a 0..1 fraction; the popup uses
     * selectorBgPaint2.
     */
    public void setWindowTransparent(float alphaPercent) {
        selectorBgPaint.setAlpha((int) (alphaPercent * 255));
        invalidate();
    }

    public void setOnSelectedChangedListener(SelectedChangedListener listener) {
    }

    /**
     * Flagging another window dismisses the popup; clearing the flag shows it again when popup
     * mode is on and a selection is active.
     */
    public void setOtherWindowShow(boolean otherWindowShow) {
        this.otherWindowShown = otherWindowShow;
        if (otherWindowShow && selectedInfoWindow != null && selectedInfoWindow.isShowing()) {
            selectedInfoWindow.dismiss();
        } else if (!this.otherWindowShown && selectionEnabled && crossAbstractMode == 1) {
            showSelectedInfoWindow();
        }
    }

    public void setOrderDisplay(boolean orderDisplay) {
        this.orderDisplay = orderDisplay;
        invalidate();
    }

    /**
     * Called by setScaleModeInternal only when the mode actually changes.
     */
    public interface ScaleModeListener {
        void onScaleModeChanged(@NonNull ScaleMode scaleMode);
    }

    public interface SelectedChangedListener {
    }

    /**
     * isMax tells whether the maximum layout is now active; userAction is true only for the
     * double-tap toggle.
     */
    public interface TempMaxHeightListener {
        void onTempMaxHeightChanged(boolean isMax, boolean userAction);
    }

    /**
     * resetChartHeight uses these heights only when both are positive.
     */
    public interface TempMaxHeightProvider {
        int getMainHeight();

        int getSubHeight();
    }
}
