/*
 * Binds the text-info chat row, which has only a message TextView and a time TextView under a
 * ConstraintLayout root. inflate creates the layout and bind finds both children by ID, throwing
 * if either is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item chat text info message that the code reads.
 */
public final class ItemChatTextInfoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  private ItemChatTextInfoMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_text_info_message, parent, false);
    // Attaching after inflation, instead of passing true to inflate, keeps root pointing at the
    // row; a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextInfoMessageBinding bind(@NonNull View rootView) {
    int id;
    // Only two checks: message_text first, then time_text, so if both are missing the error names
    // message_text.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemChatTextInfoMessageBinding((ConstraintLayout) rootView, messageText, timeText);
    }
    // id still holds the ID that failed, because every check assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
