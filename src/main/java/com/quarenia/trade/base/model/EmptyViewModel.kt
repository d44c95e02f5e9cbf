/*
 * Holds no state; it exists only so its viewModelScope can be borrowed.
 */
package com.quarenia.trade.base.model

import androidx.lifecycle.ViewModel

class EmptyViewModel () : ViewModel() {
}
