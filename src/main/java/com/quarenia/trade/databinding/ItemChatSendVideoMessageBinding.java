/*
 * Binds the sent-video chat row, keeping the ConstraintLayout root and five children as final
 * fields. bind checks avatar_view, failed_view, progress_view, time_text and video_view in that
 * order, stopping at the first one absent, and both inflate overloads end in bind. getRoot returns
 * the very view bind was given.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item chat send video message that the code reads.
 */
public final class ItemChatSendVideoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final View failedView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView timeText;

  /**
   * Held as a plain View, so code that needs a more specific type must cast it.
   */
  @NonNull
  public final View videoView;

  private ItemChatSendVideoMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView, @NonNull View failedView, @NonNull ProgressBar progressView, @NonNull TextView timeText, @NonNull View videoView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.failedView = failedView;
    this.progressView = progressView;
    this.timeText = timeText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent; attachToParent false is what keeps
    // addView from being reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_send_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendVideoMessageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is written before each search, breaking out leaves the failing ID in it; e.g. a
    // row lacking only video_view passes the first four checks and reports video_view.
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

      id = R.id.video_view;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Each view reached here is non-null, which matches the @NonNull fields; the root cast
      // requires a ConstraintLayout.
      return new ItemChatSendVideoMessageBinding((ConstraintLayout) rootView, avatarView, failedView, progressView, timeText, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
