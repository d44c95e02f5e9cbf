/*
 * Binds a LinearLayout-rooted layout with two required text views, tv_empty and
 * tv_maintenance_tip. inflate creates the tree from the layout resource, optionally adds it to the
 * parent, and delegates to bind. bind checks tv_empty before tv_maintenance_tip, so when both are
 * missing the NullPointerException names tv_empty.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutMaintenanceAssetEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView maintenanceTipText;

  /**
   * Stores both text views without checking, since bind is the only caller and has already
   * rejected nulls.
   */
  private LayoutMaintenanceAssetEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull TextView maintenanceTipText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.maintenanceTipText = maintenanceTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintenanceAssetEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintenanceAssetEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_maintenance_asset_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintenanceAssetEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only if tv_empty was found. id is overwritten here, so a miss at this step reports
      // tv_maintenance_tip instead.
      id = R.id.tv_maintenance_tip;
      TextView maintenanceTipText = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTipText == null) {
        break missingId;
      }

      return new LayoutMaintenanceAssetEmptyBinding((LinearLayout) rootView, emptyText,
          maintenanceTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
