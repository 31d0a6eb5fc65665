package rw.qrmenu.notify.ui.home

/**
 * One shared instance, so callers never allocate a fresh lambda per use.
 */
object OrderDetailItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Returning null for every item gives all rows one content type.
     */
    override fun invoke(@Suppress("unused") unused: Any?): Any? = null
}
