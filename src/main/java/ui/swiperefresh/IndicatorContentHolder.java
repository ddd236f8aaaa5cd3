/*
 * Provides one shared composable lambda that draws the swipe-refresh indicator for a given
 * RefreshState and trigger distance. composableContent wraps IndicatorContent. Its invoke unboxes
 * the Dp argument to a float and forwards the call to content. content then either calls
 * RefreshIndicator with only these two arguments set, or skips when the composer reports no
 * change.
 */
package ui.swiperefresh;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndicatorContentHolder {
    public static final IndicatorContentHolder Instance = new IndicatorContentHolder();
    /**
     * Built once during static initialisation, so getComposableContent returns this same instance
     * unless the public field is reassigned.
     */
    public static Function4<RefreshState, Dp, Composer, Integer, Unit> composableContent = (Function4<RefreshState, Dp, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-985541682, false, IndicatorContent.Instance);

    public static final class IndicatorContent extends Lambda implements Function4<RefreshState, Dp, Composer, Integer, Unit> {
        public static final IndicatorContent Instance = new IndicatorContent();

        public IndicatorContent() {
            super(4);
        }

        @Override
        public Unit invoke(RefreshState refreshState, Dp dp, Composer composer, Integer changed) {
            content(refreshState, dp.unbox_impl(), composer, changed.intValue());
            return Unit.INSTANCE;
        }

        @Composable
        public final void content(RefreshState s, float triggerDistance, Composer composer, int changed) {
            int dirty;
            Intrinsics.checkNotNullParameter(s, "s");
            // When the caller's change bits for s are empty, the composer is asked whether s
            // changed, and 4 or 2 is recorded; otherwise the caller's bits are used as they are.
            if ((changed & 14) == 0) {
                dirty = changed | (composer.changed(s) ? 4 : 2);
            } else {
                dirty = changed;
            }
            if ((changed & 112) == 0) {
                // Does the same for triggerDistance, one bit group higher, recording 32 or 16.
                dirty |= composer.changed(triggerDistance) ? 32 : 16;
            }
            // Skip when neither argument changed and the composer allows skipping
            if ((dirty & 731) != 146 || !composer.getSkipping()) {
                // Only the change bits for s and triggerDistance, masked out of dirty, are
                // forwarded with the call.
                RefreshIndicatorKt.RefreshIndicator(s, triggerDistance, null, false, false, false, 0L, 0L, null, 0.0f, false, 0.0f, composer, (dirty & 112) | (dirty & 14), 0, 4092);
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    public final Function4<RefreshState, Dp, Composer, Integer, Unit> getComposableContent() {
        return composableContent;
    }
}
