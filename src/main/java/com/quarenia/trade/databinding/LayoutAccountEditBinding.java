/*
 * Binds layout_account_edit, whose root is an EmptyWarnLayout wrapping a ClearEditText account
 * field and an end ImageView. Both inflate overloads route through bind, which requires both
 * children. The root is stored twice: as the private rootView behind getRoot and as the public
 * container.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public final class LayoutAccountEditBinding implements ViewBinding {
  @NonNull
  private final EmptyWarnLayout rootView;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final ImageView ivEnd;

  /**
   * Same instance as rootView, because bind casts the root again to fill it.
   */
  @NonNull
  public final EmptyWarnLayout container;

  private LayoutAccountEditBinding(@NonNull EmptyWarnLayout rootView,
      @NonNull ClearEditText etAccount, @NonNull ImageView ivEnd,
      @NonNull EmptyWarnLayout container) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivEnd = ivEnd;
    this.container = container;
  }

  @Override
  @NonNull
  public EmptyWarnLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the view is attached afterwards only when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_account;
      ClearEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      // Unlike the holders above that cast first, this cast comes after the child lookups. A
      // missing et_account or iv_end is therefore reported first, and a wrong root class fails
      // only after both are found.
      EmptyWarnLayout container = (EmptyWarnLayout) rootView;

      return new LayoutAccountEditBinding((EmptyWarnLayout) rootView, etAccount, ivEnd, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
