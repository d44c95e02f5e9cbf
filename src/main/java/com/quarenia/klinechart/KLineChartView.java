package com.quarenia.klinechart;

import android.content.Context;
import android.util.AttributeSet;

import com.quarenia.klinechart.draw.KLineDrawer;

/**
 * The K-line chart the screens place: a BaseKLineChartView whose main pane is drawn by a
 * KLineDrawer (candles, or a close line in line mode).
 */
public class KLineChartView extends BaseKLineChartView {
    private final KLineDrawer kLineDrawer;

    /** Asked for older candles when the user scrolls to the oldest one shown. */
    public interface LoadMoreListener {
        void onLoadMore(KLineChartView chart);
    }

    private LoadMoreListener loadMoreListener;
    /** A first page is being fetched: the chart shows nothing to scroll yet. */
    private boolean loading;
    /** Older candles were asked for and have not arrived yet, so no second request is made. */
    private boolean loadingMore;
    /** The server has no older candles: scrolling to the oldest one asks no more. */
    private boolean noMoreData;

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        kLineDrawer = new KLineDrawer(this);
        kLineDrawer.setLineWidth(dpToPx(1f));
        kLineDrawer.setBarWidth(dpToPx(6f));
        setMainDraw(kLineDrawer);
    }

    public KLineDrawer getKLineDrawer() {
        return kLineDrawer;
    }

    /** Width of a candle body in chart units (one unit per pixel at scale 1). */
    public void setCandleWidth(int width) {
        kLineDrawer.setBarWidth(width);
        invalidate();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** A new series is being fetched (another market or interval): older pages may exist again. */
    public void showLoading() {
        loading = true;
        loadingMore = false;
        noMoreData = false;
        invalidate();
    }

    /** The fetch asked for by showLoading or by the load-more listener has ended. */
    public void hideLoading() {
        loading = false;
        loadingMore = false;
        invalidate();
    }

    /** The last fetch failed: loading ends, and scrolling to the oldest candle asks again. */
    public void setLoadingFailed() {
        hideLoading();
    }

    /** The last page of older candles came back empty: no more are asked for. */
    public void setNoMoreData() {
        noMoreData = true;
        hideLoading();
    }

    public boolean isLoading() {
        return loading || loadingMore;
    }

    /** Drops the shown series before another is loaded; older pages may exist again. */
    public void clearData() {
        noMoreData = false;
        loadingMore = false;
        clearSelection();
        if (getAdapter() != null) {
            refreshData();
        }
    }

    /** Line mode draws the close prices as a line (the time-sharing interval), else candles. */
    public void setMainDrawLine(boolean lineMode) {
        kLineDrawer.setLineMode(lineMode);
        invalidate();
    }

    /** Before a new series is fetched: no selection is left and the price axis scales itself. */
    public void resetChartState() {
        clearSelection();
        resetScrollRange();
    }

    /** Leaves the fixed price scale the user dragged to and scales the axis to the data again. */
    public void resetScale() {
        resetScrollRange();
    }

    public void resetPosition() {
        resetScrollRange();
    }

    /** Older pages may be asked for again (after a new series was set). */
    public void resetLoadMoreEnd() {
        noMoreData = false;
    }

    /** The adapter's series was replaced: redraw from it. */
    public void notifyDataReset() {
        refreshData();
    }

    /**
     * Starts the main chart with no indicator overlays; the indicator controllers attached after
     * this switch on the saved ones.
     */
    public void initMainIndicators() {
        if (getMainDraw() != null) {
            clearMainDraw();
        }
    }

    /** Starts with no sub-chart panes; the controllers attached after this add the saved ones. */
    public void initSubIndicators() {
        clearSubCharts();
    }

    private boolean renderingSuspended = false;

    /** Stops drawing while several settings change at once; resumeRendering draws again. */
    public void suspendRendering() {
        renderingSuspended = true;
    }

    public void resumeRendering() {
        if (!renderingSuspended) return;
        renderingSuspended = false;
        invalidate();
    }

    @Override
    public void invalidate() {
        if (renderingSuspended) return;
        super.invalidate();
    }

    /** Hides the long-press selection and its cross lines. */
    public void resetSelection() {
        clearSelection();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        // Scrolled to the oldest candle: ask once for the page before it.
        if (loadMoreListener != null && !loading && !loadingMore && !noMoreData
                && scrollPosition >= getMaxScrollX() && getMaxScrollX() > 0) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }
}
