/*
 * Composable two-argument lambda, shared through INSTANCE, whose only output is the back icon
 * drawn by SignTexts.SignBackIcon; it takes no other input, so the composer and flags are all it
 * needs.
 */
package sign;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class LoginBackIcon extends Lambda implements Function2 {
    public static final LoginBackIcon INSTANCE = new LoginBackIcon();

    public LoginBackIcon() {
        super(2);
    }

    @Composable
    public final void invoke(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            SignTexts.SignBackIcon(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts fail with ClassCastException unless p1 is a Composer and p2 a Number.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
