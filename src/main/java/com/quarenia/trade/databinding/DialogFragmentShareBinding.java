/*
 * Holds typed references to the views of the share dialog layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up six children by id and throws with the resource name of the first one missing; otherwise it
 * builds the object through the private constructor, and every field stays final.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout copyLinkLayout;

  @NonNull
  public final FrameLayout makePosterLayout;

  @NonNull
  public final FrameLayout moreLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView title;

  private DialogFragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout copyLinkLayout, @NonNull FrameLayout makePosterLayout,
      @NonNull FrameLayout moreLayout, @NonNull ImageView closeIcon, @NonNull ImageView moreIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.copyLinkLayout = copyLinkLayout;
    this.makePosterLayout = makePosterLayout;
    this.moreLayout = moreLayout;
    this.closeIcon = closeIcon;
    this.moreIcon = moreIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root, which is then added by hand; a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The order fl_copy_link, fl_make_poster, fl_more, iv_close, iv_more, tv_title decides which
    // id is reported when several are missing: only the first one.
    missingId: {
      id = R.id.fl_copy_link;
      FrameLayout copyLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkLayout == null) {
        break missingId;
      }

      id = R.id.fl_make_poster;
      FrameLayout makePosterLayout = ViewBindings.findChildViewById(rootView, id);
      if (makePosterLayout == null) {
        break missingId;
      }

      id = R.id.fl_more;
      FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast last, so a wrong root type
      // surfaces only once every child was found.
      return new DialogFragmentShareBinding((ConstraintLayout) rootView, copyLinkLayout,
          makePosterLayout, moreLayout, closeIcon, moreIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
