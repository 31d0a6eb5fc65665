package rw.qrmenu.notify.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import rw.qrmenu.notify.data.api.ApiService
import rw.qrmenu.notify.data.api.dto.ValidateKeyRequest
import rw.qrmenu.notify.data.local.PreferencesRepository

/**
 * Pairs the app with an establishment by validating the key against the
 * backend, then persisting the key + establishment metadata locally and
 * registering the FCM token.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val api: ApiService,
    private val preferences: PreferencesRepository,
    private val deviceTokenRepository: DeviceTokenRepository,
) {

    /**
     * Returns the stored establishment name; any thrown error, including network failures, comes
     * back as a failed Result instead of propagating.
     */
    suspend fun pair(key: String): Result<String> = runCatching {
        val response = api.validateEstablishmentKey(ValidateKeyRequest(key.trim()))

        // Checked before isSuccessful so a 401 yields a key-specific message rather than the
        // generic HTTP one.
        if (response.code() == 401) error("Invalid establishment key")
        if (!response.isSuccessful) error("Validation failed (HTTP ${response.code()})")

        val body = response.body() ?: error("Empty response")
        // A 2xx reply still fails pairing when the body reports no success or lacks an
        // establishment id.
        if (!body.success || body.establishmentId == null) {
            error(body.message ?: "Invalid establishment key")
        }

        // Fallback keeps a missing name from blocking pairing.
        val name = body.establishmentName ?: "Restaurant"
        preferences.savePairing(
            key = key.trim(),
            id = body.establishmentId,
            name = name,
        )

        // A failed token registration does not fail the pairing.
        deviceTokenRepository.registerCurrent()

        name
    }

    suspend fun logout() {
        // Runs before clearing so the token is unregistered while the pairing still exists.
        deviceTokenRepository.unregisterCurrent()
        preferences.clearPairing()
    }
}
