/*
 * Gives typed access to the layout_deposit_notification_bar layout: a container view and five text
 * views under a FrameLayout root. inflate builds the tree and calls bind, which finds container,
 * first_text, page_indicator, second_text, title_first and title_second in that order. bind throws
 * a NullPointerException naming the first one that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of layout deposit notification bar that the code reads.
 */
public final class LayoutDepositNotificationBarBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so a root of another class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so the view under container may be of any class.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView titleFirst;

  @NonNull
  public final TextView titleSecond;

  /**
   * The five TextView arguments share a type and must stay in the order bind passes them; a swap
   * compiles and silently mislabels fields such as titleFirst and titleSecond.
   */
  private LayoutDepositNotificationBarBinding(@NonNull FrameLayout rootView, @NonNull View container, @NonNull TextView firstText, @NonNull TextView pageIndicator, @NonNull TextView secondText, @NonNull TextView titleFirst, @NonNull TextView titleSecond) {
    this.rootView = rootView;
    this.container = container;
    this.firstText = firstText;
    this.pageIndicator = pageIndicator;
    this.secondText = secondText;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositNotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepositNotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, since inflate with attachToRoot true returns the parent rather than this
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_deposit_notification_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepositNotificationBarBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id on that ID. If page_indicator is absent, container and
    // first_text are found, the last three are never searched, and the message names
    // page_indicator.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.title_first;
      TextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = R.id.title_second;
      TextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      return new LayoutDepositNotificationBarBinding((FrameLayout) rootView, container, firstText, pageIndicator, secondText, titleFirst, titleSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
