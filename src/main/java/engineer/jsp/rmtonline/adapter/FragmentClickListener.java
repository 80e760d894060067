package engineer.jsp.rmtonline.adapter;

import android.view.View;

/**
 * @Description FragmentClickListener
 * 
 */
final class FragmentClickListener implements View.OnClickListener {
    //~ Instance fields --------------------------------------------------------

    private FragmentAdapter adapter;
    private final int      position;

    //~ Constructors -----------------------------------------------------------

    /**
     * Instantiates a new item click listener.
     *
     * @param adapter the adapter
     * @param position the position
     */
    FragmentClickListener(FragmentAdapter adapter,int position) {
    	// The position is fixed at creation. The adapter's callback is read at click time and
    	// skipped while it is null.
    	this.adapter = adapter;
        this.position = position;
    }

    //~ Methods ----------------------------------------------------------------

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
    	if(adapter.itemClickListener != null)
    		adapter.itemClickListener.onItemClick(position);
    }
}
