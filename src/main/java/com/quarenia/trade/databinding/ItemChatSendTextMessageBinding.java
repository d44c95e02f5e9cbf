/*
 * Binds the sent-text chat row: a ConstraintLayout root plus six children, among them the
 * LinearLayout that wraps the message TextView. inflate builds the layout from resources and
 * defers to bind, and bind resolves the children by ID one after another, building the object only
 * when every one exists. Nothing is looked up again after construction.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item chat send text message that the code reads.
 */
public final class ItemChatSendTextMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final View failedView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView timeText;

  private ItemChatSendTextMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView, @NonNull View failedView, @NonNull LinearLayout messageLayout, @NonNull TextView messageText, @NonNull ProgressBar progressView, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.failedView = failedView;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.progressView = progressView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is created detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value equal to the row's own root, which bind
    // needs to cast and search.
    View root = inflater.inflate(R.layout.item_chat_send_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendTextMessageBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the error path with id still set;
    // with message_layout missing, avatar_view and failed_view have already been found,
    // message_text onward is skipped, and the exception names message_layout.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.failed_view;
      View failedView = ViewBindings.findChildViewById(rootView, id);
      if (failedView == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemChatSendTextMessageBinding((ConstraintLayout) rootView, avatarView, failedView, messageLayout, messageText, progressView, timeText);
    }
    // The numeric ID is turned into its resource name so the message reads as a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
