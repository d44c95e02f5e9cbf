package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.ec0;
import unnamed.fm0;
import unnamed.gs0;

/**
 * Supplies the activity's own ViewModelStore, which scopes the view model to this activity.
 */
public final class ViewModelStoreProvider extends gs0<ViewModelStore> implements ec0<ViewModelStore> {
        final ComponentActivity $this_viewModels;

        public ViewModelStoreProvider(ComponentActivity $receiver) {
            super(0);
            this.$this_viewModels = $receiver;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
            fm0.d(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }
