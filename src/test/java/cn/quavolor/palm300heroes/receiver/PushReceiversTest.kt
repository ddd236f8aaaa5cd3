/*
 * Sends a clicked broadcast and a shown broadcast with the same title and content, and checks that
 * only the shown one is logged under the receiver's tag.
 */
package cn.quavolor.palm300heroes.receiver

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import stubs.runFor

@RunWith(RobolectricTestRunner::class)
class PushReceiversTest {

    @Test
    fun aShownNotificationIsLoggedAndOthersAreNot() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits delivery to this app's receivers, and both pushes carry the same
        // extras, so only the action tells them apart.
        fun push(action: String) = app.sendBroadcast(
            Intent(action).setPackage(app.packageName).putExtra("title", "版本更新").putExtra("content", "新英雄上线")
        )
        push("com.tencent.android.xg.vip.action.CLICKED")
        push("com.tencent.android.xg.vip.action.SHOWED")
        // Lets the broadcasts be delivered before the log is read.
        runFor(300)
        val lines = ShadowLog.getLogsForTag("XinGePushReceiver")
        // Exactly one line means the clicked action logged nothing under this tag.
        assertEquals(1, lines.size)
        assertTrue(lines[0].msg.contains("新英雄上线"))
    }
}
