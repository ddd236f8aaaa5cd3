/*
 * Keeps one JSON array holding every kind of search in a private preferences file. Each change
 * reads the whole list, edits it, writes it back, and then reloads the list of the affected type
 * for the view. The history is newest first because new entries are put at the front.
 */
package cn.quavolor.palm300heroes.presenter

import android.content.Context
import app.matchlist.BasePresenter
import app.utils.GsonHolder
import cn.quavolor.palm300heroes.model.entity.SearchHistory
import cn.quavolor.palm300heroes.view.iview.ISearchView
import com.google.gson.reflect.TypeToken

/**
 * The search history of each kind of search, newest first, kept in the app's preferences (the
 * older versions kept it in ObjectBox, which has no native library on every phone).
 */
class SearchPresenter(iView: ISearchView, private val context: Context) : BasePresenter<ISearchView, Context>(iView, context) {
    /**
     * A getter, so each use asks the context for the preferences again rather than holding them.
     */
    private val prefs get() = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)

    /**
     * A missing key reads as "[]", which parses to an empty mutable list.
     */
    private fun all(): MutableList<SearchHistory> =
        GsonHolder.Instance.gson.fromJson<MutableList<SearchHistory>>(prefs.getString("history", "[]"), object : TypeToken<MutableList<SearchHistory>>() {}.type)

    /**
     * apply writes to disk in the background, but the in-memory preferences already hold the new
     * value, so the all() called right after sees it.
     */
    private fun save(list: List<SearchHistory>) = prefs.edit().putString("history", GsonHolder.Instance.gson.toJson(list)).apply()

    fun loadHistory(type: Int) {
        iView()?.showList(all().filter { it.type == type })
    }

    /** Puts text first in the history of type (once). */
    fun addHistory(type: Int, text: String) {
        // Dropping an equal entry of the same type first keeps each text only once. The same text
        // under another type is left in place.
        val list = all().filterNot { it.type == type && it.text == text }
        // The id is the current time in milliseconds, and deleteHistory matches entries on it.
        save(listOf(SearchHistory(System.currentTimeMillis(), type, text)) + list)
        loadHistory(type)
    }

    fun deleteHistory(history: SearchHistory) {
        // Removes only the entry with that id, then shows the list of that entry's type.
        save(all().filterNot { it.id == history.id })
        loadHistory(history.type)
    }

    fun clearHistory(type: Int) {
        save(all().filterNot { it.type == type })
        loadHistory(type)
    }
}
