package com.quarenia.trade.modules.account.register;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Lets AndroidAOP run the original click body of the fourth UserPortraitActivity listener.
public class UserPortraitSkipClickInvoker implements h {
    /**
     * UserPortraitActivity$4 is the fourth anonymous class, the clNoExperience listener. Adding
     * listeners above it changes which class this targets.
     */
    @Override
    public Object a(Object obj, final Object[] args
    ) {
        ((android.view.View.OnClickListener) obj).onClick((View) args[0]);
        return null;
    }
}
