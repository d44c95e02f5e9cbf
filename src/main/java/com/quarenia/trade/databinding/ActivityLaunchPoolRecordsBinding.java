/*
 * Binds the activity_launch_pool_records layout: close and help images, a tab TextView and the
 * vp_record ViewPager2 under a ConstraintLayout root. Both inflate overloads create the layout and
 * then call bind. bind finds the four views by ID in order, returns a holder once all are found,
 * and throws a NullPointerException naming the first absent ID otherwise.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;

/**
 * The views of activity launch pool records that the code reads.
 */
public final class ActivityLaunchPoolRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHelp;

  /**
   * tab is a TextView, so only text and View calls are available on it here.
   */
  @NonNull
  public final TextView tab;

  @NonNull
  public final ViewPager2 vpRecord;

  /**
   * Instances come only from bind, so all four fields are non-null.
   */
  private ActivityLaunchPoolRecordsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivHelp, @NonNull TextView tab, @NonNull ViewPager2 vpRecord) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.tab = tab;
    this.vpRecord = vpRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchPoolRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchPoolRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; when attachToParent is true the root is added
    // by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch_pool_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchPoolRecordsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches every level beneath the root, though not the root itself.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tab;
      TextView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_record;
      ViewPager2 vpRecord = ViewBindings.findChildViewById(rootView, id);
      if (vpRecord == null) {
        break missingId;
      }

      return new ActivityLaunchPoolRecordsBinding((ConstraintLayout) rootView, ivClose, ivHelp, tab, vpRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking only vp_record passes the first three lookups, and the message
    // ends in the vp_record resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
