/*
 * Maps a lazy-list index to a content type by applying contentType to that element.
 */
package rw.qrmenu.notify.ui.home

class OrderDetailItemsContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
