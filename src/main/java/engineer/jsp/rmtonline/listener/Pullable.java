/*
 * Reports whether a view may currently be pulled down or pulled up.
 */
package engineer.jsp.rmtonline.listener;

public interface Pullable {
    /**
     * 判断是是否能下拉，如果不需要，直接返回false
     */
    boolean canPullDown();
    /**
     * 判断是是否能上拉，如果不需要，直接返回false
     */
    boolean canPullUp();
}
