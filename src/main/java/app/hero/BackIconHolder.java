/*
 * Holds one shared Compose lambda that draws the sign back icon; it is built from BackIconLambda
 * once, when the class loads, and getBackIconComposable returns it.
 */
package app.hero;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconHolder {
    public static Function2<Composer, Integer, Unit> backIconComposable = (Function2) ComposableLambdaKt.composableLambdaInstance(-985531745, false, BackIconLambda.INSTANCE);
    public static final BackIconHolder INSTANCE = new BackIconHolder();

    public final Function2<Composer, Integer, Unit> getBackIconComposable() {
        return backIconComposable;
    }
}
