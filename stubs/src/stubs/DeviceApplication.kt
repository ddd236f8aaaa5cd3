/*
 * Stand-in for the phone under the app (Robolectric is the host here): before the app's own
 * MApplication starts, it gives the device the ANDROID_ID that every phone has and starts the
 * server replacement (StubServer), which points the app's setting at this machine.
 */
package stubs

import android.provider.Settings
import cn.quavolor.palm300heroes.app.MApplication

class DeviceApplication : MApplication() {

    override fun onCreate() {
        // One fixed ANDROID_ID on every run, where each real phone has its own value.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2c7a1e9b3d4c60")
        StubServer.start()
        super.onCreate()
    }
}
