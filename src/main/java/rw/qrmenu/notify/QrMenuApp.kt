package rw.qrmenu.notify

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rw.qrmenu.notify.data.repository.DeviceTokenRepository
import rw.qrmenu.notify.util.NotificationHelper

@HiltAndroidApp
class QrMenuApp : Hilt_QrMenuApp() {

    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var deviceTokenRepository: DeviceTokenRepository

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        notificationHelper.createChannels()
        // Re-registers a stored pairing's token at every start; it skips itself when unpaired.
        appScope.launch { deviceTokenRepository.registerCurrent() }
    }
}
