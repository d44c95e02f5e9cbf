/*
 * Binds a FrameLayout-rooted transition layout that has one required child, the content view, kept
 * as a plain View. Because only one lookup is needed, bind checks it directly instead of through a
 * labeled block.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class FragmentMainTransitionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View contentView;

  private FragmentMainTransitionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTransitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTransitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The simple name R refers to the imported library R class in this file, so the app's layout
    // ID has to be spelled out with its full package.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.fragment_main_transition_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTransitionLayoutBinding bind(@NonNull View rootView) {
    // The content ID is read from the imported R class, while the layout inflated above comes from
    // the app's own R class. getResourceName below turns this same ID into the name shown in the
    // error.
    int id = R.id.content;
    View contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentMainTransitionLayoutBinding((FrameLayout) rootView, contentView);
  }
}
