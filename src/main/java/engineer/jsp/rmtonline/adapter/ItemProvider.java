/*
 * Lets an adapter read string items by position and ask how many there are.
 */
package engineer.jsp.rmtonline.adapter;

public interface ItemProvider {
    public String getItem(int pos);
    public int getItemsCount();
}
