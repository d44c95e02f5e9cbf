/*
 * Binds a ConstraintLayout row of the reminder-frequency list, exposing a checker image and two
 * text views. inflate creates the row from its layout and passes the root to bind, which resolves
 * the three children once and stores them. If any child is missing, bind throws a
 * NullPointerException carrying that child's resource name instead of returning a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemPriceRemindFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checker;

  @NonNull
  public final TextView frequencyDesc;

  @NonNull
  public final TextView remindFrequency;

  private ItemPriceRemindFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checker, @NonNull TextView frequencyDesc,
      @NonNull TextView remindFrequency) {
    this.rootView = rootView;
    this.checker = checker;
    this.frequencyDesc = frequencyDesc;
    this.remindFrequency = remindFrequency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceRemindFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceRemindFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the row is attached separately below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_price_remind_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemPriceRemindFrequencyBinding.bind(root);
  }

  @NonNull
  public static ItemPriceRemindFrequencyBinding bind(@NonNull View rootView) {
    // id always tracks the lookup in progress, so after a break it names the child that returned
    // null; for example a missing tv_frequency_desc stops the search before tv_remind_frequency is
    // tried.
    int id;
    missingId: {
      id = R.id.iv_checker;
      ImageView checker = ViewBindings.findChildViewById(rootView, R.id.iv_checker);
      if (checker == null) {
        break missingId;
      }

      id = R.id.tv_frequency_desc;
      TextView frequencyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_frequency_desc);
      if (frequencyDesc == null) {
        break missingId;
      }

      id = R.id.tv_remind_frequency;
      TextView remindFrequency = ViewBindings.findChildViewById(rootView, R.id.tv_remind_frequency);
      if (remindFrequency == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // when all three children were found.
      return new ItemPriceRemindFrequencyBinding((ConstraintLayout) rootView, checker,
          frequencyDesc, remindFrequency);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message shows
    // which layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
