/*
 * Checks the String and nullable-String extensions in uicommon.extension that screens use for
 * rounding, tick sizes, separators, signs, percents and decimal arithmetic. Values go in as
 * strings and come out as strings or BigDecimal, so scale and trailing zeros are part of each
 * expected result. A fresh TestReporter is registered before each test, which lets
 * nullEmptyAndInvalidInput count reports. There are none after the null, blank and zero-divisor
 * calls, and four after the four calls with non-numeric text.
 */
package com.quarenia.uicommon

import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.ceilToSignificantDecimal
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.dividedBy
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.multipliedBy
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundDownBy
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.roundUpBy
import com.quarenia.uicommon.extension.scaleDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract
import com.quarenia.uicommon.extension.toDisplayString
import com.quarenia.uicommon.extension.toPercentValue
import com.quarenia.uicommon.extension.toPrecision
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.global.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/** The number and price text rules the screens format amounts, prices and rates with. */
@RunWith(RobolectricTestRunner::class)
class NumberFormatTest {

    /**
     * Replaced in setUp before each test, so its errors list starts empty every time.
     */
    private lateinit var reporter: TestReporter

    @Before
    fun setUp() {
        reporter = TestReporter(RuntimeEnvironment.getApplication())
        AppContextHolder.setReporter(reporter)
    }

    @Test
    fun roundingModesAndPrecision() {
        // Prices and amounts are cut, never rounded up, and keep the zeros the scale fills in.
        assertEquals("1.23", "1.239".roundDown(2))
        // Down here means toward zero: -1.239 is cut to -1.23, not lowered to -1.24.
        assertEquals("-1.23", "-1.239".roundDown(2))
        assertEquals("1.500", "1.5".scaleDown(3))
        // Half-up looks at the first dropped digit: 1.235 drops a 5 and rounds up, while 1.2349
        // drops a 3 and is cut.
        assertEquals("1.24", "1.235".roundHalfUp(2))
        assertEquals("1.23", "1.2349".roundHalfUp(2))
        // Tick sizes: down and up to a whole number of ticks.
        assertEquals("10.0", "10.3".roundDownBy("0.5"))
        assertEquals("10.5", "10.3".roundUpBy("0.5"))
        // The 3 counts significant digits, not decimals: three digits of 12.345 give 12.3.
        assertEquals("12.3", "12.345".toPrecision(3))
        // The first significant digit of 0.0123 is in the second decimal place, and raising at
        // that place gives 0.02.
        assertEquals("0.02", "0.0123".ceilToSignificantDecimal())
        // Commas in the input are read as thousands separators.
        assertEquals("1234.56", "1,234.567".roundDown(2))
    }

    @Test
    fun separatorsSignsAndPercents() {
        // Groups of three are marked only left of the point; the decimals, here 50, stay as
        // written.
        assertEquals("1,234,567.50", "1234567.50".formatAmount())
        assertEquals("-1,234.5", "-1234.5".formatAmount())
        assertEquals("999", "999".formatAmount())
        // Input that already has separators is read and given back in the same form.
        assertEquals("1,234", "1,234".formatAmount())
        assertEquals("+1.5", "1.5".withSignPrefix())
        assertEquals("-1.5", "-1.5".withSignPrefix())
        assertEquals("0", "0".withSignPrefix())
        // Multiplies by 100; the result here has four decimals, which the roundDown on the next
        // line cuts to two.
        assertEquals("12.3400", "0.1234".toPercentValue())
        assertEquals("12.34", "0.1234".toPercentValue().roundDown(2))
        assertEquals("1.23", "1.2300".toDisplayString())
        assertEquals("100", "100.00".stripTrailingZeros())
    }

    @Test
    fun arithmeticKeepsDecimalPrecision() {
        assertEquals("0.3", "0.1".add2("0.2"))
        // The results are compared as text, where 3.0 and 3 differ, so the expected value keeps
        // its decimal.
        assertEquals("3.0", "1.5".multiply3("2"))
        assertTrue("1".divide2("3").startsWith("0.3333333333"))
        // BigDecimal.equals compares scale as well, so the expected value must be 50.00 for the 2
        // decimals asked for; 50 would not match.
        assertEquals(BigDecimal("50.00"), "0.5".multipliedBy("100", 2))
        // Both cutting and rounding one third to four decimals give 0.3333.
        assertEquals(BigDecimal("0.3333"), "1".dividedBy("3", 4))
        assertTrue("10".isGreaterThan("9.99"))
    }

    @Test
    fun nullEmptyAndInvalidInput() {
        // Null, blank, "." and "--" read as zero.
        assertEquals("1", null.add2("1"))
        assertTrue(null.isZero())
        assertTrue("--".isZero())
        assertEquals("", "".roundDown(2))
        assertEquals("", null.formatAmount())
        // A zero divisor gives zero, not an exception.
        assertEquals("0", "1".divide2("0"))
        assertEquals(BigDecimal.ZERO, "1".dividedBy("0"))
        // Nothing has been reported so far: null, blank, "--" and zero divisors are handled
        // without a report.
        assertTrue(reporter.errors.isEmpty())

        // Text that is no number is reported and gives "0" or comes back unchanged.
        assertEquals("0", "abc".subtract("1"))
        assertEquals("abc", "abc".roundDown(2))
        assertEquals("abc", "abc".formatAmount())
        assertFalse("abc".isGreaterThan("1"))
        // Four reports after the four calls with non-numeric text; the check above showed none
        // before them.
        assertEquals(4, reporter.errors.size)
    }
}
