package rw.qrmenu.notify

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import rw.qrmenu.notify.data.local.PreferencesRepository
import rw.qrmenu.notify.service.NotifyForegroundService
import rw.qrmenu.notify.ui.home.HomeScreen
import rw.qrmenu.notify.ui.pair.PairScreen
import rw.qrmenu.notify.ui.theme.QrMenuTheme

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var preferences: PreferencesRepository

    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The manifest's splash theme shows while the app starts; the main theme takes over here.
        setTheme(R.style.Theme_QRMenuNotify)
        super.onCreate(savedInstanceState)
        askForNotifications()
        setContent {
            QrMenuTheme {
                // The stored key decides the screen: pairing stores it, logout clears it. Null
                // means it is still being read.
                val key by remember { preferences.establishmentKeyFlow.map { it.orEmpty() } }
                    .collectAsState(initial = null)
                when (val current = key) {
                    null -> Unit
                    "" -> PairScreen(onPaired = {})
                    else -> {
                        LaunchedEffect(current) { NotifyForegroundService.start(this@MainActivity) }
                        HomeScreen(onLoggedOut = { NotifyForegroundService.stop(this@MainActivity) })
                    }
                }
            }
        }
    }

    private fun askForNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
