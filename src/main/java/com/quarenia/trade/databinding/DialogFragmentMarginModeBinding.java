/*
 * Gives typed access to the margin mode dialog layout. Its LinearLayout root holds a close image,
 * two option rows and five text views. Both inflate overloads load the layout and pass its root to
 * bind. bind finds every required child in a fixed order and only then calls the private
 * constructor, so an instance never holds a null field. If the layout lacks one of those ids, bind
 * throws a NullPointerException naming the first missing id, so the failure shows at bind time and
 * not when a field is read later.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentMarginModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout crossLayout;

  @NonNull
  public final LinearLayout isolatedLayout;

  @NonNull
  public final TextView crossDescText;

  @NonNull
  public final TextView crossTitleText;

  @NonNull
  public final TextView isolatedDescText;

  @NonNull
  public final TextView isolatedTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive in the order bind finds them. Five of them share the TextView type, so
   * swapping two would still compile but would bind the wrong view to a field.
   */
  private DialogFragmentMarginModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout crossLayout,
      @NonNull LinearLayout isolatedLayout, @NonNull TextView crossDescText,
      @NonNull TextView crossTitleText, @NonNull TextView isolatedDescText,
      @NonNull TextView isolatedTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.crossLayout = crossLayout;
    this.isolatedLayout = isolatedLayout;
    this.crossDescText = crossDescText;
    this.crossTitleText = crossTitleText;
    this.isolatedDescText = isolatedDescText;
    this.isolatedTitleText = isolatedTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarginModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMarginModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false and attaches by hand afterwards. The parent only
    // supplies layout params, and bind gets the layout's own root; with attachToRoot true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_fragment_margin_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMarginModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in id order: iv_close, ll_cross, ll_isolated, then the text views. If both
      // ll_cross and tv_title are absent, only ll_cross is reported.
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_cross;
      LinearLayout crossLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossLayout == null) {
        break missingId;
      }

      id = R.id.ll_isolated;
      LinearLayout isolatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (isolatedLayout == null) {
        break missingId;
      }

      id = R.id.tv_cross_desc;
      TextView crossDescText = ViewBindings.findChildViewById(rootView, id);
      if (crossDescText == null) {
        break missingId;
      }

      id = R.id.tv_cross_title;
      TextView crossTitleText = ViewBindings.findChildViewById(rootView, id);
      if (crossTitleText == null) {
        break missingId;
      }

      id = R.id.tv_isolated_desc;
      TextView isolatedDescText = ViewBindings.findChildViewById(rootView, id);
      if (isolatedDescText == null) {
        break missingId;
      }

      id = R.id.tv_isolated_title;
      TextView isolatedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (isolatedTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFragmentMarginModeBinding((LinearLayout) rootView, closeButton, crossLayout,
          isolatedLayout, crossDescText, crossTitleText, isolatedDescText, isolatedTitleText,
          titleText);
    }
    // Reached only through a break, so id still holds the id of the failed lookup. For a missing
    // ll_cross, getResourceName gives a name of the form package:id/ll_cross, and the message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
