/*
 * Binds the profit time filter dialog layout to typed fields for its close icon, title, month and
 * year labels, check icons and containers. The inflate overloads load the layout unattached and
 * pass its root to bind. bind looks up all eight children in declaration order and either
 * constructs the binding or throws for the first one missing. Nothing is cached: each inflate or
 * bind call yields a new binding over the tree it was given.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog perpetual profit time filter that the code reads.
 */
public final class DialogPerpetualProfitTimeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLastMonth;

  @NonNull
  public final TextView tvLastYear;

  @NonNull
  public final ImageView ivMonthCheck;

  @NonNull
  public final ImageView ivYearCheck;

  @NonNull
  public final LinearLayout monthContainer;

  @NonNull
  public final LinearLayout yearContainer;

  private DialogPerpetualProfitTimeFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvLastMonth, @NonNull TextView tvLastYear, @NonNull ImageView ivMonthCheck, @NonNull ImageView ivYearCheck, @NonNull LinearLayout monthContainer, @NonNull LinearLayout yearContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvLastMonth = tvLastMonth;
    this.tvLastYear = tvLastYear;
    this.ivMonthCheck = ivMonthCheck;
    this.ivYearCheck = ivYearCheck;
    this.monthContainer = monthContainer;
    this.yearContainer = yearContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerpetualProfitTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerpetualProfitTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind requires;
    // a caller asking to attach gets the addView below instead, and with a null parent that call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_perpetual_profit_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerpetualProfitTimeFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and lands on the error lines, with id left at the lookup that
    // failed; if iv_close through iv_month_check are present but iv_year_check is not, the message
    // names iv_year_check and the later IDs are never checked.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // each ID here must sit below the ConstraintLayout root.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_month;
      TextView tvLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonth == null) {
        break missingId;
      }

      id = R.id.tv_last_year;
      TextView tvLastYear = ViewBindings.findChildViewById(rootView, id);
      if (tvLastYear == null) {
        break missingId;
      }

      id = R.id.iv_month_check;
      ImageView ivMonthCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthCheck == null) {
        break missingId;
      }

      id = R.id.iv_year_check;
      ImageView ivYearCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivYearCheck == null) {
        break missingId;
      }

      id = R.id.month_container;
      LinearLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.year_container;
      LinearLayout yearContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      // Every lookup assigns into a typed local, so a view of another class under one of these IDs
      // throws ClassCastException before this line; the root cast here fails the same way if the
      // layout root is not a ConstraintLayout.
      return new DialogPerpetualProfitTimeFilterBinding((ConstraintLayout) rootView, ivClose, tvTitle, tvLastMonth, tvLastYear, ivMonthCheck, ivYearCheck, monthContainer, yearContainer);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
