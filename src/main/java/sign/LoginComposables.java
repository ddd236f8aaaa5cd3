package sign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one shared wrapper per login-screen slot in a static field, so each use gets the same
 * lambda object.
 */
public final class LoginComposables {
    public static final LoginComposables INSTANCE = new LoginComposables();

    /**
     * Keys are distinct within this holder. false marks the wrapper untracked, which fits because
     * the singletons capture no state. The raw cast adapts it to the generic slot type.
     */
    public static Function2<Composer, Integer, Unit> loginTitle = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985531603, false, LoginTitle.INSTANCE);

    public static Function2<Composer, Integer, Unit> loginBackIcon = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985531883, false, LoginBackIcon.INSTANCE);

    public static Function2<Composer, Integer, Unit> loginAccountLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985530437, false, LoginAccountLabel.INSTANCE);

    public static Function2<Composer, Integer, Unit> loginPasswordLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985538169, false, LoginPasswordLabel.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLoginTitle() {
        return loginTitle;
    }

    public final Function2<Composer, Integer, Unit> getLoginBackIcon() {
        return loginBackIcon;
    }

    public final Function2<Composer, Integer, Unit> getLoginAccountLabel() {
        return loginAccountLabel;
    }

    public final Function2<Composer, Integer, Unit> getLoginPasswordLabel() {
        return loginPasswordLabel;
    }
}
