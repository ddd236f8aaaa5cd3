/*
 * Downloads hero audio over HTTP into a folder under the app cache directory, then finds, checks
 * or deletes those files by a name derived from each HeroAudio. download, getFile, isCached and
 * remove all build the same path, so a file that download writes is the one the others find.
 * download runs on the caller's thread, while remove runs in the background.
 */
package app.audio.cache

import cn.quavolor.palm300heroes.app.MApplication
import cn.quavolor.palm300heroes.model.entity.HeroAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.ApiClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * Caches hero audio files in the application's cache directory.
 */
object AudioCache {
    /**
     * Built once, when the object is first used, from the application's cache path.
     */
    private val audioDir = MApplication.instance.cacheDir.path + "/audio"

    private val scope by lazy {
        // SupervisorJob keeps one failed delete from cancelling the deletes launched after it.
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Blocks the calling thread on the network call, so call it off the main thread. Failures are
     * only printed and never rethrown; an error answer or a broken read caches nothing.
     */
    fun download(audio: HeroAudio) {
        val url = audio.url
        if (isCached(audio))
            return
        try {
            val client = ApiClient.createClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            // A failed status or a missing body skips the write, so nothing gets cached.
            response.body?.takeIf { response.isSuccessful }?.let {
                val fileName = buildFileName(audio)

                val directory = File(audioDir)
                if (!directory.exists())
                    directory.mkdirs()
                val inputStream = it.byteStream()
                // The whole body is read into memory before any of it is written to the file.
                inputStream.use { input ->
                    FileOutputStream(File("$audioDir/$fileName")).use { output ->
                        output.write(input.readBytes())
                        output.flush()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes any partly written file so that isCached does not report a broken download
            // as cached.
            getFile(audio).delete()
        }
    }

    fun getFile(audio: HeroAudio) = File("$audioDir/${buildFileName(audio)}")

    /**
     * Keeps the dot, so "clip.mp3" gives ".mp3"; a url with no dot makes lastIndexOf return -1 and
     * substring throw.
     */
    fun getExtension(url: String) = url.substring(url.lastIndexOf("."))

    /**
     * Names carry no extension; heroId 7 with hashes -12 and 30 gives "71230".
     */
    private fun buildFileName(audio: HeroAudio) = "${audio.heroId}${Math.abs(audio.title.hashCode())}${Math.abs(audio.url.hashCode())}"

    fun isCached(audio: HeroAudio): Boolean {
        val fileName = buildFileName(audio)
        return File("$audioDir/$fileName").exists()
    }

    fun remove(audio: HeroAudio) {
        // Returns at once; the delete runs later on the IO dispatcher.
        scope.launch(Dispatchers.IO) {
            try {
                val file = File("$audioDir/${buildFileName(audio)}")
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
