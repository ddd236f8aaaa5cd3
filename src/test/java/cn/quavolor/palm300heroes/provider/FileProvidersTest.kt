/*
 * Checks that both declared FileProvider authorities map a file in the cache directory to a
 * content uri. Reading that uri back through the ContentResolver must return the bytes written to
 * the file.
 */
package cn.quavolor.palm300heroes.provider

import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileProvidersTest {

    @Test
    fun bothProvidersShareCachedFilesByContentUri() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "shared.txt").apply { writeText("掌上") }
        for (authority in listOf("cn.quavolor.palm300heroes.fileprovider", "cn.quavolor.palm300heroes.bugly.fileProvider")) {
            // getUriForFile throws IllegalArgumentException when an authority's configured paths
            // do not cover the file, so this also checks that both providers expose the cache
            // directory.
            val uri = FileProvider.getUriForFile(app, authority, file)
            assertEquals("content", uri.scheme)
            assertEquals("掌上", app.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() })
        }
    }
}
