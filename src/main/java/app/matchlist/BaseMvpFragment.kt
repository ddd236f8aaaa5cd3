package app.matchlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.quavolor.palm300heroes.R

/**
 * Base of the match record screens: readArguments (the fragment's arguments) in onCreate, the view
 * of getLayoutId with its own toolbar shown when showToolbar() and the host shows none, setupViews
 * once it exists, and
 * onVisibilityChanged on each resume (firstVisible the first time) and pause.
 */
abstract class BaseMvpFragment : Fragment() {
    private var shownOnce = false

    abstract fun getLayoutId(): Int

    open fun readArguments(arguments: Bundle?) {}

    open fun setupViews() {}

    open fun showToolbar(): Boolean = false

    open fun onVisibilityChanged(visible: Boolean, firstVisible: Boolean) {}

    fun getMContext(): Context = requireContext()

    fun openActivity(target: Class<*>, extras: Bundle?) {
        val intent = Intent(requireContext(), target)
        if (extras != null) intent.putExtras(extras)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostBar = activity?.findViewById<View>(R.id.toolbar)
            ?.let { bar -> generateSequence(bar) { it.parent as? View }.all { it.visibility == View.VISIBLE } } == true
        view.findViewById<View>(R.id.toolbarRoot)?.visibility = if (showToolbar() && !hostBar) View.VISIBLE else View.GONE
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        onVisibilityChanged(true, !shownOnce)
        shownOnce = true
    }

    override fun onPause() {
        super.onPause()
        onVisibilityChanged(false, false)
    }
}
