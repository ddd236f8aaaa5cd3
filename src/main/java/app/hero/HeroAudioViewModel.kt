/*
 * Loads a hero's audio list from the game data API into LiveData and keeps local copies of each
 * clip. prepareAudioCache hands back a cached file, downloading it into AudioCache on an IO
 * coroutine only when no copy is present. saveAudio builds on it to copy that file into the music
 * directory. All background work runs in viewModelScope, so pending downloads and copies end when
 * the ViewModel is cleared.
 */
package app.hero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import app.audio.cache.AudioCache
import app.image.StorageUtils
import cn.quavolor.palm300heroes.model.entity.HeroAudio
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeroAudioViewModel : ViewModel() {
    val audioList: MutableLiveData<List<HeroAudio>> by lazy { MutableLiveData() }

    fun loadHeroAudio(heroId: Int) {
        viewModelScope.launch (Dispatchers.IO) {
            try {
                val result = ApiServices.getGameDataApi().getHeroAudio(heroId)
                // A non-200 code gives observers an empty list, while a 200 response with null
                // data passes null through.
                val list: List<HeroAudio>? = if (result.code == 200) result.data else emptyList()
                withContext(Dispatchers.Main) {
                    audioList.value = list
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    audioList.value = emptyList()
                }
            }
        }
    }

    fun prepareAudioCache(aud: HeroAudio, callback: (File) -> Unit) {
        if (AudioCache.isCached(aud)) {
            // On a cache hit the callback runs synchronously on the caller's thread.
            callback.invoke(AudioCache.getFile(aud))
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                AudioCache.download(aud)
                // If the download leaves nothing cached, the callback is never invoked.
                if (AudioCache.isCached(aud)) {
                    withContext(Dispatchers.Main) {
                        callback.invoke(AudioCache.getFile(aud))
                    }
                }
            }
        }
    }

    fun removeInvalidAudioCache(aud: HeroAudio) {
        viewModelScope.launch(Dispatchers.IO) {
            if (AudioCache.isCached(aud)) {
                AudioCache.remove(aud)
            }
        }
    }

    fun saveAudio(aud: HeroAudio, callback: (String) -> Unit) {
        prepareAudioCache(aud) { cachedFile ->
            viewModelScope.launch(Dispatchers.IO) {
                val dir = StorageUtils.INSTANCE.getMusicDir()
                if(!dir.exists()){
                    dir.mkdirs()
                }
                // The file name is the current millisecond timestamp followed by the extension
                // derived from the clip's url.
                val dest = File(dir, System.currentTimeMillis().toString() + AudioCache.getExtension(aud.url))
                StorageUtils.INSTANCE.copyFile(cachedFile, dest)
                withContext(Dispatchers.Main) {
                    callback.invoke(dest.absolutePath)
                }
            }
        }
    }
}
