/*
 * Three-argument composable singleton, run inside a RowScope, that emits the change-password
 * button text through SignTexts.SignText; the scope itself is never read.
 */
package sign;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ResetChangePasswordButton extends Lambda implements Function3 {
    public static final ResetChangePasswordButton INSTANCE = new ResetChangePasswordButton();

    public ResetChangePasswordButton() {
        super(3);
    }

    @Composable
    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // The receiver occupies the first flag slot, so the check moves up: mask 81 keeps bits 0,
        // 4 and 6, and 16 is the pattern that permits skipping.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            SignTexts.SignText("修改密码", 0, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        invoke((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
