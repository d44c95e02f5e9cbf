/*
 * Holds eleven values fixed at construction and, each time this Function2 is invoked, hands them
 * to StrategyBottomSheetKt.invokeTakeProfitStopLossBody together with the two invoke arguments.
 * Only those two arguments differ between calls. The fields are final, so the same references
 * reach the body every time, though the objects they point to may change.
 */
package com.quarenia.trade.modules.perpetual.strategy.component;

import androidx.compose.runtime.n2;
import androidx.compose.runtime.s;

import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection;
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.PriceRangeState;
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyBottomSheetViewModel;

import kotlin.jvm.functions.Function2;

public final class StrategyBottomSheetInvoker implements Function2 {

    public final PriceRangeState stateHolder;
    public final int mode;
    public final String title;
    public final StrategyBottomSheetViewModel viewModel;
    public final String symbol;
    public final StrategyGridDirection direction;
    public final n2 state;
    public final int flagIndex;
    public final String subtitle;
    public final String footer;
    public final Function2 content;

    /**
     * Each parameter is stored as given, with no null checks; the order here mirrors the argument
     * order used in invoke, so adding a value means changing both places.
     */
    public StrategyBottomSheetInvoker(PriceRangeState stateHolderState,
                               int mode,
                               String title,
                               StrategyBottomSheetViewModel viewModel,
                               String symbolState,
                               StrategyGridDirection directionState,
                               n2 stateState,
                               int flagIndex,
                               String subtitle,
                               String footer,
                               Function2 content) {
        this.stateHolder = stateHolderState;
        this.mode = mode;
        this.title = title;
        this.viewModel = viewModel;
        this.symbol = symbolState;
        this.direction = directionState;
        this.state = stateState;
        this.flagIndex = flagIndex;
        this.subtitle = subtitle;
        this.footer = footer;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The first argument must be an s and the second an Integer, otherwise the casts throw
        // ClassCastException before the body runs.
        return StrategyBottomSheetKt.invokeTakeProfitStopLossBody(stateHolder, mode,title, viewModel, symbol,
                direction, state, flagIndex, subtitle, footer, content, (s) composer,
                (Integer) flags);
    }
}
