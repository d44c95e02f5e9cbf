/*
 * Limits how far an AppBarLayout in a CoordinatorLayout can be pushed upward, so the bar plus a
 * view tagged "scrollView" never scroll past the bottom of the parent. Each layout pass recomputes
 * the limit from measured heights before the base behavior lays out the bar, and every offset set
 * through setTopAndBottomOffset is clamped against that limit. A drag callback keeps the bar
 * draggable by the user at all times.
 */
package com.quarenia.trade.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 限制AppBarLayout的最大位移
 * maxScroll = AppBarLayout高度 + 滚动的View高度 - 父容器高度 当位移距离不小于maxScroll时 AppBarLayout的位移固定为-maxScroll
 */
public class MaxScrollAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Upper bound, in pixels, for the upward offset; it stays 0 until the first layout, and while
     * it is 0 every requested offset is forced to 0.
     */
    private int maxScroll = 0;

    public MaxScrollAppBarBehavior() {
        super();
        initDragCallback();
    }

    public MaxScrollAppBarBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDragCallback();
    }

    /**
     * 更新最大可滚动距离
     *
     * @param coordinatorLayout 父容器
     * @param appBarLayout      AppBarLayout
     */
    private void updateMaxScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        // 定位到可滚动的View
        View scrollView = coordinatorLayout.findViewWithTag("scrollView");
        // The parent must contain a view tagged "scrollView", since findViewWithTag returns null
        // when no view carries that tag.
        int coordinatorHeight = coordinatorLayout.getMeasuredHeight();
        // Example: an app bar of 200, a scroll view of 1500 and a parent of 1000 give a limit of
        // 700.
        maxScroll = scrollView.getMeasuredHeight() + appBarLayout.getMeasuredHeight() -
                coordinatorHeight;
        // Content shorter than the parent yields a negative value; clamping to 0 keeps the bar
        // fixed at offset 0.
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    // 设置回调使AppBarLayout始终可以被用户拖拽
    private void initDragCallback() {
        setDragCallback(new DragCallback() {
            // 始终允许拖拽
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // Returning true means the base behavior never refuses a drag that starts on the
                // app bar.
                return true;
            }
        });
    }

    /**
     * 任意位移AppBarLayout
     *
     * @param offset 滑动的总距离
     * @return 是否位移成功
     */
    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // 位移距离不小于maxScroll时 AppBarLayout顶部位移固定为-maxScroll
        if (maxScroll <= Math.abs(offset)) {
            // The test compares against the absolute offset: with a limit of 700, a request of
            // -650 passes through while -720 becomes -700.
            offset = -maxScroll;
        }
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child,
                                 int layoutDirection) {
        // 布局时更新最大可滚动距离
        updateMaxScroll(parent, child);
        // Runs after the limit update, so any offset the base layout pass sets is checked against
        // this pass's measurements rather than the previous pass's.
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
