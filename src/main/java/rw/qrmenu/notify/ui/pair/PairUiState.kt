/*
 * Holds the pairing screen's typed key, in-progress flag and optional error message.
 */
package rw.qrmenu.notify.ui.pair

data class PairUiState(
    val key: String = "",
    val loading: Boolean = false,
    val error: String? = null,
)
