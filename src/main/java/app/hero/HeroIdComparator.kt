/*
 * Orders heroes by id, largest first.
 */
package app.hero

import cn.quavolor.palm300heroes.model.entity.BannerHero

/**
 * 按英雄 ID 降序排序
 */
class HeroIdComparator : Comparator<BannerHero> {
    override fun compare(o1: BannerHero, o2: BannerHero): Int {
        // Swapping the arguments reverses the order, so ids 3, 7, 5 become 7, 5, 3.
        return compareValues(o2.id, o1.id)
    }
}
