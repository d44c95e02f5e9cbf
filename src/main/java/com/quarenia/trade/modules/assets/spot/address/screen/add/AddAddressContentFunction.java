/*
 * Captures every input of the add-address form and, on each invoke, forwards all of them with the
 * Composer and change value to AddressAddInputFields.inputFieldsContent. These inputs are the
 * coin, the network and its change callback, the remark text with its rules, the address and its
 * validity, the scan and done callbacks, an icon resource, a refocus token and two int values.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.add;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddAddressContentFunction implements Function2 {
    public final String $address;
    public final Integer $coinIconRes;
    public final String $coinType;
    public final boolean $isAddressValid;
    public final boolean $isRemarkRequired;
    public final String $network;
    public final n $networkSelector;
    public final Function1 $onNetworkChange;
    public final Function0 $onScan;
    public final int $refocusToken;
    public final int $remarkMaxLen;
    public final String $remarkText;
    /**
     * $$dirty and $$dirty2 are plain ints carried through untouched, and nothing here reads them.
     */
    public final int $$dirty;
    public final int $$dirty2;
    public final Function0 $onDone;

    /**
     * Parameters are stored in this order and invoke passes them in the same order, which must
     * match the parameters of inputFieldsContent. The two Function0 callbacks and the several int
     * arguments can be swapped without any compile error because their types agree.
     */
    public AddAddressContentFunction(String coinType, String network, Function1 onNetworkChange, n networkSelector,
            String remarkText, boolean isRemarkRequired, String address, boolean isAddressValid, int remarkMaxLen,
            Function0 onScan, Integer coinIconRes, Function0 onDone, int dirty, int refocusToken, int dirty2) {
        this.$coinType = coinType;
        this.$network = network;
        this.$onNetworkChange = onNetworkChange;
        this.$networkSelector = networkSelector;
        this.$remarkText = remarkText;
        this.$isRemarkRequired = isRemarkRequired;
        this.$address = address;
        this.$isAddressValid = isAddressValid;
        this.$remarkMaxLen = remarkMaxLen;
        this.$onScan = onScan;
        this.$coinIconRes = coinIconRes;
        this.$onDone = onDone;
        this.$$dirty = dirty;
        this.$refocusToken = refocusToken;
        this.$$dirty2 = dirty2;
    }

    // Composable content of the add-address input fields, forwarded with the captured state.
    @Override
    public final Object invoke(Object composer, Object changed) {
        return AddressAddInputFields.inputFieldsContent(this.$coinType, this.$network, this.$onNetworkChange,
                this.$networkSelector, this.$remarkText, this.$isRemarkRequired, this.$address, this.$isAddressValid,
                this.$remarkMaxLen, this.$onScan, this.$coinIconRes, this.$onDone, this.$$dirty, this.$refocusToken,
                this.$$dirty2, (Composer) composer, (Integer) changed);
    }
}
