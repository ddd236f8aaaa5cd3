/*
 * Groups three Pattern lists, each empty by default and replaceable because every property is var.
 */
package cn.quavolor.palm300heroes.model.entity

data class PatternList(
        var pat1TalentList: List<Pattern> = emptyList(),
        var pat2GradeList: List<Pattern> = emptyList(),
        var pat3PropList: List<Pattern> = emptyList()
)
