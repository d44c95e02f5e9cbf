/*
 * Refreshes the back button whenever the fragment back stack changes, by passing its stored
 * binding and fragment manager to WidgetHostActivity.updateBackButton.
 */
package com.valnetia.mobilewidget.ui;

import androidx.fragment.app.FragmentManager;

import com.valnetia.mobilewidget.databinding.ActivityMainBinding;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final ActivityMainBinding binding;
    public final FragmentManager fragmentManager;

    public BackStackListener(ActivityMainBinding binding, FragmentManager fragmentManager) {
        this.binding = binding;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onBackStackChanged() {
        // Runs after each push or pop, so the button reflects the stack as it now stands.
        WidgetHostActivity.updateBackButton(binding, fragmentManager);
    }
}
