/*
 * Drives the article screen through the host container in Robolectric. A signed-in user opens
 * article 101 and checks that the title shows and that the body is shown below it as plain text.
 * The user then likes the article and posts comments: a blank comment must be rejected with a
 * toast, and a real one must succeed and appear on the page. The like is checked against the
 * article the stub server keeps.
 */
package app.article

import android.content.Intent
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import helpers.signUpAndIn
import helpers.boundsOf
import helpers.open
import helpers.tapAfter
import helpers.tapText
import helpers.texts
import helpers.typeInto
import helpers.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArticleTest {

    @Test
    fun anArticleShowsAndTakesACommentButNotAnEmptyOne() {
        // The account is saved before the screen opens, so the page starts already signed in.
        AccountStore.saveSignIn(signUpAndIn("gina"))
        val article = open(
            ContainerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                .putExtra("type", 29).putExtra("articleId", "101").putExtra("showToolbar", false)
        )
        assertTrue(waitFor { texts(article).any { it.contains("攻略分享1") } })
        assertTrue(texts(article).any { it.contains("欢迎大家讨论") })
        // The body stands under the title, as plain text.
        assertTrue(boundsOf(article, "第1篇攻略").top >= boundsOf(article, "攻略分享1").bottom)
        assertTrue(texts(article).none { it.contains("<p>") })
        // The second clickable after the 我要评论 label is tapped, and the wait below confirms exactly
        // one like was stored on the stub server.
        tapAfter(article, "我要评论", 2)
        assertTrue(waitFor { stubs.StubServer.articles[101L]!!.likes.size == 1 })
        tapText(article, "我要评论")
        // A single space must count as empty, as the 请输入内容！ toast below requires.
        typeInto(article, "回复帖子", " ")
        tapAfter(article, "回复帖子", 2)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "请输入内容！" })
        // The same field is filled again after the rejection, so the blank attempt must leave the
        // input open for another try.
        typeInto(article, "回复帖子", "第一条评论")
        tapAfter(article, "回复帖子", 2)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "评论成功！" })
        assertTrue(waitFor { texts(article).any { it.contains("第一条评论") } })
    }
}
