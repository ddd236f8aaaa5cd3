/*
 * A two-argument function object that composes SignTexts.SignBackIcon, so it can fill any slot
 * typed as a function of a Composer and change flags. The untyped invoke unboxes its arguments and
 * forwards them to the typed one. The typed invoke draws or skips depending on the flags and the
 * composer. One shared INSTANCE serves every use.
 */
package app.hero;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import sign.SignTexts;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Draws a filled back-arrow icon.
 */
public final class CloseButtonIconContent extends Lambda implements Function2 {

    public static final CloseButtonIconContent INSTANCE = new CloseButtonIconContent();

    public CloseButtonIconContent() {
        // The arity passed to Lambda, 2, matches the two parameters that invoke takes.
        super(2);
    }

    /**
     * Generic entry point: unboxes the change flags and always returns Unit.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(Composer composer, int changed) {
        // Draws unless the flags show no input changed and the composer may skip. When skipping,
        // the previous output is kept.
        if (((changed & 11) ^ 2) != 0 || !composer.getSkipping()) {
            SignTexts.SignBackIcon(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
