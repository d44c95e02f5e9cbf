package com.quarenia.trade.modules.account.refer.controller;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Invokes the woven click handler of ReferCodesAdapter$3
    public class ReferCodesAdapter3ClickInvoker implements h {
        /**
         * args[0] must be the clicked View, or the cast throws ClassCastException. This always
         * returns null.
         */
        @Override
        public Object a(Object target, Object[] args) {
            ((ReferCodesAdapter$3) target).onClick$$4549f9cde5f15ba749aaa00fb568d6ee$$AndroidAOP((View) args[0]);
            return null;
        }
    }
