/*
 * Holds and updates the pairing screen's state: the typed key, a loading flag and an error
 * message, exposed read-only as state. The user edits the key through onKeyChange or selectKey,
 * then connect trims it, rejects a blank key without any call, and otherwise runs
 * authRepository.pair in viewModelScope. Either outcome resets loading. savedKeys mirrors the
 * stored keys while collected, starting from an empty list.
 */
package rw.qrmenu.notify.ui.pair

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rw.qrmenu.notify.data.local.PreferencesRepository
import rw.qrmenu.notify.data.repository.AuthRepository

@HiltViewModel
class PairViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    preferences: PreferencesRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(PairUiState())
    val state: StateFlow<PairUiState> = _state.asStateFlow()

    /** Establishment keys saved on this device. */
    val savedKeys: StateFlow<List<String>> = preferences.savedKeysFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Clearing error on every edit removes a stale message as soon as the key changes.
     */
    fun onKeyChange(value: String) = _state.update { it.copy(key = value, error = null) }

    fun selectKey(value: String) = _state.update { it.copy(key = value, error = null) }

    fun connect(onSuccess: () -> Unit) {
        // Only the trimmed copy is sent, so "  abc " pairs as "abc" while the stored key keeps its
        // spaces.
        val key = _state.value.key.trim()
        if (key.isBlank()) {
            _state.update { it.copy(error = "Enter an establishment key") }
            return
        }
        viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            authRepository.pair(key)
                .onSuccess {
                    _state.update { it.copy(loading = false, error = null) }
                    // The callback runs in the launched coroutine, after loading has been reset to
                    // false.
                    onSuccess()
                }
                .onFailure { t ->
                    _state.update { it.copy(loading = false, error = t.message ?: "Connection failed") }
                }
        }
    }
}
