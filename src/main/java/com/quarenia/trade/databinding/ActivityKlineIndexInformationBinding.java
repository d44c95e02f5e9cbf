/*
 * Binds the activity_kline_index_information layout into seventeen typed public fields plus the
 * root. Inflation goes through inflate, which always ends in bind. bind resolves each required
 * view by id in a fixed order, wraps the included action bar in its own binding, and builds the
 * instance only when nothing is missing. The first absent view stops the search and raises a
 * NullPointerException carrying that view's resource name. Fields are final and set once, so a
 * binding stays tied to the tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ActivityKlineIndexInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding built by ViewActionbar3Binding.bind from the action_bar child, not
     * the raw view.
     */
    @NonNull
    public final ViewActionbar3Binding actionBar;

    /**
     * Typed as a plain View, so bind only checks that some view with the view_block id exists,
     * whatever its class.
     */
    @NonNull
    public final View blockView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView appliedPawText;

    @NonNull
    public final TextView appliedPawTitleText;

    @NonNull
    public final ConstraintLayout indicatorLayout;

    @NonNull
    public final TextView indicatorOneText;

    @NonNull
    public final TextView indicatorSecondText;

    @NonNull
    public final TextView indicatorThreeText;

    @NonNull
    public final ImageView firstColorIcon;

    @NonNull
    public final ImageView secondColorIcon;

    @NonNull
    public final ImageView thirdColorIcon;

    @NonNull
    public final LinearLayout indexSettingLayout;

    @NonNull
    public final TextView introductionText;

    @NonNull
    public final TextView parameterSettingText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final TextView saveText;

    /**
     * Parameter order differs from the field declaration order, and eight parameters are
     * TextViews. The call in bind must list arguments in exactly this order, since swapping two
     * same-typed ones compiles yet binds the wrong views.
     */
    private ActivityKlineIndexInformationBinding(@NonNull LinearLayout rootView,
            @NonNull ViewActionbar3Binding actionBar, @NonNull ConstraintLayout indicatorLayout,
            @NonNull ImageView firstColorIcon, @NonNull ImageView secondColorIcon,
            @NonNull ImageView thirdColorIcon, @NonNull LinearLayout buttonLayout,
            @NonNull LinearLayout indexSettingLayout, @NonNull TextView appliedPawText,
            @NonNull TextView appliedPawTitleText, @NonNull TextView indicatorOneText,
            @NonNull TextView indicatorSecondText, @NonNull TextView indicatorThreeText,
            @NonNull TextView introductionText, @NonNull TextView parameterSettingText,
            @NonNull TextView resetText, @NonNull TextView saveText,
            @NonNull View blockView) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.indicatorLayout = indicatorLayout;
        this.firstColorIcon = firstColorIcon;
        this.secondColorIcon = secondColorIcon;
        this.thirdColorIcon = thirdColorIcon;
        this.buttonLayout = buttonLayout;
        this.indexSettingLayout = indexSettingLayout;
        this.appliedPawText = appliedPawText;
        this.appliedPawTitleText = appliedPawTitleText;
        this.indicatorOneText = indicatorOneText;
        this.indicatorSecondText = indicatorSecondText;
        this.indicatorThreeText = indicatorThreeText;
        this.introductionText = introductionText;
        this.parameterSettingText = parameterSettingText;
        this.resetText = resetText;
        this.saveText = saveText;
        this.blockView = blockView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKlineIndexInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKlineIndexInformationBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is named with its full package because the R imported in this file is a
        // different class. Attachment happens afterwards through addView, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_kline_index_information, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKlineIndexInformationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Unlike every lookup below, this id is read through the imported R class and not the
            // fully qualified app R. The line compiles only while that class declares an
            // action_bar id.
            id = R.id.action_bar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so an exception thrown by the nested bind
            // propagates out of this method before the indicator area is checked.
            ViewActionbar3Binding binding_actionBar = ViewActionbar3Binding.bind(actionBar);

            id = com.quarenia.trade.play.R.id.cl_indicator;
            ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.iv_first_color;
            ImageView firstColorIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstColorIcon == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.iv_second_color;
            ImageView secondColorIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondColorIcon == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.iv_three_color;
            ImageView thirdColorIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdColorIcon == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.ll_button;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.ll_index_setting;
            LinearLayout indexSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (indexSettingLayout == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_applied_paw;
            TextView appliedPawText = ViewBindings.findChildViewById(rootView, id);
            if (appliedPawText == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_applied_paw_title;
            TextView appliedPawTitleText = ViewBindings.findChildViewById(rootView, id);
            if (appliedPawTitleText == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_indicator_one;
            TextView indicatorOneText = ViewBindings.findChildViewById(rootView, id);
            if (indicatorOneText == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_indicator_second;
            TextView indicatorSecondText = ViewBindings.findChildViewById(rootView, id);
            if (indicatorSecondText == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_indicator_three;
            TextView indicatorThreeText = ViewBindings.findChildViewById(rootView, id);
            if (indicatorThreeText == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_introduction;
            TextView introductionText = ViewBindings.findChildViewById(rootView, id);
            if (introductionText == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_parameter_setting;
            TextView parameterSettingText = ViewBindings.findChildViewById(rootView, id);
            if (parameterSettingText == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_reset;
            TextView resetText = ViewBindings.findChildViewById(rootView, id);
            if (resetText == null) {
                break missingId;
            }

            id = com.quarenia.trade.play.R.id.tv_save;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            // Checked last, so if both tv_save and view_block were missing, the error names
            // tv_save: the first failed lookup in this sequence wins.
            id = com.quarenia.trade.play.R.id.view_block;
            View blockView = ViewBindings.findChildViewById(rootView, id);
            if (blockView == null) {
                break missingId;
            }

            return new ActivityKlineIndexInformationBinding((LinearLayout) rootView,
                    binding_actionBar, indicatorLayout, firstColorIcon, secondColorIcon,
                    thirdColorIcon, buttonLayout, indexSettingLayout, appliedPawText,
                    appliedPawTitleText, indicatorOneText, indicatorSecondText, indicatorThreeText,
                    introductionText, parameterSettingText, resetText, saveText, blockView);
        }
        // id still holds the value assigned just before the break, which is exactly the lookup
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
