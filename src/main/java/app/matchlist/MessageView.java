/*
 * Shows a text message; both fragments here display it as a snackbar.
 */
package app.matchlist;

public interface MessageView {
    void showMessage(String message);
}
