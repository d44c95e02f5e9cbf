/*
 * Shows a security setup section whose first step offers two bind methods as tappable texts and
 * whose second step shows a caller-set title. Taps on either method go to the
 * SafeAuthMethodOperation listener as onBindMethodOneClick or onBindMethodTwoClick; the view does
 * nothing else with them.
 */
package com.quarenia.trade.widget.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.play.R;

public class SafeVerifyView extends LinearLayout implements View.OnClickListener {

    public interface SafeAuthMethodOperation {
        void onBindMethodOneClick();

        void onBindMethodTwoClick();
    }

    private TextView secondStepTitleText;
    private TextView bindMethodOneText;
    private TextView bindMethodTwoText;

    /**
     * Optional; until it is set, onClick returns early and taps on the method texts are ignored.
     */
    private SafeAuthMethodOperation operationListener;

    public SafeVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context);
    }

    private void initView(Context context) {
        // Inflation attaches the layout to this view, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_safe_verify, this, true);

        TextView setMethodText = findViewById(R.id.tv_set_safe_verify_method);
        secondStepTitleText = findViewById(R.id.tv_second_step_title);
        bindMethodOneText = findViewById(R.id.tv_first_step_bind_method_one);
        bindMethodTwoText = findViewById(R.id.tv_first_step_bind_method_two);

        bindMethodOneText.setOnClickListener(this);
        bindMethodTwoText.setOnClickListener(this);
    }

    public void setSafeAuthMethodOperation(SafeAuthMethodOperation listener) {
        this.operationListener = listener;
    }

    /**
     * Can be called any time after construction, since the title view is found in initView.
     */
    public void setSecondStepTitle(String title) {
        secondStepTitleText.setText(title);
    }

    @Override
    public void onClick(View view) {
        if (operationListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_first_step_bind_method_one:
                operationListener.onBindMethodOneClick();
                break;
            case R.id.tv_first_step_bind_method_two:
                operationListener.onBindMethodTwoClick();
                break;
        }
    }

}
