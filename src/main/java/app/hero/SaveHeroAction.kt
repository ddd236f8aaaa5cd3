/*
 * A no-argument callback that asks the fragment's hero view model to save the hero under the
 * fragment's current id. It throws if the view model getter returns null.
 */
package app.hero

class SaveHeroAction(private val fragment: HeroDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel = HeroDetailFragment.getHeroDataViewModel(fragment)
            ?: throw UninitializedPropertyAccessException("lateinit property heroDataViewModel has not been initialized")
        viewModel.saveHero(HeroDetailFragment.getHeroId(fragment))
    }
}
