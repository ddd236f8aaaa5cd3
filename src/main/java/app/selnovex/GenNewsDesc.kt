/*
 * Extracts a description for a news item and publishes it into Compose state.
 */
package app.selnovex

import androidx.compose.runtime.MutableState
import cn.quavolor.palm300heroes.model.entity.SelnoVex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import newsdesc.NewsDescriptionExtractor

suspend fun genNewsDesc(news:SelnoVex, label:MutableState<String>) {
    val genResult = NewsDescriptionExtractor.getNewsDescription(news)
    // Extraction stays on the caller's dispatcher, and only the state write moves to Main.
    withContext(Dispatchers.Main){
        label.value = genResult
    }

}
