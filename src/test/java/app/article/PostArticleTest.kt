/*
 * Posts a new article end to end. The test types a title and body, then picks an image by sending
 * a result back to the activity the screen starts for it. The send tap must upload that image and
 * publish the article. Afterwards the stub server must hold one article with that title and one
 * image, and the composing screen must be finishing. Opening the new article by its id must show
 * its title.
 */
package app.article

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import helpers.signUpAndIn
import helpers.open
import helpers.tapAfter
import helpers.typeInto
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class PostArticleTest {

    @Test
    fun aPostWithAPickedImageUploadsItAndPublishes() {
        val app = RuntimeEnvironment.getApplication()
        AccountStore.saveSignIn(signUpAndIn("hana"))
        val post = open(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java).putExtra("type", 35).putExtra("showToolbar", false))
        typeInto(post, "输入您的标题", "新人报到")
        typeInto(post, "输入正文", "大家好")
        // The picker: the user chooses one image, handed back as a content address.
        val png = File(app.cacheDir, "pick.png").apply {
            writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP438AAAAQBAYDFKhhdAAAAAElFTkSuQmCC"))
        }
        val uri = FileProvider.getUriForFile(app, "cn.quavolor.palm300heroes.fileprovider", png)
        // The first clickable after the body field starts the image picker, and the next line
        // captures the intent started for a result so it can be answered.
        tapAfter(post, "输入正文", 1)
        val pick = shadowOf(post).nextStartedActivityForResult
        // Sending RESULT_OK with the URI as data stands for the user choosing the image, and
        // runFor lets the screen take it in before its buttons shift.
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        stubs.runFor(500)
        // Now the picked image's remove button comes first, then add, then send.
        tapAfter(post, "输入正文", 3)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "发布成功！" })
        // single fails if no article or more than one carries this title, so it also proves the
        // post was sent once.
        val article = StubServer.articles.values.single { it.title == "新人报到" }
        assertEquals(1, article.imgs.size)
        assertTrue(post.isFinishing)
        // The id the stub server assigned is passed as a string, the same form ArticleTest uses
        // for articleId.
        val opened = open(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)
            .putExtra("type", 29).putExtra("articleId", article.id.toString()).putExtra("showToolbar", false))
        assertTrue(waitFor { helpers.texts(opened).any { it.contains("新人报到") } })
    }
}
