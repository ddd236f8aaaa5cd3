/*
 * Groups Player entries; an omitted list defaults to empty, not null.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class BattlePlayerSide(
    val playerList: List<Player> = emptyList()
)
