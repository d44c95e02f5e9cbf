/*
 * Gives typed access to the views of the activity_auto_invest_detail layout, whose root is a
 * SwipeRefreshLayout. Callers either inflate the layout through one of the two inflate methods or
 * hand an already inflated root to bind. Both paths end in bind, which finds every required child
 * by id and only then calls the private constructor. Four included sections are wrapped in their
 * own binding objects, so views inside them are reached through those nested bindings. All fields
 * are final and set once, and nothing else is shared between calls.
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
import com.quarenia.trade.widget.actionbar.GradientActionBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances exist only with every field filled: the constructor is private and bind calls it only
 * after each lookup has returned a view, so fields can be used without null checks.
 */
public final class ActivityAutoInvestDetailBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind passes the root view for both this field and refreshLayout, so
     * the two always refer to the same object.
     */
    @NonNull
    private final SwipeRefreshLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout statusAndActionLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout pauseOrRunLayout;

    @NonNull
    public final FrameLayout terminateLayout;

    @NonNull
    public final GradientActionBar gradientActionBar;

    /**
     * Binding of an included layout, built in bind from the view found under the include's id; the
     * include's inner views are reached through it rather than through fields of this class.
     */
    @NonNull
    public final IncludeAutoInvestCurrentParamBinding currentParamBinding;

    @NonNull
    public final IncludeAutoInvestDataOverviewBinding dataOverviewBinding;

    @NonNull
    public final IncludeAutoInvestDetailBasicInfoBinding basicInfoBinding;

    @NonNull
    public final IncludeAutoInvestDetailOrderListBinding orderListBinding;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final LinearLayout collapseLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout operationLayout;

    /**
     * Not found by id: bind casts the root view itself into this field, which is why it matches
     * getRoot().
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView orderImmediatelyText;

    @NonNull
    public final TextView pauseOrRunText;

    @NonNull
    public final TextView recordTitleText;

    @NonNull
    public final TextView terminateText;

    @NonNull
    public final TextView titleText;

    /**
     * Only stores references. Parameter order must match the call at the end of bind, where
     * adjacent arguments often share a type, such as the five TextViews, so a swapped pair would
     * compile and put a view in the wrong field.
     */
    private ActivityAutoInvestDetailBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout statusAndActionLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout pauseOrRunLayout,
            @NonNull FrameLayout terminateLayout, @NonNull GradientActionBar gradientActionBar,
            @NonNull IncludeAutoInvestCurrentParamBinding currentParamBinding,
            @NonNull IncludeAutoInvestDataOverviewBinding dataOverviewBinding,
            @NonNull IncludeAutoInvestDetailBasicInfoBinding basicInfoBinding,
            @NonNull IncludeAutoInvestDetailOrderListBinding orderListBinding,
            @NonNull ImageView backImage, @NonNull ImageView shareImage,
            @NonNull LinearLayout collapseLayout, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout operationLayout, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView orderImmediatelyText, @NonNull TextView pauseOrRunText,
            @NonNull TextView recordTitleText, @NonNull TextView terminateText,
            @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.appBarLayout = appBarLayout;
        this.statusAndActionLayout = statusAndActionLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.pauseOrRunLayout = pauseOrRunLayout;
        this.terminateLayout = terminateLayout;
        this.gradientActionBar = gradientActionBar;
        this.currentParamBinding = currentParamBinding;
        this.dataOverviewBinding = dataOverviewBinding;
        this.basicInfoBinding = basicInfoBinding;
        this.orderListBinding = orderListBinding;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.collapseLayout = collapseLayout;
        this.contentLayout = contentLayout;
        this.operationLayout = operationLayout;
        this.refreshLayout = refreshLayout;
        this.orderImmediatelyText = orderImmediatelyText;
        this.pauseOrRunText = pauseOrRunText;
        this.recordTitleText = recordTitleText;
        this.terminateText = terminateText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters derived
     * from a container.
     */
    @NonNull
    public static ActivityAutoInvestDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAutoInvestDetailBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters for the root. Attaching is left
        // to the next step because inflating with attach set to true would return the parent, and
        // bind needs the layout's own root.
        View root = inflater.inflate(R.layout.activity_auto_invest_detail, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required views under rootView in a fixed order and stops at the first that is
     * absent, so only one missing id is reported per call. Example: with both iv_back and tv_title
     * missing, iv_back is checked earlier and is the one named in the exception.
     */
    @NonNull
    public static ActivityAutoInvestDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Leaving this labeled block by break skips the return at its end. The code after it
        // therefore runs only after a failed lookup, with id still holding the id that was not
        // found.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById searches the descendants of rootView; its generic result is cast
            // to the declared type, so a view of another class under this id throws
            // ClassCastException instead of breaking out.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cl_status_and_action;
            ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusAndActionLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.fl_pause_or_run;
            FrameLayout pauseOrRunLayout = ViewBindings.findChildViewById(rootView, id);
            if (pauseOrRunLayout == null) {
                break missingId;
            }

            id = R.id.fl_terminate;
            FrameLayout terminateLayout = ViewBindings.findChildViewById(rootView, id);
            if (terminateLayout == null) {
                break missingId;
            }

            id = R.id.gradient_action_bar;
            GradientActionBar gradientActionBar = ViewBindings.findChildViewById(rootView, id);
            if (gradientActionBar == null) {
                break missingId;
            }

            id = R.id.include_auto_invest_current_param;
            // Each include is first found as a plain View and checked for null; only then is it
            // passed to the nested binding's bind, which builds the typed wrapper stored in the
            // field.
            View includeAutoInvestCurrentParam = ViewBindings.findChildViewById(rootView, id);
            if (includeAutoInvestCurrentParam == null) {
                break missingId;
            }
            IncludeAutoInvestCurrentParamBinding currentParamBinding = IncludeAutoInvestCurrentParamBinding.bind(includeAutoInvestCurrentParam);

            id = R.id.include_auto_invest_data_overview;
            View includeAutoInvestDataOverview = ViewBindings.findChildViewById(rootView, id);
            if (includeAutoInvestDataOverview == null) {
                break missingId;
            }
            IncludeAutoInvestDataOverviewBinding dataOverviewBinding = IncludeAutoInvestDataOverviewBinding.bind(includeAutoInvestDataOverview);

            id = R.id.include_auto_invest_detail_basic_info;
            View includeAutoInvestDetailBasicInfo = ViewBindings.findChildViewById(rootView, id);
            if (includeAutoInvestDetailBasicInfo == null) {
                break missingId;
            }
            IncludeAutoInvestDetailBasicInfoBinding basicInfoBinding = IncludeAutoInvestDetailBasicInfoBinding.bind(includeAutoInvestDetailBasicInfo);

            id = R.id.include_auto_invest_detail_order_list;
            View includeAutoInvestDetailOrderList = ViewBindings.findChildViewById(rootView, id);
            if (includeAutoInvestDetailOrderList == null) {
                break missingId;
            }
            IncludeAutoInvestDetailOrderListBinding orderListBinding = IncludeAutoInvestDetailOrderListBinding.bind(includeAutoInvestDetailOrderList);

            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.ll_collapse;
            LinearLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapseLayout == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ll_operation;
            LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
            if (operationLayout == null) {
                break missingId;
            }

            // The root itself is the refresh layout, so no lookup is made; a root of any other
            // class fails here with ClassCastException.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.tv_order_immediately;
            TextView orderImmediatelyText = ViewBindings.findChildViewById(rootView, id);
            if (orderImmediatelyText == null) {
                break missingId;
            }

            id = R.id.tv_pause_or_run;
            TextView pauseOrRunText = ViewBindings.findChildViewById(rootView, id);
            if (pauseOrRunText == null) {
                break missingId;
            }

            id = R.id.tv_record_title;
            TextView recordTitleText = ViewBindings.findChildViewById(rootView, id);
            if (recordTitleText == null) {
                break missingId;
            }

            id = R.id.tv_terminate;
            TextView terminateText = ViewBindings.findChildViewById(rootView, id);
            if (terminateText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ActivityAutoInvestDetailBinding((SwipeRefreshLayout) rootView, appBarLayout,
                    statusAndActionLayout, coordinatorLayout, pauseOrRunLayout, terminateLayout,
                    gradientActionBar, currentParamBinding, dataOverviewBinding, basicInfoBinding,
                    orderListBinding, backImage, shareImage, collapseLayout, contentLayout,
                    operationLayout, refreshLayout, orderImmediatelyText, pauseOrRunText,
                    recordTitleText, terminateText, titleText);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which view was missing, for example one ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding; the return inside the block is the only way out with a result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
