/*
 * Posts an article with optional images. postArticle checks the text, then on an IO coroutine
 * uploads each image in turn, collects the returned URLs, and submits the article with them. The
 * success and fail callbacks always run on the main thread. A failed upload stops the whole post,
 * and any exception from reading, uploading or posting ends in fail.
 */
package app.article

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.app.MApplication
import cn.quavolor.palm300heroes.model.entity.UploadImgData
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.cache.AccountStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.utils.GsonHolder

class PostArticleViewModel : ViewModel() {
    /**
     * Gson instance used to map the loosely typed upload response data onto UploadImgData.
     */
    private val repository by lazy { GsonHolder.Instance.gson }

    fun postArticle(
        title: String,
        content: String,
        imgList: List<Uri>,
        success: () -> Unit,
        fail: (msg: String) -> Unit
    ) {
        // A blank title or content returns silently, without calling either callback.
        if (title.isBlank() || content.isBlank()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val token = AccountStore.getToken()
                // The token goes as a plain-text multipart part for uploads, but as a raw string
                // for the post call.
                val tokenParam = token.toRequestBody("text/plain".toMediaTypeOrNull())
                val imgUrls = ArrayList<String>()
                for (uri in imgList) {
                    // Images whose stream cannot be opened are skipped
                    val inputStream = MApplication
                        .instance
                        .contentResolver
                        .openInputStream(uri) ?: continue
                    inputStream.use {
                        // Each image is re-encoded as JPEG at quality 85, whatever its source
                        // format.
                        ByteArrayOutputStream().use { outputStream ->
                            BitmapFactory.decodeStream(it).compress(
                                Bitmap.CompressFormat.JPEG, 85, outputStream
                            )
                            // Two images encoded in the same millisecond get the same name.
                            val fileName = "${System.currentTimeMillis()}.jpg"
                            val requestBody = outputStream.toByteArray().toRequestBody(
                                "image/*".toMediaTypeOrNull()
                            )
                            val imgMultipart = MultipartBody.Part.createFormData(
                                "file", fileName, requestBody
                            )
                            val response = ApiServices.getThreeDataApi()
                                .uploadImage(tokenParam, imgMultipart)
                            // A status of 0 passes the server message to fail and abandons the
                            // post, so URLs already uploaded go unused.
                            if (response.status == 0) {
                                withContext(Dispatchers.Main) {
                                    fail(response.msg)
                                }
                                return@launch
                            }
                            // The data is converted to JSON and back to read its url; data of any
                            // other shape adds no URL, and that image is left out silently.
                            if (response.data is Map<*, *>) {
                                val json = repository.toJson(response.data)
                                imgUrls.add(
                                    repository
                                        .fromJson(json, UploadImgData::class.java)
                                        .url
                                )
                            }
                        }
                    }
                }
                // Builds a JSON-style array string: URLs a and b become ["a","b"], and no images
                // give [].
                val imgList = imgUrls.joinToString(",", "[", "]") {
                    "\"$it\""
                }
                val result = ApiServices.getThreeDataApi()
                    .postArticle(token, title, imgList, content)
                withContext(Dispatchers.Main) {
                    // Only a result code of 70 counts as success; any other code passes the server
                    // message to fail.
                    if (result.code == 70) {
                        success()
                    } else {
                        fail(result.msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // Uses a fixed message when the exception carries none.
                    fail(e.message ?: "发布失败！")
                }
            }
        }
    }
}
