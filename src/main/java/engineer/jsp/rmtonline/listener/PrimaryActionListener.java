/*
 * Callback pair, with one method for a primary action and one for a secondary action.
 */
package engineer.jsp.rmtonline.listener;

public interface PrimaryActionListener {
    void onPrimaryAction();
    void onSecondaryAction();
}
