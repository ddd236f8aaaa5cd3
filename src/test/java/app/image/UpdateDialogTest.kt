/*
 * Checks the update dialog that the main screen shows, based on the stub server's latest version
 * record. The setup grants storage permissions and sets a minimum API level of 21. Each test then
 * sets a version code, opens MainActivity, and either waits for the dialog or runs for two seconds
 * and expects none. A higher code must show the version name and code. The same version must show
 * nothing, and so must a minimum API above the device's.
 */
package app.image

import android.Manifest
import android.widget.TextView
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.MainActivity
import helpers.open
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import stubs.runFor

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {

    @Before
    fun grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Tests may set this property again, as the last one does with 99.
        StubServer.latestVersion.addProperty("minApiVersion", 21)
    }

    @Test
    fun aNewerVersionShowsTheDialogOnTheMainScreen() {
        StubServer.latestVersion.addProperty("versionCode", "21100101")
        StubServer.latestVersion.addProperty("versionName", "21.10")
        open(MainActivity::class.java)
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val version = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.version)
        // The label joins the name and the code in brackets: 21.10 and 21100101 give
        // 版本：21.10(21100101).
        assertEquals("版本：21.10(21100101)", version.text.toString())
    }

    @Test
    fun theSameVersionShowsNothing() {
        StubServer.latestVersion.addProperty("versionCode", "21092011")
        open(MainActivity::class.java)
        // Two seconds of run time let the check finish before the test asserts that no dialog
        // appeared.
        runFor(2000)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aVersionNeedingANewerSystemShowsNothing() {
        StubServer.latestVersion.addProperty("versionCode", "21100101")
        StubServer.latestVersion.addProperty("minApiVersion", 99)
        open(MainActivity::class.java)
        runFor(2000)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
