/*
 * A click listener that raises the share counter by one. onClick routes each click through a
 * lazily built, cached b object that is given a ShareTextPlusInvoker. That invoker casts the
 * target back to this class and runs the suffixed method, which reads the count, writes it back
 * one higher and refreshes.
 */
package com.quarenia.trade.modules.account.refer.dialog;

import android.view.View;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

class ReferShareTextDialog$2 implements View.OnClickListener {
    /**
     * Created on the first click and kept; volatile so other threads see it only after its setup
     * is complete.
     */
    private volatile b clickInvoker;

    @Override
    @FilterFastClick
    @a(keepName = "onClick")
    public void onClick(final View v) {
        try {
            // The outer null test keeps later clicks off the lock, and the inner one, under the
            // lock, stops two first clicks from each building an object. The click's View is
            // declared as one parameter named "v" and passed on in a one-element array.
            if (this.clickInvoker == null) {
                synchronized(this) {
                    if (this.clickInvoker == null) {
                        final b clickInvoker = new b("com_quarenia_trade_modules_account_refer_dialog_ReferShareTextDialog$2$Invoke9f00d2d250b057394a565a01fadf309a", ReferShareTextDialog$2.class, "onClick", "onClick$$66341d0c61632dda608270a6995926a9$$AndroidAOP", false, this);
                        clickInvoker.h(new String[0]);
                        clickInvoker.g(new Class[] { View.class });
                        clickInvoker.j(new String[] { "v" });
                        clickInvoker.k(Void.TYPE);
                        clickInvoker.i(new ShareTextPlusInvoker(), false);
                        this.clickInvoker = clickInvoker;
                    }
                }
            }
            this.clickInvoker.e(new Object[] { v }, null);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @a(keepName = "onClick$$66341d0c61632dda608270a6995926a9$$AndroidAOP")
    public final void onClick$$66341d0c61632dda608270a6995926a9$$AndroidAOP(final View view) {
        // With a count of 3 the new value is 3 + 1 = 4; the write comes before refreshCount so the
        // refresh sees the new value.
        ReferShareCounterDialog.setCount(null, ReferShareCounterDialog.getCount(null) + 1);
        ReferShareCounterDialog.refreshCount(null);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
