/*
 * Gives Gson the full List<MatchSide> type for parsing match side JSON.
 */
package app.matchlist

import cn.quavolor.palm300heroes.model.entity.MatchSide
import com.google.gson.reflect.TypeToken

class MatchSideListType : TypeToken<List<MatchSide>>()
