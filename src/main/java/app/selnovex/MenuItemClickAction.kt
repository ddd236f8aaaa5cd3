/*
 * Adapts a menu item into a plain function value whose call clicks that item.
 */
package app.selnovex

/**
 * Defers item.click() until invoked, for use where ()->Unit is expected.
 */
class MenuItemClickAction(private val item:SelnoVexFragment.MenuItem) : ()->Unit {
    override fun invoke() {
        item.click()
    }
}
