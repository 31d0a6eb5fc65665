package rw.qrmenu.notify.util

/** What a push message announced; every kind makes the open board refresh. */
sealed class FcmEvent {
    /**
     * table and orderNumber are nullable because a push message may leave them out.
     */
    data class NewOrder(val table: String?) : FcmEvent()
    data class PickupOrder(val orderNumber: String?) : FcmEvent()
    data class WaiterCall(val table: String?) : FcmEvent()
    object Unknown : FcmEvent()
}
