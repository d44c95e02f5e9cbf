/*
 * Binds the title-bar and refresh views of a BaseActivity from a source view, and later releases
 * them. The constructor looks up each view by id and stores it in the activity's fields. For the
 * six clickable title-bar views that exist in the layout, it also attaches a debouncing click
 * listener that forwards to the matching activity callback, and keeps that view in a field here.
 * unbind() may be called only once: it drops the activity reference, nulls every bound field and
 * detaches the listeners set here.
 */
package com.quarenia.trade.base.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.TextWithDrawableView;

public class BaseActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind(). A null value is how unbind() detects a
     * second call.
     */
    private BaseActivity target;
    /**
     * These six view fields exist only so unbind() can remove the listeners. Each stays null when
     * its view is missing from the layout.
     */
    private View viewTitleLeft;
    private View viewBack;
    private View viewClose;
    private View viewRightOne;
    private View viewRightTwo;
    private View viewTitleRight;

    /**
     * Each title-bar view is optional. When findViewById finds nothing, the null check skips the
     * listener and leaves the matching field here null, so layouts without some of these ids still
     * bind.
     */
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        View view1 = source.findViewById(R.id.tv_actionbar_title_left);
        target.mTvTitle = Utils.castView(view1, R.id.tv_actionbar_title_left, "field 'mTvTitle'", TextView.class);
        // Only a view that exists is remembered and wired. A click on it calls onTvTitleLeftClick
        // on the activity.
        if (view1 != null) {
            viewTitleLeft = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onTvTitleLeftClick();
                }
            });
        }
        // The progress and refresh layouts are looked up as optional and get no listeners, so
        // unbind() only nulls their fields.
        target.mProgressLayout = Utils.findOptionalViewAsType(source, R.id.id_progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.id_refresh_layout, "field 'mSwipeRefreshLayout'",
                SwipeRefreshLayout.class);

        View view2 = source.findViewById(R.id.iv_actionbar_back);
        target.mIvBack = Utils.castView(view2, R.id.iv_actionbar_back, "field 'mIvBack'", ImageView.class);
        if (view2 != null) {
            viewBack = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBackIconClick();
                }
            });
        }

        View view3 = source.findViewById(R.id.iv_actionbar_close);
        target.mIvClose = Utils.castView(view3, R.id.iv_actionbar_close, "field 'mIvClose'", ImageView.class);
        if (view3 != null) {
            viewClose = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onIvCloseClick();
                }
            });
        }

        View view4 = source.findViewById(R.id.iv_actionbar_right_one);
        target.mIvRightOne = Utils.castView(view4, R.id.iv_actionbar_right_one, "field 'mIvRightOne'", ImageView.class);
        if (view4 != null) {
            viewRightOne = view4;
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onIvRightOneClick();
                }
            });
        }

        View view5 = source.findViewById(R.id.iv_actionbar_right_two);
        target.mIvRightTwo = Utils.castView(view5, R.id.iv_actionbar_right_two, "field 'mIvRightTwo'", ImageView.class);
        if (view5 != null) {
            viewRightTwo = view5;
            view5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onIvRightTwoClick();
                }
            });
        }

        View view6 = source.findViewById(R.id.tv_actionbar_title_right);
        target.mTvRightTitle = Utils.castView(view6, R.id.tv_actionbar_title_right, "field 'mTvRightTitle'", TextWithDrawableView.class);
        if (view6 != null) {
            viewTitleRight = view6;
            view6.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onTvTitleRightClick();
                }
            });
        }

        // findViewById's generic return type takes the activity field's type here, so these two
        // need no cast helper, and they get no listener.
        target.mRlActionBar = source.findViewById(R.id.rl_actionbar);
        target.mBaseToolbar = source.findViewById(R.id.base_toolbar);
    }

    /**
     * A second call throws IllegalStateException. The target reference is cleared before its
     * fields, so a repeat call is refused even if a later step fails.
     */
    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mProgressLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mIvBack = null;
        target.mIvClose = null;
        target.mIvRightOne = null;
        target.mIvRightTwo = null;
        target.mTvRightTitle = null;
        target.mRlActionBar = null;
        target.mBaseToolbar = null;

        // Listeners are removed from the views themselves, because the anonymous listeners hold
        // the activity and would otherwise stay reachable through those views.
        if (viewTitleLeft != null) {
            viewTitleLeft.setOnClickListener(null);
            viewTitleLeft = null;
        }
        if (viewBack != null) {
            viewBack.setOnClickListener(null);
            viewBack = null;
        }
        if (viewClose != null) {
            viewClose.setOnClickListener(null);
            viewClose = null;
        }
        if (viewRightOne != null) {
            viewRightOne.setOnClickListener(null);
            viewRightOne = null;
        }
        if (viewRightTwo != null) {
            viewRightTwo.setOnClickListener(null);
            viewRightTwo = null;
        }
        if (viewTitleRight != null) {
            viewTitleRight.setOnClickListener(null);
            viewTitleRight = null;
        }
    }
}
