/*
 * Binds the common edit layout, whose root is an EmptyWarnLayout, to typed fields. inflate creates
 * the tree and passes the root to bind, which finds the ClearEditText, the end ImageView and the
 * end TextView by id and throws naming the first one not found. The root is exposed both through
 * getRoot and as wlRoot, which are the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public final class LayoutCommonEditBinding implements ViewBinding {
  @NonNull
  private final EmptyWarnLayout rootView;

  @NonNull
  public final ClearEditText etContent;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final TextView tvEnd;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final EmptyWarnLayout wlRoot;

  private LayoutCommonEditBinding(@NonNull EmptyWarnLayout rootView,
      @NonNull ClearEditText etContent, @NonNull ImageView ivEnd, @NonNull TextView tvEnd,
      @NonNull EmptyWarnLayout wlRoot) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivEnd = ivEnd;
    this.tvEnd = tvEnd;
    this.wlRoot = wlRoot;
  }

  @Override
  @NonNull
  public EmptyWarnLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_content;
      ClearEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      // No lookup, so id still holds tv_end here; a root of another class fails with
      // ClassCastException instead of the missing-view error.
      EmptyWarnLayout wlRoot = (EmptyWarnLayout) rootView;

      return new LayoutCommonEditBinding((EmptyWarnLayout) rootView, etContent, ivEnd, tvEnd,
          wlRoot);
    }
    // Only reached by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
