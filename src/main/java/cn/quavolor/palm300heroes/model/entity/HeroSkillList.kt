/*
 * Groups one hero's skills by key, with Gson mapping the JSON fields A, T, Q, W, E, R and Ex onto
 * lowercase properties.
 */
package cn.quavolor.palm300heroes.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Ex is typed as EX, not HeroSKillItem.
 */
data class HeroSkillList(@SerializedName("A") val a: HeroSKillItem,
                         @SerializedName("T") val t: HeroSKillItem,
                         @SerializedName("Q") val q: HeroSKillItem,
                         @SerializedName("W") val w: HeroSKillItem,
                         @SerializedName("E") val e: HeroSKillItem,
                         @SerializedName("R") val r: HeroSKillItem,
                         @SerializedName("Ex") val ex: EX)
