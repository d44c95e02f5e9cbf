/*
 * Wraps any child views with three overlay views: a centered progress bar, an error panel with a
 * retry button, and an empty-state message. It shows one of four states at a time. The overlays
 * are built and tagged in the constructor, and the addView override records every other child as
 * content, including children inflated from XML. Each public show method goes through switchState,
 * which toggles the overlays and the content and records the new state. A retry tap is passed to
 * the callback set through setRetryLoadDataCallback.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgressLayout extends RelativeLayout {

    /**
     * These tags mark the overlay views so that addView can tell them apart from content children;
     * they are compared with equals.
     */
    private final String progressTag = "progressLayout.tag.progress";
    private final String errorTag = "progressLayout.tag.error";
    private final String emptyTag = "progressLayout.tag.empty";
    /**
     * The layout starts as CONTENT, so a first showContent call returns early and changes nothing
     * on screen.
     */
    private LayoutState state = LayoutState.CONTENT;
    /**
     * Set true on a switch to CONTENT and false on PROGRESS; EMPTY leaves it as it is. It decides
     * whether ERROR shows the error panel or keeps the content visible.
     */
    private boolean contentShown;
    private final List<View> contentViews = new ArrayList<>();
    private TextView emptyView;
    private View errorView;
    private View progressBar;
    private TextView retryButton;
    private RetryCallback retryCallback;

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The order of creation fixes the drawing order, so the progress bar, added last, draws
        // above the other overlays. Each tag is set before addView so that the overlay is not
        // taken for content.
        createErrorView();
        createEmptyView();
        createProgressView();
        onViewsReady();
    }

    private void createEmptyView() {
        emptyView = new TextView(getContext());
        emptyView.setTag(emptyTag);
        emptyView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 8f));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        emptyView.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_nothing, 0, 0);
        emptyView.setText(getContext().getString(R.string.no_data));
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dpToPx(140f), 0, 0);
        layoutParams.addRule(CENTER_HORIZONTAL);
        addView(emptyView, layoutParams);
        emptyView.setVisibility(View.GONE);
    }

    private void createErrorView() {
        // The view is inflated with this layout as parent but not attached, so it carries
        // RelativeLayout.LayoutParams from the layout file, which the cast below relies on.
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_error_view, this, false);
        errorView.setTag(errorTag);
        retryButton = errorView.findViewById(R.id.tv_refresh);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryCallback != null) {
                    retryCallback.onRetry();
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorView.getLayoutParams();
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(errorView, layoutParams);
        errorView.setVisibility(View.GONE);
    }

    private void createProgressView() {
        progressBar = new ProgressBar(getContext());
        progressBar.setTag(progressTag);
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dpToPx(getContext(), 20f),
                DensityUtils.dpToPx(getContext(), 20f));
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(progressBar, layoutParams);
        progressBar.setVisibility(View.GONE);
    }

    private void onViewsReady() {

    }

    private void switchState(LayoutState newState) {
        if (newState == state) {
            return;
        }
        switch (newState) {
            case PROGRESS:
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                contentShown = false;
                setContentVisibility(false);
                break;
            case CONTENT:
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                contentShown = true;
                setContentVisibility(true);
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                // Example: CONTENT, then EMPTY, then ERROR leaves contentShown true, so the
                // content reappears with no error panel. PROGRESS, then ERROR shows the error
                // panel and hides the content.
                if (!contentShown) {
                    errorView.setVisibility(View.VISIBLE);
                    contentShown = false;
                    setContentVisibility(false);
                } else {
                    setContentVisibility(true);
                }
                break;
            case EMPTY:
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                setContentVisibility(false);
                break;
        }
        state = newState;
    }

    /**
     * Overrides every recorded content child's own visibility; GONE also removes those children
     * from layout.
     */
    private void setContentVisibility(boolean show) {
        for (View v : contentViews) {
            v.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both the overlay setup and XML inflation reach this overload. Because && binds tighter than
     * ||, a child counts as content when it has no tag or when its tag matches none of the three
     * overlay tags.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child.getTag() == null || (!child.getTag().equals(progressTag) && !child.getTag()
                .equals(errorTag)) && !child.getTag().equals(emptyTag)) {
            contentViews.add(child);
        }
    }

    public enum LayoutState {
        CONTENT, PROGRESS, ERROR, EMPTY;
    }

    public interface RetryCallback {
        void onRetry();
    }

    public void showContent() {
        switchState(LayoutState.CONTENT);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    public void showEmpty(String tips) {
        showEmpty(tips, 0);
    }

    public void showEmpty(String tips, int imageResId) {
        showEmpty(tips, imageResId, 0, 0);
    }

    /**
     * An image is applied only when imageResId is positive. It is sized to width and height when
     * both are positive and to its intrinsic size otherwise; for example, width 48 and height 48
     * give bounds 0,0,48,48.
     */
    public void showEmpty(String tips, int imageResId, int width, int height) {
        if (imageResId > 0) {
            Drawable drawable = getContext().getResources().getDrawable(imageResId);
            if (width > 0 && height > 0) {
                drawable.setBounds(0, 0, width, height);
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            emptyView.setCompoundDrawablesRelative(null, drawable, null, null);
        }
        // Null or empty tips keep the previous text, which starts as the no_data string; the text
        // and the image both carry over into later calls.
        if (!StringMaskUtils.isNullOrEmpty(tips)) {
            emptyView.setText(tips);
        }
        // The text and image still update when the layout is already EMPTY, where switchState
        // returns without further change.
        switchState(LayoutState.EMPTY);
    }

    public void showError() {
        switchState(LayoutState.ERROR);
    }

    /** The loading state (showProgress). */
    public void showLoading() {
        showProgress();
    }

    /** Loading over: the content shows again. */
    public void hideLoading() {
        showContent();
    }

    public void showProgress() {
        switchState(LayoutState.PROGRESS);
    }

    public void setRetryLoadDataCallback(RetryCallback callback) {
        retryCallback = callback;
    }

    /**
     * Only the stored state is overwritten and no view changes; a later show call for that same
     * state then returns early.
     */
    public void setState(LayoutState state) {
        this.state = state;
    }
}
