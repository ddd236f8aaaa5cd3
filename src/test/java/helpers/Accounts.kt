/*
 * Signs up and then signs in an account through the API, blocking the thread; signIn's data
 * becomes a SignInEntity by a Gson round trip to JSON and back.
 */
package helpers

import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.SignInEntity
import kotlinx.coroutines.runBlocking
import app.utils.GsonHolder

/** A new community account, signed up and signed in on the site; its session. */
fun signUpAndIn(account: String, pwd: String = "pw"): SignInEntity = runBlocking {
    val api = ApiServices.getThreeDataApi()
    api.signUp(account, pwd, "名$account", "$account@example.com")
    val gson = GsonHolder.Instance.gson
    gson.fromJson(gson.toJson(api.signIn(account, pwd).data), SignInEntity::class.java)
}
