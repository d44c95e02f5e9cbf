/*
 * Binds the views of the dialogfragment_exchange_st_alert layout, whose root is a LinearLayout, to
 * four typed fields. Inflation runs through the two-argument-chain of inflate overloads into bind,
 * which looks up the checkbox, the close icon and two text views by id and returns a binding only
 * when all four exist, otherwise throwing with the name of the first missing id.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogfragmentExchangeStAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbNoReminder;

  @NonNull
  public final ImageView ivCloseTop;

  @NonNull
  public final TextView tvActionMore;

  @NonNull
  public final TextView tvIKnow;

  private DialogfragmentExchangeStAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbNoReminder, @NonNull ImageView ivCloseTop,
      @NonNull TextView tvActionMore, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.cbNoReminder = cbNoReminder;
    this.ivCloseTop = ivCloseTop;
    this.tvActionMore = tvActionMore;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentExchangeStAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root keeps no layout params from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentExchangeStAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialogfragment_exchange_st_alert, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentExchangeStAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Lookups run in the order cb_no_reminder, iv_close_top, tv_action_more, tv_i_know, and the
    // first null one ends the block.
    missingId: {
      id = R.id.cb_no_reminder;
      AppCompatCheckBox cbNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbNoReminder == null) {
        break missingId;
      }

      id = R.id.iv_close_top;
      ImageView ivCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTop == null) {
        break missingId;
      }

      id = R.id.tv_action_more;
      TextView tvActionMore = ViewBindings.findChildViewById(rootView, id);
      if (tvActionMore == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new DialogfragmentExchangeStAlertBinding((LinearLayout) rootView, cbNoReminder,
          ivCloseTop, tvActionMore, tvIKnow);
    }
    // If cb_no_reminder is present but iv_close_top is not, the message names iv_close_top even
    // when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
