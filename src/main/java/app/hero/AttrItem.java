/*
 * Immutable pair of a name and a numeric value, with equality, hashing and text form based on both
 * fields. Two items are equal only when their names are equal and their values match under
 * Double.equals.
 */
package app.hero;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class AttrItem {

    /**
     * Display name of the attribute; equals compares it null-safely, while hashCode calls
     * name.hashCode() directly.
     */
    public final String name;

    /**
     * Compared through Double.equals, so NaN equals NaN, and 0.0 and -0.0 count as different
     * values.
     */
    public final double value;

    public AttrItem(String name, double value) {
        super();
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttrItem)) {
            return false;
        }
        AttrItem that = (AttrItem) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.value), Double.valueOf(that.value))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields so that equal items hash alike, e.g. name hash h and value hash d
        // give h*31 + d.
        return this.name.hashCode() * 31 + Double.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "AttrItem(name=" + this.name + ", value=" + this.value + ")";
    }
}
