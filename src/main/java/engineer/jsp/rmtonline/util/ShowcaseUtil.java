package engineer.jsp.rmtonline.util;

/**
 * Callbacks of the showcase's fade animations.
 */
public final class ShowcaseUtil {

    private ShowcaseUtil() {
    }

    /**
     * Called once the fade-out of a showcase has ended.
     */
    public interface DismissCallback {
        void onShowcaseDismissed();
    }
}
