/*
 * Covers the match record screens, each opened in the container by a type number: the player
 * search, a player's match list, a single match's result and a role's page. It also tests the list
 * presenter on a failing answer. page builds the container intent with string extras, list finds
 * the wrapped LRecyclerView, and rows turns its adapter count into data rows by taking away the
 * headers and the footer. The tests scroll and click on that list and read the next started
 * intent's type to check where each tap leads.
 */
package app.matchlist

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import helpers.open
import helpers.started
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.runFor

@RunWith(RobolectricTestRunner::class)
class MatchRecordsTest {

    private fun page(type: Int, vararg extras: Pair<String, String>): ContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra("type", type)
        // Only string extras are added here; the type is the one int extra.
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return open(ContainerActivity::class.java, intent)
    }

    private fun list(activity: ContainerActivity) = activity.findViewById<LRecyclerView>(R.id.lRecyclerView)

    /** Rows of the wrapped list: all rows less the refresh header, added headers and footer. */
    private fun rows(activity: ContainerActivity, headers: Int = 1) = list(activity).adapter!!.itemCount - headers - 1

    /**
     * A depth-first search that checks the root before its children in order and returns the first
     * view of the given class, or null when there is none.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun searchOpensThePlayersMatchListAndIgnoresAnEmptyQuery() {
        val search = page(19)
        val view = find(search.window.decorView, SearchView::class.java)!!
        // An empty submitted query must start nothing, so the next started activity is still null.
        view.setQuery("", true)
        assertNull(shadowOf(search).nextStartedActivity)
        view.setQuery("张三丰", true)
        val intent = started(search)
        assertEquals(3, intent.getIntExtra("type", -1))
        assertEquals("张三丰", intent.getStringExtra("name"))
    }

    @Test
    fun matchListRefreshesLoadsMoreAndOpensAMatchAndTheRole() {
        val matches = page(3, "name" to "张三丰", "title" to "张三丰的战绩")
        // Ten rows make the first page, and the load-more check below expects 13 after scrolling.
        assertTrue(waitFor { rows(matches) == 10 })
        // The 胜利 / 失败 label is drawn on a background of another colour than its own.
        val label = list(matches).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.match_result)
        assertTrue(label.text.isNotEmpty())
        var behind = label.parent as View
        // Parents are climbed until one has a plain colour background, and that colour is what the
        // label's text colour must differ from.
        while (behind.background !is ColorDrawable) behind = behind.parent as View
        assertNotEquals(label.currentTextColor, (behind.background as ColorDrawable).color)
        // With ten rows after one header, position 11 is the footer; the extra scroll pushes past
        // it so more rows load.
        list(matches).scrollToPosition(11)
        list(matches).scrollBy(0, 10_000)
        assertTrue(waitFor { rows(matches) == 13 })
        // Back at the top, position 1 is the first match row, and the wait lets it be laid out
        // again before it is clicked.
        list(matches).scrollToPosition(1)
        runFor(300)
        list(matches).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val match = started(matches)
        assertEquals(4, match.getIntExtra("type", -1))
        assertTrue(match.getStringExtra("matchId")!!.isNotEmpty())
        // The role entry sits in the options menu, and clickMenuItem runs it without showing the
        // menu.
        shadowOf(matches).clickMenuItem(R.id.menuRecordRole)
        assertEquals(14, started(matches).getIntExtra("type", -1))
    }

    @Test
    fun aResultOtherThanOkStopsLoadingAndSaysSo() {
        val said = mutableListOf<String>()
        // Stays null until finishLoading is called, so the check below can tell a call with false
        // apart from no call.
        var finished: Boolean? = null
        val view = object : PagedListView<cn.quavolor.palm300heroes.model.entity.MatchInfo> {
            override fun finishLoading(addToEnd: Boolean) { finished = addToEnd }
            override fun onNoMoreData() {}
            override fun showData(list: List<cn.quavolor.palm300heroes.model.entity.MatchInfo>, addToEnd: Boolean) {}
            override fun showMessage(message: String) { said += message }
        }
        // The fragment is created but never attached, and the name nobody is expected to come back
        // as a non-OK result.
        MatchListPresenter(view, MatchListFragment()).loadMatchList("nobody", 1, false)
        assertTrue(waitFor { said.isNotEmpty() })
        // finished being false rather than null shows that finishLoading ran even though the
        // result failed.
        assertEquals(false, finished)
        assertTrue(said[0].contains("NotFound"))
    }

    @Test
    fun matchResultShowsBothSidesAndOpensAPlayer() {
        val result = page(4, "matchId" to "5000001", "roleName" to "张三丰", "title" to "单场")
        // This page adds a second header, so two are taken off, and at least 16 rows are expected
        // from both sides of the match.
        assertTrue(waitFor { rows(result, headers = 2) >= 16 })
        val header = result.findViewById<TextView>(R.id.matchTypeTextView)
        assertTrue(header.text.isNotEmpty())
        // Laying the list out at 320 by 4000 gives room for the rows up to position 3, so its view
        // holder exists to be clicked.
        list(result).layout(0, 0, 320, 4000)
        runFor(300)
        list(result).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Tapping a player in the result leads back to type 3, the same type the search opens.
        assertEquals(3, started(result).getIntExtra("type", -1))
    }

    @Test
    fun roleInfoShowsTheRoleAndItsRanks() {
        val role = page(14, "roleName" to "张三丰", "title" to "张三丰")
        assertTrue(waitFor { role.findViewById<TextView>(R.id.roleNameAndLevel).text.toString() == "张三丰(Lv60)" })
        // This page also has two headers, and three rows must remain after they are taken off.
        assertTrue(waitFor { rows(role, headers = 2) == 3 })
    }
}
