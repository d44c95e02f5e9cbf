/*
 * Binds the views of the activity_spot_grid_detail layout, whose root is a SwipeRefreshLayout, to
 * typed final fields. inflate builds the tree and hands its root to bind. bind finds each required
 * child by id in field order and wraps the included basic-info layout in its own binding. It also
 * stores the root itself as the swipeRefreshLayout field. If any lookup returns null, the search
 * stops and a NullPointerException names that id, so a binding that is returned never holds a null
 * field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AutoUnEvenlyTabLayout;
import com.quarenia.trade.widget.actionbar.GradientActionBar;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySpotGridDetailBinding implements ViewBinding {
    /**
     * Same object as swipeRefreshLayout: bind passes the root view for both parameters, so either
     * field refers to the one container.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout flGridOver;

    @NonNull
    public final FrameLayout flTerminate;

    @NonNull
    public final GradientActionBar gradientActionBar;

    /**
     * A nested binding for the included basic-info layout, built from the view found under
     * include_spot_grid_detail_basic_info; that layout's views are reached through it.
     */
    @NonNull
    public final IncludeSpotGridDetailBasicInfoBinding includeSpotGridDetailBasicInfo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Not found by id: bind casts the root view into this field, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Typed as AutoUnEvenlyTabLayout; the lookup casts the found view to this type, so a view of
     * another class throws ClassCastException.
     */
    @NonNull
    public final AutoUnEvenlyTabLayout tabLayout;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvTerminate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SupportRTLViewPager viewPager;

    /**
     * Private; bind is the only caller, and it has checked each argument for null before calling.
     */
    private ActivitySpotGridDetailBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clStatusAndAction,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flGridOver,
            @NonNull FrameLayout flTerminate, @NonNull GradientActionBar gradientActionBar,
            @NonNull IncludeSpotGridDetailBasicInfoBinding includeSpotGridDetailBasicInfo,
            @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull LinearLayout llContent,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AutoUnEvenlyTabLayout tabLayout,
            @NonNull TextView tvCopy, @NonNull TextView tvTerminate, @NonNull TextView tvTitle,
            @NonNull SupportRTLViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clStatusAndAction = clStatusAndAction;
        this.coordinatorLayout = coordinatorLayout;
        this.flGridOver = flGridOver;
        this.flTerminate = flTerminate;
        this.gradientActionBar = gradientActionBar;
        this.includeSpotGridDetailBasicInfo = includeSpotGridDetailBasicInfo;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.llContent = llContent;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.tvCopy = tvCopy;
        this.tvTerminate = tvTerminate;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpotGridDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpotGridDetailBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the inflated root for bind rather than
        // parent; attaching is then done separately.
        View root = inflater.inflate(R.layout.activity_spot_grid_detail, parent, false);
        // A null parent with attachToParent set to true throws at addView, since parent is used
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws after the root may already be in
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySpotGridDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a failed lookup leaves the missing view's id here for the
        // message.
        int id;
        // A labeled block: full success returns from the innermost branch, and any null falls
        // through to the break and the error below.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.cl_status_and_action;
                ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
                if (clStatusAndAction != null) {
                    id = R.id.coordinator_layout;
                    CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                    if (coordinatorLayout != null) {
                        id = R.id.fl_grid_over;
                        FrameLayout flGridOver = ViewBindings.findChildViewById(rootView, id);
                        if (flGridOver != null) {
                            id = R.id.fl_terminate;
                            FrameLayout flTerminate = ViewBindings.findChildViewById(rootView, id);
                            if (flTerminate != null) {
                                id = R.id.gradient_action_bar;
                                GradientActionBar gradientActionBar = ViewBindings.findChildViewById(rootView, id);
                                if (gradientActionBar != null) {
                                    id = R.id.include_spot_grid_detail_basic_info;
                                    // Looked up as a plain View; typed access comes from the
                                    // nested binding built on the next line, and only that binding
                                    // is passed to the constructor.
                                    View includeSpotGridDetailBasicInfo = ViewBindings.findChildViewById(rootView, id);
                                    if (includeSpotGridDetailBasicInfo != null) {
                                        IncludeSpotGridDetailBasicInfoBinding binding_includeSpotGridDetailBasicInfo = IncludeSpotGridDetailBasicInfoBinding.bind(includeSpotGridDetailBasicInfo);
                                        id = R.id.iv_back;
                                        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                                        if (ivBack != null) {
                                            id = R.id.iv_share;
                                            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
                                            if (ivShare != null) {
                                                id = R.id.ll_content;
                                                LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
                                                if (llContent != null) {
                                                    // The root is cast here, after ten lookups have
                                                    // succeeded, so a root that is not a
                                                    // SwipeRefreshLayout throws ClassCastException at
                                                    // this point, while a view missing earlier still
                                                    // produces the missing-view error first.
                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
                                                    id = R.id.tab_layout;
                                                    AutoUnEvenlyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (tabLayout != null) {
                                                        id = R.id.tv_copy;
                                                        TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvCopy != null) {
                                                            id = R.id.tv_terminate;
                                                            TextView tvTerminate = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTerminate != null) {
                                                                id = R.id.tv_title;
                                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTitle != null) {
                                                                    id = R.id.view_pager;
                                                                    SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewPager != null) {
                                                                        // The root is passed twice, as rootView and as
                                                                        // swipeRefreshLayout, and both are the same object.
                                                                        return new ActivitySpotGridDetailBinding((SwipeRefreshLayout) rootView, appBarLayout, clStatusAndAction, coordinatorLayout, flGridOver, flTerminate, gradientActionBar, binding_includeSpotGridDetailBasicInfo, ivBack, ivShare, llContent, swipeRefreshLayout, tabLayout, tvCopy, tvTerminate, tvTitle, viewPager);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the id into its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is named, because later views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
