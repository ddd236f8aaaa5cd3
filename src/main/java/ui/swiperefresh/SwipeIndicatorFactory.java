/*
 * Maps a pull distance onto arc indicator values: offset, arrow scale, arrow rotation and
 * progress. It writes them into one ArcIndicatorState that is remembered across recompositions.
 */
package ui.swiperefresh;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

public final class SwipeIndicatorFactory {
    @Composable
    public static final ArcIndicatorState rememberArcIndicatorState(float distanceFraction, float totalDistance, int baseOffset, Composer composer, int changed) {
        composer.startReplaceableGroup(-2065431239);
        // The pull ratio is capped at 1. For example, 60 of 80 gives 0.75, and max then becomes
        // (0.75 - 0.4) * 5/3 ≈ 0.583; any pull under 40% of the distance makes max 0.
        float min = Math.min(1.0f, distanceFraction / totalDistance);
        float max = Math.max(min - 0.4f, 0.0f) * 5 / 3;
        float abs = Math.abs(distanceFraction) - totalDistance;
        float factor = 2;
        // Extra pull beyond the trigger distance, eased quadratically
        float tension = Math.max(0.0f, Math.min(abs, totalDistance * factor) / totalDistance) / 4;
        float tensionPercent = (tension - (float) Math.pow(tension, 2)) * factor;
        int offset = (int) (totalDistance * min + totalDistance * tensionPercent * factor) + baseOffset - baseOffset;
        float arrowScale = r2.h_2.h(max * 0.8f, 0.8f);
        float arrowRotation = (0.4f * max + -0.25f + tensionPercent * factor) * 0.5f;
        float progress = Math.min(1.0f, max);
        composer.startReplaceableGroup(-3687241);
        Object rememberedValue = composer.rememberedValue();
        // The state object is created only on the first composition. Each later call reuses it and
        // overwrites all five fields, with rotation always set to 0.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ArcIndicatorState();
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        ArcIndicatorState arcIndicatorState = (ArcIndicatorState) rememberedValue;
        arcIndicatorState.setOffset(offset);
        arcIndicatorState.setRotation(0.0f);
        arcIndicatorState.setArrowScale(arrowScale);
        arcIndicatorState.setArrowRotation(arrowRotation);
        arcIndicatorState.setProgress(progress);
        composer.endReplaceableGroup();
        return arcIndicatorState;
    }
}
