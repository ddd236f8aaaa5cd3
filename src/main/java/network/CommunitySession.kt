/*
 * Answers are inspected as loosely typed maps: code pulls out a numeric code field, and the two
 * checks compare it with the constants. renewToken replays the saved account's sign-in
 * synchronously and replaces the stored sign-in entity on success.
 */
package network

import api.ApiServices
import app.audio.cache.AccountStore
import app.utils.GsonHolder
import cn.quavolor.palm300heroes.model.entity.SignInEntity
import kotlinx.coroutines.runBlocking

/**
 * How a community answer is read for the session: the site answers code NOT_LOGGED_IN for a
 * missing or unknown token and TOKEN_EXPIRED for an expired one; renewal signs in again with the
 * saved account.
 */
object CommunitySession {
    const val NOT_LOGGED_IN = 10
    const val TOKEN_EXPIRED = 11

    /**
     * True while AccountStore holds a sign-in entity.
     */
    fun isLoggedIn(): Boolean = AccountStore.getSignInEntity() != null

    fun isNotLoggedIn(result: Any?): Boolean = code(result) == NOT_LOGGED_IN

    fun isTokenExpired(result: Any?): Boolean = code(result) == TOKEN_EXPIRED

    /** Signs in again with the saved account and stores the new sign-in; false when that fails. */
    fun renewToken(): Boolean {
        val account = AccountStore.getAccount() ?: return false
        return try {
            // runBlocking holds the calling thread for the whole network call.
            val result = runBlocking { ApiServices.getThreeDataApi().signIn(account.account, account.pwd) }
            val data = result.data
            // status 1 is success, and data must be a map for the conversion below.
            if (result.status != 1 || data !is Map<*, *>) return false
            val gson = GsonHolder.Instance.gson
            // Serializing the map back to JSON and parsing it as SignInEntity turns the untyped
            // data into the entity.
            AccountStore.saveSignIn(gson.fromJson(gson.toJson(data), SignInEntity::class.java))
            true
        } catch (e: Exception) {
            // Any failure, in the network or in parsing, reads as false instead of propagating.
            false
        }
    }

    /**
     * Anything that is not a map with a numeric code gives null, which matches neither constant.
     * Number also covers the Double that Gson produces, so 11.0 reads as 11.
     */
    private fun code(result: Any?): Int? = ((result as? Map<*, *>)?.get("code") as? Number)?.toInt()
}
