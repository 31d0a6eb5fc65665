package rw.qrmenu.notify.util

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One bus per app: the messaging service posts, the home screen's view model collects. Events
 * posted while nobody collects are dropped; the buffer keeps post from blocking.
 */
@Singleton
class FcmEventBus @Inject constructor() {
    /**
     * With no replay, an event emitted while nobody collects is dropped. Up to 16 events can wait
     * behind a slow collector.
     */
    private val _events = MutableSharedFlow<FcmEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<FcmEvent> = _events.asSharedFlow()

    fun post(event: FcmEvent) {
        // The result is ignored, so when 16 events are already waiting, this one is lost without
        // notice.
        _events.tryEmit(event)
    }
}
