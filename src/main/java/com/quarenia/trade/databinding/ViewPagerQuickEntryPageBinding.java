/*
 * Inflates the view_pager_quick_entry_page layout, a LinearLayout holding four EntryItemView
 * children under entry0 to entry3, and keeps typed references to them. inflate leaves attaching to
 * the parent as a separate step and then calls bind. bind finds the four children in index order
 * and throws on the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.home.quickentry.EntryItemView;
import com.quarenia.trade.play.R;

public final class ViewPagerQuickEntryPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryItemView entry0;

  @NonNull
  public final EntryItemView entry1;

  @NonNull
  public final EntryItemView entry2;

  @NonNull
  public final EntryItemView entry3;

  private ViewPagerQuickEntryPageBinding(@NonNull LinearLayout rootView,
      @NonNull EntryItemView entry0, @NonNull EntryItemView entry1,
      @NonNull EntryItemView entry2, @NonNull EntryItemView entry3) {
    this.rootView = rootView;
    this.entry0 = entry0;
    this.entry1 = entry1;
    this.entry2 = entry2;
    this.entry3 = entry3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerQuickEntryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerQuickEntryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.view_pager_quick_entry_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerQuickEntryPageBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the failure path can name the missing child.
    int id;
    missingId: {
      id = R.id.entry0;
      EntryItemView entry0 = ViewBindings.findChildViewById(rootView, id);
      if (entry0 == null) {
        break missingId;
      }

      id = R.id.entry1;
      EntryItemView entry1 = ViewBindings.findChildViewById(rootView, id);
      if (entry1 == null) {
        break missingId;
      }

      id = R.id.entry2;
      EntryItemView entry2 = ViewBindings.findChildViewById(rootView, id);
      if (entry2 == null) {
        break missingId;
      }

      id = R.id.entry3;
      EntryItemView entry3 = ViewBindings.findChildViewById(rootView, id);
      if (entry3 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type surfaces
      // as ClassCastException only when every child was found.
      return new ViewPagerQuickEntryPageBinding((LinearLayout) rootView, entry0, entry1, entry2,
          entry3);
    }
    // The missing id is reported by resource name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
