/*
 * Groups one hero's info, titles, skins, item list and skill list into a single value.
 */
package cn.quavolor.palm300heroes.model.entity

data class BannerHeroData(
    val heroinfo: HeroInfo,
    val herotitle: List<HeroTitleItem>,
    val heroskinlist: List<HeroSkinItem>,
    val heroitemlist: HeroItemList,
    val heroskilllist: HeroSkillList
)
