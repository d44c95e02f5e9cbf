/*
 * Calls the three settings of NightModeUtils and checks the default mode each one leaves on
 * AppCompatDelegate and what isNightMode then reports. setUp registers a TestReporter on
 * AppContextHolder before each test.
 */
package com.quarenia.uicommon

import androidx.appcompat.app.AppCompatDelegate
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.uicommon.utils.NightModeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The day/night switch of the theme setting: each choice reaches AppCompatDelegate. */
@RunWith(RobolectricTestRunner::class)
class NightModeTest {

    @Before
    fun setUp() {
        AppContextHolder.setReporter(TestReporter(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun explicitDayAndNightAreApplied() {
        NightModeUtils.setNightMode(true)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(NightModeUtils.isNightMode())

        NightModeUtils.setNightMode(false)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(NightModeUtils.isNightMode())
    }

    @Test
    fun followSystemReadsTheConfiguration() {
        // Under follow-system the answer comes from the resource configuration, so the qualifier
        // changes below flip it without another setting call.
        NightModeUtils.followSystem()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        RuntimeEnvironment.setQualifiers("+night")
        assertTrue(NightModeUtils.isNightMode())
        // The overload that takes a context gives the same answer for the application.
        assertTrue(NightModeUtils.isNightMode(RuntimeEnvironment.getApplication()))

        RuntimeEnvironment.setQualifiers("+notnight")
        assertFalse(NightModeUtils.isNightMode())
    }
}
