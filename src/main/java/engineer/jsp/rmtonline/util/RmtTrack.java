/*
 * Decodes a compact byte-encoded route into map points. The start point is two 32-bit
 * little-endian integers, followed by signed one-byte steps that alternate between longitude and
 * latitude. The decoded points are written as a JSON string, which RMTLBSTrack parses back into
 * LatLng objects and hands to the CarTrackListener. One lazily created instance holds the listener
 * set by LBSTrack(JSONObject, ...), so the other overloads report to whichever listener was set
 * last.
 */
package engineer.jsp.rmtonline.util;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RmtTrack {

	/**
	 * 小车轨迹数据回调接口
	 */
	private CarTrackListener listener = null;
	private static RmtTrack instance = null;

	public static RmtTrack getTrackManager() {
		if (instance == null) {
			instance = new RmtTrack();
		}
		return instance;
	}

	public void LBSTrack(JSONArray bdata) {
		// A non-integer entry is logged and left as 0.
		int[] byteData = new int[bdata.length()];
		for (int i = 0; i < bdata.length(); i++) {
			try {
				byteData[i] = bdata.getInt(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		LBSTrack(byteData);
	}

	/**
	 * LBS转换轨迹数据
	 * 
	 * @param trackObj
	 * @param listener
	 */
	public void LBSTrack(JSONObject trackObj, CarTrackListener listener) {
		this.listener = listener;
		try {
			JSONArray tracksJson = trackObj.getJSONArray("tracks");
			for (int i = 0; i < tracksJson.length(); i++) {
				JSONObject track = tracksJson.getJSONObject(i);
				JSONArray bdata = track.getJSONArray("bdata");
				LBSTrack(bdata);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * LBS解析路线数据
	 * @param bdata
	 */
	public void LBSTrack(int[] bdata) {
		// Needs at least 12 values. Indexes 0 to 3 are not read, 4 to 7 hold the start longitude
		// and 8 to 11 the start latitude, lowest byte first. For example, 64, 66, 15, 0 gives 64 +
		// 66*256 + 15*65536 = 1000000, written as 10.0 after dividing by 100000.
		int[] tdata = bdata;
		// 位置计数器
		int cursor = 12;
		int lng = tdata[4] + (tdata[5] << 8) + (tdata[6] << 16)
				+ (tdata[7] << 24);

		int lat = tdata[8] + (tdata[9] << 8) + (tdata[10] << 16)
				+ (tdata[11] << 24);

		StringBuffer bf = new StringBuffer();
		bf.append("{\"tracks\":[");
		bf.append("{");
		bf.append("\"lng\":").append((double) lng / 100000).append(",");
		bf.append("\"lat\":").append((double) lat / 100000).append("},");

		for (int i = cursor; i < tdata.length; i++) {
			int b = tdata[i];
			// Each step is a two's-complement byte: 200 becomes -56, so a coordinate can move
			// either way.
			if (b > 127) {
				b = b - 256;
			}

			// Even indexes open a new point with a longitude step; odd indexes add the latitude
			// and close the point. Only the final value is written without a trailing comma.
			if (i % 2 == 0) {
				lng += b;
				bf.append("{").append("\"lng\":")
						.append((double) lng / 100000).append(",");
			} else {
				lat += b;
				if (i != tdata.length - 1) {
					bf.append("\"lat\":").append((double) lat / 100000)
							.append("},");
				} else {
					bf.append("\"lat\":").append((double) lat / 100000)
							.append("}");
				}
			}
		}
		
		bf.append("]}");
		try {
			// A parse failure is only logged, and no callback follows.
			RMTLBSTrack(new JSONObject(bf.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * LBS解析出来的数据解析成自定义类型
	 * @param trackObj
	 */
	public void RMTLBSTrack(JSONObject trackObj) {
		List<LatLng> latlngs = new ArrayList<LatLng>();
		try {
			JSONArray tt = trackObj.getJSONArray("tracks");
			for (int j = 0; j < tt.length(); j++) {
				JSONObject d = tt.getJSONObject(j);
				if (d != null) {
					latlngs.add(new LatLng(d.getDouble("lat"), d.getDouble("lng")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// No callback is made when the list is empty or no listener is set.
		if (listener != null && latlngs.size() > 0) {
			listener.onTrackCallBack(latlngs);
		}
	}

	public interface CarTrackListener {
		public void onTrackCallBack(List<LatLng> latlngs);
	}
}
