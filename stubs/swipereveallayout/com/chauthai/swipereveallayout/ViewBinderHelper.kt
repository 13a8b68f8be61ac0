// Small stand-in for the SwipeRevealLayout library, which no registry serves here. Own code with
// only what EmailListAdapter uses.
package com.chauthai.swipereveallayout

/**
 * Keeps the rows bound to it by id; with openOnlyOne, a row that opens closes the others.
 */
class ViewBinderHelper {
    private val layouts = HashMap<String, SwipeRevealLayout>()
    private var openOnlyOne = false

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        // A recycled layout drops the id it was bound to before.
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.onOpen = { opened ->
            if (openOnlyOne) layouts.values.filter { it !== opened && it.isOpened }.forEach { it.close(true) }
        }
    }
}
