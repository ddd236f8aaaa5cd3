/*
 * A no-argument callback that reloads banner data for the fragment's current heroId.
 */
package app.hero

internal class RefreshHeroDataAction(
    private val fragment: BannerHeroDataFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.bannerHeroDataViewModel.loadBanner(fragment.heroId)
    }
}
