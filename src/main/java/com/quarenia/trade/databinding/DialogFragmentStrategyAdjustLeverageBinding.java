/*
 * Binds the views of the leverage-adjustment dialog layout to typed fields, so callers reach them
 * without their own lookups. Callers either call inflate, which inflates the layout, optionally
 * attaches it and then binds it, or pass an already inflated root to bind. bind fetches twelve
 * required views by id in a fixed order. It builds the object only when all twelve are found;
 * otherwise it throws and names the first id that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentStrategyAdjustLeverageBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View fields are public and final. Each is non-null because the only constructor is private
     * and is called from bind only after every lookup has succeeded.
     */
    @NonNull
    public final FillButton confirmButton;

    @NonNull
    public final DigitalFontEditText leverageInput;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView minusIcon;

    @NonNull
    public final ImageView plusIcon;

    @NonNull
    public final ImageView tabArrowRightIcon;

    @NonNull
    public final TabLayout leverageTabs;

    @NonNull
    public final TextView leverageText;

    @NonNull
    public final TextView leverageUnitText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextWithDrawableView warningText;

    @NonNull
    public final View maskView;

    /**
     * Only stores references and validates nothing, so the non-null guarantee rests on bind
     * checking each lookup first.
     */
    private DialogFragmentStrategyAdjustLeverageBinding(@NonNull ConstraintLayout rootView,
        @NonNull FillButton confirmButton, @NonNull DigitalFontEditText leverageInput,
        @NonNull ImageView closeIcon, @NonNull ImageView minusIcon, @NonNull ImageView plusIcon,
        @NonNull ImageView tabArrowRightIcon, @NonNull TabLayout leverageTabs,
        @NonNull TextView leverageText, @NonNull TextView leverageUnitText,
        @NonNull TextView titleText, @NonNull TextWithDrawableView warningText,
        @NonNull View maskView) {
      this.rootView = rootView;
      this.confirmButton = confirmButton;
      this.leverageInput = leverageInput;
      this.closeIcon = closeIcon;
      this.minusIcon = minusIcon;
      this.plusIcon = plusIcon;
      this.tabArrowRightIcon = tabArrowRightIcon;
      this.leverageTabs = leverageTabs;
      this.leverageText = leverageText;
      this.leverageUnitText = leverageUnitText;
      this.titleText = titleText;
      this.warningText = warningText;
      this.maskView = maskView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have no parent to build LayoutParams from, and
     * the caller must add the returned root to a container itself.
     */
    @NonNull
    public static DialogFragmentStrategyAdjustLeverageBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * directly.
     */
    @NonNull
    public static DialogFragmentStrategyAdjustLeverageBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passes false even when attaching is wanted. The parent is used only to build the root's
      // LayoutParams, and the add happens below, so bind receives the inflated root rather than
      // the parent that LayoutInflater returns when it attaches.
      View root = inflater.inflate(R.layout.dialog_fragment_strategy_adjust_leverage, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogFragmentStrategyAdjustLeverageBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // Lookups run in id-name order, so only the first absent view is reported. For example, if
      // both et_input and tv_title are missing, the break happens at et_input and tv_title is
      // never searched.
      missingId: {
        id = R.id.btn_confirm;
        // findChildViewById searches the children of rootView and their descendants, so the root
        // itself is never matched.
        FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
          break missingId;
        }

        id = R.id.et_input;
        DigitalFontEditText leverageInput = ViewBindings.findChildViewById(rootView, id);
        if (leverageInput == null) {
          break missingId;
        }

        id = R.id.iv_close;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
          break missingId;
        }

        id = R.id.iv_minus;
        ImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
        if (minusIcon == null) {
          break missingId;
        }

        id = R.id.iv_plus;
        ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
        if (plusIcon == null) {
          break missingId;
        }

        id = R.id.iv_tab_layout_arrow_right;
        ImageView tabArrowRightIcon = ViewBindings.findChildViewById(rootView, id);
        if (tabArrowRightIcon == null) {
          break missingId;
        }

        id = R.id.tab_leverage;
        TabLayout leverageTabs = ViewBindings.findChildViewById(rootView, id);
        if (leverageTabs == null) {
          break missingId;
        }

        id = R.id.tv_leverage;
        TextView leverageText = ViewBindings.findChildViewById(rootView, id);
        if (leverageText == null) {
          break missingId;
        }

        id = R.id.tv_leverage_unit;
        TextView leverageUnitText = ViewBindings.findChildViewById(rootView, id);
        if (leverageUnitText == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.tv_warning;
        TextWithDrawableView warningText = ViewBindings.findChildViewById(rootView, id);
        if (warningText == null) {
          break missingId;
        }

        id = R.id.view_mask;
        View maskView = ViewBindings.findChildViewById(rootView, id);
        if (maskView == null) {
          break missingId;
        }

        // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
        // is another View type, and that check comes after all the id checks.
        return new DialogFragmentStrategyAdjustLeverageBinding((ConstraintLayout) rootView,
            confirmButton, leverageInput, closeIcon, minusIcon, plusIcon, tabArrowRightIcon,
            leverageTabs, leverageText, leverageUnitText, titleText, warningText, maskView);
      }
      // id still holds the id whose lookup returned null, and getResourceName turns it into the
      // package:type/entry form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
