/*
 * Same two-callback shape as PrimaryActionListener, with a primary and a secondary action.
 */
package engineer.jsp.rmtonline.listener;

public interface SecondaryActionListener {
    void onPrimaryAction();
    void onSecondaryAction();
}
