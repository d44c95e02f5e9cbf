/*
 * Binds the required-KYC layout, a LinearLayout root with a content text view and a logout text
 * view, to typed fields. bind, reached directly or through inflate, finds both views by id and
 * either returns the binding or throws a NullPointerException naming the absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutRequiredKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView logout;

  private LayoutRequiredKycBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView logout) {
    this.rootView = rootView;
    this.content = content;
    this.logout = logout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRequiredKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRequiredKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent manually after inflation, so the returned binding wraps the
    // layout root. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_required_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRequiredKycBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // tv_content is checked before tv_logout, so when both are missing the message names
    // tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws after both lookups have
      // passed.
      return new LayoutRequiredKycBinding((LinearLayout) rootView, content, logout);
    }
    // This is reached only on a failed lookup. The message ends with that id's resource name, for
    // example one ending in id/tv_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
