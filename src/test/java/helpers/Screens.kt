/*
 * Lets tests use screens as a person would under Robolectric. open starts an activity and runs its
 * clock, and waitFor polls a condition between short runs. The Compose helpers gather semantics
 * nodes from every Compose root in the activity's view tree to tap, type, scroll or slide, then
 * run the clock so the app reacts before the next check. The View helpers walk the view tree and
 * page LRecyclerView lists.
 */
package helpers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.keepClockMonotonic
import stubs.runFor
import stubs.screenTexts

/** Starts an activity as the app would, and lets its first data arrive. */
fun <T : Activity> open(type: Class<T>, intent: Intent? = null, millis: Long = 1500): T {
    keepClockMonotonic()
    val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
    runFor(millis)
    return activity
}

/** A page that nothing in this version opens, in the container that hosts the app's pages. */
fun host(fragment: Fragment): ContainerActivity {
    val page = open(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java))
    // commitNow places the fragment before returning, so runFor only has to let its first data
    // arrive.
    page.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow()
    runFor(500)
    return page
}

/** Lets the app run until [condition] holds or 10 s pass; whether it held. */
fun waitFor(condition: () -> Boolean): Boolean {
    // The 10 s limit is wall-clock time while each round runs the app only 100 ms, so the number
    // of rounds depends on the host's speed; the check after the loop still counts a condition met
    // in the last round.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        if (condition()) return true
        runFor(100)
    }
    return condition()
}

fun texts(activity: Activity): List<String> = screenTexts(activity.window.decorView)

/**
 * Only the activity window's tree is walked, so Compose shown in another window, such as a dialog,
 * is not found.
 */
private fun composeRoots(view: View, out: MutableList<ViewRootForTest> = mutableListOf()): List<ViewRootForTest> {
    if (view is ViewRootForTest) out += view
    if (view is ViewGroup) for (i in 0 until view.childCount) composeRoots(view.getChildAt(i), out)
    return out
}

/**
 * Pre-order: each node comes before its children, so list order follows the screen's tree, which
 * tapAfter counts along.
 */
private fun nodes(node: SemanticsNode, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
    out += node
    node.children.forEach { nodes(it, out) }
    return out
}

private fun allNodes(activity: Activity) =
    composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

/** Where the Compose element showing [text] is drawn. */
fun boundsOf(activity: Activity, text: String) = allNodes(activity).first { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
}.boundsInRoot

/** Taps the Compose element whose merged text contains [text], as a finger would. */
fun tapText(activity: Activity, text: String) {
    val node = allNodes(activity).firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
    } ?: error("nothing to tap shows \"$text\"")
    // The click action is called directly, with no touch event, so an element that is hidden or
    // covered is still tapped.
    node.config[SemanticsActions.OnClick].action!!.invoke()
    runFor(300)
}

/** Taps the [n]th tappable element after the one showing [text] (such as an icon of its bar). */
fun tapAfter(activity: Activity, text: String, n: Int) {
    val nodes = allNodes(activity)
    // If nothing shows text, at is -1 and counting starts at the first node; n counts from 1, so n
    // = 2 taps the second tappable node after the match.
    val at = nodes.indexOfFirst { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } }
    val clickables = nodes.drop(at + 1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    clickables[n - 1].config[SemanticsActions.OnClick].action!!.invoke()
    runFor(300)
}

/** Types [value] into the text field labelled [label], as a keyboard would. */
fun typeInto(activity: Activity, label: String, value: String) {
    // The label must equal the field's text exactly, unlike tapText, where containing it is
    // enough.
    val node = allNodes(activity).firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.SetText) != null &&
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
    } ?: error("no field \"$label\"")
    node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
    runFor(200)
}

/** Scrolls every scrollable Compose list of the screen to its item [index]. */
fun scrollListsTo(activity: Activity, index: Int) {
    // Every scrollable list gets the same index; the 1000 ms run lets them settle at it.
    allNodes(activity).mapNotNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) }.forEach { it.action!!.invoke(index) }
    runFor(1000)
}

/** The activity that the screen opened last, as an intent. */
fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: error("nothing was opened")

/** The View toolbars that the screen shows (a Compose screen's own bar is not one). */
fun toolbars(activity: Activity): List<androidx.appcompat.widget.Toolbar> {
    val out = mutableListOf<androidx.appcompat.widget.Toolbar>()
    fun walk(view: View) {
        // isShown also needs every ancestor to be visible, so a toolbar inside a hidden container
        // is left out.
        if (view is androidx.appcompat.widget.Toolbar && view.isShown) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}

/** The first view of [type] on the screen. */
fun <T : View> findView(view: View, type: Class<T>): T? = when {
    type.isInstance(view) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), type) }
    else -> null
}

/** Drags the screen's first slider to [value], as a finger would. */
fun slide(activity: Activity, value: Float) {
    allNodes(activity).first { it.config.getOrNull(SemanticsActions.SetProgress) != null }.config[SemanticsActions.SetProgress].action!!.invoke(value)
    runFor(300)
}

/** Scrolls a paged list to its end, so it loads its next page; whether it then holds [paged] items. */
fun pageOn(list: LRecyclerView, paged: Int): Boolean {
    // Jumping to the last row and scrolling 10 000 px further makes the list report a scroll at
    // its end, which LRecyclerView takes as the cue to load more. The count includes the refresh
    // header and footer rows.
    list.scrollToPosition(list.adapter!!.itemCount - 1)
    list.scrollBy(0, 10_000)
    return waitFor { list.adapter!!.itemCount == paged }
}

/** Refreshes a paged list back to its first page ([first] items), then pages it on; whether it then holds [paged]. */
fun refreshAndPageOn(list: LRecyclerView, first: Int, paged: Int): Boolean {
    // The && skips paging when the refresh does not bring the list back to first items.
    list.refresh()
    return waitFor { list.adapter!!.itemCount == first } && pageOn(list, paged)
}
