/*
 * Checks PreferencesRepository's key history and pairing state directly. Saving a pairing puts the
 * key at the front of the history, removes its earlier entry and keeps at most ten keys. Clearing
 * a pairing removes the current key and the name but keeps the history.
 */
package rw.qrmenu.notify.data

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rw.qrmenu.notify.BackendRule
import rw.qrmenu.notify.data.local.PreferencesRepository

@RunWith(RobolectricTestRunner::class)
class PreferencesRepositoryTest {
    @get:Rule val backend = BackendRule() // clears the stored preferences afterwards
    /**
     * The repository is built on the application context, which is the same store that BackendRule
     * clears.
     */
    private val preferences = PreferencesRepository(ApplicationProvider.getApplicationContext())

    @Test
    fun keyHistoryIsNewestFirstWithoutRepeatsAndKeepsTen() = runBlocking {
        (1..12).forEach { preferences.savePairing("K$it", it.toLong(), "R$it") }
        // Saving K1 to K12 leaves K12 down to K3, because only ten are kept. Saving K5 again moves
        // it to the front without adding a duplicate, so the list stays at ten and K3 remains.
        preferences.savePairing("K5", 5, "R5")
        assertEquals(listOf("K5", "K12", "K11", "K10", "K9", "K8", "K7", "K6", "K4", "K3"), preferences.savedKeysFlow.first())
        assertEquals("K5", preferences.currentKey())
    }

    @Test
    fun clearingThePairingKeepsTheHistory() = runBlocking {
        preferences.savePairing("K1", 1, "R1")
        // Clearing removes the key and the establishment name, but not the history entry.
        preferences.clearPairing()
        assertNull(preferences.currentKey())
        assertNull(preferences.establishmentNameFlow.first())
        assertEquals(listOf("K1"), preferences.savedKeysFlow.first())
    }
}
