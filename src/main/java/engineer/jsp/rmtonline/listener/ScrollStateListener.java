/*
 * Reports whether content can still scroll up or down from its current position.
 */
package engineer.jsp.rmtonline.listener;

public interface ScrollStateListener
{
    boolean canScrollUp();
    boolean canScrollDown();
}
