/*
 * Gives typed access to the plan-order type picker layout: a RadioGroup, two
 * AppCompatRadioButtons, a close icon and a title, under a LinearLayout root. Both inflate
 * overloads end in bind, which looks up these five views and hands them to the private
 * constructor, or throws naming the first one that is absent. The instance stores only references,
 * so which button is checked must be read from the views themselves.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentPlanOrderTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatRadioButton limitRadioButton;

  @NonNull
  public final AppCompatRadioButton marketRadioButton;

  @NonNull
  public final RadioGroup orderTypeGroup;

  @NonNull
  public final TextView titleText;

  private DialogFragmentPlanOrderTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull AppCompatRadioButton limitRadioButton,
      @NonNull AppCompatRadioButton marketRadioButton, @NonNull RadioGroup orderTypeGroup,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.limitRadioButton = limitRadioButton;
    this.marketRadioButton = marketRadioButton;
    this.orderTypeGroup = orderTypeGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPlanOrderTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params stay unapplied until a container adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPlanOrderTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching through addView after a detached inflate means bind receives the layout root
    // itself rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_plan_order_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPlanOrderTypeSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so the break leaves it naming the failed view; for example,
    // without rb_market, iv_close and rb_limit pass and the error names rb_market.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rb_limit;
      AppCompatRadioButton limitRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (limitRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_market;
      AppCompatRadioButton marketRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (marketRadioButton == null) {
        break missingId;
      }

      id = R.id.rg_order_type;
      RadioGroup orderTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogFragmentPlanOrderTypeSelectBinding((LinearLayout) rootView, closeIcon,
          limitRadioButton, marketRadioButton, orderTypeGroup, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
