/*
 * Keeps the current establishment pairing (key, id and name) and a history of recently paired keys
 * in DataStore preferences. The flows re-emit whenever the stored preferences change, while
 * currentKey reads a single snapshot. savePairing writes the pairing and updates the history in
 * one edit transaction. clearPairing removes only the pairing fields and leaves the history.
 */
package rw.qrmenu.notify.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Simple key-value repository backed by DataStore Preferences. */
@Singleton
class PreferencesRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * The stored key names must stay unchanged, or values saved earlier will no longer be found.
     */
    private object Keys {
        val ESTABLISHMENT_KEY  = stringPreferencesKey("establishment_key")
        val ESTABLISHMENT_ID   = longPreferencesKey("establishment_id")
        val ESTABLISHMENT_NAME = stringPreferencesKey("establishment_name")
        val SAVED_KEYS         = stringPreferencesKey("saved_keys") // newline-separated
    }

    // ── Observe key ──────────────────────────────────────────────────────────
    val establishmentKeyFlow: Flow<String?> =
        context.dataStore.data.map { it[Keys.ESTABLISHMENT_KEY] }
    val establishmentNameFlow: Flow<String?> =
        context.dataStore.data.map { it[Keys.ESTABLISHMENT_NAME] }

    // ── Saved key list ───────────────────────────────────────────────────────
    val savedKeysFlow: Flow<List<String>> =
        context.dataStore.data.map { prefs ->
            prefs[Keys.SAVED_KEYS]
                ?.split('\n')
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?: emptyList()
        }

    /** Persist pairing result and add key to history. */
    suspend fun savePairing(key: String, id: Long, name: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.ESTABLISHMENT_KEY]  = key
            prefs[Keys.ESTABLISHMENT_ID]   = id
            prefs[Keys.ESTABLISHMENT_NAME] = name
            // Prepend to saved keys (deduplicated, capped at 10)
            val existing = prefs[Keys.SAVED_KEYS]?.split('\n')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()
            // Removing any earlier copy before prepending keeps each key once; for example,
            // history [b, a, c] saved with key a becomes [a, b, c].
            existing.remove(key)
            existing.add(0, key)
            // take(10) runs after the prepend, so an eleventh key drops the oldest entry.
            prefs[Keys.SAVED_KEYS] = existing.take(10).joinToString("\n")
        }
    }

    /** Clear current pairing (does NOT clear history). */
    suspend fun clearPairing() {
        // SAVED_KEYS is left in place, so savedKeysFlow still lists earlier keys.
        context.dataStore.edit { prefs ->
            prefs.remove(Keys.ESTABLISHMENT_KEY)
            prefs.remove(Keys.ESTABLISHMENT_ID)
            prefs.remove(Keys.ESTABLISHMENT_NAME)
        }
    }

    /**
     * Takes only the first emitted snapshot, so later changes are not observed.
     */
    suspend fun currentKey(): String? =
        context.dataStore.data.first()[Keys.ESTABLISHMENT_KEY]
}
