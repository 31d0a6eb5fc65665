package rw.qrmenu.notify.ui.home

object PickupItemsDefaultKey : (Any?) -> Any? {
    /**
     * Null for every item, so no stable key is supplied.
     */
    override fun invoke(@Suppress("unused") unused: Any?): Any? = null
}
