// Stands in for Google Pay's PayButton view (play-services-wallet): a plain button that keeps the
// options it was initialised with.
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PayButton extends FrameLayout {
    private ButtonOptions options;

    public PayButton(Context context) {
        super(context);
    }

    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(ButtonOptions options) {
        this.options = options;
    }

    public ButtonOptions getButtonOptions() {
        return options;
    }
}
