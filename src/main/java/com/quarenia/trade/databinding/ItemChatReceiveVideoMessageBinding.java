/*
 * Binds a chat video message item for incoming messages, with a ConstraintLayout root, an avatar
 * image, name and time text views and a video view. inflate inflates the layout and gives the root
 * to bind, which resolves the four children by id. bind returns a complete binding only when each
 * is present and otherwise throws naming the absent one.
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

/**
 * The views of item chat receive video message that the code reads.
 */
public final class ItemChatReceiveVideoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed only as View, so using methods of a more specific class needs a cast by the caller.
   */
  @NonNull
  public final View videoView;

  private ItemChatReceiveVideoMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull View videoView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so getRoot has to be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here sets up the root's layout params; addView attaches it only when
    // requested.
    View root = inflater.inflate(R.layout.item_chat_receive_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveVideoMessageBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so any failed check breaks out with that id. The order is
    // avatar, name, time, video.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Looked up as a plain View, so any view type carrying this id satisfies the check.
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException for any other root type.
      return new ItemChatReceiveVideoMessageBinding((ConstraintLayout) rootView, avatarView, nameText, timeText, videoView);
    }
    // Converts the missing id to its resource name and throws, so a partly bound item is never
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
