/*
 * Turns fragment lifecycle callbacks into hooks, so a subclass supplies a layout id and fills in
 * views without overriding the callbacks.
 */
package cn.quavolor.mvp.kBase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the View-based fragments: readArguments (the fragment's arguments) in onCreate, the view
 * of getLayoutId, then setupViews once it exists.
 */
abstract class KBaseFragment : Fragment() {

    protected abstract fun getLayoutId(): Int

    protected open fun readArguments(bundle: Bundle?) {}

    protected open fun setupViews(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when none were set.
        readArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    /**
     * requireContext throws IllegalStateException while the fragment is not attached.
     */
    fun getHostContext(): Context = requireContext()
}
