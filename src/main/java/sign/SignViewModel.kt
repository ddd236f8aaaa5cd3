/*
 * Runs sign-in, sign-up, reset-code and password-reset requests through
 * ApiServices.getThreeDataApi() and exposes each outcome as LiveData for a UI to observe. Each
 * public method returns silently on blank input. Otherwise it launches in viewModelScope on the IO
 * dispatcher, maps the response into an entity and sets the matching LiveData on the Main
 * dispatcher. Any exception is caught and posted as an entity that carries only the exception
 * message. Sign-in also stores the parsed result and the credentials in AccountStore and starts
 * VerifyAppCodeService before it posts.
 */
package sign

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiServices
import cn.quavolor.palm300heroes.app.MApplication
import cn.quavolor.palm300heroes.model.entity.AccountEntity
import cn.quavolor.palm300heroes.model.entity.ResetPwdCodeEntity
import cn.quavolor.palm300heroes.model.entity.ResetPwdEntity
import cn.quavolor.palm300heroes.model.entity.SignInEntity
import cn.quavolor.palm300heroes.model.entity.SignUpEntity
import cn.quavolor.palm300heroes.model.result.CommunityResult
import cn.quavolor.palm300heroes.services.VerifyAppCodeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.cache.AccountStore
import app.utils.GsonHolder
import app.utils.Logger

class SignViewModel: ViewModel(){

    private val tag = "SignFragment"

    /**
     * Gson instance that only signIn uses, to turn the untyped response data into a SignInEntity.
     */
    private val repository by lazy { GsonHolder.Instance.gson }

    /**
     * Its data is null when the response data is not a Map or when the request throws.
     */
    val signInResult by lazy {
        MutableLiveData<CommunityResult<SignInEntity?>>()
    }

    val signUpResult by lazy {
        MutableLiveData<SignUpEntity>()
    }

    val resetPwdCodeResult by lazy {
        MutableLiveData<ResetPwdCodeEntity>()
    }


    val resetPwdResult by lazy {
        MutableLiveData<ResetPwdEntity>()
    }

    fun resetPwd(
        email: String,
        code: String,
        pwd: String) {
        // If any argument is blank, nothing is launched and resetPwdResult keeps its previous
        // value, so observers get no callback.
        if (email.isNotBlank() && code.isNotBlank() && pwd.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val result = ApiServices.getThreeDataApi()
                        .resetPwd(email, code, pwd)
                    Logger.log(tag, "resetPwd -> $result")
                    withContext(Dispatchers.Main) {
                        // The success flag is true only when the code equals 123. For example,
                        // code 124 gives false, but that code and the message still reach the
                        // observer.
                        resetPwdResult.value = ResetPwdEntity(
                            result.code == 123, result.code, result.msg
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        // Only msg is set, so the other fields take the constructor defaults. A
                        // null exception message becomes an empty string.
                        resetPwdResult.value = ResetPwdEntity(
                            msg = e.message ?: ""
                        )
                    }
                }
            }
        }
    }

    fun resetPwdSendCode(email: String) {
        // A blank email returns before launching, so resetPwdCodeResult gets no new value.
        if (email.isBlank()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiServices.getThreeDataApi()
                    .resetPwdSendCode(email)
                Logger.log(tag, "resetPwdSendCode -> $result")
                withContext(Dispatchers.Main) {
                    // The success flag is true only when the code equals 115.
                    resetPwdCodeResult.value = ResetPwdCodeEntity(
                        result.code == 115, result.code, result.msg
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    resetPwdCodeResult.value = ResetPwdCodeEntity(
                        msg = e.message ?: ""
                    )
                }
            }
        }
    }

    fun signIn(account: String, pwd: String) {
        if (account.isNotBlank() && pwd.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val result = ApiServices.getThreeDataApi()
                        .signIn(account, pwd)

                    Logger.log(tag, "$tag -> status=${result.status}, code=${result.code}, msg=${result.msg}")
                    var signResult: SignInEntity? = null
                    // The data is converted only when it is a Map: it is serialised to JSON and
                    // parsed back as SignInEntity. Any other shape leaves signResult null, while
                    // status, code and msg are still posted.
                    if (result.data is Map<*, *>){
                        val json = repository.toJson(result.data)
                        signResult = repository.fromJson(json, SignInEntity::class.java)
                        // Logs only whether a token is present, never the token itself.
                        Logger.log(tag, "$tag token received -> ${!signResult?.token.isNullOrEmpty()}")
                        // These steps run on the IO thread before the Main-thread post, so the
                        // account data is already saved when observers receive the result.
                        AccountStore.saveSignIn(signResult)
                        AccountStore.saveAccount(AccountEntity(account, pwd))
                        VerifyAppCodeService.Companion.start2(MApplication.context)
                    }
                    withContext(Dispatchers.Main) {
                        signInResult.value = CommunityResult(
                            result.status, result.code, result.msg, signResult
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        // status and code fall back to the CommunityResult defaults, and data is
                        // explicitly null.
                        signInResult.value = CommunityResult(
                            msg = e.message ?: "", data = null
                        )
                    }
                }
        }
    }
}

    fun signUp(
        account: String,
        pwd: String,
        name: String,
        email: String) {
        // All four fields must be non-blank, or no request is made and signUpResult is not
        // updated.
        if (account.isNotBlank() && pwd.isNotBlank() &&
                name.isNotBlank() && email.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val result = ApiServices.getThreeDataApi()
                        .signUp(account, pwd, name, email)
                    Logger.log(tag, "signUp -> $result")
                    withContext(Dispatchers.Main) {
                        // The success flag is true only when the code equals 110. The raw code and
                        // message are passed through either way.
                        signUpResult.value = SignUpEntity(
                            result.code == 110, result.code, result.msg
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        signUpResult.value = SignUpEntity(
                            msg = e.message ?: ""
                        )
                    }
                }
            }
        }
    }
}
