/*
 * Holds four lambdas typed as parameterless composables, each of which calls a singleton's
 * INSTANCE through the generic two-argument function type.
 */
package sign

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * One shared content lambda per login-screen slot, each drawing its Java content singleton through
 * its plain invoke (the typed one is marked composable and would get a second composer).
 */
object LoginComposables {
    /**
     * The singleton receives the current composer and a changed value of 0, the two arguments a
     * composable lambda takes at run time.
     */
    val loginTitle: @Composable () -> Unit = { (LoginTitle.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    /**
     * Held in vals, so each slot is one lambda instance for the app's whole life, and a composable
     * receiving it sees the same object on every recomposition.
     */
    val loginBackIcon: @Composable () -> Unit = { (LoginBackIcon.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val loginAccountLabel: @Composable () -> Unit = { (LoginAccountLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }

    val loginPasswordLabel: @Composable () -> Unit = { (LoginPasswordLabel.INSTANCE as (Any?, Any?) -> Any?)(currentComposer, 0) }
}
