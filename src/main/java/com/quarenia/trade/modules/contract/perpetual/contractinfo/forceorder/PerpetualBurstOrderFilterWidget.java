/*
 * Two check boxes act as a radio pair for the burst order list filter. A click leaves the clicked
 * box checked and the other unchecked. It then tells the listener whether the second box was
 * chosen (true) or the first (false).
 */
package com.quarenia.trade.modules.contract.perpetual.contractinfo.forceorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class PerpetualBurstOrderFilterWidget extends LinearLayout implements View.OnClickListener {

  private CheckBox typeCheckBox1;
  private CheckBox typeCheckBox2;
  private OnFuturesFilterOrdersListener filterListener;
  /**
   * Holds the view id of the checked box, not an index. It is 0 until setType first runs.
   */
  private int filterType = 0;

  /**
   * Only the constructors that take an AttributeSet exist, so the widget can be inflated from a
   * layout but not built from a Context alone.
   */
  public PerpetualBurstOrderFilterWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PerpetualBurstOrderFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView(context, attrs);
    bindListeners();
  }

  private void initView(Context context, AttributeSet attrs) {
    // With attachToRoot set to true, the inflated children go straight into this LinearLayout. The
    // layout must contain cb1 and cb2, or the listener setup fails.
    LayoutInflater.from(context).inflate(R.layout.view_perpetual_burst_order_filter, this, true);

    typeCheckBox1 = findViewById(R.id.cb1);
    typeCheckBox2 = findViewById(R.id.cb2);
  }

  private void bindListeners() {
    typeCheckBox1.setOnClickListener(this);
    typeCheckBox2.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // A click has already toggled the box by the time this runs. setType re-checks it, so tapping
    // an already checked box leaves it checked rather than clearing both.
    switch (v.getId()) {
      case R.id.cb1:
        setType(R.id.cb1);
        if (filterListener != null) {
          filterListener.onFilter(false);
        }
        break;
      case R.id.cb2:
        setType(R.id.cb2);
        if (filterListener != null) {
          filterListener.onFilter(true);
        }
        break;
    }
  }

  public void setOnFuturesFilterOrdersListener(OnFuturesFilterOrdersListener listener) {
    this.filterListener = listener;
  }

  /**
   * Any id other than cb1 or cb2 is stored but changes neither box.
   */
  public void setType(int id) {
    this.filterType = id;
    switch (filterType) {
      case R.id.cb1:
        typeCheckBox1.setChecked(true);
        typeCheckBox2.setChecked(false);
        break;
      case R.id.cb2:
        typeCheckBox1.setChecked(false);
        typeCheckBox2.setChecked(true);
        break;
    }
  }


  public interface OnFuturesFilterOrdersListener {
    void onFilter(boolean isDealFilter);
  }
}
