/*
 * Shows three single-choice check boxes for an account-type filter (all, spot, margin) and keeps
 * the chosen code in accountType. Clicks go to onClick, which updates the code, redraws the boxes
 * through setAccountType and tells the listener whether the choice really changed. Callers can
 * also preset the choice with setAccountType, which sends no callback.
 */
package com.quarenia.trade.modules.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class AccountFilterWidget extends LinearLayout implements View.OnClickListener {

    private CheckBox allCheckBox;
    private CheckBox spotCheckBox;
    private CheckBox marginCheckBox;
    private OnFilterOrderChangedListener listener;

    /**
     * Starts as -1 (all) until a click or a setAccountType call changes it.
     */
    private int accountType = -1;  // -1:all 0:spot 2:margin

    public AccountFilterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true makes the boxes children of this widget, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_account_filter, this, true);

        allCheckBox = findViewById(R.id.cb_order_account_type_all);
        spotCheckBox = findViewById(R.id.cb_order_account_type_spot);
        marginCheckBox = findViewById(R.id.cb_order_account_type_margin);
        bindListeners();
    }

    private void bindListeners() {
        allCheckBox.setOnClickListener(this);
        spotCheckBox.setOnClickListener(this);
        marginCheckBox.setOnClickListener(this);
    }

    /**
     * A CheckBox flips its own checked state before this listener runs, so clicking the box that
     * is already chosen unchecks it. Each branch therefore calls setAccountType even when nothing
     * changed, to put the check mark back, then reports isOccur false and returns. For example,
     * with accountType 0 a spot click re-checks spot and sends (0, false), while an all click
     * stores -1 and sends (-1, true).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_order_account_type_all: {
                if (-1 == accountType) {
                    setAccountType(accountType);
                    if (null != listener) {
                        listener.onAccountTypeChanged(accountType, false);
                    }
                    return;
                } else {
                    accountType = -1;
                }
                setAccountType(accountType);
                if (null != listener) {
                    listener.onAccountTypeChanged(accountType, true);
                }
                break;
            }
            case R.id.cb_order_account_type_spot: {
                if (0 == accountType) {
                    setAccountType(accountType);
                    if (null != listener) {
                        listener.onAccountTypeChanged(accountType, false);
                    }
                    return;
                } else {
                    accountType = 0;
                }
                setAccountType(accountType);
                if (null != listener) {
                    listener.onAccountTypeChanged(accountType, true);
                }
                break;
            }
            case R.id.cb_order_account_type_margin: {
                if (2 == accountType) {
                    setAccountType(accountType);
                    if (null != listener) {
                        listener.onAccountTypeChanged(accountType, false);
                    }
                    return;
                } else {
                    accountType = 2;
                }
                setAccountType(accountType);
                if (null != listener) {
                    listener.onAccountTypeChanged(accountType, true);
                }
                break;
            }
        }
    }

    /**
     * Stores the code, checks the matching box and clears the other two. Any code other than -1, 0
     * or 2 is still stored but leaves the boxes as they were. It never calls the listener, so
     * presetting the filter from outside raises no change event.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
        switch (accountType) {
            case -1:
                allCheckBox.setChecked(true);
                spotCheckBox.setChecked(false);
                marginCheckBox.setChecked(false);
                break;
            case 0:
                allCheckBox.setChecked(false);
                spotCheckBox.setChecked(true);
                marginCheckBox.setChecked(false);
                break;
            case 2:
                allCheckBox.setChecked(false);
                spotCheckBox.setChecked(false);
                marginCheckBox.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only one listener is kept and a later call replaces it. Passing null turns reporting off,
     * because every call site checks for null first.
     */
    public void setOnFilterOrderChangedListener(OnFilterOrderChangedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterOrderChangedListener {
        /**
         * 点击账户类型筛选项时触发
         *
         * @param accountType 账户类型筛选条件
         * @param isOccur     是否发生改变
         */
        void onAccountTypeChanged(int accountType, boolean isOccur);
    }
}
