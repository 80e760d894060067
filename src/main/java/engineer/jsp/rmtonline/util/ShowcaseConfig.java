package engineer.jsp.rmtonline.util;

import android.graphics.Color;

import engineer.jsp.rmtonline.view.Animator2;
import engineer.jsp.rmtonline.view.DefaultAnimator;

/**
 * All setters are private, so every instance keeps the defaults set in the constructor.
 */
public final class ShowcaseConfig {

    private long delay = 0L;
    private int overlayColor;
    private int textColor;
    private long fadeDuration = 300L;
    private Animator2 animator;
    private int titleColor;
    private int radius;
    private boolean dismissible;
    private static long defaultDelay = 0L;
    private static long defaultFadeDuration = 300L;
    /**
     * ARGB: alpha 0x99 is 153/255, about 60% opaque black.
     */
    private static String defaultOverlayColor = "#99000000";
    /**
     * One shared instance is handed to every config, so any state it holds is shared.
     */
    private static Animator2 defaultAnimator = new DefaultAnimator();
    private static int defaultRadius = 10;

    /**
     * Instantiates a new showcase config.
     */
    public ShowcaseConfig() {
        // These assignments override the field initializers, so the defaults come from the static
        // values.
        overlayColor = Color.parseColor(defaultOverlayColor);
        // "#ffffff" has no alpha part, so parseColor gives fully opaque white (0xFFFFFFFF).
        textColor = Color.parseColor("#ffffff");
        titleColor = Color.parseColor("#ffffff");
        delay = defaultDelay;
        fadeDuration = defaultFadeDuration;
        animator = defaultAnimator;
        radius = defaultRadius;
        // Not dismissible unless the code is changed.
        dismissible = false;
    }

    /**
     * Gets the delay.
     *
     * @return the delay
     */
    public long getDelay() {
        return delay;
    }

    /**
     * Gets the overlay color.
     *
     * @return the overlay color
     */
    public int getOverlayColor() {
        return overlayColor;
    }

    /**
     * Sets the overlay color.
     *
     * @param overlayColor the new overlay color
     */
    private void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    /**
     * Sets the delay.
     *
     * @param delay the new delay
     */
    private void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Gets the animator.
     *
     * @return the animator
     */
    public Animator2 getAnimator() {
        return animator;
    }

    /**
     * Sets the animator.
     *
     * @param animator the new animator
     */
    private void setAnimator(Animator2 animator) {
        this.animator = animator;
    }

    public int getRadius() {
        return this.radius;
    }

    /**
     * Sets the radius.
     *
     * @param radius the new radius
     */
    private void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Checks if the showcase is dismissible.
     *
     * @return true, if dismissible
     */
    public boolean isDismissible() {
        return dismissible;
    }

    /**
     * Sets the dismissible.
     *
     * @param dismissible the new dismissible
     */
    private void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Sets the text color.
     *
     * @param textColor the new text color
     */
    private void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Gets the fade duration.
     *
     * @return the fade duration
     */
    public long getFadeDuration() {
        return fadeDuration;
    }

    /**
     * Sets the fade duration.
     *
     * @param fadeDuration the new fade duration
     */
    private void setFadeDuration(long fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    /**
     * Gets the title color.
     *
     * @return the title color
     */
    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Sets the title color.
     *
     * @param titleColor the new title color
     */
    private void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
