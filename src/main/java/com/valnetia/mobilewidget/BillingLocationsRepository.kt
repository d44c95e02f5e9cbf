/*
 * Loads country and state lists from two bundled JSON assets and serves them to coroutine callers.
 * loadLocations decodes both files before taking any lock, groups states into per-country lists,
 * then publishes each result under its own mutex. The getters take the matching mutex, so each
 * sees either the empty default or a fully built list or map. If either decode throws, nothing is
 * published.
 */
package com.valnetia.mobilewidget

import android.content.Context
import com.valnetia.mobilewidget.core.AssetReader
import com.valnetia.mobilewidget.model.local.BillingAddressCountry
import com.valnetia.mobilewidget.model.local.BillingAddressState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class BillingLocationsRepository {

    private val loadMutex = Mutex()
    private var countries: List<BillingAddressCountry> = emptyList()

    private val readMutex = Mutex()
    private var statesByCountry: Map<String, List<BillingAddressState>> = emptyMap()

    suspend fun loadLocations(context: Context) {
        val countriesList = AssetReader.readAsset(context, "countries.json")
        val countriesData: List<BillingAddressCountry>
        Json.run {
            countriesData = decodeFromString<List<BillingAddressCountry>>(countriesList)
        }
        val statesList = AssetReader.readAsset(context, "states.json")
        // States grouped by their country code, keeping the file order
        val tempStates: MutableMap<String, MutableList<BillingAddressState>> = mutableMapOf()
        Json.run {
            decodeFromString<List<BillingAddressState>>(statesList).forEach { state ->
                tempStates.getOrPut(state.countryCode) { mutableListOf() }.add(state)
            }
        }
        // Countries are published before states, so a reader between these two blocks can see new
        // countries alongside the previous state map.
        loadMutex.withLock {
            countries = countriesData
        }
        readMutex.withLock {
            statesByCountry = tempStates
        }
    }

    suspend fun getStates(): List<BillingAddressCountry> {
        return loadMutex.withLock { countries }
    }

    /**
     * True only when at least one state in the file carried this code, since keys are created only
     * when a state is added.
     */
    suspend fun hasStatesForCountry(countryCode: String): Boolean {
        return readMutex.withLock {
            statesByCountry.containsKey(countryCode)
        }
    }

    suspend fun getStatesForCountry(countryCode: String?): List<BillingAddressState> {
        return readMutex.withLock {
            // A null or unknown code finds no entry and yields an empty list.
            statesByCountry[countryCode] ?: listOf()
        }
    }
}
