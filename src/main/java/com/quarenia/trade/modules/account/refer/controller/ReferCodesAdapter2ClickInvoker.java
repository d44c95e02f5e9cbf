/*
 * Forwards a generic call to a click listener: a casts target to View.OnClickListener, passes
 * args[0] as the View to onClick, and returns null.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Invokes the woven click handler of ReferCodesAdapter$2
    public class ReferCodesAdapter2ClickInvoker implements h {
        @Override
        public Object a(Object target, Object[] args) {
            ((android.view.View.OnClickListener) target).onClick((View) args[0]);
            return null;
        }
    }
