/*
 * Carries one hero's record as read-only values: two integer ids, descriptive text fields, Double
 * stats mostly in base and per-level pairs, plus keyword, sort order, remark and state. It
 * declares no methods of its own.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * Because this is a data class, equals and hashCode compare every constructor property, so two
 * records with the same id but any differing stat are unequal. Changing a field needs copy().
 */
data class HeroData(val id: Int,
                    val heroId: Int,
                    val heroName: String,
                    val heroAlias: String,
                    val types: String,
                    val synopsis: String,
                    val basehp: Double,
                    val leveluphp: Double,
                    val basemp: Double,
                    val levelupmp: Double,
                    val baseAttack: Double,
                    val levelupAttack: Double,
                    val magicAttack: Double,
                    val levelupMagic: Double,
                    val baseArmor: Double,
                    val levelupArmor: Double,
                    val baseMagicArmor: Double,
                    val levelupMagicArmor: Double,
                    val baseAttackSpeed: Double,
                    val levelupAttackSpeed: Double,
                    val moveSpeed: Double,
                    val critialHit: Double,
                    val attackDistance: Double,
                    val keyword: String,
                    val sortId: Int,
                    val remark: String,
                    val state: Int)
