/*
 * Holds six lambdas of the same shape as LoginComposables, each calling its singleton with the
 * current composer and 0.
 */
package sign

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * One shared content lambda per register-screen slot, each drawing its Java content singleton. The
 * account and password labels wrap separate singletons from the login screen, though they render
 * the same text.
 */
object RegisterComposables {
    /**
     * Each val is created once, so the slots keep stable lambda identities across recompositions.
     */
    val registerTitle: @Composable () -> Unit = { (RegisterTitle.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val registerBackIcon: @Composable () -> Unit = { (RegisterBackIcon.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    /**
     * These wrap RegisterAccountLabel and RegisterPasswordLabel, not the login singletons, so
     * changing one screen's label leaves the other unchanged.
     */
    val registerAccountLabel: @Composable () -> Unit = { (RegisterAccountLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val registerPasswordLabel: @Composable () -> Unit = { (RegisterPasswordLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    /**
     * The nickname and email slots exist only on this screen.
     */
    val registerNicknameLabel: @Composable () -> Unit = { (RegisterNicknameLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val registerEmailLabel: @Composable () -> Unit = { (RegisterEmailLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }
}
