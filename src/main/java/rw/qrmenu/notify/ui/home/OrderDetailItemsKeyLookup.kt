/*
 * Maps a lazy-list index to a key by applying key to that element.
 */
package rw.qrmenu.notify.ui.home

class OrderDetailItemsKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
