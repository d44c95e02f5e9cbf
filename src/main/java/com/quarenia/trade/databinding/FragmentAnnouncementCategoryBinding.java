/*
 * Gives typed access to the fragment_announcement_category layout, a LinearLayout root holding a
 * RecyclerView and a SelectorCommonView. Both inflate overloads call bind, which looks each child
 * up by id and builds the binding only when both are present. Otherwise it throws a
 * NullPointerException with the missing view's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class FragmentAnnouncementCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sectionList;

  @NonNull
  public final SelectorCommonView sectionSelector;

  private FragmentAnnouncementCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sectionList, @NonNull SelectorCommonView sectionSelector) {
    this.rootView = rootView;
    this.sectionList = sectionList;
    this.sectionSelector = sectionSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the single attach point is the addView below, taken only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.fragment_announcement_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is rcv_section then scv_section; the first one not found is the one reported.
    missingId: {
      id = R.id.rcv_section;
      RecyclerView sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      id = R.id.scv_section;
      SelectorCommonView sectionSelector = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelector == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new FragmentAnnouncementCategoryBinding((LinearLayout) rootView, sectionList,
          sectionSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
