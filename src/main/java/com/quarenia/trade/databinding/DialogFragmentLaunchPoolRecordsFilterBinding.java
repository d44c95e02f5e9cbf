/*
 * Binds the dialog_fragment_launch_pool_records_filter layout, whose root is a ConstraintLayout.
 * inflate loads the layout and passes the root to bind. bind resolves nine children by id: two
 * buttons, a constraint Group, a close icon, a SelectorCommonView, a DrawableSizeableTextView and
 * three TextViews. It then constructs the binding privately. Every public field is non-null on any
 * instance, because bind throws NullPointerException, naming the first absent id, before the
 * constructor can be reached with a missing view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

/** This class has information about a referenced layout. */
public final class DialogFragmentLaunchPoolRecordsFilterBinding implements ViewBinding {

    /**
     * Exposed through getRoot as a ConstraintLayout, so callers can use constraint-specific APIs
     * without casting.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * Confirm and reset use two different button classes; bind requires each id to resolve to the
     * class declared here.
     */
    @NonNull public final FillButton confirmButton;

    @NonNull public final OutlineButton resetButton;

    /**
     * A ConstraintLayout Group is itself a View in the root's tree, so bind finds it by id just
     * like the visible widgets.
     */
    @NonNull public final Group operateTypeGroup;

    @NonNull public final ImageView closeIcon;

    @NonNull public final SelectorCommonView operateSelector;

    @NonNull public final TextView operateLabelText;

    /**
     * Typed as DrawableSizeableTextView rather than TextView, so the layout must declare that
     * class under tv_project.
     */
    @NonNull public final DrawableSizeableTextView projectText;

    @NonNull public final TextView projectLabelText;

    @NonNull public final TextView titleText;

    private DialogFragmentLaunchPoolRecordsFilterBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FillButton confirmButton,
        @NonNull OutlineButton resetButton,
        @NonNull Group operateTypeGroup,
        @NonNull ImageView closeIcon,
        @NonNull SelectorCommonView operateSelector,
        @NonNull TextView operateLabelText,
        @NonNull DrawableSizeableTextView projectText,
        @NonNull TextView projectLabelText,
        @NonNull TextView titleText) {
        // Stores each view as given; this constructor relies on bind for the non-null guarantee.
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
        this.operateTypeGroup = operateTypeGroup;
        this.closeIcon = closeIcon;
        this.operateSelector = operateSelector;
        this.operateLabelText = operateLabelText;
        this.projectText = projectText;
        this.projectLabelText = projectLabelText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLaunchPoolRecordsFilterBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Shorthand that inflates with a null parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentLaunchPoolRecordsFilterBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root; a non-null parent
        // still provides layout params.
        View root =
            inflater.inflate(R.layout.dialog_fragment_launch_pool_records_filter, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLaunchPoolRecordsFilterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in alphabetical id order from btn_confirm to tv_title; when several ids
            // are missing, the earliest one in that order ends up in the message.
            id = R.id.btn_confirm;
            FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            OutlineButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.group_operate_type;
            Group operateTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (operateTypeGroup == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.scv_operate_select;
            SelectorCommonView operateSelector = ViewBindings.findChildViewById(rootView, id);
            if (operateSelector == null) {
                break missingId;
            }

            id = R.id.tv_operate_label;
            TextView operateLabelText = ViewBindings.findChildViewById(rootView, id);
            if (operateLabelText == null) {
                break missingId;
            }

            id = R.id.tv_project;
            DrawableSizeableTextView projectText = ViewBindings.findChildViewById(rootView, id);
            if (projectText == null) {
                break missingId;
            }

            id = R.id.tv_project_label;
            TextView projectLabelText = ViewBindings.findChildViewById(rootView, id);
            if (projectLabelText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Runs only after all nine lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogFragmentLaunchPoolRecordsFilterBinding((ConstraintLayout) rootView, confirmButton,
                resetButton, operateTypeGroup, closeIcon, operateSelector, operateLabelText, projectText,
                projectLabelText, titleText);
        }
        // Resolves the failing int id to its package:id/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
