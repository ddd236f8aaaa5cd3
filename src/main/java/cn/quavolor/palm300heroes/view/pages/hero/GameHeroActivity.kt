/*
 * Hosts one fragment full-screen. The content view is a bare FrameLayout given the
 * fragmentContainer id, and BannerHeroDataFragment is placed in it with the intent's extras.
 */
package cn.quavolor.palm300heroes.view.pages.hero

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.hero.BannerHeroDataFragment
import cn.quavolor.palm300heroes.R

/** A hero's page (extra heroId): hosts BannerHeroDataFragment, which draws its own top bar. */
class GameHeroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, BannerHeroDataFragment.newInstance(intent.extras))
                .commit()
        }
    }
}
