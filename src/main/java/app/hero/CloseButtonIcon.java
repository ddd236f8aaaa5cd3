/*
 * Keeps one shared composable lambda, made once at class load around
 * CloseButtonIconContent.INSTANCE, which draws SignTexts.SignBackIcon. The lambda is exposed both
 * as a static field and through getContent, which returns whatever the field holds at the time of
 * the call.
 */
package app.hero;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one composable back-arrow icon lambda.
 */
public final class CloseButtonIcon {

    public static final CloseButtonIcon INSTANCE = new CloseButtonIcon();

    /**
     * Created once, when the class loads. Each icon holder passes its own key.
     */
    public static Function2<Composer, Integer, Unit> content = (Function2) ComposableLambdaKt.composableLambdaInstance(-985530528, false, CloseButtonIconContent.INSTANCE);

    public final Function2<Composer, Integer, Unit> getContent() {
        return content;
    }
}
