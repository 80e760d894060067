/*
 * Supplies a wheel with 30 date strings, counting back one day at a time from a base date. The
 * constructor fills the list once. getItem reads by index and also records the text it returns,
 * which getValues then reports.
 */
package engineer.jsp.rmtonline.adapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description NumericWheelAdapter
 * 
 */
public class NumericWheelAdapter implements ItemProvider{
	
	private String tag = NumericWheelAdapter.class.getSimpleName();
	private boolean isInit = false;
	private ArrayList<String> values = new ArrayList<String>();    
    private String valuehour = null;
    
    private static int maxValue = 9;
    
    /**
	 * @param baseDate
	 * @Description NumericWheelAdapter
	 *
	 */
	public NumericWheelAdapter(String baseDate) {
		// the base date and the 29 days before it
		for (int i = 0 ; i < 30 ; i++){
    		// Index 0 is the base date itself and index 29 is 29 days earlier, so the list runs
    		// from newest to oldest.
    		fillDates(baseDate,i);
    	}
    }
	
	private void fillDates(String baseDate, int index) {
		Calendar calendar = Calendar.getInstance();
		Date d = null;
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat("yy-MM-dd");
			d = sdf.parse(baseDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setTime(d);
		int date = calendar.get(Calendar.DATE);
		// The lenient Calendar rolls a day below 1 into the previous month. For example, day 2
		// minus index 5 gives day -3, which becomes the 26th when the previous month has 29 days.
		calendar.set(Calendar.DATE, date-index);
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		String format = sdf.format(calendar.getTime());
		values.add(format);
	}

	private void addDate(String baseDate, int index) {
		Calendar calendar = Calendar.getInstance();
		Date d = null;
		SimpleDateFormat sdf;
		try {
			sdf = new SimpleDateFormat("yy-MM-dd");
			d = sdf.parse(baseDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setTime(d);
		int date = calendar.get(Calendar.DATE);
		calendar.set(Calendar.DATE, date-index);
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		String format = sdf.format(calendar.getTime());
		values.add(format);
	}

	/**
     * Gets item text
     * @param index the item index
     * @return the item text or null
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Reading an item overwrites the stored value, so getValues returns the last index
            // read, or null before any read. Out-of-range reads return null and leave the value
            // untouched.
            valuehour = values.get(index);
            setValue(valuehour);
            return valuehour;
        }
        return null;
    }
    
    /**
     * Get items count
     * @return the count of wheel items
     */
    @Override
    public int getItemsCount() {
        return values.size();
    }
    public String getValues(){
		return valuehour;
    }
	public void setValue(String val) {
		this.valuehour = val;
	}
	
}
