package sign;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds one shared wrapper per reset-screen slot in a static field, so every use of a slot gets
 * the same lambda object.
 */
public final class ResetPasswordComposables {
    public static final ResetPasswordComposables INSTANCE = new ResetPasswordComposables();

    /**
     * Keys are distinct within this holder. false marks the wrapper untracked, which fits because
     * the wrapped singletons capture no state. The raw cast adapts the wrapper to the generic slot
     * type.
     */
    public static Function2<Composer, Integer, Unit> resetTitle = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985532246, false, ResetPasswordTitle.INSTANCE);

    public static Function2<Composer, Integer, Unit> resetBackIcon = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985531504, false, ResetBackIcon.INSTANCE);

    public static Function2<Composer, Integer, Unit> resetEmailLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985530615, false, ResetEmailLabel.INSTANCE);

    public static Function2<Composer, Integer, Unit> resetCodeLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985538446, false, ResetCodeLabel.INSTANCE);

    public static Function2<Composer, Integer, Unit> resetNewPasswordLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985537386, false, ResetNewPasswordLabel.INSTANCE);

    /**
     * Three-argument type because button content receives its RowScope receiver first.
     */
    public static Function3<RowScope, Composer, Integer, Unit> resetChangePasswordButton = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-985536412, false, ResetChangePasswordButton.INSTANCE);

    public final Function2<Composer, Integer, Unit> getResetTitle() {
        return resetTitle;
    }

    public final Function2<Composer, Integer, Unit> getResetBackIcon() {
        return resetBackIcon;
    }

    public final Function2<Composer, Integer, Unit> getResetEmailLabel() {
        return resetEmailLabel;
    }

    public final Function2<Composer, Integer, Unit> getResetCodeLabel() {
        return resetCodeLabel;
    }

    public final Function2<Composer, Integer, Unit> getResetNewPasswordLabel() {
        return resetNewPasswordLabel;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getResetChangePasswordButton() {
        return resetChangePasswordButton;
    }
}
