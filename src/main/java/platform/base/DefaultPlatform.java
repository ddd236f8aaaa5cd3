/*
 * Final subclass that adds no members and inherits all its behaviour from MathUtil.
 */
package platform.base;

public final class DefaultPlatform extends MathUtil {
}
