/*
 * Keeps the session as three JSON strings, each held by a Preference delegate whose default is an
 * empty string. Saving encodes with Gson, and saving null writes an empty string. Every getter
 * decodes again on each read and returns null for an empty string, so empty always means absent.
 * The uid and token are derived from the stored sign-in on demand rather than kept separately.
 */
package app.audio.cache

import app.utils.GsonHolder
import app.utils.Preference
import cn.quavolor.palm300heroes.model.entity.AccountEntity
import cn.quavolor.palm300heroes.model.entity.SignInEntity
import cn.quavolor.palm300heroes.model.entity.UserInfoData

/**
 * The one session of the app, kept in its preferences: the signed-in SignInEntity (with the
 * community token), the saved account that renews it, and the last profile fetched.
 */
object AccountStore {
    private var signInJson: String by Preference("signIn", "", "account")
    private var accountJson: String by Preference("account", "", "account")
    private var userInfoJson: String by Preference("userInfo", "", "account")

    /** The last profile saved, or null. */
    val userInfo: UserInfoData?
        get() = userInfoJson.takeIf { it.isNotEmpty() }?.let { GsonHolder.Instance.gson.fromJson(it, UserInfoData::class.java) }

    fun saveUserInfo(info: UserInfoData?) {
        userInfoJson = if (info == null) "" else GsonHolder.Instance.gson.toJson(info)
    }

    fun saveSignIn(entity: SignInEntity?) {
        signInJson = if (entity == null) "" else GsonHolder.Instance.gson.toJson(entity)
    }

    /**
     * Unlike the other two savers, this one takes no null, so within this object the account is
     * emptied only through logout.
     */
    fun saveAccount(account: AccountEntity) {
        accountJson = GsonHolder.Instance.gson.toJson(account)
    }

    fun getSignInEntity(): SignInEntity? =
        signInJson.takeIf { it.isNotEmpty() }?.let { GsonHolder.Instance.gson.fromJson(it, SignInEntity::class.java) }

    /**
     * Another name for getSignInEntity. Each call decodes the JSON afresh, so two calls return two
     * separate objects with the same content.
     */
    fun signInEntity(): SignInEntity? = getSignInEntity()

    fun getAccount(): AccountEntity? =
        accountJson.takeIf { it.isNotEmpty() }?.let { GsonHolder.Instance.gson.fromJson(it, AccountEntity::class.java) }

    /** The uid of the signed-in user, or "" when signed out. */
    fun getUuid(): String = getSignInEntity()?.uid?.toString() ?: ""

    /** The community token of the signed-in user, or "" when signed out. */
    fun getToken(): String = getSignInEntity()?.token ?: ""

    /** Drops the sign-in; the saved account stays for the next sign-in page. */
    fun clearLoginInfo() {
        signInJson = ""
    }

    /** Signing out: the sign-in, the saved account and the profile all go. */
    fun logout() {
        signInJson = ""
        accountJson = ""
        userInfoJson = ""
    }
}
