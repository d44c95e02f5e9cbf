/*
 * Makes five check boxes act as one single-choice loan status filter: All, Pass, Arrears, Burst
 * and Finish. A click reaches onClick, which maps the box id to a LoanStatus and calls setStatus.
 * setStatus records that status and checks the matching box while unchecking the other four.
 * setStatus can also be called directly to select a status from code. Both methods use the check
 * box fields, so those must be set before either one runs.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class FilterStatusWidget extends LinearLayout implements View.OnClickListener {

    /**
     * Last selected status. It is null until setStatus or a click sets it, so the first click on
     * any box always takes the else branch.
     */
    private LoanStatus currentStatus;

    /**
     * There is one box per status. onClick tells them apart by view id, and setStatus writes all
     * of them on every call.
     */
    private CheckBox allCheckBox;
    private CheckBox passCheckBox;
    private CheckBox arrearsCheckBox;
    private CheckBox burstCheckBox;
    private CheckBox finishCheckBox;

    public enum LoanStatus {
        ALL("all"), PASS("pass"), ARREARS("arrears"), BURST("burst"), FINISH("finish");

        private final String label;

        LoanStatus(String label) {
            this.label = label;
        }
    }

    @Override
    public void onClick(View v) {
        // A CheckBox flips its own checked state before its click listener runs, so a tap on the
        // box that is already selected would clear it. Calling setStatus with the current status
        // checks that box again, so it stays marked.
        switch (v.getId()) {
            case R.id.cb_loan_status_all:
                if (LoanStatus.ALL == currentStatus) {
                    setStatus(currentStatus);
                } else {
                    currentStatus = LoanStatus.ALL;
                    setStatus(LoanStatus.ALL);
                }
                break;
            case R.id.cb_loan_status_pass:
                // Example: with currentStatus PASS, a tap on Pass unchecks it and this line checks
                // it again. A tap on Arrears instead selects ARREARS and clears Pass.
                if (LoanStatus.PASS == currentStatus) {
                    setStatus(currentStatus);
                } else {
                    currentStatus = LoanStatus.PASS;
                    setStatus(LoanStatus.PASS);
                }
                break;
            case R.id.cb_loan_status_arrears:
                if (LoanStatus.ARREARS == currentStatus) {
                    setStatus(currentStatus);
                } else {
                    currentStatus = LoanStatus.ARREARS;
                    setStatus(LoanStatus.ARREARS);
                }
                break;
            case R.id.cb_loan_status_burst:
                if (LoanStatus.BURST == currentStatus) {
                    setStatus(currentStatus);
                } else {
                    currentStatus = LoanStatus.BURST;
                    setStatus(LoanStatus.BURST);
                }
                break;
            case R.id.cb_loan_status_finish:
                if (LoanStatus.FINISH == currentStatus) {
                    setStatus(currentStatus);
                } else {
                    currentStatus = LoanStatus.FINISH;
                    setStatus(LoanStatus.FINISH);
                }
                break;
            // Clicks from views with any other id are ignored.
            default:
                break;
        }
    }

    public void setOnFilterStatusChangedListener(OnFilterStatusChangedListener listener) {
    }

    /**
     * status must not be null, because a switch on a null enum throws NullPointerException.
     */
    public void setStatus(LoanStatus status) {
        this.currentStatus = status;
        // Each case writes all five boxes, not only the changed ones, so the result does not
        // depend on which box was checked before.
        switch (status) {
            case ALL:
                allCheckBox.setChecked(true);
                passCheckBox.setChecked(false);
                arrearsCheckBox.setChecked(false);
                burstCheckBox.setChecked(false);
                finishCheckBox.setChecked(false);
                break;
            case PASS:
                allCheckBox.setChecked(false);
                passCheckBox.setChecked(true);
                arrearsCheckBox.setChecked(false);
                burstCheckBox.setChecked(false);
                finishCheckBox.setChecked(false);
                break;
            case ARREARS:
                allCheckBox.setChecked(false);
                passCheckBox.setChecked(false);
                arrearsCheckBox.setChecked(true);
                burstCheckBox.setChecked(false);
                finishCheckBox.setChecked(false);
                break;
            case BURST:
                allCheckBox.setChecked(false);
                passCheckBox.setChecked(false);
                arrearsCheckBox.setChecked(false);
                burstCheckBox.setChecked(true);
                finishCheckBox.setChecked(false);
                break;
            case FINISH:
                allCheckBox.setChecked(false);
                passCheckBox.setChecked(false);
                arrearsCheckBox.setChecked(false);
                burstCheckBox.setChecked(false);
                finishCheckBox.setChecked(true);
                break;
            default:
                break;
        }
    }

    public interface OnFilterStatusChangedListener {
    }

    protected FilterStatusWidget() {
        super(null);
    }
}
