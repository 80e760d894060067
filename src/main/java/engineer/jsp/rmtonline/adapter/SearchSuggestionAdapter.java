/*
 * Lists map search suggestions as rows of key and city text, with one special row. When the list
 * ends with a SuggestionInfoEntity, that last row hides the address part and shows a clean-history
 * view instead. The nested holder class caches the row views and also carries static helpers that
 * turn second or millisecond timestamps into date, clock and relative-day strings. getView does
 * not call these helpers.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import engineer.jsp.rmtonline.entity.SuggestionInfoEntity;
import engineer.jsp.rmtonline.util.HeadImageUploader;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description SearchSuggestionAdapter
 * 
 */
public final class SearchSuggestionAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * This single holder field is reassigned on every getView call, so it only refers to the row
	 * being bound.
	 */
	private SuggestionViewHolder holder;
	private List<SuggestionResult.SuggestionInfo> suggestions;
	private Context context;
	/**
	 * @param context
	 * @param suggestions
	 * @Description SearchSuggestionAdapter
	 *
	 */
	public SearchSuggestionAdapter(Context context,List<SuggestionResult.SuggestionInfo> suggestions){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.suggestions = suggestions;
	}
	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new SuggestionViewHolder();
			convertView = inflater.inflate(HeadImageUploader.getLayoutId(context,"rmt_location_search_item"), null);
			holder.addressText = (TextView) convertView.findViewById(HeadImageUploader.getId(context,"rmt_txtviewAddress"));
			holder.cityText = (TextView) convertView.findViewById(HeadImageUploader.getId(context,"rmt_txtviewCity"));
			holder.addressLayout = convertView.findViewById(HeadImageUploader.getId(context,"rmt_address"));
			holder.cleanHistory = convertView.findViewById(HeadImageUploader.getId(context,"rmt_cleanHistory"));
			convertView.setTag(holder);
		} else {
			holder = (SuggestionViewHolder) convertView.getTag();
		}
		
		// a trailing SuggestionInfoEntity stands for the "clean history" row
		if(position == suggestions.size()-1 && suggestions.get(position) instanceof SuggestionInfoEntity){
			holder.addressLayout.setVisibility(View.GONE);
			holder.cleanHistory.setVisibility(View.VISIBLE);
		} else {
			// Both visibilities are set on each bind because a recycled view may come from the
			// clean-history row.
			holder.addressLayout.setVisibility(View.VISIBLE);
			holder.cleanHistory.setVisibility(View.GONE);
			holder.addressText.setText(suggestions.get(position).key);
			holder.cityText.setText(suggestions.get(position).city);
		}
		
		return convertView;
	}
	
	public static class SuggestionViewHolder {
		public TextView addressText;
		public TextView cityText;
		public View addressLayout;
		public View cleanHistory;
		/**
		 * 获取今天的日期<br>
		 * 格式为：yyyy-MM-dd
		 * */
		private static String getTodayDate()
		{
			String date = null;
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			date = sdf.format(calendar.getTime());
			return date;
		}
		private static String formatClockTime(long unixSecond){
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			String result = null;
			try {
				// The argument is passed to Date unscaled, so it is read as milliseconds.
				result = sdf.format(new Date(unixSecond));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		/**
		 * 把秒转化为毫秒
		 * */
		public static long toMillis(int second){
			// Multiplying by 1000L widens to long before the product can overflow: 1,700,000,000
			// seconds gives 1,700,000,000,000, far beyond int range.
			return second*1000L;
		}
		//获取从1970.1.1到现在的秒数
		private static String currentTimeSeconds(){
			// Integer division drops the milliseconds: 1,700,000,123,456 ms becomes 1,700,000,123.
			long time = System.currentTimeMillis()/1000;//获取系统时间的10位的时间戳
			return  String.valueOf(time);
		}
		/**输出:
		 * 接受：long
		 * 返回:String
		 * 功能：把10位的时间戳转换为格式为yyyy-MM-dd HH:mm:ss的
		 * 形式
		 * */
		private static String formatDateTime(long time) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			// The seconds are scaled to milliseconds in long arithmetic, since time is a long.
			Date date = new Date(time * 1000);
			return format.format(date);
		}
		/**
		 * 把字符串形式的10位时间戳转换为相对日期加HH:mm
		 * */
		private static String formatDayAndTimeFromString(String time){
			// The text is parsed as an int, so values beyond 2,147,483,647 throw
			// NumberFormatException before the try block.
			int millis = Integer.parseInt(time);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String timeString = null;
				try {
					String fullTime = sdf.format(new Timestamp(toMillis(millis)));//毫秒
					// Fixed offsets in the yyyy-MM-dd HH:mm:ss text pick characters 11-16 for the
					// time, 5-7 for the month and 8-10 for the day, for example 14:07, 03 and 05.
					// The result is the relative-day label followed by the time.
					timeString = fullTime.substring(11,16);
					String monthString = fullTime.substring(5,7);
					String day = fullTime.substring(8,10);
					timeString = formatRelativeDay(monthString,day)+timeString;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return timeString;
		}
		
		/**输入
		 * int
		 * 返回
		 * String
		 * 功能
		 * 把10位的时间戳转换为相对日期加HH:mm
		 * */
		private static String formatDayAndTime(int millis){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String timeString = null;
			try {
				String fullTime = sdf.format(new Timestamp(toMillis(millis)));//毫秒
				// Same field extraction as the string variant, starting from an int count of
				// seconds.
				timeString = fullTime.substring(11,16);
				String monthString = fullTime.substring(5,7);
				String day = fullTime.substring(8,10);
				timeString = formatRelativeDay(monthString,day)+timeString;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return timeString;
		}
		/**
		 * 规整时间的格式，把结果加在 时：分：秒的前面
		 * */
		public static String formatRelativeDay(String month,String day){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String today = sdf.format(new Date());
			// Today's day and month are cut from the formatted current time at the same offsets
			// the callers use.
			int nowDay = Integer.parseInt(today.substring(8,10));
			int nowMonth = Integer.parseInt(today.substring(5,7));
			// The day of the month is compared only when the month matches the current one; any
			// other month falls to the month-day label. A gap of 0, 1 or 2 gives today, yesterday
			// or the day before.
			int gapDays = nowMonth == Integer.parseInt(month) ? nowDay-Integer.parseInt(day) : -1;
			
			String date = null;
			switch (gapDays) {
			case 0:
				date = "今天";
				break;
			case 1:
				date = "昨天";
				break;
			case 2:
				date = "前天";
				break;
			default:
				// parseInt drops leading zeros, so month 03 and day 05 give the label 3月5日.
				String monthStr = Integer.parseInt(month)+"月";
				String dayStr = Integer.parseInt(day)+"日";
				date = monthStr+dayStr;
				break;
			}
			return date;
		}
		
		/**
		 * 输入为毫秒的字符串
		 * 输出为clock time："HH:mm:ss"
		 * */
		private static String formatClockTimeFromString(String time){
			long secondLong = Long.parseLong(time);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			try {
				// The input is read as milliseconds. If formatting throws, the original text is
				// returned, because time is reassigned only on success.
				time = sdf.format(new Timestamp(secondLong));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return time;
		}
		/**
		 *  输出时间的样式 :yyyy-MM-dd
		 * */
         private static String formatDate(long time){  
             // The value is taken as milliseconds and formatted in the default time zone.
             SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
             Date date = new Date(time);  
             return sdf.format(date);  
         } 
         
         
        /**
         * 把yyyy年MM月dd日HH时mm分ss秒格式的时间转换为10位的时间戳
         * */
        private static String toUnixSeconds(String time){
      	  SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒",Locale.CHINA);  
            // Starts at the current time, so unparseable text yields the present moment's seconds
            // rather than failing.
            Date date  = new Date();  
			try {
				date = sdf.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}  
            // Keeping the first 10 digits of the millisecond count drops the last three, which
            // equals division by 1000 while that count has 13 digits.
            time = String.valueOf(date.getTime()).substring(0,10);
      	  return time;
        }
        
		
		private static int[] splitToInts(String timeString,String delimiter){
			  int[] result = new int[5];
			  
			  // Null or empty input gives five zeros.
			  if(timeString == null || timeString.length() <= 0){
			   return result;
			  }
			    
			  // The delimiter is a regular expression. For example, 1-2-3 split on - fills 1, 2
			  // and 3 and leaves the last two slots at 0, while more than five parts overflow the
			  // array.
			  String[] reslutStrings = timeString.split(delimiter);
			  int i = 0;
			  for(String string : reslutStrings){
			   result[i] = Integer.valueOf(string);
			   i++;
			  }
			  
			  return result;
			 }
	}

}
