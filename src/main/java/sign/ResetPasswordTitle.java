/*
 * Composable singleton that draws the password reset title through SignTexts.SignText, passing 16
 * as the second argument like the other title lambdas.
 */
package sign;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ResetPasswordTitle extends Lambda implements Function2 {
    public static final ResetPasswordTitle INSTANCE = new ResetPasswordTitle();

    public ResetPasswordTitle() {
        super(2);
    }

    @Composable
    public final void invoke(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            SignTexts.SignText("忘记密码", 16, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * Casts p1 to Composer and unboxes p2, then returns Unit.INSTANCE since Function2 must produce
     * an Object.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
