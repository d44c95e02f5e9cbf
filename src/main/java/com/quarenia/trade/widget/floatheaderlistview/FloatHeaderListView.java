/*
 * A RefreshListView that paints a floating header View over its rows. onMeasure sizes the header
 * and onLayout puts it at the top. Each layout or scroll then rebinds and moves it through
 * positionHeader, and dispatchDraw paints it after the rows. Header content comes from the
 * adapter, which must be a FloatHeaderAdapter. The second row's view tag, a FloatHeaderViewHolder,
 * decides whether the header is pushed up. headerVisible stays false until positionHeader first
 * gets past its checks, so no header is drawn before then.
 */
package com.quarenia.trade.widget.floatheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.quarenia.trade.widget.RefreshListView;

public class FloatHeaderListView extends RefreshListView {

  private View headerView;
  private int headerWidth;
  private int headerHeight;
  private FloatHeaderAdapter headerAdapter;
  private boolean headerVisible;

  public FloatHeaderListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHeader();
  }

  private void initHeader() {
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Drawn after the rows so the header sits on top of them.
    if (headerVisible && headerView != null) drawChild(canvas, headerView, getDrawingTime());
  }

  @Override
  protected void onListScrolled(
      AbsListView view, int visibleItemCount, int firstVisibleItem, int totalItemCount) {
    super.onListScrolled(view, visibleItemCount, firstVisibleItem, totalItemCount);
    positionHeader(visibleItemCount);
  }

  public void positionHeader(int position) {
    // Returns early with no header or no rows, which leaves headerVisible as it was.
    if (headerView == null) return;
    View firstChild = getChildAt(0);
    if (firstChild == null) return;
    int sourceTop = firstChild.getBottom();
    int headerHeight = headerView.getHeight();
    View secondChild = getChildAt(1);
    boolean showHeader = false;
    // A non-null tag on the second row must be a FloatHeaderViewHolder, or the cast throws.
    if (secondChild != null && secondChild.getTag() != null) {
      FloatHeaderViewHolder holder = (FloatHeaderViewHolder) secondChild.getTag();
      showHeader = holder.isHeaderVisible();
    }
    // When pushing is allowed and the first row's bottom is above the header's height, the header
    // moves up by the difference. For example, bottom 30 and height 50 give top -20. Otherwise top
    // stays 0.
    int top = sourceTop < headerHeight && showHeader ? (sourceTop - headerHeight) : 0;
    // Rebound on every call so the content follows the given position.
    headerAdapter.bindHeader(headerView, position);
    if (headerView.getTop() != top) {
      // Uses the measured headerHeight field, not the local getHeight value that shadows it, and
      // re-lays out only when top changed.
      headerView.layout(0, top, headerWidth, top + this.headerHeight);
    }
    headerVisible = true;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (headerView != null) {
      // Resets the header to the top at full measured size before positionHeader may shift it.
      headerView.layout(0, 0, headerWidth, headerHeight);
      int firstVisibleItem = getFirstVisiblePosition();
      positionHeader(firstVisibleItem);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (headerView != null) {
      // Measured with the list's own specs; headerWidth and headerHeight feed every later layout
      // call.
      measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
      headerWidth = headerView.getMeasuredWidth();
      headerHeight = headerView.getMeasuredHeight();
    }
  }

  public void setHeaderView(View headerView) {
    this.headerView = headerView;
    if (headerView != null) {
      setFadingEdgeLength(0);
    }
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    // Any adapter that is not a FloatHeaderAdapter makes this cast throw; null passes.
    this.headerAdapter = (FloatHeaderAdapter) adapter;
  }
}
