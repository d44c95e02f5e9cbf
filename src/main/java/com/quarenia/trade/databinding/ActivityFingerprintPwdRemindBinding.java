/*
 * Holds the views of the activity_fingerprint_pwd_remind layout. inflate builds the tree and hands
 * its root to bind, which looks up the fingerprint icon and the two text views by id and only then
 * calls the private constructor. A missing view ends bind with a NullPointerException naming its
 * resource id, so no partly filled object is created.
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

public final class ActivityFingerprintPwdRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView nextTimeText;

  @NonNull
  public final TextView setNowText;

  private ActivityFingerprintPwdRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fingerprintIcon, @NonNull TextView nextTimeText,
      @NonNull TextView setNowText) {
    this.rootView = rootView;
    this.fingerprintIcon = fingerprintIcon;
    this.nextTimeText = nextTimeText;
    this.setNowText = setNowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintPwdRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintPwdRemindBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not parent, goes to bind; parent only
    // supplies LayoutParams, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fingerprint_pwd_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintPwdRemindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in this order, so when several views are missing the error names the first one:
    // iv_fingerprint, then tv_next_time, then tv_set_now.
    missingId: {
      id = R.id.iv_fingerprint;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView nextTimeText = ViewBindings.findChildViewById(rootView, id);
      if (nextTimeText == null) {
        break missingId;
      }

      id = R.id.tv_set_now;
      TextView setNowText = ViewBindings.findChildViewById(rootView, id);
      if (setNowText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new ActivityFingerprintPwdRemindBinding((ConstraintLayout) rootView,
          fingerprintIcon, nextTimeText, setNowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
