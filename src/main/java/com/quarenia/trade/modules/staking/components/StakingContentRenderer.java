/*
 * Holds nine values captured for the staking topic screen's content lambda. Each time it is
 * invoked with a scope, a Composer and the changed flags, it passes all twelve to
 * StakingTopicScreenKt.topicContent and returns whatever that returns.
 */
package com.quarenia.trade.modules.staking.components;

import androidx.compose.foundation.layout.u;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c6;

import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarOffset;
import com.quarenia.trade.modules.staking.StakingTopicUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StakingContentRenderer implements Function3 {
    public final c6 headerOffsetState;
    public final CollapsingToolbarOffset toolbarState;
    public final float expandedHeight;
    public final Function0 onCollapse;
    public final Function1 onItemSelect;
    public final c6 selectedTabState;
    public final StakingTopicUiState stakingState;
    public final c6 loadingState;
    public final c6 errorState;

    /**
     * Each argument is stored by reference, so topicContent receives the same objects on every
     * invocation.
     */
    public StakingContentRenderer(
            c6 headerOffsetState, CollapsingToolbarOffset toolbarState, float expandedHeight,
            Function0 onCollapse, Function1 onItemSelect, c6 selectedTabState, StakingTopicUiState stakingState,
            c6 loadingState, c6 errorState
    ) {
        this.headerOffsetState = headerOffsetState;
        this.toolbarState = toolbarState;
        this.expandedHeight = expandedHeight;
        this.onCollapse = onCollapse;
        this.onItemSelect = onItemSelect;
        this.selectedTabState = selectedTabState;
        this.stakingState = stakingState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return StakingTopicScreenKt.topicContent(
                this.headerOffsetState, this.toolbarState, this.expandedHeight, this.onCollapse, this.onItemSelect,
                this.selectedTabState, this.stakingState, this.loadingState, this.errorState,
                (u) scope, (Composer) composer, (Integer) changed
        );
    }
}
