/*
 * Collects the grid strategy form's inputs, error pairs and option groups into Compose observable
 * state, each public property forwarding to a private MutableState. The nested InputFieldsState
 * and ExtraOptionsState keep their own observable fields, and are themselves held in state through
 * orderState and extraState. Assigning a new instance therefore notifies readers of the reference,
 * while edits to a field notify readers of that field. clearErrors, resetForm and hasAnyInput each
 * reach into both nested groups.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.utils.StrategyGridCalculator

/**
 * 网格策略表单的状态聚合器，集中管理表单的输入、错误与选项。
 */
class StrategyFormState {
    /**
     * The default symbol is repeated literally in the leverage initializer below. Assigning a
     * different symbol later does not reload the leverage.
     */
    private val _symbol = mutableStateOf("BTCUSDT")
    var symbol: String
        get() = _symbol.value; set(v) {
            _symbol.value = v
        }

    /**
     * price, quantity, amount, total and margin are plain strings, not TextFieldValue. resetForm
     * and hasAnyInput do not touch them.
     */
    private val _price = mutableStateOf("")
    var price: String
        get() = _price.value; set(v) {
            _price.value = v
        }

    private val _quantity = mutableStateOf("")
    var quantity: String
        get() = _quantity.value; set(v) {
            _quantity.value = v
        }

    private val _amount = mutableStateOf("")
    var amount: String get() = _amount.value; set(v) {
        _amount.value = v
    }

    private val _total = mutableStateOf("")
    var total: String get() = _total.value; set(v) {
        _total.value = v
    }

    private val _margin = mutableStateOf("")
    var margin: String get() = _margin.value; set(v) {
        _margin.value = v
    }

    private val _direction = mutableStateOf(StrategyGridDirection.LONG)
    var direction: StrategyGridDirection
        get() = _direction.value; set(v) {
            _direction.value = v
        }

    private val _takeProfitInput = mutableStateOf(TextFieldValue())
    var takeProfitInput: TextFieldValue
        get() = _takeProfitInput.value; set(v) {
            _takeProfitInput.value = v
        }

    private val _stopLossInput = mutableStateOf(TextFieldValue())
    var stopLossInput: TextFieldValue
        get() = _stopLossInput.value; set(v) {
            _stopLossInput.value = v
        }

    private val _triggerPriceInput = mutableStateOf(TextFieldValue())
    var triggerPriceInput: TextFieldValue
        get() = _triggerPriceInput.value; set(v) {
            _triggerPriceInput.value = v
        }

    private val _limitPriceInput = mutableStateOf(TextFieldValue())
    var limitPriceInput: TextFieldValue
        get() = _limitPriceInput.value; set(v) {
            _limitPriceInput.value = v
        }

    /**
     * getLastLeverage is called once, when the object is constructed. mutableIntStateOf stores the
     * Int without boxing.
     */
    private val _leverage = mutableIntStateOf(StrategyGridCalculator.getLastLeverage("BTCUSDT"))
    var leverage: Int
        get() = _leverage.intValue; set(v) {
            _leverage.intValue = v
        }

    /**
     * Because the sub-state object sits in a MutableState, resetForm can swap in a fresh instance
     * and observers of orderState recompose.
     */
    private val _orderState = mutableStateOf(InputFieldsState())
    var orderState: InputFieldsState
        get() = _orderState.value; set(v) {
            _orderState.value = v
        }

    private val _extraState = mutableStateOf(ExtraOptionsState())
    var extraState: ExtraOptionsState
        get() = _extraState.value; set(v) {
            _extraState.value = v
        }

    /**
     * Error pairs here use (false, "") as the cleared value. Every reset in this class writes
     * exactly that pair.
     */
    private val _takeProfitError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    var takeProfitError: Pair<Boolean, String>
        get() = _takeProfitError.value; set(v) {
            _takeProfitError.value = v
        }

    private val _stopLossError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    var stopLossError: Pair<Boolean, String>
        get() = _stopLossError.value; set(v) {
            _stopLossError.value = v
        }

    private val _triggerError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    var triggerError: Pair<Boolean, String>
        get() = _triggerError.value; set(v) {
            _triggerError.value = v
        }

    private val _limitError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    var limitError: Pair<Boolean, String>
        get() = _limitError.value; set(v) {
            _limitError.value = v
        }

    /**
     * Clears errors only and keeps all entered text. It writes into the current orderState and
     * extraState instances rather than replacing them, so their inputs and flags survive.
     */
    fun clearErrors() {
        takeProfitError = Pair(false, "")
        stopLossError = Pair(false, "")
        triggerError = Pair(false, "")
        limitError = Pair(false, "")
        extraState.error = Pair(false, "")
        orderState.priceError = Pair(false, "")
        orderState.amountError = Pair(false, "")
        orderState.leverageError = Pair(false, "")
    }

    /**
     * Empties the four text inputs and replaces both nested groups with new instances, which start
     * with empty inputs, cleared errors and default flags. The new ExtraOptionsState has enabled
     * set to true. symbol, direction, leverage and the plain string fields keep their values.
     */
    fun resetForm() {
        takeProfitInput = TextFieldValue()
        stopLossInput = TextFieldValue()
        triggerPriceInput = TextFieldValue()
        limitPriceInput = TextFieldValue()
        orderState = InputFieldsState()
        extraState = ExtraOptionsState()
        takeProfitError = Pair(false, "")
        stopLossError = Pair(false, "")
        triggerError = Pair(false, "")
        limitError = Pair(false, "")
    }

    /**
     * Returns true as soon as any TextFieldValue field, top-level or nested, has non-empty text.
     * Whitespace counts as input. The plain string fields such as price and amount are not
     * checked.
     */
    fun hasAnyInput(): Boolean {
        return takeProfitInput.text.isNotEmpty() || stopLossInput.text.isNotEmpty() ||
                triggerPriceInput.text.isNotEmpty() || limitPriceInput.text.isNotEmpty() ||
                extraState.input.text.isNotEmpty() ||
                orderState.priceInput.text.isNotEmpty() ||
                orderState.amountInput.text.isNotEmpty() ||
                orderState.leverageInput.text.isNotEmpty()
    }

    /**
     * Order option flags, all starting as false, together with the price, amount and leverage text
     * inputs and their error pairs. resetForm discards an instance wholesale instead of resetting
     * its fields.
     */
    class InputFieldsState {
        private val _hiddenOrder = mutableStateOf(false)
        var hiddenOrder: Boolean
            get() = _hiddenOrder.value; set(v) {
                _hiddenOrder.value = v
            }
        private val _postOnly = mutableStateOf(false)
        var postOnly: Boolean
            get() = _postOnly.value; set(v) {
                _postOnly.value = v
            }
        private val _iocEnabled = mutableStateOf(false)
        var iocEnabled: Boolean
            get() = _iocEnabled.value; set(v) {
                _iocEnabled.value = v
            }
        private val _reduceOnly = mutableStateOf(false)
        var reduceOnly: Boolean
            get() = _reduceOnly.value; set(v) {
                _reduceOnly.value = v
            }
        private val _priceInput = mutableStateOf(TextFieldValue())
        var priceInput: TextFieldValue
            get() = _priceInput.value; set(v) {
                _priceInput.value = v
            }
        private val _amountInput = mutableStateOf(TextFieldValue())
        var amountInput: TextFieldValue
            get() = _amountInput.value; set(v) {
                _amountInput.value = v
            }
        private val _leverageInput = mutableStateOf(TextFieldValue())
        var leverageInput: TextFieldValue
            get() = _leverageInput.value; set(v) {
                _leverageInput.value = v
            }
        private val _priceError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
        var priceError: Pair<Boolean, String>
            get() = _priceError.value; set(v) {
                _priceError.value = v
            }
        private val _amountError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
        var amountError: Pair<Boolean, String>
            get() = _amountError.value; set(v) {
                _amountError.value = v
            }
        private val _leverageError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
        var leverageError: Pair<Boolean, String>
            get() = _leverageError.value; set(v) {
                _leverageError.value = v
            }
    }

    /**
     * An optional extra input with its own on/off flag and error pair. enabled starts as true, so
     * a fresh instance, including the one created by resetForm, shows the option as on.
     */
    class ExtraOptionsState {
        private val _enabled = mutableStateOf(true)
        var enabled: Boolean
            get() = _enabled.value; set(v) {
                _enabled.value = v
            }
        private val _input = mutableStateOf(TextFieldValue())
        var input: TextFieldValue
            get() = _input.value; set(v) {
                _input.value = v
            }
        private val _error = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
        var error: Pair<Boolean, String>
            get() = _error.value; set(v) {
                _error.value = v
            }
    }

    companion object
}
