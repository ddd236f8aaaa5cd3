package sign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one shared wrapper per register-screen slot in a static field, so every use of a slot gets
 * the same lambda object.
 */
public final class RegisterComposables {
    public static final RegisterComposables INSTANCE = new RegisterComposables();

    /**
     * Keys are distinct within this holder. false marks the wrapper untracked, which fits because
     * the wrapped singletons capture no state. The raw cast adapts the wrapper to the generic slot
     * type.
     */
    public static Function2<Composer, Integer, Unit> registerTitle = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985532394, false, RegisterTitle.INSTANCE);

    public static Function2<Composer, Integer, Unit> registerBackIcon = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985531522, false, RegisterBackIcon.INSTANCE);

    /**
     * The account and password labels wrap separate singletons from the login screen, though they
     * render the same text.
     */
    public static Function2<Composer, Integer, Unit> registerAccountLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985531236, false, RegisterAccountLabel.INSTANCE);

    public static Function2<Composer, Integer, Unit> registerPasswordLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985530647, false, RegisterPasswordLabel.INSTANCE);

    public static Function2<Composer, Integer, Unit> registerNicknameLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985537668, false, RegisterNicknameLabel.INSTANCE);

    public static Function2<Composer, Integer, Unit> registerEmailLabel = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985537203, false, RegisterEmailLabel.INSTANCE);

    public final Function2<Composer, Integer, Unit> getRegisterTitle() {
        return registerTitle;
    }

    public final Function2<Composer, Integer, Unit> getRegisterBackIcon() {
        return registerBackIcon;
    }

    public final Function2<Composer, Integer, Unit> getRegisterAccountLabel() {
        return registerAccountLabel;
    }

    public final Function2<Composer, Integer, Unit> getRegisterPasswordLabel() {
        return registerPasswordLabel;
    }

    public final Function2<Composer, Integer, Unit> getRegisterNicknameLabel() {
        return registerNicknameLabel;
    }

    public final Function2<Composer, Integer, Unit> getRegisterEmailLabel() {
        return registerEmailLabel;
    }
}
