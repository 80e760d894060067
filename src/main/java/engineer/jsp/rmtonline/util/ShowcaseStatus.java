package engineer.jsp.rmtonline.util;

import android.content.Context;

/**
 * Keeps one int per key in a private SharedPreferences file, stored under "status_" + key.
 */
public final class ShowcaseStatus {

    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String KEY_PREFIX = "status_";
    private static int defaultStatus = 0;
    public static int NO_STATUS = -1;
    private Context context;
    private String key = null;

    /**
     * Instantiates a new showcase status.
     *
     * @param context the context
     * @param key     the key
     */
    public ShowcaseStatus(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public static void clearAll(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Clear status.
     *
     * @param context the context
     * @param key     the key
     */
    public static void clearStatus(Context context, String key) {
        // Writes 0 rather than removing the entry, so getStatus() afterwards returns the same 0 as
        // a key never set.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_PREFIX + key, defaultStatus)
                .apply();
    }

    /**
     * Sets the status.
     *
     * @param status the new status
     */
    public void setStatus(int status) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_PREFIX + key, status)
                .apply();
    }

    /**
     * Checks if is status set.
     *
     * @return true, if is status set
     */
    public boolean isStatusSet() {
        // Only a stored -1 counts here; a key never written reads as 0.
        return getStatus() == NO_STATUS;
    }

    /**
     * Reset.
     */
    public void reset() {
        // Stores -1, unlike clearStatus(), which stores 0.
        setStatus(NO_STATUS);
    }

    /**
     * Gets the status.
     *
     * @return the status
     */
    public int getStatus() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_PREFIX + key, defaultStatus);
    }

    public void clear() {
        clearStatus(context, key);
    }

    /**
     * After this, every instance method throws NullPointerException because context is null.
     */
    public void detach() {
        context = null;
    }
}
