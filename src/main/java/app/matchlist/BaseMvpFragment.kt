/*
 * Shared lifecycle glue for the match record fragments. Subclasses override the open hooks, and
 * this class decides whether the toolbar shows and turns resume and pause into visibility events.
 */
package app.matchlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.quavolor.mvp.kBase.KBaseFragment
import cn.quavolor.palm300heroes.R

/**
 * Base of the match record screens, on KBaseFragment's readArguments, layout and setup: the view's
 * own toolbar is shown when showToolbar() and the host shows none, then setupViews() runs, and
 * onVisibilityChanged follows each resume (firstVisible the first time) and pause.
 */
abstract class BaseMvpFragment : KBaseFragment() {
    /**
     * False only until the first onResume, so firstVisible is true once per fragment instance. It
     * is never reset.
     */
    private var shownOnce = false

    open fun setupViews() {}

    open fun showToolbar(): Boolean = false

    open fun onVisibilityChanged(visible: Boolean, firstVisible: Boolean) {}

    fun getMContext(): Context = getHostContext()

    /**
     * With null extras, the Intent carries only the target class.
     */
    fun openActivity(target: Class<*>, extras: Bundle?) {
        val intent = Intent(requireContext(), target)
        if (extras != null) intent.putExtras(extras)
        startActivity(intent)
    }

    override fun setupViews(view: View) {
        // True only when the activity has a toolbar view and that view and every ancestor are
        // VISIBLE. A toolbar inside a GONE parent counts as no host bar.
        val hostBar = activity?.findViewById<View>(R.id.toolbar)
            ?.let { bar -> generateSequence(bar) { it.parent as? View }.all { it.visibility == View.VISIBLE } } == true
        // If the layout has no toolbarRoot, the safe call skips this and the subclass setup still
        // runs.
        view.findViewById<View>(R.id.toolbarRoot)?.visibility = if (showToolbar() && !hostBar) View.VISIBLE else View.GONE
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Passed before shownOnce is set, so the first resume reports true and every later resume
        // reports false.
        onVisibilityChanged(true, !shownOnce)
        shownOnce = true
    }

    override fun onPause() {
        super.onPause()
        onVisibilityChanged(false, false)
    }
}
