/*
 * Wraps the paged-list stress screen's view tree: inflate builds it from
 * R.layout.activity_new_page_list_stress, and bind resolves fourteen required children by id.
 * These are twelve Buttons, a RecyclerView and a status TextView. The private constructor runs
 * only after every lookup succeeds, so each public field is non-null. The root must be a
 * LinearLayout, returned by getRoot. A missing id ends bind with a NullPointerException naming the
 * first one not found in the lookup order.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityNewPageListStressBinding implements ViewBinding {
  /**
   * The inflated root, set once and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnRecreateOnce;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnRefreshLight;

  @NonNull
  public final Button btnRefreshStart;

  @NonNull
  public final Button btnReplaceItems;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnStartAggressive;

  @NonNull
  public final Button btnStartStress;

  @NonNull
  public final Button btnStopStress;

  @NonNull
  public final Button btnToggleRecreateStorm;

  @NonNull
  public final Button btnVisibleProbe;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, reached only from bind after all fourteen views have been checked for null.
   */
  private ActivityNewPageListStressBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnRecreateOnce, @NonNull Button btnRefresh,
      @NonNull Button btnRefreshLight, @NonNull Button btnRefreshStart,
      @NonNull Button btnReplaceItems, @NonNull Button btnRetry,
      @NonNull Button btnStartAggressive, @NonNull Button btnStartStress,
      @NonNull Button btnStopStress, @NonNull Button btnToggleRecreateStorm,
      @NonNull Button btnVisibleProbe, @NonNull RecyclerView rvData, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnRecreateOnce = btnRecreateOnce;
    this.btnRefresh = btnRefresh;
    this.btnRefreshLight = btnRefreshLight;
    this.btnRefreshStart = btnRefreshStart;
    this.btnReplaceItems = btnReplaceItems;
    this.btnRetry = btnRetry;
    this.btnStartAggressive = btnStartAggressive;
    this.btnStartStress = btnStartStress;
    this.btnStopStress = btnStopStress;
    this.btnToggleRecreateStorm = btnToggleRecreateStorm;
    this.btnVisibleProbe = btnVisibleProbe;
    this.rvData = rvData;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPageListStressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPageListStressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, because attachToRoot is false. This
    // keeps the return value the layout root, so bind below always receives it.
    View root = inflater.inflate(R.layout.activity_new_page_list_stress, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same id checks as a view bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivityNewPageListStressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The fourteen ids are checked from btn_clear through tv_status, each assigned before its
    // lookup. A break therefore leaves id on the view that failed, and later views are not
    // checked.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_recreate_once;
      Button btnRecreateOnce = ViewBindings.findChildViewById(rootView, id);
      if (btnRecreateOnce == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_refresh_light;
      Button btnRefreshLight = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshLight == null) {
        break missingId;
      }

      id = R.id.btn_refresh_start;
      Button btnRefreshStart = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshStart == null) {
        break missingId;
      }

      id = R.id.btn_replace_items;
      Button btnReplaceItems = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceItems == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_start_aggressive;
      Button btnStartAggressive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAggressive == null) {
        break missingId;
      }

      id = R.id.btn_start_stress;
      Button btnStartStress = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStress == null) {
        break missingId;
      }

      id = R.id.btn_stop_stress;
      Button btnStopStress = ViewBindings.findChildViewById(rootView, id);
      if (btnStopStress == null) {
        break missingId;
      }

      id = R.id.btn_toggle_recreate_storm;
      Button btnToggleRecreateStorm = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleRecreateStorm == null) {
        break missingId;
      }

      id = R.id.btn_visible_probe;
      Button btnVisibleProbe = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibleProbe == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // Declared as the base RecyclerView, so any RecyclerView subclass under this id is accepted.
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups returned a view. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityNewPageListStressBinding((LinearLayout) rootView, btnClear,
          btnRecreateOnce, btnRefresh, btnRefreshLight, btnRefreshStart, btnReplaceItems, btnRetry,
          btnStartAggressive, btnStartStress, btnStopStress, btnToggleRecreateStorm, btnVisibleProbe,
          rvData, tvStatus);
    }
    // Example: if btn_retry is the first id not found, lookups one to six have passed, id equals
    // R.id.btn_retry, and the message names that resource even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
