/*
 * Tests that the download-complete broadcast produces a toast only for a download that succeeded.
 * downloadFile enqueues a request in the DownloadManager and returns its id. The test sends the
 * completion broadcast for that id twice, first with the request marked failed and then marked
 * successful.
 */
package cn.quavolor.palm300heroes.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import stubs.runFor

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @Test
    fun onlyAFinishedDownloadToldWhereItWasSaved() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is the DownloadManager request id that the completion broadcast must
        // name.
        val id = downloadFile(app, StubServer.root + "/downloads/palm300heroes-21.09.apk", "Download", "palm300heroes-21.09.apk")
        // What the system's DownloadManager does: it tells every app when a download ends.
        val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
        // With the request marked failed, the broadcast must produce no toast at all.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED)
        app.sendBroadcast(done)
        runFor(200)
        assertNull(ShadowToast.getTextOfLatestToast())
        // The same broadcast sent after a success must name the directory and file name the
        // download was given.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        app.sendBroadcast(done)
        runFor(200)
        assertEquals("已经保存到：Download/palm300heroes-21.09.apk", ShadowToast.getTextOfLatestToast())
    }
}
