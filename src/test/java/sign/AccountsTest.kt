/*
 * Drives the account pages of ContainerActivity by typing into and tapping their Compose fields.
 * The intent's type picks the page (25, 26, 30 and 31 here), with the toolbar hidden. The tests
 * then check toasts, the session in AccountStore and the main screen's second tab, and StubServer
 * keeps the accounts and reset codes. signUp fails the test unless its success toast appears,
 * while signIn only submits and returns the page, so each test judges the outcome itself.
 */
package sign

import android.content.Intent
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.MainActivity
import helpers.open
import helpers.started
import helpers.tapText
import helpers.texts
import helpers.typeInto
import helpers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    private fun page(type: Int) = open(
        ContainerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java).putExtra("type", type).putExtra("showToolbar", false)
    )

    /**
     * Only the latest toast is read, so the expected text must be the last one shown when the poll
     * looks.
     */
    private fun toastSays(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.contains(text) == true }

    private fun signUp(account: String, pwd: String) {
        val signUp = page(25)
        typeInto(signUp, "账号", account)
        typeInto(signUp, "密码", pwd)
        typeInto(signUp, "昵称", "昵称$account")
        typeInto(signUp, "邮箱", "$account@example.com")
        tapText(signUp, "注册")
        assertTrue(toastSays("注册成功"))
    }

    private fun signIn(account: String, pwd: String): ContainerActivity {
        val signIn = page(30)
        typeInto(signIn, "账号", account)
        typeInto(signIn, "密码", pwd)
        tapText(signIn, "登录")
        return signIn
    }

    @Test
    fun mineTabShowsTheUserAndOpensSignInWhenSignedOut() {
        val main = open(MainActivity::class.java)
        // The second tab shows 未登录 while no session is stored; tapping it must start page type 30,
        // the page that signIn fills in.
        main.findViewById<com.google.android.material.tabs.TabLayout>(cn.quavolor.palm300heroes.R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(waitFor { texts(main).contains("未登录") })
        tapText(main, "未登录")
        assertEquals(30, started(main).getIntExtra("type", -1))
    }

    @Test
    fun signUpThenSignInShowsTheNameOnTheMineTab() {
        signUp("alice", "secret1")
        val signIn = signIn("alice", "secret1")
        // Success finishes the page and stores a session whose name is the nickname signUp typed:
        // 昵称 followed by the account.
        assertTrue(waitFor { signIn.isFinishing })
        assertEquals("昵称alice", AccountStore.getSignInEntity()!!.name)
        val main = open(MainActivity::class.java)
        main.findViewById<com.google.android.material.tabs.TabLayout>(cn.quavolor.palm300heroes.R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(waitFor { texts(main).contains("昵称alice") })
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        signUp("bob", "secret2")
        val signIn = signIn("bob", "wrong")
        assertTrue(toastSays("账号或密码错误"))
        assertTrue(!signIn.isFinishing)
        assertNull(AccountStore.getSignInEntity())
    }

    @Test
    fun resetPasswordNeedsTheIssuedCode() {
        signUp("carol", "secret3")
        val reset = page(26)
        typeInto(reset, "邮箱", "carol@example.com")
        tapText(reset, "获取验证码")
        assertTrue(toastSays("发送成功"))
        // Its view made again mid-countdown (as back from another page), the screen can send again.
        val fragment = reset.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // Detach then attach with commitNow tears down and rebuilds the fragment's view, while the
        // fragment itself lives on.
        reset.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        reset.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertTrue(waitFor { texts(reset).contains("获取验证码") })
        typeInto(reset, "邮箱", "carol@example.com")
        val code = StubServer.resetCodeOf("carol@example.com")!!
        // Makes sure the guess is wrong: if the issued code is 000000 the guess is 111111,
        // otherwise it is 000000.
        typeInto(reset, "验证码", if (code == "000000") "111111" else "000000")
        typeInto(reset, "新密码", "newpass")
        tapText(reset, "修改密码")
        assertTrue(toastSays("验证码错误"))
        typeInto(reset, "验证码", code)
        tapText(reset, "修改密码")
        assertTrue(toastSays("修改成功"))
        // The new password must work; each poll calls signIn again, opening and filling a new page
        // until one finishes.
        assertTrue(waitFor { signIn("carol", "newpass").isFinishing })
    }

    @Test
    fun userInfoShowsTheProfileAndSignsOut() {
        signUp("dave", "secret4")
        assertTrue(waitFor { signIn("dave", "secret4").isFinishing })
        val info = page(31)
        assertTrue(waitFor { texts(info).contains("昵称dave") && texts(info).contains("帖子") })
        tapText(info, "退出登录")
        assertTrue(info.isFinishing)
        assertNull(AccountStore.getSignInEntity())
    }
}
