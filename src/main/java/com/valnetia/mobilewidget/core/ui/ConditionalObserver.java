/*
 * Wraps another LiveData observer and either forwards each change to it or drops it. The choice
 * depends on the mode and on the shared flag in state at the moment the change arrives. The flag
 * is read on every call, so toggling it later changes which updates pass without registering the
 * observer again.
 */
package com.valnetia.mobilewidget.core.ui;

import androidx.lifecycle.Observer;

import kotlin.NoWhenBranchMatchedException;

public final class ConditionalObserver implements Observer {
    public final FlaggedValue state;
    public final Observer observer;
    public final ConditionMode mode;

    public ConditionalObserver(final FlaggedValue state, final Observer observer, final ConditionMode mode) {
        this.state = state;
        this.observer = observer;
        this.mode = mode;
    }

    @Override
    public final void onChanged(final Object value) {
        // Branches on the enum's ordinal, so reordering the constants of ConditionMode changes
        // which rule each mode applies.
        switch (mode.ordinal()) {
            case 0:
                // Forward only while the flag is off
                if (state.notifyChanges) {
                    return;
                }
                break;
            case 1:
                // Forward only while the flag is on
                if (!state.notifyChanges) {
                    return;
                }
                break;
            // Mode 2 forwards every value whatever the flag holds.
            case 2:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        observer.onChanged(value);
    }
}
