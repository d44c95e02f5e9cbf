package com.valnetia.mobilewidget.ui.trustly

/**
 * Combines two flags.
 *
 * Expression:
 *     first || second
 */
internal class OrCombineLambda :
    suspend (Boolean, Boolean) -> Boolean {

    override suspend operator fun invoke(first: Boolean, second: Boolean): Boolean {
        // True if either flag is true; false only when both are false.
        return first || second
    }
}
