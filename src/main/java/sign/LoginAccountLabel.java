/*
 * Composable lambda singleton that emits the account label through SignTexts.SignText with a
 * second argument of 0, or skips when Compose reports nothing changed.
 */
package sign;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class LoginAccountLabel extends Lambda implements Function2 {
    public static final LoginAccountLabel INSTANCE = new LoginAccountLabel();

    public LoginAccountLabel() {
        super(2);
    }

    @Composable
    public final void invoke(Composer composer, int changed) {
        // Masking changed with 11 and comparing to 2, together with getSkipping, lets
        // recomposition keep the previous output via skipToGroupEnd.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            SignTexts.SignText("账号", 0, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
