/*
 * Pairs a status code and message with the wrapped hero data payload.
 */
package cn.quavolor.palm300heroes.model.entity

data class GameHeroDataResult(
    val code: Int,
    val msg: String,
    val data: GameHeroDataWrapper
)
