/*
 * Wraps a LinearLayout-rooted layout that holds one EditText and one TextView, and gives typed
 * final references to both. Both inflate overloads lead into bind, which finds the two children in
 * order and either builds the holder or throws an exception naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutWebauthnRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView title;

  private LayoutWebauthnRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText editName,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.editName = editName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebauthnRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebauthnRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_webauthn_rename, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebauthnRenameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    missingId: {
      // The EditText field is looked up under tv_edit_name, so renaming either the field or the id
      // must keep this pairing.
      id = R.id.tv_edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutWebauthnRenameBinding((LinearLayout) rootView, editName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
