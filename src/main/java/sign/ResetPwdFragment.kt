/*
 * Shows a password reset screen built with Compose inside a fragment, where the user enters an
 * email, a verification code and a new password. The send button checks the email, starts a
 * one-second timer that counts down on the button and keeps it disabled, and asks the
 * activity-scoped SignViewModel to send a code. The change button checks that all three fields are
 * filled, then calls the view model's reset. Both results come back through the view model's
 * LiveData, which is observed in onCreateView, and are shown as toasts. A successful reset
 * finishes the activity.
 */
package sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.quavolor.palm300heroes.model.entity.ResetPwdCodeEntity
import cn.quavolor.palm300heroes.model.entity.ResetPwdEntity
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.image.ToastUtils

class ResetPwdFragment : Fragment() {
    companion object {
        fun createFragment(): ResetPwdFragment {
            val fragment = ResetPwdFragment()
            return fragment
        }
    }

    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so all fragments of that
     * activity share one instance.
     */
    private lateinit var signViewModel: SignViewModel
    /**
     * Holds the only countdown that may still change the button, and is null when none runs or the
     * view is gone.
     */
    private var countdownTimer: Timer? = null

    /**
     * Held by the fragment rather than its view, so its value outlasts a rebuilt view. It starts
     * with the idle label and the button enabled.
     */
    private val btnStateLiveData: MutableLiveData<SendCodeBtnState> by lazy {
        MutableLiveData(SendCodeBtnState())
    }

    @Composable
    fun ResetPwdScreen() {
        // These three values are remembered only in the composition, so they are lost when the
        // view is rebuilt.
        val emailState = remember { mutableStateOf("") }
        val passwordState = remember { mutableStateOf("") }
        val codeState = remember { mutableStateOf("") }
        // Recomposes the send button each time the timer posts a state. The default here only
        // covers the time before the LiveData's value arrives.
        val btnState by btnStateLiveData.observeAsState(SendCodeBtnState())

        Scaffold(
            topBar = {
                TopAppBar(
                    title = ResetPasswordComposables.resetTitle,
                    navigationIcon = {
                        IconButton(
                            onClick = { requireActivity().finish() },
                            content = ResetPasswordComposables.resetBackIcon
                        )
                    },
                    backgroundColor = Color.White
                )
            }
        ) {
            MaterialTheme {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 邮箱
                    TextField(
                        value = emailState.value,
                        onValueChange = { emailState.value = it },
                        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp),
                        label = ResetPasswordComposables.resetEmailLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        maxLines = 1
                    )

                    // 验证码 + 发送按钮
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The code field takes two thirds of the row and the send button takes one
                        // third.
                        TextField(
                            value = codeState.value,
                            onValueChange = { codeState.value = it },
                            modifier = Modifier.weight(2f),
                            label = ResetPasswordComposables.resetCodeLabel,
                            maxLines = 1
                        )
                        Button(
                            onClick = { startCountdown(emailState.value) },
                            modifier = Modifier.weight(1f).height(46.dp).padding(start = 5.dp),
                            enabled = btnState.enable
                        ) {
                            Text(text = btnState.name, fontSize = 13.sp)
                        }
                    }

                    // 新密码
                    TextField(
                        value = passwordState.value,
                        onValueChange = { passwordState.value = it },
                        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp),
                        label = ResetPasswordComposables.resetNewPasswordLabel,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        maxLines = 1
                    )

                    // 占位
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                    )

                    // 修改按钮
                    Button(
                        onClick = {
                            submitReset(emailState.value, codeState.value, passwordState.value)
                        },
                        modifier = Modifier.fillMaxWidth().height(46.dp).padding(start = 20.dp, end = 20.dp),
                        content = ResetPasswordComposables.resetChangePasswordButton
                    )
                }
            }
        }
    }

    private fun startCountdown(mail: String) {
        if (mail.isBlank()) {
            ToastUtils.showLongToast("邮箱为空！")
            return
        }

        // The count goes up on the timer thread. Tick 0 shows 60 and tick 1 shows 59. Tick 60
        // shows 0 and then restores the idle state, so the button is held for about 60 seconds
        // over 61 ticks.
        var count = 0
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, and LiveData.value may only be set on
                // the main thread, so the update is posted there, with this tick's count.
                val tick = count
                // The coroutine is posted to the main thread, which is busy running this method,
                // so it runs only after countdownTimer has been set to this timer below.
                lifecycleScope.launch(Dispatchers.Main) {
                    // A cancelled timer's last ticks may still arrive: only the current one shows.
                    if (countdownTimer !== timer) return@launch
                    btnStateLiveData.value = SendCodeBtnState(enable = false, name = "已发送(${60 - tick})")
                    // On the last tick the 0 label is written and at once replaced by the default,
                    // which enables the button again.
                    if (tick >= 60) {
                        btnStateLiveData.value = SendCodeBtnState()
                    }
                }
                // The cancel runs on the timer thread after tick 60 is posted, so no later tick is
                // scheduled. The count is raised after this check, which gives 61 ticks in all.
                if (count >= 60) {
                    timer.cancel()
                }
                count += 1
            }
        }, 0, 1000)
        // Only the newest timer is kept, so onDestroyView can cancel it; an older one stops here.
        countdownTimer?.cancel()
        countdownTimer = timer

        // The request goes out at once. The countdown neither waits for the send result nor stops
        // on it; the result arrives through onCodeResult.
        signViewModel.resetPwdSendCode(mail)
    }

    private fun observeCodeResult() {
        // The observer is tied to the view's lifecycle, so it is removed with the view and
        // attached again in the next onCreateView. LiveData gives a new observer its latest value,
        // so a result set before that view is handled again.
        signViewModel.resetPwdCodeResult.observe(viewLifecycleOwner) { result ->
            onCodeResult(result)
        }
    }

    private fun onCodeResult(result: ResetPwdCodeEntity) {
        if (result.success) {
            ToastUtils.showLongToast("发送成功！")
        } else {
            // On failure the toast shows the entity's code and msg so the server's reason is
            // visible.
            ToastUtils.showLongToast("发送失败！code:" + result.code + " msg: " + result.msg)
        }
    }

    /**
     * Checks email, then code, then password, and stops at the first blank one, so only one toast
     * shows. Input made only of whitespace counts as blank, and values are passed on untrimmed.
     */
    private fun submitReset(mail: String, code: String, newPassword: String) {
        if (mail.isBlank()) {
            ToastUtils.showLongToast("邮箱为空！")
            return
        }
        if (code.isBlank()) {
            ToastUtils.showLongToast("验证码为空！")
            return
        }
        if (newPassword.isBlank()) {
            ToastUtils.showLongToast("密码为空！")
            return
        }

        signViewModel.resetPwd(mail, code, newPassword)
    }

    private fun observeResetResult() {
        signViewModel.resetPwdResult.observe(viewLifecycleOwner) { result ->
            onResetResult(result)
        }
    }

    private fun onResetResult(result: ResetPwdEntity) {
        if (result.success) {
            ToastUtils.showLongToast("修改成功！")
            // On success the whole activity closes, the same action as the top bar's back icon.
            requireActivity().finish()
        } else {
            ToastUtils.showLongToast("修改失败！code:${result.code} msg: ${result.msg}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the two observers are attached and before any button in the content can
        // reach the view model.
        signViewModel = ViewModelProvider(requireActivity()).get(SignViewModel::class.java)
        observeCodeResult()
        observeResetResult()
        val composeView = ComposeView(requireContext())
        composeView.setContent { ResetPwdScreen() }
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks. A tick that was already posted is dropped by its identity check,
        // because countdownTimer is now null.
        countdownTimer?.cancel()
        countdownTimer = null
        // The new view can send a code again, as the finished countdown would have allowed.
        btnStateLiveData.value = SendCodeBtnState()
    }

    /**
     * The default values are the idle state: the send label with the button enabled. Each
     * countdown tick creates a new disabled copy with its own label.
     */
    data class SendCodeBtnState(
        val name: String = "获取验证码",
        val enable: Boolean = true
    )
}
