/*
 * Shows queued MaterialShowcaseView overlays on an Activity one at a time: showNext takes the head
 * of the queue and registers this object as its listener, and onShowcaseChanged counts each
 * dismissal and calls showNext again. With useHistory, a ShowcaseStatus keyed by an id stores the
 * dismissed count, so restoreAndShow can skip showcases already seen. The no-argument constructor
 * sets neither the queue nor the activity, so adding or showing needs the Activity constructor.
 */
package engineer.jsp.rmtonline.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import engineer.jsp.rmtonline.adapter.FragmentAdapter;
import engineer.jsp.rmtonline.listener.ShowcaseListener;
import engineer.jsp.rmtonline.util.ShowcaseConfig;
import engineer.jsp.rmtonline.util.ShowcaseStatus;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Wraps more than one Showcase into one and shows each one in a sequence
 * 
 */

public class ShowcaseSequence implements ShowcaseListener {
	/**
	 * API level from which postSafely can use postOnAnimation.
	 */
	private static final int JELLY_BEAN_SDK = 16;
    Queue<MaterialShowcaseView> showcaseQueue;
    boolean usesHistory = false;
    int dismissedCount = 0;
    Activity activity;
    ShowcaseStatus historyStore;
    FragmentAdapter.SequenceCallback startListener = null;
    FragmentAdapter.SequenceCallback finishListener = null;
    ShowcaseConfig dismissListener;

    public ShowcaseSequence() {
    }

    public ShowcaseSequence(Activity activity) {
        this.activity = activity;
        showcaseQueue = new LinkedList<>();
    }
    
    private ShowcaseSequence(Activity activity, String id) {
    	this(activity);
        useHistory(id);
    }

    /**
     * Runs the runnable on the view's next animation frame from API 16 on, or after a fixed 16 ms
     * delay on older releases, about one frame at 60 fps.
     */
    public static void postSafely(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= JELLY_BEAN_SDK) {
            view.postOnAnimation(runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }

    private void showNext() {
        // A finishing activity stops the sequence; when the queue runs out or the activity is
        // finishing, and history is in use, the stored status is reset.
        if ((showcaseQueue.size() > 0) && !activity.isFinishing()) {
            MaterialShowcaseView showcase = showcaseQueue.remove();
            showcase.setListener(this);
            showcase.show(activity);
            if (startListener != null) {
                FragmentAdapter.SequenceCallback callback = startListener;
                int count = dismissedCount;
            }
        } else {
            if (usesHistory)
                historyStore.reset();
        }
    }

    public ShowcaseSequence addShowcaseWithText(View p, String message, String dismissText) {
        // shortcut for using addShowcase with empty title
        return addShowcase(p, "", message, dismissText);
    }

    /**
     * Settings passed to setDismissListener reach only the showcases added after that call.
     */
    public ShowcaseSequence addShowcase(View p, String title, String message, String dismissText) {
        MaterialShowcaseView showcase = new MaterialShowcaseView.Builder(activity)
                .setTarget(p, null)
                .setTitleText(title)
                .setDismissText(dismissText)
                .setContentText(message)
                .build();
        if (dismissListener != null)
            showcase.setConfig(dismissListener);
        showcaseQueue.add(showcase);
        return this;
    }

    /**
     * Unlike addShowcase, this does not apply the shared dismissListener config.
     */
    public ShowcaseSequence enqueue(MaterialShowcaseView showcase) {
        showcaseQueue.add(showcase);
        return this;
    }

    public ShowcaseSequence useHistory(String id) {
        usesHistory = true;
        // Uses activity, so it must run after the Activity constructor, as the private constructor
        // does.
        historyStore = new ShowcaseStatus(activity, id);
        return this;
    }

    public void setStartListener(FragmentAdapter.SequenceCallback callback) {
        startListener = callback;
    }

    public void setDismissListener(ShowcaseConfig shown) {
        dismissListener = shown;
    }

    @Override
    public void onShowcaseChanged(MaterialShowcaseView showcase, boolean shown) {
        showcase.setListener(null);
        if (shown) {
            if (finishListener != null) {
                FragmentAdapter.SequenceCallback callback = finishListener;
                int count = dismissedCount;
            }
            // The count grows only with a history store; after the second dismissal, status 2 is
            // saved, and restoreAndShow later drops the first two queued showcases.
            if (historyStore != null) {
                dismissedCount++;
                historyStore.setStatus(dismissedCount);
            }
            showNext();
        }
    }

    public boolean isLimitReached() {
        // historyStore is null unless useHistory was called.
        return (historyStore.getStatus() == ShowcaseStatus.NO_STATUS);
    }

    public void restoreAndShow() {
        if (usesHistory) {
            if (isLimitReached())
                return;
            // A stored count of 3 polls away the first three showcases and resumes at the fourth;
            // poll returns null instead of throwing if fewer remain.
            dismissedCount = historyStore.getStatus();
            if (dismissedCount > 0)
                //dismissing all the showcasees before the index
                for (int i = 0; i < dismissedCount; i++)
                    showcaseQueue.poll();
        }
        if (showcaseQueue.size() > 0)
            showNext();
    }

    public void setFinishListener(FragmentAdapter.SequenceCallback callback) {
        finishListener = callback;
    }
}
