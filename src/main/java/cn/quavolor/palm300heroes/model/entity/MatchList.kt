package cn.quavolor.palm300heroes.model.entity

/**
 * 历史比赛
 */
data class MatchList(
        var Result: String = "",

        var List: List<MatchItem>
)
