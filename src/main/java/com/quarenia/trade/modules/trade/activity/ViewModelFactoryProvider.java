/*
 * Returns the activity's default view model factory to ViewModelLazy, which
 * TradeOrderDetailActivity uses to build its TradeOrderDetailViewModel together with the store and
 * extras providers.
 */
package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final ComponentActivity $this_viewModels;

        public ViewModelFactoryProvider(ComponentActivity $receiver) {
            super(0);
            this.$this_viewModels = $receiver;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
            // Throws a NullPointerException instead of returning null if the activity has no
            // default factory.
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
            return factory;
        }
    }
