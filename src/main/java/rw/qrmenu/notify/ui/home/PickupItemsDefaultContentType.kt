package rw.qrmenu.notify.ui.home

/**
 * One shared instance, so callers never allocate a fresh lambda per use.
 */
object PickupItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Null for every item, so all rows share one content type.
     */
    override fun invoke(@Suppress("unused") unused: Any?): Any? = null
}
