/*
 * Holds the root and the three views of the activity_exchange_order_settings layout: a close image
 * and two SwitchButton toggles. Callers reach these views as fields instead of looking them up by
 * ID. Both inflate overloads build the layout and pass it to bind. A caller that already has the
 * inflated view can call bind directly. bind looks the views up in a fixed order and builds the
 * holder only when all of them are found; otherwise it throws a NullPointerException naming the
 * first ID not found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.kyleduo.switchbutton.SwitchButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity exchange order settings that the code reads.
 */
public final class ActivityExchangeOrderSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchButton sbOrderNotice;

  @NonNull
  public final SwitchButton sbTpslNotice;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every instance
   * holds three views that were all found.
   */
  private ActivityExchangeOrderSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull SwitchButton sbOrderNotice, @NonNull SwitchButton sbTpslNotice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.sbOrderNotice = sbOrderNotice;
    this.sbTpslNotice = sbTpslNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeOrderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeOrderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply the root's layout params. Attaching is
    // always false here and is done by hand below, so a null parent is fine unless attachToParent
    // is true, in which case addView fails.
    View root = inflater.inflate(R.layout.activity_exchange_order_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeOrderSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sb_order_notice;
      SwitchButton sbOrderNotice = ViewBindings.findChildViewById(rootView, id);
      if (sbOrderNotice == null) {
        break missingId;
      }

      id = R.id.sb_tpsl_notice;
      SwitchButton sbTpslNotice = ViewBindings.findChildViewById(rootView, id);
      if (sbTpslNotice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException instead of the missing-view error.
      return new ActivityExchangeOrderSettingsBinding((ConstraintLayout) rootView, ivClose, sbOrderNotice, sbTpslNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If sb_tpsl_notice alone is absent, the first two lookups pass and id is left as
    // R.id.sb_tpsl_notice. The message then ends in its full resource name, in the
    // package:id/sb_tpsl_notice form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
