/*
 * Binds the fragment_invest_basic_apy layout: a Compose chart, four time-range radio buttons,
 * their radio group, and start and end time labels. The layout is obtained through inflate or
 * bind, and both paths end in bind, which looks up the seven child ids under a ConstraintLayout
 * root and throws on the first missing one. The group and the two labels are also exposed under a
 * second field name, and each pair holds the same reference.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentInvestBasicApyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeChart;

  /**
   * The four range buttons are held both individually and through rgTimeMode. bind only checks
   * that each id exists somewhere under the root, not that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton rbLast1Month;

  @NonNull
  public final RadioButton rbLast1Year;

  @NonNull
  public final RadioButton rbLast3Month;

  @NonNull
  public final RadioButton rbLast6Month;

  @NonNull
  public final RadioGroup rgTimeMode;


  /** rgTimeMode under the name its callers use. */

  @NonNull

  public final RadioGroup timeModeGroup;

  @NonNull
  public final TextView tvEndTime;


  /** tvEndTime under the name its callers use. */

  @NonNull

  public final TextView endTime;

  @NonNull
  public final TextView tvStartTime;


  /** tvStartTime under the name its callers use. */

  @NonNull

  public final TextView startTime;

  private FragmentInvestBasicApyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeChart, @NonNull RadioButton rbLast1Month,
      @NonNull RadioButton rbLast1Year, @NonNull RadioButton rbLast3Month,
      @NonNull RadioButton rbLast6Month, @NonNull RadioGroup rgTimeMode,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.composeChart = composeChart;
    this.rbLast1Month = rbLast1Month;
    this.rbLast1Year = rbLast1Year;
    this.rbLast3Month = rbLast3Month;
    this.rbLast6Month = rbLast6Month;
    this.rgTimeMode = rgTimeMode;
    // timeModeGroup, endTime and startTime receive the same references as rgTimeMode, tvEndTime
    // and tvStartTime, so code may use either name interchangeably.
    this.timeModeGroup = rgTimeMode;
    this.tvEndTime = tvEndTime;
    this.endTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.startTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestBasicApyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestBasicApyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root rather than the parent,
    // which bind needs. The root is added to the parent explicitly below if attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_invest_basic_apy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestBasicApyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the failure path turns into a resource name.
    int id;
    missingId: {
      id = R.id.compose_chart;
      ComposeView composeChart = ViewBindings.findChildViewById(rootView, id);
      if (composeChart == null) {
        break missingId;
      }

      // The buttons are checked in the order 1 month, 1 year, 3 month, 6 month. When several are
      // absent, the first in this order is the one reported.
      id = R.id.rb_last_1_month;
      RadioButton rbLast1Month = ViewBindings.findChildViewById(rootView, id);
      if (rbLast1Month == null) {
        break missingId;
      }

      id = R.id.rb_last_1_year;
      RadioButton rbLast1Year = ViewBindings.findChildViewById(rootView, id);
      if (rbLast1Year == null) {
        break missingId;
      }

      id = R.id.rb_last_3_month;
      RadioButton rbLast3Month = ViewBindings.findChildViewById(rootView, id);
      if (rbLast3Month == null) {
        break missingId;
      }

      id = R.id.rb_last_6_month;
      RadioButton rbLast6Month = ViewBindings.findChildViewById(rootView, id);
      if (rbLast6Month == null) {
        break missingId;
      }

      id = R.id.rg_time_mode;
      RadioGroup rgTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeMode == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentInvestBasicApyBinding((ConstraintLayout) rootView, composeChart,
          rbLast1Month, rbLast1Year, rbLast3Month, rbLast6Month, rgTimeMode, tvEndTime, tvStartTime);
    }
    // Worked case: if rg_time_mode is absent, the chart and the four buttons are found first, then
    // the break leaves id at R.id.rg_time_mode, and the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
