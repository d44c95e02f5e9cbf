/*
 * Holds one boolean flag that starts false. Only setAddLiquidity changes it, since there is no
 * constructor argument.
 */
package com.quarenia.trade.event.assets;

public class UpdateLiquidityEvent {

    private boolean isAddLiquidity = false;

    public boolean isAddLiquidity() {
        return isAddLiquidity;
    }

    public void setAddLiquidity(boolean addLiquidity) {
        isAddLiquidity = addLiquidity;
    }
}
