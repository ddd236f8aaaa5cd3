/*
 * Inflates the about layout, makes the toolbar arrow close the activity, and fills the version
 * line from the installed package's info.
 */
package app.module.main.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import cn.quavolor.palm300heroes.R

/** About (ContainerActivity type 12, with its own bar): the app's name and version. */
class AboutFragment : Fragment(R.layout.fragment_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().finish() }
        // Flag 0 asks for the basic package info, which includes the version fields.
        val info = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        // versionName and versionCode are the two arguments of the about_version format string.
        view.findViewById<TextView>(R.id.aboutVersion).text = getString(R.string.about_version, info.versionName, info.versionCode)
    }
}
