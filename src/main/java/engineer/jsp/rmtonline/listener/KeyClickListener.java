/*
 * Callback that receives the clicked key's identifier as a string.
 */
package engineer.jsp.rmtonline.listener;

public interface KeyClickListener
{
    void keyClickedIndex(String keyno);
}
