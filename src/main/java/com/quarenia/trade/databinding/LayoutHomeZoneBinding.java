/*
 * Binds a ConstraintLayout section with three blocks and a guideline. The activity block has a
 * layout, an image, a title and content. The introduction block has a CornersRelativeLayout, an
 * ADViewPager banner and a DotIndicatorLayout. The new-coin block has a layout, an image, a title,
 * content and a row of date, hours and minute text views. Both inflate overloads reach bind, which
 * requires all sixteen child ids and throws for the first one absent. Callers keep the returned
 * holder and use its fields instead of searching the tree again.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CornersRelativeLayout;
import com.quarenia.trade.widget.banner.ADViewPager;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;

public final class LayoutHomeZoneBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView activityContent;

    @NonNull
    public final ImageView activityImage;

    /**
     * RelativeLayout from rl_activity. activityImage, activityTitle and activityContent come from
     * iv_activity, tv_activity_title and tv_activity_content.
     */
    @NonNull
    public final RelativeLayout activityLayout;

    @NonNull
    public final TextView activityTitle;

    /**
     * Found under rl_introduction. It has the same type as newCoinLayout, so the two must not be
     * swapped when constructing.
     */
    @NonNull
    public final CornersRelativeLayout introductionLayout;

    /**
     * Found under dot_indicator_introduction, the first id that bind checks.
     */
    @NonNull
    public final DotIndicatorLayout introductionIndicator;

    /**
     * Found under vp_introduction_banner, the last id that bind checks; when it is the only
     * missing view, every other lookup has already run.
     */
    @NonNull
    public final ADViewPager introductionBanner;

    @NonNull
    public final TextView newCoinContent;

    @NonNull
    public final ImageView newCoinImage;

    /**
     * CornersRelativeLayout from rl_new_coin. It pairs with newCoinImage from iv_new_coin and with
     * newCoinTitle and newCoinContent from tv_new_coin_title and tv_new_coin_content.
     */
    @NonNull
    public final CornersRelativeLayout newCoinLayout;

    /**
     * LinearLayout from ll_new_coin_time. The date, hours and minute text views are looked up from
     * rootView independently, not through this row.
     */
    @NonNull
    public final LinearLayout newCoinTimeLayout;

    @NonNull
    public final TextView newCoinTimeDate;

    @NonNull
    public final TextView newCoinTimeHours;

    @NonNull
    public final TextView newCoinTimeMinute;

    @NonNull
    public final TextView newCoinTitle;

    /**
     * Guideline from the guideline id. It holds no content, but bind still requires it, so
     * deleting it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * The constructor takes fields in declaration order, while bind discovers them in id order.
     * Seven parameters are TextView, so a misplaced argument compiles and could put, say, the
     * hours text into newCoinTimeMinute.
     */
    private LayoutHomeZoneBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView activityContent,
                                  @NonNull ImageView activityImage,
                                  @NonNull RelativeLayout activityLayout,
                                  @NonNull TextView activityTitle,
                                  @NonNull CornersRelativeLayout introductionLayout,
                                  @NonNull DotIndicatorLayout introductionIndicator,
                                  @NonNull ADViewPager introductionBanner,
                                  @NonNull TextView newCoinContent,
                                  @NonNull ImageView newCoinImage,
                                  @NonNull CornersRelativeLayout newCoinLayout,
                                  @NonNull LinearLayout newCoinTimeLayout,
                                  @NonNull TextView newCoinTimeDate,
                                  @NonNull TextView newCoinTimeHours,
                                  @NonNull TextView newCoinTimeMinute,
                                  @NonNull TextView newCoinTitle,
                                  @NonNull Guideline guideline) {
        this.rootView = rootView;
        this.activityContent = activityContent;
        this.activityImage = activityImage;
        this.activityLayout = activityLayout;
        this.activityTitle = activityTitle;
        this.introductionLayout = introductionLayout;
        this.introductionIndicator = introductionIndicator;
        this.introductionBanner = introductionBanner;
        this.newCoinContent = newCoinContent;
        this.newCoinImage = newCoinImage;
        this.newCoinLayout = newCoinLayout;
        this.newCoinTimeLayout = newCoinTimeLayout;
        this.newCoinTimeDate = newCoinTimeDate;
        this.newCoinTimeHours = newCoinTimeHours;
        this.newCoinTimeMinute = newCoinTimeMinute;
        this.newCoinTitle = newCoinTitle;
        this.guideline = guideline;
    }

    /**
     * The return type is narrowed to ConstraintLayout so callers can use it without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeZoneBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no LayoutParams until the
        // caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is the layout's own ConstraintLayout, which bind casts.
        // Attaching here would return the parent instead.
        View root = inflater.inflate(R.layout.layout_home_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeZoneBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After any null result, control skips the
        // remaining nested ifs and leaves the block with this value.
        int id;
        missingId:
        {
            // Checks run in alphabetical order of id name (dot_, guideline, iv_, ll_, rl_, tv_,
            // vp_). So with rl_activity and tv_activity_title both absent, the error names
            // rl_activity.
            id = R.id.dot_indicator_introduction;
            DotIndicatorLayout introductionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (introductionIndicator != null) {
                id = R.id.guideline;
                Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                if (guideline != null) {
                    id = R.id.iv_activity;
                    ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
                    if (activityImage != null) {
                        id = R.id.iv_new_coin;
                        ImageView newCoinImage = ViewBindings.findChildViewById(rootView, id);
                        if (newCoinImage != null) {
                            id = R.id.ll_new_coin_time;
                            LinearLayout newCoinTimeLayout = ViewBindings.findChildViewById(rootView, id);
                            if (newCoinTimeLayout != null) {
                                id = R.id.rl_activity;
                                RelativeLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
                                if (activityLayout != null) {
                                    id = R.id.rl_introduction;
                                    // The type comes from the generic return of findChildViewById
                                    // and is enforced at assignment. A layout that declares a
                                    // plain RelativeLayout under this id fails with a
                                    // ClassCastException rather than a missing-id error.
                                    CornersRelativeLayout introductionLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (introductionLayout != null) {
                                        id = R.id.rl_new_coin;
                                        CornersRelativeLayout newCoinLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (newCoinLayout != null) {
                                            id = R.id.tv_activity_content;
                                            TextView activityContent = ViewBindings.findChildViewById(rootView, id);
                                            if (activityContent != null) {
                                                id = R.id.tv_activity_title;
                                                TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (activityTitle != null) {
                                                    id = R.id.tv_new_coin_content;
                                                    TextView newCoinContent = ViewBindings.findChildViewById(rootView, id);
                                                    if (newCoinContent != null) {
                                                        id = R.id.tv_new_coin_time_date;
                                                        TextView newCoinTimeDate = ViewBindings.findChildViewById(rootView, id);
                                                        if (newCoinTimeDate != null) {
                                                            // The three time text views are checked separately
                                                            // from their row, so a layout that keeps
                                                            // ll_new_coin_time but drops tv_new_coin_time_hours
                                                            // still fails here.
                                                            id = R.id.tv_new_coin_time_hours;
                                                            TextView newCoinTimeHours = ViewBindings.findChildViewById(rootView, id);
                                                            if (newCoinTimeHours != null) {
                                                                id = R.id.tv_new_coin_time_minute;
                                                                TextView newCoinTimeMinute = ViewBindings.findChildViewById(rootView, id);
                                                                if (newCoinTimeMinute != null) {
                                                                    id = R.id.tv_new_coin_title;
                                                                    TextView newCoinTitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (newCoinTitle != null) {
                                                                        id = R.id.vp_introduction_banner;
                                                                        ADViewPager introductionBanner = ViewBindings.findChildViewById(rootView, id);
                                                                        if (introductionBanner != null) {
                                                                            // Reached only after all sixteen lookups return
                                                                            // non-null, which is why every field can be declared
                                                                            // @NonNull.
                                                                            return new LayoutHomeZoneBinding((ConstraintLayout) rootView, activityContent, activityImage, activityLayout,
                                                                                    activityTitle, introductionLayout, introductionIndicator,
                                                                                    introductionBanner, newCoinContent, newCoinImage,
                                                                                    newCoinLayout, newCoinTimeLayout, newCoinTimeDate,
                                                                                    newCoinTimeHours, newCoinTimeMinute, newCoinTitle, guideline);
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
            }
        }
        // Converts the failing numeric id to its resource name, so the message ends in something
        // like id/tv_new_coin_title rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
