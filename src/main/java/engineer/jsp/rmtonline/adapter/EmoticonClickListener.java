package engineer.jsp.rmtonline.adapter;

import android.view.View;

/**
 * @Description EmoticonClickListener
 * 
 */
final class EmoticonClickListener implements View.OnClickListener {
    //~ Instance fields --------------------------------------------------------

    private EmoticonAdapter adapter;
    private final String   text;

    //~ Constructors -----------------------------------------------------------

    /**
     * Instantiates a new emoji click listener.
     *
     * @param adapter the adapter
     * @param value the emoticon text
     */
    EmoticonClickListener(EmoticonAdapter adapter,String value) {
    	this.adapter = adapter;
        this.text = value;
    }

    //~ Methods ----------------------------------------------------------------

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
        // There is no null check here, so keyListener must be set before any cell is clicked.
        if (adapter.useCodePoint) {
            adapter.keyListener.keyClickedIndex(adapter.codePointToString(text.codePointAt(0)));
        }else{
            adapter.keyListener.keyClickedIndex(text);
        }
    }
}
