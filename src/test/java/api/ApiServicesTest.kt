/*
 * Runs the app's API services against StubServer under Robolectric. It checks each API's responses
 * and paging, and the session handling around the community sign-in. signUpAndIn registers and
 * signs in a fresh account, then stores both the sign-in and the account in AccountStore, which
 * the token expiry tests depend on. Each test signs up under its own account name.
 */
package api

import app.audio.cache.AccountStore
import app.utils.GsonHolder
import cn.quavolor.palm300heroes.model.entity.AccountEntity
import cn.quavolor.palm300heroes.model.entity.SignInEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/**
 * Robolectric lets the Android-dependent code run on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ApiServicesTest {

    private fun signUpAndIn(account: String): SignInEntity = runBlocking {
        val api = ApiServices.getThreeDataApi()
        // 110 is the code sign-up answers with on success, while signIn reports success as status
        // 1.
        assertEquals(110, api.signUp(account, "pw-$account", "名$account", "$account@example.com").code)
        val result = api.signIn(account, "pw-$account")
        assertEquals(1, result.status)
        val gson = GsonHolder.Instance.gson
        // Converts the untyped data the same way CommunitySession.renewToken does, then saves both
        // the sign-in and the account.
        gson.fromJson(gson.toJson(result.data), SignInEntity::class.java).also {
            AccountStore.saveSignIn(it)
            AccountStore.saveAccount(AccountEntity(account, "pw-$account"))
        }
    }

    @Test
    fun appInfoCarriesTheAppHeaders() = runBlocking {
        val version = ApiServices.getAppInfoApi().getLatestVersion()
        assertEquals(200, version.code)
        assertEquals("21092011", version.data.versionCode)
        // Takes the last recorded request to that path and checks that each of the four headers is
        // present and not empty.
        val request = StubServer.requests.last { it.path!!.endsWith("app/version/latest") }
        listOf("token", "packageName", "version", "deviceId").forEach { assertFalse(request.getHeader(it).isNullOrEmpty()) }
        // The config list must include an entry named supportThreeApi.
        assertTrue(ApiServices.getAppInfoApi().getAppConfig().data.any { it.name == "supportThreeApi" })
    }

    @Test
    fun gameDataListsHeroesAndTheirDetail() = runBlocking {
        val api = ApiServices.getGameDataApi()
        val heroes = api.getHeroes().data
        // The stub's fixed data has 12 heroes, 5 skills and 6 voice lines for the first hero. Hero
        // id 1 has no audio and answers code 404.
        assertEquals(12, heroes.size)
        val detail = api.getGameHeroData(heroes[0].heroId).data
        assertEquals(5, detail.skills.size)
        assertEquals(heroes[0].heroName, detail.hero.heroName)
        assertEquals(6, api.getHeroAudio(heroes[0].heroId).data.size)
        assertEquals(404, api.getHeroAudio(1).code)
    }

    @Test
    fun newsAndEventsArePaged() = runBlocking {
        val api = ApiServices.getSelnoVexApi()
        val second = api.getSelnoVexList(2, 10)
        assertEquals(2, second.currentPage)
        assertEquals(3, second.totalPage)
        // With 10 per page over 3 pages, page 2 must start with a different item than page 1.
        assertNotEquals(api.getSelnoVexList(1, 10).data[0].id, second.data[0].id)
        // Filtering by type must return only items of that type.
        assertTrue(api.getJumperActivityListByType("已结束", 1, 10).data.all { it.type == "已结束" })
        assertTrue(api.getSelnoVexWrapper().data.bannerList.isNotEmpty())
    }

    @Test
    fun matchListPagesByOffset() = runBlocking {
        val api = ApiServices.getGameReportApi()
        // Match lists page by offset, not by page number: offset 0 gives 10 matches and offset 10
        // the remaining 3, so this player has 13.
        assertEquals(10, api.getMatchList("张三丰", 0).list.size)
        val rest = api.getMatchList("张三丰", 10)
        assertEquals("OK", rest.result)
        assertEquals(3, rest.list.size)
        assertEquals("OK", api.getMatch(rest.list[0].matchID).result)
        // An unknown player answers result NotFound.
        assertEquals("NotFound", api.getMatchList("nobody", 0).result)
    }

    @Test
    fun signedInCallUsesTheToken() = runBlocking {
        val entity = signUpAndIn("reader1")
        val info = ApiServices.getThreeDataApi().fetchUserInfo(entity.token)
        assertEquals(1, info.status)
        // A wrong password answers code 101.
        assertEquals(101, ApiServices.getThreeDataApi().signIn("reader1", "wrong").code)
    }

    @Test
    fun missingTokenWithoutSignInIsNotLoggedIn() = runBlocking {
        // An empty token, with no sign-in stored, must get the not-logged-in message and leave
        // AccountStore without a sign-in.
        val result = ApiServices.getThreeDataApi().fetchUserInfo("")
        assertEquals("未登录，请先登录", result.msg)
        assertNull(AccountStore.getSignInEntity())
    }

    @Test
    fun expiredTokenIsRenewedWithTheSavedAccount() = runBlocking {
        val old = signUpAndIn("reader2")
        // Once the stub expires all tokens, the test expects the call to still succeed and a
        // different token to be stored, so the old token was renewed with the saved account.
        StubServer.expireTokens()
        val info = ApiServices.getThreeDataApi().fetchUserInfo(old.token)
        assertEquals(1, info.status)
        assertNotEquals(old.token, AccountStore.getToken())
    }

    @Test
    fun expiredTokenWithoutSavedAccountSignsOut() = runBlocking {
        val old = signUpAndIn("reader3")
        // After logout only the sign-in is saved again and the account is not, so renewal has no
        // account to use.
        AccountStore.logout()
        AccountStore.saveSignIn(old)
        StubServer.expireTokens()
        val info = ApiServices.getThreeDataApi().fetchUserInfo(old.token)
        // The expected outcome is the expired-login message, with the stored sign-in cleared.
        assertEquals("登录信息过期，请重新登录！", info.msg)
        assertNull(AccountStore.getSignInEntity())
    }
}
