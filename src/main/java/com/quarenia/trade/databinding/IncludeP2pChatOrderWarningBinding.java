/*
 * Binds the views of include_p2p_chat_order_warning, a ConstraintLayout root holding an alert
 * icon, a close icon, a warning text and a child with ID container. inflate builds the layout,
 * attaches it if asked, and passes the root to bind. bind resolves the children in a fixed order
 * and throws naming the first missing one. The field root is the cast root view, while container
 * is a separate child found by lookup.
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

public final class IncludeP2pChatOrderWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final View container;

  @NonNull
  public final ImageView ivWarningClose;

  /**
   * This is the same object as rootView, filled in bind by casting rather than by searching.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvWarning;

  private IncludeP2pChatOrderWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlert, @NonNull ImageView ivWarningClose,
      @NonNull ConstraintLayout root, @NonNull TextView tvWarning, @NonNull View container) {
    this.container = container;
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.ivWarningClose = ivWarningClose;
    this.root = root;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeP2pChatOrderWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeP2pChatOrderWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false borrows its layout params but defers attaching to the addView call
    // below.
    View root = inflater.inflate(R.layout.include_p2p_chat_order_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeP2pChatOrderWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_warning_close;
      ImageView ivWarningClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningClose == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Unlike root, container must exist as a child with ID container. This lookup runs last, so
      // its absence is reported only after the other three views were found.
      id = R.id.container;

      View container = ViewBindings.findChildViewById(rootView, id);

      if (container == null) {

        break missingId;

      }


      return new IncludeP2pChatOrderWarningBinding((ConstraintLayout) rootView, ivAlert,
          ivWarningClose, root, tvWarning, container);
    }
    // The id variable still holds the failed lookup's ID here, so the message names the first view
    // bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
