/*
 * Connects the three frequency radio buttons to TradingVerifyFrequencyActivity.onRadioButtonClick
 * through debouncing click listeners, keeping each view so unbind can detach its listener. unbind
 * must run only once: a second call throws. It clears the target and the views before the base
 * class releases its own bindings.
 */
package com.quarenia.trade.modules.account.safety.tradingverify;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TradingVerifyFrequencyActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TradingVerifyFrequencyActivity target;

    /**
     * Kept only so that unbind can remove the listeners.
     */
    private View rbNeverView;
    private View rbEveryTwoHourView;
    private View rbEveryTimeView;

    public TradingVerifyFrequencyActivity_ViewBinding(TradingVerifyFrequencyActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;

        // Throws with a message naming onRadioButtonClick if the layout lacks this id; the same
        // holds for the other two buttons.
        view = Utils.findRequiredView(source, R.id.rb_never, "method 'onRadioButtonClick'");
        rbNeverView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches
        // onRadioButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onRadioButtonClick(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_every_two_hour, "method 'onRadioButtonClick'");
        rbEveryTwoHourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onRadioButtonClick(p);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_everytime, "method 'onRadioButtonClick'");
        rbEveryTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onRadioButtonClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag; null means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        rbNeverView.setOnClickListener(null);
        rbNeverView = null;

        rbEveryTwoHourView.setOnClickListener(null);
        rbEveryTwoHourView = null;

        rbEveryTimeView.setOnClickListener(null);
        rbEveryTimeView = null;

        // The base class releases its bindings after this class has released its own.
        super.unbind();
    }
}
