package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the cl content part of fragment google register info, as the code reads them.
 */
public final class FragmentGoogleRegisterInfoClContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View getGlobalVisibleRect;

  @NonNull
  public final View viewTreeObserver;

  private FragmentGoogleRegisterInfoClContentBinding(@NonNull ConstraintLayout rootView, @NonNull View getGlobalVisibleRect, @NonNull View viewTreeObserver) {
    this.rootView = rootView;
    this.getGlobalVisibleRect = getGlobalVisibleRect;
    this.viewTreeObserver = viewTreeObserver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleRegisterInfoClContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleRegisterInfoClContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_google_register_info_cl_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleRegisterInfoClContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.get_global_visible_rect;
      View getGlobalVisibleRect = ViewBindings.findChildViewById(rootView, id);
      if (getGlobalVisibleRect == null) {
        break missingId;
      }

      id = R.id.view_tree_observer;
      View viewTreeObserver = ViewBindings.findChildViewById(rootView, id);
      if (viewTreeObserver == null) {
        break missingId;
      }

      return new FragmentGoogleRegisterInfoClContentBinding((ConstraintLayout) rootView, getGlobalVisibleRect, viewTreeObserver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
