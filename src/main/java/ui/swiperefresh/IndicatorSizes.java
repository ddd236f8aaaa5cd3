/*
 * An immutable value holder for five indicator dimensions, each stored as the raw float of a Dp.
 * Equality, hashing and the string form all go field by field through the Dp helpers, so two
 * instances with the same five values are interchangeable. The @Immutable annotation lets Compose
 * treat them as stable inputs.
 */
package ui.swiperefresh;

import androidx.compose.runtime.Immutable;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Immutable
public final class IndicatorSizes {
    /**
     * The equals, hashCode and toString methods treat each of these floats as a Dp value.
     */
    public final float size;
    public final float arcRadius;
    public final float strokeWidth;
    public final float arrowWidth;
    public final float arrowHeight;

    public IndicatorSizes(float size, float arcRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        this.size = size;
        this.arcRadius = arcRadius;
        this.strokeWidth = strokeWidth;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
    }

    public final float getArcRadius() {
        return this.arcRadius;
    }

    public final float getArrowHeight() {
        return this.arrowHeight;
    }

    public final float getArrowWidth() {
        return this.arrowWidth;
    }

    public final float getSize() {
        return this.size;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the five-argument one.
     */
    public IndicatorSizes(float size, float arcRadius, float strokeWidth, float arrowWidth, float arrowHeight, DefaultConstructorMarker marker) {
        this(size, arcRadius, strokeWidth, arrowWidth, arrowHeight);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndicatorSizes)) {
            return false;
        }
        IndicatorSizes indicatorSizes = (IndicatorSizes) obj;
        // Compares field by field with Dp equality, and all five values must match for the
        // instances to count as equal.
        return Dp.equals_impl0(this.size, indicatorSizes.size) && Dp.equals_impl0(this.arcRadius, indicatorSizes.arcRadius) && Dp.equals_impl0(this.strokeWidth, indicatorSizes.strokeWidth) && Dp.equals_impl0(this.arrowWidth, indicatorSizes.arrowWidth) && Dp.equals_impl0(this.arrowHeight, indicatorSizes.arrowHeight);
    }

    @Override
    public int hashCode() {
        // Folds the five Dp hashes with multiplier 31 in declaration order, so instances that are
        // equal under equals also hash alike.
        return (((((((Dp.hashCode_impl(this.size) * 31) + Dp.hashCode_impl(this.arcRadius)) * 31) + Dp.hashCode_impl(this.strokeWidth)) * 31) + Dp.hashCode_impl(this.arrowWidth)) * 31) + Dp.hashCode_impl(this.arrowHeight);
    }

    @Override
    public String toString() {
        // The label reads SwipeRefreshIndicatorSizes rather than the class name, so logged values
        // show that prefix.
        return "SwipeRefreshIndicatorSizes(size=" + Dp.toString_impl(this.size) + ", arcRadius=" + Dp.toString_impl(this.arcRadius) + ", strokeWidth=" + Dp.toString_impl(this.strokeWidth) + ", arrowWidth=" + Dp.toString_impl(this.arrowWidth) + ", arrowHeight=" + Dp.toString_impl(this.arrowHeight) + ')';
    }
}
