/*
 * Binds the filter dialog layout of this screen, a close icon plus six text views, to typed
 * fields. inflate creates the view tree and passes its root to bind, which searches for each child
 * by ID in declaration order. If every lookup succeeds, bind returns an instance wrapping the root
 * and the six children found. The first lookup that fails ends the search with a
 * NullPointerException whose message carries that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentCBoxFilterBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it receives to LinearLayout, so a different root
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAsset;

  /**
   * tvConfirm and tvReset are typed as TextView, so the layout element for each must be a TextView
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, once all seven children have been found.
   */
  private DialogFragmentCBoxFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvAsset, @NonNull TextView tvConfirm,
      @NonNull TextView tvReset, @NonNull TextView tvTime, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAsset = tvAsset;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCBoxFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCBoxFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs only the root's layout params here; attachment is a separate addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_c_box_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCBoxFilterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips every remaining lookup and goes to the error path with id
    // holding the ID that failed.
    missingId: {
      id = R.id.iv_close;
      // The lookup result is cast to ImageView on assignment, so a view with this ID of another
      // class throws ClassCastException.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The return happens only inside the block, so reaching the code after it always means some
      // lookup failed.
      return new DialogFragmentCBoxFilterBinding((LinearLayout) rootView, ivClose, tvAsset,
          tvConfirm, tvReset, tvTime, tvTimeLabel, tvTitle);
    }
    // Resolves the failing numeric ID to its resource entry name so the exception names the absent
    // layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
