/*
 * Binds the in-day start time picker layout: a close image, a confirm text and a WheelView from
 * the wheelview library under a ConstraintLayout root. Both inflate overloads create the tree and
 * pass it to bind, which finds the three views in order and throws on the first one absent. A
 * returned binding therefore always holds all three.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog fragment auto invest in day start time select that the code reads.
 */
public final class DialogFragmentAutoInvestInDayStartTimeSelectBinding implements ViewBinding {
  /**
   * The view bind received, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final WheelView wheelView;

  private DialogFragmentAutoInvestInDayStartTimeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView confirmText, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAutoInvestInDayStartTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAutoInvestInDayStartTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; the parent, if any, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.dialog_fragment_auto_invest_in_day_start_time_select, parent, false);
    // Attaching requires a non-null parent; the one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAutoInvestInDayStartTimeSelectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the labeled block names the first view
    // that was missing.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      // The lookup's type is taken from this assignment, so a view with wheel_view that is not
      // this WheelView class fails with ClassCastException.
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentAutoInvestInDayStartTimeSelectBinding((ConstraintLayout) rootView, closeIcon, confirmText, wheelView);
    }
    // Converts the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
