/*
 * Routes clicks on a media item's action views to the adapter's menu listener, picking the
 * callback from the view's tag. The tag carries both the action type and the row position, so one
 * listener instance can serve every row. Unknown types and a null menu listener do nothing.
 */
package engineer.jsp.rmtonline.adapter;

import android.view.View;

/**
 * @Description MediaItemClickListener
 * 
 */
final class MediaItemClickListener implements View.OnClickListener {
    //~ Instance fields --------------------------------------------------------

    private IBaseAdapter adapter;

    //~ Constructors -----------------------------------------------------------

    /**
     * Instantiates a new item click listener.
     *
     * @param adapter the adapter
     */
    MediaItemClickListener(IBaseAdapter adapter) {
    	this.adapter = adapter;
    }

    //~ Methods ----------------------------------------------------------------

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
    	// the tag is "<type>#<position>"
    	String tag = (String) view.getTag();
    	String type = tag.split("#")[0];
    	// The tag media_item_zan#4 gives type media_item_zan and position 4, leading to
    	// onZanClick(4). A tag without # or with a non-numeric position throws here.
    	int position = Integer.parseInt(tag.split("#")[1]);
    	if(type.equals("media_item_liulan")){
    		if(adapter.menuListener != null)
    			adapter.menuListener.onLiuLanClick(position);
    	} else if(type.equals("media_item_comment")){
    		if(adapter.menuListener != null)
    			adapter.menuListener.onCommentClick(position);
    	} else if(type.equals("media_item_zan")){
    		if(adapter.menuListener != null)
    			adapter.menuListener.onZanClick(position);
    	}
    			
    }
}
