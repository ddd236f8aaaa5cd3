/*
 * Downloads an image URL into the pictures directory, and opens lists of image URLs in a viewer
 * screen. saveImage shows a toast, then fetches the URL with ApiClient on an IO coroutine. It
 * names the file from the URL's suffix plus a timestamp or the given name, and writes the bytes,
 * turning WebP into JPEG. Back on the main thread it requests a media scan and shows the saved
 * path, and any exception ends in a failure toast instead. showImage wraps one URL in a list for
 * showImages, which packs the list and a start index into a Bundle for ActivityLauncher.
 */
package app.image

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.extensions.errorMessage
import app.utils.ActivityLauncher
import app.utils.Logger

import cn.quavolor.palm300heroes.view.activity.ShowImageActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import network.ApiClient

import okhttp3.Request
import okhttp3.Response

object ImageUtils {
    /**
     * The test is a case-sensitive suffix match on the whole URL, so a trailing query string or an
     * upper-case extension makes it false.
     */
    private fun isWebp(url: String): Boolean {
        return url.endsWith(".webp")
    }

    fun saveImage(activity: AppCompatActivity, url: String, defaultName: String = "") {
        Logger.log("ImageUtils", "download image --> ${url}")
        ToastUtils.showShortToast("保存中，请稍等...")
        var tempName = url.substring(url.lastIndexOf("/"))
        MainScope().launch(Dispatchers.IO) {
            var result: Response? = null
            try {
                result = ApiClient.createClient()
                        .newCall(Request.Builder().url(url).build())
                        .execute()
                // An error answer is no image: it ends in the failure toast.
                if (!result.isSuccessful) throw IOException("HTTP ${result.code}")
                val file = StorageUtils.INSTANCE.getPicturesDir()
                if (!file.exists()) {
                    file.mkdirs()
                }
                // Example: for a URL ending in /cat.webp, tempName starts as /cat.webp and suffix
                // is .webp. The name becomes <millis>.webp, or pet.webp when defaultName is pet,
                // and the WebP step below then turns it into .jpg.
                val suffix = tempName.substring(tempName.lastIndexOf("."))
                tempName = System.currentTimeMillis().toString() + suffix
                if (defaultName.isNotEmpty()) {
                    tempName = defaultName + suffix
                }
                // WebP images are re-encoded as JPEG before saving
                if (isWebp(url)) {
                    tempName = tempName.replace(".webp", ".jpg")
                }
                // The use blocks close both streams even when decoding or writing throws. Non-WebP
                // bytes are read whole into memory and copied unchanged.
                result.body?.byteStream()?.use { inputStream ->
                    FileOutputStream(File(file, tempName)).use { outputStream ->
                        if (isWebp(url)) {
                            BitmapFactory.decodeStream(inputStream)
                                    .compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        } else {
                            outputStream.write(inputStream.readBytes())
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    // Ask the media scanner to pick up the saved image
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(File(file, tempName))
                    activity.sendBroadcast(intent)
                    ToastUtils.showLongToast("已保存到：${file.absolutePath}${File.separator}${tempName}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showShortToast("保存失败！${e.errorMessage()}")
                }
            } finally {
                // Closing in finally releases the response on both the success path and the
                // failure path.
                result?.close()
            }
        }
    }

    fun showImage(context: Context, image: String) {
        showImages(context, listOf(image))
    }

    /**
     * position is the index in imageList to show first. The list is copied into an ArrayList
     * because putStringArrayList accepts only that type.
     */
    fun showImages(context: Context, imageList: List<String>, position: Int = 0) {
        val bundle = Bundle()
        bundle.putStringArrayList("images", ArrayList(imageList))
        bundle.putInt("position", position)
        ActivityLauncher.launch(context, ShowImageActivity::class.java, bundle)
    }
}
