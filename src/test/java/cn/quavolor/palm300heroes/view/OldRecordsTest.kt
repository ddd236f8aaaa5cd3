/*
 * Tests the player search with its history, the paged match list, one match's two sides, and the
 * paged and unpaged ranking lists. Screens are opened with the helpers, and rows are clicked with
 * tapRow. pageOn and refreshAndPageOn check paging by row counts, and the stub's recorded requests
 * show which pages were asked for again after a refresh.
 */
package cn.quavolor.palm300heroes.view

import android.content.Intent
import android.widget.EditText
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.SearchActivity
import cn.quavolor.palm300heroes.view.activity.SearchResultActivity
import cn.quavolor.palm300heroes.view.fragment.HostRankFragment
import cn.quavolor.palm300heroes.view.fragment.MatchResultFragment
import helpers.host
import helpers.open
import helpers.pageOn
import helpers.refreshAndPageOn
import helpers.started
import helpers.texts
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import stubs.runFor

/** The older version's search, record and ranking screens, opened as their code opens them. */
@RunWith(RobolectricTestRunner::class)
class OldRecordsTest {
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * runFor lets the click's work, such as starting an activity, land before the caller reads it.
     */
    private fun tapRow(list: LRecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        runFor(200)
    }

    @Test
    fun aPlayerSearchIsKeptInTheHistoryAndAnEmptyOneOnlyTold() {
        val intent = Intent(app, SearchActivity::class.java).putExtra("type", SearchActivity.TYPE_RECORD_MATCH)
        val search = open(SearchActivity::class.java, intent)
        // An empty submit only shows a prompt and starts nothing.
        search.findViewById<android.view.View>(R.id.bt_submit).performClick()
        runFor(300)
        assertTrue(texts(search).contains("请输入要搜索的内容！"))
        assertNull(shadowOf(search).nextStartedActivity)
        search.findViewById<EditText>(R.id.toolbar_search_edit).setText("张三丰")
        search.findViewById<android.view.View>(R.id.bt_submit).performClick()
        val records = started(search)
        assertEquals(ContainerActivity::class.java.name, records.component!!.className)
        assertEquals("张三丰", records.getStringExtra("name"))
        // The next search screen offers it again.
        val again = open(SearchActivity::class.java, intent)
        assertTrue(texts(again).containsAll(listOf("历史查询", "张三丰")))
    }

    @Test
    fun aPlayersMatchesPageOnAndAMatchShowsEitherSide() {
        val result = open(SearchResultActivity::class.java, Intent(app, SearchResultActivity::class.java).putExtra("type", 0).putExtra("searchText", "张三丰"))
        assertTrue(waitFor { texts(result).containsAll(listOf("张三丰的战绩", "阿尔托莉雅")) })
        val list = result.findViewById<LRecyclerView>(R.id.lRecyclerView)
        assertTrue(waitFor { list.adapter!!.itemCount == 12 })
        // The first page gives 12 rows, and paging must reach 15.
        assertTrue(pageOn(list, 15))
        // Refreshed, the list pages on from its second page again.
        assertTrue(refreshAndPageOn(list, 12, 15))
        // "index=10" asks for the page after the first ten rows. Two such requests show that the
        // second page was asked for again after the refresh.
        assertEquals(2, StubServer.requests.count { it.path!!.contains("index=10") })
        list.scrollToPosition(1)
        runFor(300)
        tapRow(list, 1)
        // The "extra" string carries the match id of the tapped row.
        assertEquals("5000001", started(result).getStringExtra("extra"))

        val match = host(MatchResultFragment.newInstance("张三丰", 5000001L))
        assertTrue(waitFor { texts(match).contains("比赛类型  竞技场") })
        val winners = texts(match)
        // The second toolbar button switches to the other side, so the shown texts must change.
        match.findViewById<android.view.View>(R.id.toolbar_select_2).performClick()
        runFor(300)
        assertTrue(texts(match) != winners)
    }

    @Test
    fun aRankingListsItsPlayersAndOpensTheirMatches() {
        val page = host(HostRankFragment.FACTORY.newInstance(266, 0))
        assertTrue(waitFor { texts(page).containsAll(listOf("排名", "玩家", "团分", "团分玩家1")) })
        // Paged on, refreshed and paged on again: the second page is asked for again.
        val list = page.findViewById<LRecyclerView>(R.id.lRecyclerView)
        assertTrue(pageOn(list, 17))
        assertTrue(refreshAndPageOn(list, 12, 17))
        // Two requests for this page show that the refresh asked for it again.
        assertEquals(2, StubServer.requests.count { it.path!!.contains("api/rank?index=0&page=1") })
        list.scrollToPosition(1)
        runFor(300)
        tapRow(page.findViewById(R.id.lRecyclerView), 1)
        val player = started(page)
        assertEquals(SearchResultActivity::class.java.name, player.component!!.className)
        // A ranking row opens that player's search results under the player's name.
        assertEquals("团分玩家1", player.getStringExtra("searchText"))
    }

    @Test
    fun theUnpagedRankListLoadsNoFurther() {
        val page = host(HostRankFragment.FACTORY.newInstance(445, 0))
        assertTrue(waitFor { texts(page).contains("团分排行") })
        runFor(500)
        // After half a second the unpaged list shows no loading row, so it never asked for more.
        assertFalse(texts(page).contains("正在加载…"))
    }
}
