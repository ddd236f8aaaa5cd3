/*
 * Click handlers for the two buttons of the login-expired dialog. Both end the activity that hosts
 * the dialog.
 */
package app.module.main.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.about.MineFragment
import cn.quavolor.palm300heroes.view.activity.ContainerActivity

/** "重新登录" of the login-expired dialog: the sign-in page takes the place of the dialog. */
class RelogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The extras ask ContainerActivity for MineFragment.TYPE_SIGN_IN and set showToolbar to
        // false.
        val extras = Bundle().apply { putInt("type", MineFragment.TYPE_SIGN_IN); putBoolean("showToolbar", false) }
        activity.startActivity(Intent(activity, ContainerActivity::class.java).putExtras(extras))
        // Finished after the new activity starts, so pressing back from sign-in does not return to
        // the dialog.
        activity.finish()
    }
}

/** "取消" of the login-expired dialog: closes it. */
class CancelListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.finish()
}
