/*
 * Holds six slot lambdas. Five are parameterless and call their singleton with the current
 * composer and 0.
 */
package sign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** One shared content lambda per reset-password slot, each drawing its Java content singleton. */
object ResetPasswordComposables {
    val resetTitle: @Composable () -> Unit = { (ResetPasswordTitle.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val resetBackIcon: @Composable () -> Unit = { (ResetBackIcon.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val resetEmailLabel: @Composable () -> Unit = { (ResetEmailLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val resetCodeLabel: @Composable () -> Unit = { (ResetCodeLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val resetNewPasswordLabel: @Composable () -> Unit = { (ResetNewPasswordLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    /**
     * This slot is a RowScope extension, so the singleton takes three arguments: the scope as
     * receiver first, then the composer and 0.
     */
    val resetChangePasswordButton: @Composable RowScope.() -> Unit = {
        (ResetChangePasswordButton.INSTANCE as (Any?, Any?, Any?) -> Any?)(this, currentComposer, 0)
    }
}
