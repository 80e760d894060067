/*
 * Single-method callback fired through onTriggered when an action happens.
 */
package engineer.jsp.rmtonline.listener;

public interface ActionListener {

    void onTriggered();

}
