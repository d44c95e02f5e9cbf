package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ec0;
import unnamed.fm0;
import unnamed.gs0;

/**
 * Supplies the activity's default ViewModelProvider.Factory when the view model is created, so no
 * custom factory is involved.
 */
public final class ViewModelFactoryProvider extends gs0<ViewModelProvider.Factory> implements ec0<ViewModelProvider.Factory> {
        final ComponentActivity $this_viewModels;

        public ViewModelFactoryProvider(ComponentActivity $receiver) {
            super(0);
            this.$this_viewModels = $receiver;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
            fm0.d(factory, "defaultViewModelProviderFactory");
            return factory;
        }
    }
