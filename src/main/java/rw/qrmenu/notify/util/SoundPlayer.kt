/*
 * Plays the device's default notification sound once per call, using a Ringtone built fresh each
 * time.
 */
package rw.qrmenu.notify.util

import android.content.Context
import android.media.RingtoneManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Plays the device's notification sound as the new-order alert. */
@Singleton
class SoundPlayer @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun playAlert() {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // getRingtone can return null, for example when no sound can be resolved; in that case the
        // safe call plays nothing.
        RingtoneManager.getRingtone(context, uri)?.play()
    }
}
