/*
 * Shows a Compose sign-up form inside a fragment and sends the entered account, password, nickname
 * and email to a SignViewModel shared with the hosting activity. A button click runs signUp, which
 * rejects a blank field with a toast, or else locks the button and calls the view model. The
 * outcome arrives through signUpResult, observed from onCreateView: success shows a toast and
 * finishes the activity, while failure shows the code and message and restores the default button.
 * The button's label and enabled flag live in stateLiveData, which the composable reads through
 * observeAsState, so each new state recomposes the button.
 */
package sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.image.ToastUtils
import sign.RegisterComposables.registerAccountLabel
import sign.RegisterComposables.registerBackIcon
import sign.RegisterComposables.registerEmailLabel
import sign.RegisterComposables.registerNicknameLabel
import sign.RegisterComposables.registerPasswordLabel
import sign.RegisterComposables.registerTitle

class SignUpFragment : Fragment() {
    /**
     * Assigned in onCreateView, which must happen before observeSignUpState or signUp use it. Any
     * other fragment of the same activity that asks for SignViewModel gets this same instance.
     */
    private lateinit var signViewModel: SignViewModel

    /**
     * signUp and the failure branch replace the whole object rather than changing its var fields,
     * and only a new value set this way reaches observers.
     */
    private val stateLiveData by lazy { MutableLiveData(SignUpButtonState()) }

    /**
     * The defaults give the idle, clickable button; the in-progress state passes another label
     * with enable false.
     */
    class SignUpButtonState(var name: String = "注册", var enable: Boolean = true) {
        /**
         * Compares both fields by value, so two separately built default states are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignUpButtonState) return false
            if (name != other.name) return false
            if (enable != other.enable) return false
            return true
        }

        /**
         * Matches equals: a state with enable true hashes to 31 times the name's hash plus 1, and
         * the same name disabled gives plus 0.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + if (enable) 1 else 0
            return result
        }

        override fun toString(): String {
            return "SignUpBtnState(name=$name, enable=$enable)"
        }
    }

    /**
     * Checks account, password, nickname and email in that order and stops at the first blank one,
     * so a click shows at most one toast. isBlank also rejects input made only of spaces, and
     * values are passed on untrimmed.
     */
    private fun signUp(account: String, password: String, nickname: String, email: String) {
        if (account.isBlank()) {
            ToastUtils.showLongToast("账号为空！")
            return
        }
        if (password.isBlank()) {
            ToastUtils.showLongToast("密码为空！")
            return
        }
        if (nickname.isBlank()) {
            ToastUtils.showLongToast("昵称为空！")
            return
        }
        if (email.isBlank()) {
            ToastUtils.showLongToast("邮箱为空！")
            return
        }
        // Disabling the button before the request stops repeated taps from sending a second
        // sign-up while one is pending. Only the failure branch of observeSignUpState turns it
        // back on.
        stateLiveData.value = SignUpButtonState("注册中...", false)
        signViewModel.signUp(account, password, nickname, email)
    }

    private fun observeSignUpState() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // registered again on the next onCreateView.
        signViewModel.signUpResult.observe(viewLifecycleOwner) {
            if (it.success) {
                ToastUtils.showLongToast("注册成功")
                // Finishing the activity closes the whole screen, not just this fragment, and the
                // button stays disabled because nothing resets it.
                requireActivity().finish()
            } else {
                ToastUtils.showLongToast("注册失败！code: ${it.code} msg: ${it.msg}")
                // Restores the default state so the user can correct the input and retry.
                stateLiveData.value = SignUpButtonState()
            }
        }
    }

    @Composable
    private fun SignUpScreen() {
        // The field values are held with remember, so they survive recomposition but not a rebuilt
        // view.
        val account = remember {
            mutableStateOf("")
        }
        val password = remember {
            mutableStateOf("")
        }
        val nickname = remember {
            mutableStateOf("")
        }
        val email = remember {
            mutableStateOf("")
        }
        // stateLiveData already holds a value, so the initial argument only covers the moment
        // before the first emission.
        val btnState = stateLiveData.observeAsState(SignUpButtonState())
        // The back icon finishes the activity directly, the same exit the success path takes.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = registerTitle,
                    navigationIcon = {
                        IconButton(onClick = { requireActivity().finish() }, content = registerBackIcon)
                    },
                    backgroundColor = Color.White
                )
            }
        ) {
            MaterialTheme {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TextField(
                        value = account.value,
                        onValueChange = {
                            account.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp),
                        label = registerAccountLabel,
                        maxLines = 1
                    )
                    // Masks the typed characters and asks for a password keyboard.
                    TextField(
                        value = password.value,
                        onValueChange = {
                            password.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                        label = registerPasswordLabel,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        maxLines = 1
                    )
                    TextField(
                        value = nickname.value,
                        onValueChange = {
                            nickname.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                        label = registerNicknameLabel,
                        maxLines = 1
                    )
                    TextField(
                        value = email.value,
                        onValueChange = {
                            email.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                        label = registerEmailLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp))
                    // Sends whatever the fields hold at click time. Validation is left to signUp,
                    // so the button stays clickable while fields are empty.
                    Button(
                        onClick = {
                            signUp(account.value, password.value, nickname.value, email.value)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .padding(start = 20.dp, end = 20.dp),
                        enabled = btnState.value.enable
                    ) {
                        Text(text = btnState.value.name)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to requireActivity rather than to this fragment, so the view model and any
        // pending sign-up outlive this fragment's view.
        signViewModel = ViewModelProvider(requireActivity())[SignViewModel::class.java]
        observeSignUpState()
        return ComposeView(requireContext()).apply {
            setContent {
                SignUpScreen()
            }
        }
    }

    companion object {
        /**
         * Passes no arguments, so every instance starts from the default button state.
         */
        fun create(): SignUpFragment {
            return SignUpFragment()
        }
    }
}
