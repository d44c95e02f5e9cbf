/*
 * An empty-state overlay that shows a no-data message, a network-error prompt with a reload link,
 * or a progress spinner, and hides itself while content is shown. Each show method sets the
 * visibility of the child layouts and a numeric status (0 content, 1 network error, 2 empty, 5
 * progress). The list wrapper reads that status to decide what a click means. The loading flag
 * lets showLoading delay the spinner by 500 ms and drop it if content or another state arrives
 * first.
 */
package com.quarenia.trade.base.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.wrapper.emptyview.EmptyView;
import com.quarenia.trade.play.R;

public class QuareNiaEmptyView extends FrameLayout implements EmptyView {
    private int status = 0;
    private boolean loading;
    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    private TextView reloadTextView;
    private LinearLayout loginLayout;
    private TextView loginTextView;
    private RelativeLayout progressLayout;
    private ImageView emptyImageView;
    /**
     * Attached to the reload text only inside showNetworkError, so a listener set later does not
     * reach an error view that is already showing.
     */
    private OnClickListener reloadClickListener;

    public QuareNiaEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates into this FrameLayout itself, so lookups on the returned view find this view's
        // children; the whole view starts hidden.
        View view = View.inflate(context, R.layout.view_empty, this);
        emptyLayout = view.findViewById(R.id.ll_empty);
        loginLayout = view.findViewById(R.id.ll_login);
        progressLayout = view.findViewById(R.id.rl_progress);
        emptyImageView = view.findViewById(R.id.iv_empty);
        emptyTextView = view.findViewById(R.id.tv_empty);
        reloadTextView = view.findViewById(R.id.tv_reload);
        loginTextView = view.findViewById(R.id.tv_login);
        setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        loading = true;
        // The handler is null before the view is attached to a window, so in that case the spinner
        // is shown at once.
        if (progressLayout.getHandler() != null) {
            progressLayout.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any show method that clears loading within the 500 ms window cancels the
                    // delayed spinner, so fast loads never flash it.
                    if (loading) {
                        showProgress();
                    }
                }
            }, 500);
        } else {
            showProgress();
        }
    }

    @Override
    public void showContent() {
        loading = false;
        // Hides only this view and the spinner; the empty and login layouts keep their visibility
        // until the next show call.
        setVisibility(GONE);
        status = 0;
        progressLayout.setVisibility(GONE);
    }

    @Override
    public boolean isLoadingState() {
        return loading;
    }

    @Override
    public void showEmpty() {
        loading = false;
        setVisibility(VISIBLE);
        status = 2;
        emptyLayout.setVisibility(VISIBLE);
        loginLayout.setVisibility(GONE);
        progressLayout.setVisibility(GONE);
        reloadTextView.setVisibility(GONE);
        emptyImageView.setVisibility(VISIBLE);
        emptyTextView.setVisibility(VISIBLE);
        emptyImageView.setImageResource(R.drawable.ic_nothing);
        emptyTextView.setText(R.string.no_data);
    }

    @Override
    public void showNetworkError() {
        loading = false;
        setVisibility(VISIBLE);
        status = 1;
        emptyLayout.setVisibility(VISIBLE);
        loginLayout.setVisibility(GONE);
        progressLayout.setVisibility(GONE);
        reloadTextView.setVisibility(VISIBLE);
        reloadTextView.setOnClickListener(reloadClickListener);
        emptyImageView.setVisibility(VISIBLE);
        emptyTextView.setVisibility(VISIBLE);
        emptyImageView.setImageResource(R.drawable.wifi_not_connect);
        emptyTextView.setText(R.string.net_error_remind);
    }

    @Override
    public boolean isShowing() {
        // Depends only on this view's visibility, not on status.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public int getEmptyViewStatus() {
        return status;
    }

    @Override
    public void setOnEmptyViewClickListener(OnClickListener listener) {
        this.reloadClickListener = listener;
    }

    /**
     * Like showEmpty but with caller-supplied text; status stays 2, so the list wrapper ignores
     * clicks in this state.
     */
    public void showEmptyMessage(String message) {
        loading = false;
        setVisibility(VISIBLE);
        status = 2;
        emptyLayout.setVisibility(VISIBLE);
        loginLayout.setVisibility(GONE);
        progressLayout.setVisibility(GONE);
        reloadTextView.setVisibility(GONE);
        emptyImageView.setVisibility(VISIBLE);
        emptyTextView.setVisibility(VISIBLE);
        emptyImageView.setImageResource(R.drawable.ic_nothing);
        emptyTextView.setText(message);
    }

    /**
     * Public and immediate, unlike showLoading; it sets loading so that a later showContent or
     * other state clears it.
     */
    public void showProgress() {
        loading = true;
        setVisibility(VISIBLE);
        status = 5;
        emptyLayout.setVisibility(GONE);
        loginLayout.setVisibility(GONE);
        progressLayout.setVisibility(VISIBLE);
    }


    /**
     * Builds fresh wrap-content params, so any width, height or margins from the layout file are
     * replaced; the bottom margin is set to 0.
     */
    public void setEmptyImageMarginTop(int top) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(lp.getMarginStart(), top, lp.getMarginEnd(), 0);
        emptyImageView.setLayoutParams(lp);
    }

    /**
     * Changes the status without changing what is displayed, so the click handling that the list
     * wrapper bases on status can differ from the visible state.
     */
    public void setEmptyViewStatus(int status) {
        this.status = status;
    }
}
