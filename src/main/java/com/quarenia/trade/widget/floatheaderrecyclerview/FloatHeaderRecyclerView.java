/*
 * A RecyclerView that paints a floating header View above its rows. onMeasure sizes the header,
 * and onLayout puts it at the top. With a LinearLayoutManager, onLayout also moves it for the
 * first visible item, and onScrollChanged repeats that on each scroll. dispatchDraw paints the
 * header after the rows once positionHeader has set headerVisible. Header content comes from the
 * adapter, which must be a FloatHeaderAdapter. Push-up behaviour comes from the
 * FloatHeaderViewHolder each row keeps as its view tag.
 */
package com.quarenia.trade.widget.floatheaderrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FloatHeaderRecyclerView extends RecyclerView {

    private View headerView;
    private int headerWidth;
    private int headerHeight;
    private FloatHeaderAdapter headerAdapter;
    private boolean headerVisible;

    public FloatHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initHeader();
    }

    private void initHeader() {
    }

    /**
     * Callers in this class pass the first visible adapter position, which goes to bindHeader
     * unchanged. Without a header or any child it returns before binding.
     */
    public void positionHeader(int visibleItemCount) {
        if (headerView == null) return;
        View firstChild = getChildAt(0);
        if (firstChild != null) {
            int sourceTop = firstChild.getBottom();
            int headerHeight = headerView.getHeight();

            View secondChild = getChildAt(1);
            boolean showHeader = false;
            if (secondChild != null) {
                // The tag must be null or a FloatHeaderViewHolder; any other tag throws
                // ClassCastException.
                FloatHeaderViewHolder headerViewHolder = (FloatHeaderViewHolder) secondChild.getTag();
                if (headerViewHolder != null) {
                    showHeader = headerViewHolder.isSticky();
                }
            }

            // If the second row is sticky and the first row's bottom is above the header's height,
            // the header is pushed up. For example, bottom 20 and height 48 give top -28.
            // Otherwise it rests at 0.
            int top = sourceTop < headerHeight && showHeader ? (sourceTop - headerHeight) : 0;
            headerAdapter.bindHeader(headerView, visibleItemCount);
            if (headerView.getTop() != top) {
                // Uses the measured headerHeight field, not the local value shadowing it, and
                // re-lays out only when the top moved.
                headerView.layout(0, top, headerWidth, top + this.headerHeight);
            }

            // From here on dispatchDraw paints the header.
            headerVisible = true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Painted after the rows so it overlays them.
        if (headerVisible && headerView != null) drawChild(canvas, headerView, getDrawingTime());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            // Other layout managers leave the header at top 0, unbound by layout.
            if (getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager) {
                int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                positionHeader(firstVisibleItem);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            // These sizes are used by every later layout of the header.
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a LinearLayoutManager is repositioned here. With no rows this gives NO_POSITION (-1), but
        // positionHeader returns before binding because there is no child.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            positionHeader(firstVisibleItem);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // A non-FloatHeaderAdapter here throws ClassCastException; null passes.
        this.headerAdapter = (FloatHeaderAdapter) adapter;
    }


    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Fading edges are turned off whenever a header is set.
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
    }
}
