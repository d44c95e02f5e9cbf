/*
 * Wraps the message center screen, whose only required child is the included view with id
 * list_view. bind finds that view, wraps it in a nested FragmentBaseListViewBinding, and stores
 * the result, so the list's inner views are reached through listViewBinding. The root must be a
 * LinearLayout, which getRoot returns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentBaseListViewBinding listViewBinding;

  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentBaseListViewBinding listViewBinding) {
    this.rootView = rootView;
    this.listViewBinding = listViewBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so the returned view is always the
    // layout root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.list_view;
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      // The found view is treated as the root of the included layout, and that layout's own
      // required-view checks run inside FragmentBaseListViewBinding.bind.
      FragmentBaseListViewBinding binding_listView = FragmentBaseListViewBinding.bind(listView);

      return new ActivityMessageCenterBinding((LinearLayout) rootView, binding_listView);
    }
    // Reached only when list_view is absent, so the id named here is always that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
