package engineer.jsp.rmtonline.adapter;

import android.view.View;

/**
 * @Description CommentItemClickListener
 * 
 */
final class CommentItemClickListener implements View.OnClickListener {
    //~ Instance fields --------------------------------------------------------

    private CommentAdapter adapter;
    /**
     * The position is fixed when the listener is created. The adapter's callback is read at click
     * time, so it may be set after the rows are built.
     */
    private final int      position;

    //~ Constructors -----------------------------------------------------------

    /**
     * Instantiates a new item click listener.
     *
     * @param adapter the adapter
     * @param position the position
     */
    CommentItemClickListener(CommentAdapter adapter,int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    //~ Methods ----------------------------------------------------------------

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
    	// Clicks are dropped while no item listener is set.
    	if(adapter.itemClickListener != null)
    		adapter.itemClickListener.onItemClick(position);
    }
}
