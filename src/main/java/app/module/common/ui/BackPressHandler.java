/*
 * Single-method contract; the fragment decides in handleBackPressed what the back key does.
 */
package app.module.common.ui;

/** A fragment of ContainerActivity that handles the back key itself. */
public interface BackPressHandler {
    void handleBackPressed();
}
