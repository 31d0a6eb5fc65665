package rw.qrmenu.notify.ui.home

object OrderDetailItemsDefaultKey : (Any?) -> Any? {
    /**
     * Returning null for every item means no stable key is supplied.
     */
    override fun invoke(@Suppress("unused") unused: Any?): Any? = null
}
