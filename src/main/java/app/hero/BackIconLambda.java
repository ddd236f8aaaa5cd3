/*
 * Compose body for the back icon. The generic two-argument invoke unboxes the composer and the
 * changed flags and passes them to the typed invoke, which draws SignTexts.SignBackIcon or skips.
 */
package app.hero;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import sign.SignTexts;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackIconLambda extends Lambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public BackIconLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(Composer composer, int i) {
        // Skips only when the changed flags report no change and the composer is skipping; in
        // every other case the icon is drawn.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            SignTexts.SignBackIcon(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
