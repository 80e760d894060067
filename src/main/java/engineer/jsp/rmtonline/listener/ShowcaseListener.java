/*
 * Notified with a MaterialShowcaseView and a boolean state when that showcase's state changes.
 */
package engineer.jsp.rmtonline.listener;

import engineer.jsp.rmtonline.view.MaterialShowcaseView;

public interface ShowcaseListener {

    void onShowcaseChanged(MaterialShowcaseView showcaseView, boolean state);

}
