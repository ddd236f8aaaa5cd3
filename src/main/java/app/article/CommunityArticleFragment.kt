package app.article

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.article.CommunityArticleFragment.ReplyExtraData
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.model.entity.ArticleInfoData
import cn.quavolor.palm300heroes.model.entity.SignInEntity

internal class ArticleLiveDataFactory : () -> MutableLiveData<ArticleInfoData> {
    /**
     * Each call builds a new holder with no value set, so observers get nothing and value reads
     * null until one is posted.
     */
    override fun invoke(): MutableLiveData<ArticleInfoData> = MutableLiveData()
}

internal class EmptyAction : () -> Unit {
    override fun invoke() = Unit
}

internal class InvokingAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() = action()
}

internal class EmptyStringLiveDataFactory : () -> MutableLiveData<String> {
    /**
     * Starts at "" rather than unset, so observers fire at once.
     */
    override fun invoke(): MutableLiveData<String> = MutableLiveData("")
}

internal class DefaultStateLiveDataFactoryWithValue : () -> MutableLiveData<ReplyExtraData> {
    override fun invoke(): MutableLiveData<ReplyExtraData> = MutableLiveData(ReplyExtraData())
}

internal class TrueLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(true)
}

internal class FalseLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(false)
}

internal class SignInEntityFactory : () -> SignInEntity {
    /**
     * Reads the store on every call; nothing is cached here.
     */
    override fun invoke(): SignInEntity = AccountStore.getSignInEntity()
}

internal class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

@Composable
internal fun TwoLineTextContent(title: String, subtitle: String) {
    // Both lines carry 5dp top padding and the subtitle 5dp more below, so the block adds 15dp of
    // vertical space.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        Text(
            text = subtitle,
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp, bottom = 5.dp)
        )
    }
}

@Composable
internal fun SmallText(text: String) {
    Text(
        text = text,
        fontSize = 13.sp
    )
}

internal class IncrementCounterAction(
    private val state: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        // Reads and writes the state in two steps, and each call changes it, so readers recompose.
        // At Long.MAX_VALUE the sum wraps to Long.MIN_VALUE.
        state.value = state.value + 1L
    }
}

@OptIn(ExperimentalComposeUiApi::class)
internal class FocusRequestEffect(
    private val focusRequester: FocusRequester,
    private val softwareKeyboardController: SoftwareKeyboardController?
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Focus is requested before the keyboard is shown, so typed input goes to the requested field.
     * With a null keyboard controller, only the focus is requested.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        focusRequester.requestFocus()
        softwareKeyboardController?.show()

        // Disposing undoes nothing: focus and the keyboard stay as they are when this effect
        // leaves composition.
        return NoOpDisposable()
    }

    private class NoOpDisposable : DisposableEffectResult {
        override fun dispose() = Unit
    }
}
