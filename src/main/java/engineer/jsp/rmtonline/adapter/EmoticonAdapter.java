package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import engineer.jsp.rmtonline.listener.KeyClickListener;
import engineer.jsp.rmtonline.util.HeadImageUploader;

import java.util.ArrayList;

/**
 * @Description {@link EmoticonAdapter} display all emoticons from the passed
 *              string array. Each emojis can be clicked, and the corresponding
 *              unicode character will be displayed in a edT.
 */
public final class EmoticonAdapter extends BaseAdapter {
    //~ Instance fields --------------------------------------------------------

    private Context  context;
    private int      columns;
    private ArrayList<String> emoticons;
    /**
     * When set, clicks send the first code point of the cell's text instead of the whole text. The
     * flag is read at click time.
     */
    boolean  useCodePoint = false;
    KeyClickListener keyListener;

    //~ Constructors -----------------------------------------------------------

    /**
     * Instantiates a new emoji adapter.
     *
     * @param context the context
     * @param emoticons the array emoticons
     * @param columns the columns
     * @param listener the listener to events
     */
    public EmoticonAdapter(Context context, ArrayList<String> emoticons, int columns,
                         KeyClickListener listener) {
        this.context = context;
        this.emoticons = emoticons;
        this.columns = columns;
        this.keyListener = listener;
    }

    //~ Methods ----------------------------------------------------------------

    private int getColumns() {
   	return columns;
   }

    String codePointToString(int i) {
        // Character.toChars turns code points above 0xFFFF into a surrogate pair, so the string
        // has length 2.
        return new String(Character.toChars(i));
    }
    
	private static String emojiFromCodePoint(final int unicode) {
        return new String(Character.toChars(unicode));
   }

   private String getEmoticon(int position) {
       if (useCodePoint) {
       	return emoticons.get(position);
       } else {
               return emoticons.get(position);
       }
   }
   /* (non-Javadoc)
    * @see android.widget.Adapter#getCount()
    */
   @Override
   public final int getCount() {
       return emoticons.size();
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getItem(int)
    */
   @Override
   public final Object getItem(int i) {
      return emoticons.get(i);
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getItemId(int)
    */
   @Override
   public final long getItemId(int position) {
      return position;
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
    */
   @Override
   public final View getView(int position, View convertView,
                             ViewGroup parent) {
       if (convertView == null) {
       	// Inflates with a null root, so the item root's layout params are dropped. Recycled views
       	// have no holder and run findViewById on every bind.
       	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       	convertView = inflater.inflate(HeadImageUploader.getLayoutId(context,"emoticons_item"), null);
       }

       String emoticon = emoticons.get(position);

       EditText text = (EditText) convertView.findViewById(HeadImageUploader.getId(context,"emojis_item"));
       text.setText(emoticon);
       // A new listener is attached on each bind so that a recycled cell sends its current
       // emoticon, not the one it first showed.
       text.setOnClickListener(new EmoticonClickListener(this,emoticon));
       
       return convertView;
   }
}
