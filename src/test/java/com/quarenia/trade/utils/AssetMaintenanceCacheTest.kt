/*
 * Fills the maintenance cache with two notices for one asset, one per page, and checks which
 * notice a lookup by asset and page returns. It then checks that a null list leaves both the
 * cached list and the stored text alone. setUp initializes MMKV and registers a TestReporter
 * before the cache is touched.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.assetmaintain.AssetMaintenance
import com.quarenia.uicommon.TestReporter
import com.quarenia.uicommon.global.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The maintenance notice that deposit and withdraw look up for an asset and a page. */
@RunWith(RobolectricTestRunner::class)
class AssetMaintenanceCacheTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setReporter(TestReporter(app))
        MMKV.initialize(app)
    }

    /**
     * Each notice lists exactly one page in tagPages, and every field except asset, page and type
     * is fixed, so lookups can tell the notices apart only by those three.
     */
    private fun maintain(asset: String, page: String, type: String) = AssetMaintenance.AssetMaintain(
        asset = asset, id = 1, platform = "app", startedAt = 0L, endedAt = 0L, jumpId = null,
        jumpPageEnabled = false, jumpType = "", jumpUrl = null, tagPages = listOf(page),
        maintainType = type,
    )

    @Test
    fun lookupMatchesAssetAndPageAndKeepsListOnNull() {
        AssetMaintenanceCache.setMaintainList(
            listOf(maintain("BTC", "deposit", "deposit_suspended"), maintain("BTC", "withdraw", "withdraw_suspended"))
        )
        assertEquals("withdraw_suspended", AssetMaintenanceCache.findMaintenanceItem("BTC", "withdraw")?.maintenanceType)
        // Without a page the first entry of the asset wins.
        assertEquals("deposit_suspended", AssetMaintenanceCache.findMaintenanceItem("BTC", null)?.maintenanceType)
        assertNull(AssetMaintenanceCache.findMaintenanceItem("BTC", "transfer"))
        assertNull(AssetMaintenanceCache.findMaintenanceItem("ETH", null))

        // A null list leaves the cache and the store as they were.
        AssetMaintenanceCache.setMaintainList(null)
        assertEquals(2, AssetMaintenanceCache.getMaintainList().size)
        // Counts stored notices by splitting on the "asset" key: two occurrences give three
        // pieces, and three minus one is 2. The "[]" default would give 0.
        assertEquals(2, KvStore.getString2("sp_asset_maintenance_list", "[]").split("\"asset\"").size - 1)
    }
}
