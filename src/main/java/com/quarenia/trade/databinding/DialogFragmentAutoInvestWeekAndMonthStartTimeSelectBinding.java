/*
 * Binds the week and month start time picker layout: a close image, a confirm text and a
 * LinkageWheelLayout from the wheelpicker library under a ConstraintLayout root. Both inflate
 * overloads create the tree from
 * R.layout.dialog_fragment_auto_invest_week_and_month_start_time_select and pass it to bind. bind
 * looks up the three ids in order and throws on the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog fragment auto invest week and month start time select that the code reads.
 */
public final class DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind was called with.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinkageWheelLayout linkageWheel;

  private DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView confirmText, @NonNull LinkageWheelLayout linkageWheel) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.linkageWheel = linkageWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root comes back for bind, with layout params
    // taken from the parent if one is given.
    View root = inflater.inflate(R.layout.dialog_fragment_auto_invest_week_and_month_start_time_select, parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure message names the first missing view.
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

      id = R.id.linkage_wheel;
      // The type comes from this assignment, so a view with linkage_wheel of another class fails
      // with ClassCastException rather than a null.
      LinkageWheelLayout linkageWheel = ViewBindings.findChildViewById(rootView, id);
      if (linkageWheel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding((ConstraintLayout) rootView, closeIcon, confirmText, linkageWheel);
    }
    // Reached only through a break; reports the missing id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
