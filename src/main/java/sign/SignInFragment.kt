/*
 * Builds a Compose sign-in screen inside a fragment and hands the entered account and password to
 * a SignViewModel scoped to the host activity. onCreateView first fetches the view model, then
 * registers the result observer, then sets the Compose content; the button calls attemptLogin,
 * which checks for blank input, switches loginState to a disabled in-progress label and calls
 * signIn. The observer finishes the host activity when a result carries a non-blank token;
 * otherwise it shows the code and message and restores the default button state. The two text
 * links open ContainerActivity with different int "type" extras.
 */
package sign

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.image.ToastUtils
import cn.quavolor.palm300heroes.view.activity.ContainerActivity

class SignInFragment : Fragment() {
    /**
     * Assigned in onCreateView; observeSignInResult and attemptLogin read it, so calling either
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var signViewModel: SignViewModel
    /**
     * Drives the button's label and enabled flag: attemptLogin sets it to the in-progress state, a
     * failed result resets it, and Content reads it through observeAsState.
     */
    val loginState by lazy { MutableLiveData<SignInBtnState>(SignInBtnState()) }

    /**
     * The defaults are the idle state, with the normal label and the button enabled; the failure
     * path recreates them with SignInBtnState().
     */
    data class SignInBtnState(
        val name: String = "登录",
        val enable: Boolean = true
    )

    companion object {
        /**
         * The arguments Bundle is empty, so the fragment reads no launch parameters.
         */
        fun newInstance(): SignInFragment {
            val args = Bundle()
            val fragment = SignInFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun observeSignInResult() {
        // A result counts as success only if data is non-null and its token is neither null nor
        // blank, so a token of "  " goes to the failure branch. Tying the observer to
        // viewLifecycleOwner removes it when the view is destroyed, so each onCreateView adds
        // exactly one live observer.
        signViewModel.signInResult.observe(viewLifecycleOwner) { result ->
            if (result.data != null && !result.data?.token.isNullOrBlank()) {
                // On success loginState is not reset, so the button stays disabled until the
                // activity closes.
                requireActivity().finish()
                return@observe
            }
            // The toast includes the server code and msg, so a failed sign-in can be matched to
            // the response.
            ToastUtils.showLongToast("登录失败！code: ${result.code} msg: ${result.msg}")
            loginState.value = SignInBtnState()
        }
    }

    @Composable
    fun Content() {

        // remember keeps the typed text across recompositions but not across a configuration
        // change or view recreation, where the fields start empty again.
        var acc = remember { mutableStateOf("") }
        var pwd = remember { mutableStateOf("") }
        // The initial value covers the first composition before the LiveData emits; after that,
        // each loginState change recomposes the button.
        val btnState = loginState.observeAsState(SignInBtnState())

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { LoginComposables.loginTitle() },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                requireActivity().finish()
                            },
                            content = { LoginComposables.loginBackIcon() }
                        )
                    },
                    backgroundColor = Color.White
                )
            },
            content = {
                MaterialTheme {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        TextField(
                            value = acc.value, onValueChange = { acc.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 20.dp),
                            label = { LoginComposables.loginAccountLabel() },
                            maxLines = 1
                        )
                        // PasswordVisualTransformation only masks what is drawn; pwd.value still
                        // holds the plain text passed to attemptLogin.
                        TextField(
                            value = pwd.value,
                            onValueChange = { pwd.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                            label = { LoginComposables.loginPasswordLabel() },
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
                        // The current field values are read at click time, not at composition
                        // time.
                        Button(onClick = {
                            this@SignInFragment.attemptLogin(acc.value, pwd.value)
                        },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(46.dp)
                                .padding(start = 20.dp, end = 20.dp), enabled = btnState.value.enable
                        ) {
                            Text(btnState.value.name)
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Both boxes use weight(1f), so the row splits into equal halves with
                            // the register link at the start and the forgot-password link at the
                            // end.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 20.dp)
                                    .weight(1f),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text("注册", modifier = Modifier.clickable(onClick = {
                                    this@SignInFragment.startRegisterActivity()
                                }))
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 20.dp)
                                    .weight(1f),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                Text("忘记密码", modifier = Modifier.clickable(onClick = {
                                    this@SignInFragment.startForgotPasswordActivity()
                                }))
                            }
                        }
                        Spacer(modifier = Modifier.fillMaxWidth().height(30.dp))
                        // Only the two product names are colored blue and the rest is dark gray;
                        // the spans carry no click handlers, so the text is not interactive.
                        Text(
                            fontSize = 12.sp,
                            text = buildAnnotatedString {
                                append("支持 ")
                                withStyle(style = SpanStyle(color = Color.Blue)) {
                                    append("300英雄资料站")
                                }
                                append(" 和 ")
                                withStyle(style = SpanStyle(color = Color.Blue)) {
                                    append("300英雄助手")
                                }
                                append(" 账号")
                            },
                            color = Color.DarkGray
                        )
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val activity = requireActivity()
        // Scoping the view model to the activity lets other fragments in the same activity share
        // it, and it outlives this fragment's view.
        signViewModel = ViewModelProvider(activity)[SignViewModel::class.java]

        // Must come after signViewModel is assigned and runs once per view creation.
        observeSignInResult()

        // The screen is built entirely in Compose; no XML layout is inflated, so inflater and
        // container go unused.
        val view = ComposeView(requireContext()).apply {
            setContent {
                this@SignInFragment.Content()
            }
        }
        return view
    }

    private fun startForgotPasswordActivity() {
        // The int under key "type" is all that separates this launch from startRegisterActivity
        // (26 here, 25 there).
        val intent = Intent(context, ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type", 26)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun startRegisterActivity() {
        val intent = Intent(context, ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type", 25)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Checks run in order and each stops at the first failure: a blank account such as " " shows
     * the empty-account toast and never checks the password, and neither check changes loginState
     * or calls signIn.
     */
    private fun attemptLogin(userName: String, pwd: String) {
        if (userName.isBlank()) {
            ToastUtils.showLongToast("账号为空！")
            return
        }

        if (pwd.isBlank()) {
            ToastUtils.showLongToast("密码为空！")
            return
        }
        // The state changes before signIn so the button disables and relabels at once, even if the
        // result comes back quickly.
        loginState.value = SignInBtnState("登录中...", false)

        signViewModel.signIn(userName, pwd)
    }

}
