/*
 * Checks the community inbox pages against data that the setup creates through the API. In the
 * setup, Erin posts an article, Frank likes it and replies to it, and Erin is then stored as the
 * signed-in account. Each test opens a page through the container by its type number and waits for
 * the stub server's answer to show. It then taps an entry and checks which type is started next.
 * One test signs out first and expects the not-signed-in message as a toast.
 */
package app.community.message

import android.content.Intent
import api.ApiServices
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.model.entity.AccountEntity
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.MainActivity
import helpers.signUpAndIn
import helpers.open
import helpers.started
import helpers.tapText
import helpers.texts
import helpers.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommunityMessagesTest {
    /**
     * Built when the class is instantiated, which JUnit does once per test, so every setup run
     * gets its own client.
     */
    private val api = ApiServices.getThreeDataApi()

    /** Erin posts an article; Frank likes it and replies to it. Erin is the signed-in user. */
    @Before
    fun erinGetsALikeAndAReply() = runBlocking {
        val erin = signUpAndIn("erin")
        val posted = api.postArticle(erin.token, "Erin的攻略", "[]", "<p>内容</p>")
        // The response data is an untyped map whose id may arrive as any Number, such as a Double;
        // toLong turns 7.0 into 7, so the string id is "7" rather than "7.0".
        val articleId = ((posted.data as Map<*, *>)["id"] as Number).toLong().toString()
        val frank = signUpAndIn("frank")
        // The like and the reply are each checked by their result codes, so the setup stops at
        // once if the server refuses either.
        assertEquals(64, api.articleGood(frank.token, articleId).code)
        assertEquals(77, api.replyArticle(frank.token, articleId, "写得好", "0", "0").code)
        // Erin is stored after Frank's actions so the pages open as the author who received the
        // like and the reply; her account entry is saved as well.
        AccountStore.saveSignIn(erin)
        AccountStore.saveAccount(AccountEntity("erin", "pw"))
    }

    private fun page(type: Int) = open(
        ContainerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra("type", type).putExtra("showToolbar", false)
    )

    @Test
    fun theMineTabOpensRepliesLikesNotificationsAndPosting() {
        val main = open(MainActivity::class.java)
        // The second tab is selected, which is where the four labels below are expected to appear.
        main.findViewById<com.google.android.material.tabs.TabLayout>(cn.quavolor.palm300heroes.R.id.tabLayout).getTabAt(1)!!.select()
        // Each label is paired with the type its started intent must carry; the default of -1
        // makes a missing extra fail the check.
        for ((label, type) in listOf("回复我的" to 32, "赞" to 33, "通知" to 34, "发帖" to 35)) {
            assertTrue(waitFor { texts(main).contains(label) })
            tapText(main, label)
            assertEquals(type, started(main).getIntExtra("type", -1))
        }
    }

    @Test
    fun likesListTheLikerAndOpenTheArticle() {
        val likes = page(33)
        // 名frank is matched as part of a longer text line, hence contains rather than equality.
        assertTrue(waitFor { texts(likes).any { it.contains("名frank") } })
        tapText(likes, "Erin的攻略")
        assertEquals(29, started(likes).getIntExtra("type", -1))
    }

    @Test
    fun repliesListTheReplyAndOpenTheArticle() {
        val replies = page(32)
        assertTrue(waitFor { texts(replies).any { it.contains("写得好") } })
        tapText(replies, "写得好")
        assertEquals(29, started(replies).getIntExtra("type", -1))
    }

    @Test
    fun signedOutTheyShowTheSitesAnswer() {
        // Logging out after the setup removes the stored sign-in, so the page's request goes out
        // signed out and its answer is shown as a toast.
        AccountStore.logout()
        page(33)
        assertTrue(waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "未登录，请先登录" })
    }

    @Test
    fun notificationsListTheWelcome() {
        val notices = page(34)
        assertTrue(waitFor { texts(notices).any { it.contains("欢迎加入社区") } })
    }
}
