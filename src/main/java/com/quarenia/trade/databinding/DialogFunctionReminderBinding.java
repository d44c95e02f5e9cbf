/*
 * Connects the function-reminder dialog layout to typed view references: a LinearLayout root
 * holding a FrameLayout, a close image, a Lottie animation view and four text views. inflate
 * creates the tree from the layout resource and always finishes through bind. bind resolves the
 * seven IDs in order and either returns a fully populated binding or throws, naming the first ID
 * it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.play.R;

public final class DialogFunctionReminderBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFunction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavFunction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvNoMoreReminder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private DialogFunctionReminderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFunction, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lavFunction, @NonNull TextView tvDescription,
      @NonNull TextView tvGotIt, @NonNull TextView tvNoMoreReminder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flFunction = flFunction;
    this.ivClose = ivClose;
    this.lavFunction = lavFunction;
    this.tvDescription = tvDescription;
    this.tvGotIt = tvGotIt;
    this.tvNoMoreReminder = tvNoMoreReminder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunctionReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunctionReminderBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps inflate returning the root of this layout; attaching, if requested,
    // is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_function_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunctionReminderBinding bind(@NonNull View rootView) {
    int id;
    // Shared exit for all seven lookups: any null result breaks out, leaving id set to the ID that
    // failed.
    missingId: {
      id = R.id.fl_function;
      FrameLayout flFunction = ViewBindings.findChildViewById(rootView, id);
      if (flFunction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // lav_function must resolve to a LottieAnimationView, the animation view from the Lottie
      // library.
      id = R.id.lav_function;
      LottieAnimationView lavFunction = ViewBindings.findChildViewById(rootView, id);
      if (lavFunction == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_no_more_reminder;
      TextView tvNoMoreReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoreReminder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogFunctionReminderBinding((LinearLayout) rootView, flFunction, ivClose,
          lavFunction, tvDescription, tvGotIt, tvNoMoreReminder, tvTitle);
    }
    // Reached only when a lookup returned null; getResourceName gives the readable name of the ID
    // left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
