/*
 * Lets the user pick a destination on a map in one of three ways: long-pressing a point, choosing
 * from search suggestions fetched as they type, or taking the device's first location fix. Each
 * candidate point is either reverse-geocoded or taken from a suggestion, then passed to
 * showLocation, which fills the address text and stores the choice in selectedEntity. The pinned
 * flag is set before a request and read when its result arrives; it decides whether that result
 * also redraws the marker and recenters the map. Once a back press sets userMoved, the map is not
 * moved again. Suggestion results reach the views through ResultHandler messages, and only
 * onResume starts the location client.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.adapter.SearchSuggestionAdapter;
import engineer.jsp.rmtonline.entity.SuggestionInfoEntity;
import engineer.jsp.rmtonline.util.HeadImageUploader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DestinationView extends RelativeLayout implements OnMapLongClickListener, OnGetGeoCoderResultListener {
    MapView mapView;
    BaiduMap baiduMap;
    private GeoCoder geoCoder;
    LocationClient locationClient;
    SearchEditText searchEditText;
    private SearchSuggestionAdapter suggestionAdapter;
    ListView resultListView;
    RmtTextView noDataView;
    private RmtTextView addressView;
    private RmtButton sendButton;
    private ImageView nowButton, addButton, decButton;
    String tag;
    private LocationReceiver locationListener;
    private Context context;
    // pinned: update the address text only, without redrawing the marker or moving the map
    private boolean locateOnce, pinned;
    private BitmapDescriptor markerIcon;
    private SuggestionSearch suggestionSearch;
    private SuggestionSearchOption suggestionOption;
    /**
     * Backs suggestionAdapter: the same list object is given to the adapter in initView and is
     * later refilled in place by SuggestionResultListener rather than replaced.
     */
    List<SuggestionInfo> suggestions;
    /**
     * Newest entry first. recordHistory and prependSuggestion clear the old list object and then
     * point this field at a new one, so anything still holding the old reference sees an empty
     * list.
     */
    List<SuggestionInfo> history;
    /**
     * A Handler created with no Looper argument binds to the thread that constructs this view, so
     * its messages are handled there.
     */
    ResultHandler resultHandler;
    onLocationListener callback;
    /**
     * The last committed point and address; it stays null until showLocation runs for the first
     * time.
     */
    SuggestionInfoEntity selectedEntity;
    /**
     * The cap that recordHistory enforces on history.
     */
    int maxHistory;
    /**
     * Once true, none of showMarker, showLocation, zoomIn, zoomOut, moveToLastLocation or the
     * first location fix moves the map.
     */
    boolean userMoved;

    public DestinationView(Context context) {
        super(context);
        this.tag = "DestinationView";
        this.locationListener = new LocationReceiver();
        this.locateOnce = true;
        this.markerIcon = null;
        this.suggestionSearch = null;
        this.suggestionOption = null;
        this.suggestions = new ArrayList();
        this.history = new ArrayList();
        this.resultHandler = new ResultHandler();
        this.callback = null;
        this.pinned = false;
        this.selectedEntity = null;
        this.maxHistory = 20;
        this.userMoved = false;
        this.context = context;
        // initView must run after the field setup above, because it registers locationListener and
        // hands suggestions to the adapter.
        this.initView();
    }

    /**
     * Same setup as the one-argument constructor; LayoutInflater uses this form when the view is
     * declared in XML.
     */
    public DestinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tag = "DestinationView";
        this.locationListener = new LocationReceiver();
        this.locateOnce = true;
        this.markerIcon = null;
        this.suggestionSearch = null;
        this.suggestionOption = null;
        this.suggestions = new ArrayList();
        this.history = new ArrayList();
        this.resultHandler = new ResultHandler();
        this.callback = null;
        this.pinned = false;
        this.selectedEntity = null;
        this.maxHistory = 20;
        this.userMoved = false;
        this.context = context;
        this.initView();
    }

    public DestinationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.tag = "DestinationView";
        this.locationListener = new LocationReceiver();
        this.locateOnce = true;
        this.markerIcon = null;
        this.suggestionSearch = null;
        this.suggestionOption = null;
        this.suggestions = new ArrayList();
        this.history = new ArrayList();
        this.resultHandler = new ResultHandler();
        this.callback = null;
        this.pinned = false;
        this.selectedEntity = null;
        this.maxHistory = 20;
        this.userMoved = false;
        this.context = context;
        this.initView();
    }

    /**
     * Animates to the client's last known fix. It does nothing when there is no such fix, after
     * userMoved is set, or without a map view.
     */
    void moveToLastLocation() {
        LatLng locationLatlng = null;
        BDLocation location = this.locationClient.getLastKnownLocation();
        if (location != null) {
            locationLatlng = new LatLng(location.getLatitude(), location.getLongitude());
        }

        if (locationLatlng != null && !this.userMoved && this.mapView != null) {
            this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(locationLatlng));
        }

    }

    /**
     * clear() removes every overlay, so at most one marker is left, at point; the map then
     * animates there unless userMoved is set.
     */
    private void showMarker(LatLng point) {
        this.baiduMap.clear();
        MarkerOptions option = (new MarkerOptions()).position(point).icon(this.markerIcon).position(point);
        this.baiduMap.addOverlay(option);
        if (!this.userMoved && this.mapView != null) {
            this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
        }

    }

    /**
     * Commits a chosen place. When pinned is set, only the marker and camera steps are skipped;
     * the address text and selectedEntity are updated either way.
     */
    private void showLocation(LatLng point, String choosed) {
        if (!this.pinned) {
            this.baiduMap.clear();
            MarkerOptions option = (new MarkerOptions()).position(point).icon(this.markerIcon).position(point);
            this.baiduMap.addOverlay(option);
            if (!this.userMoved && this.mapView != null) {
                this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
            }
        }

        this.addressView.setText(choosed);
        // A new entity is built on each call, so earlier references to selectedEntity keep the
        // previous choice.
        this.selectedEntity = new SuggestionInfoEntity();
        this.selectedEntity.pt = point;
        this.selectedEntity.key = choosed;
    }

    /**
     * Puts suggestionInfo at the front of a new list followed by the current history in order,
     * with no duplicate check or cap; the outer loop returns on its first pass.
     */
    private void prependSuggestion(SuggestionInfo suggestionInfo) {
        ArrayList<SuggestionInfo> all = new ArrayList();
        all.add(suggestionInfo);
        int i = 0;
        while (true) {
            while (i < this.history.size()) {
                all.add(this.history.get(i));
                ++i;
            }

            this.history.clear();
            this.history = all;
            return;
        }
    }

    /**
     * True for null, empty or whitespace-only text, and used to drop suggestions that lack a
     * usable city or key.
     */
    private static boolean isBlank(String text) {
        return text == null || text.length() == 0 || text.trim().length() == 0;
    }

    void zoomIn() {
        if (!this.userMoved && this.mapView != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.zoomIn();
            this.baiduMap.animateMapStatus(update);
        }

    }

    /**
     * Moves or adds suggestionInfo to the front of history while keeping at most maxHistory
     * entries. For example, with 20 entries and no match, index 19 is dropped and the new entry
     * leads, leaving 20. With 20 entries and a match, removing the match leaves 19, nothing else
     * is dropped, and the result is again 20.
     */
    private void recordHistory(SuggestionInfo suggestionInfo) {
        int i;
        if (this.history.size() > 0) {
            for (i = 0; i < this.history.size(); ++i) {
                SuggestionInfo info = this.history.get(i);
                // A match needs both city and key to be equal; only the first such entry is
                // removed.
                if (info.city.equals(suggestionInfo.city) && info.key.equals(suggestionInfo.key)) {
                    this.history.remove(i);
                    break;
                }
            }
        }

        // The check is for exact equality, so this drops only the oldest entry and only when the
        // list is exactly full.
        if (this.history.size() == this.maxHistory) {
            this.history.remove(this.maxHistory - 1);
        }

        ArrayList<SuggestionInfo> all = new ArrayList();
        all.add(suggestionInfo);

        for (i = 0; i < this.history.size(); ++i) {
            all.add(this.history.get(i));
        }

        this.history.clear();
        this.history = all;
    }

    private void requestSuggestion(String key) {
        // The option is built once with the city from string resource rmt_default_city; later
        // calls change only the keyword.
        if (this.suggestionOption == null) {
            this.suggestionOption = (new SuggestionSearchOption()).city(this.getContext().getString(HeadImageUploader.getStringId(this.getContext(), "rmt_default_city")));
        }

        this.suggestionOption.keyword(key);
        // Results arrive asynchronously in SuggestionResultListener.onGetSuggestionResult.
        this.suggestionSearch.requestSuggestion(this.suggestionOption);
    }

    void zoomOut() {
        if (!this.userMoved && this.mapView != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.zoomOut();
            this.baiduMap.animateMapStatus(update);
        }

    }

    /**
     * Creates a new SuggestionHistoryLoader for this view and starts it; initView calls this last,
     * after the list and adapter exist.
     */
    private void startLocating() {
        (new SuggestionHistoryLoader(this)).start();
    }

    /**
     * Runs after recordHistory when a suggestion is chosen, starting a new SuggestionHistorySaver
     * for this view.
     */
    private void startAddressSearch() {
        (new SuggestionHistorySaver(this)).start();
    }

    /**
     * Runs when the last row, a SuggestionInfoEntity, is clicked, starting a new
     * SuggestionHistoryClearer for this view.
     */
    private void startSelection() {
        (new SuggestionHistoryClearer(this)).start();
    }

    public void initView() {
        LayoutInflater mInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(HeadImageUploader.getLayoutId(this.context, "destination_view"), this);
        this.mapView = (MapView) this.findViewById(HeadImageUploader.getId(this.context, "rmt_mapView"));
        this.baiduMap = this.mapView.getMap();
        // Long presses go to onMapLongClick, which sends a reverse geocode for the pressed point.
        this.baiduMap.setOnMapLongClickListener(this);
        this.mapView.showZoomControls(false);
        this.geoCoder = GeoCoder.newInstance();
        // Every reverse geocode result from this geocoder is delivered to
        // onGetReverseGeoCodeResult.
        this.geoCoder.setOnGetGeoCodeResultListener(this);
        this.locationClient = new LocationClient(this.context);
        // Fixes go to LocationReceiver, but the client is not started here; onResume starts it.
        this.locationClient.registerLocationListener(this.locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Coordinate type bd09ll, with GPS on and a scan span of 1000.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        this.locationClient.setLocOption(option);
        // Set before reverse-geocoding the map's initial center so that this first result fills
        // only the address text and draws no marker.
        this.pinned = true;
        MapStatus mapStatus = this.baiduMap.getMapStatus();
        LatLng center = mapStatus.target;
        this.geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(center));
        this.suggestionSearch = SuggestionSearch.newInstance();
        this.suggestionSearch.setOnGetSuggestionResultListener(new DestinationView.SuggestionResultListener());
        this.searchEditText = (SearchEditText) this.findViewById(HeadImageUploader.getId(this.context, "rmt_destination_search"));
        this.noDataView = (RmtTextView) this.findViewById(HeadImageUploader.getId(this.context, "rmt_no_data"));
        this.resultListView = (ListView) this.findViewById(HeadImageUploader.getId(this.context, "rmt_destination_listview"));
        this.addressView = (RmtTextView) this.findViewById(HeadImageUploader.getId(this.context, "rmt_txtviewAddress"));
        this.sendButton = (RmtButton) this.findViewById(HeadImageUploader.getId(this.context, "rmt_send_btn"));
        // Each edit of the search box goes to SearchTextWatcher, which requests suggestions.
        this.searchEditText.addTextChangedListener(new DestinationView.SearchTextWatcher());
        this.searchEditText.setOnClickListener(new ClearInputClickListener(this));
        this.searchEditText.requestFocus();
        // The adapter receives the suggestions list that the result listener later refills.
        this.suggestionAdapter = new SearchSuggestionAdapter(this.context, this.suggestions);
        this.resultListView.setAdapter(this.suggestionAdapter);
        this.resultListView.setOnItemClickListener(new DestinationView.SuggestionClickListener());
        // markerIcon is assigned only here, after the first reverse geocode has been sent; pinned
        // being true keeps that early result from drawing a marker.
        this.markerIcon = BitmapDescriptorFactory.fromResource(HeadImageUploader.getDrawableId(this.context, "icon_openmap_mark"));
        this.nowButton = (ImageView) this.findViewById(HeadImageUploader.getId(this.context, "rmt_now"));
        this.addButton = (ImageView) this.findViewById(HeadImageUploader.getId(this.context, "rmt_add"));
        this.decButton = (ImageView) this.findViewById(HeadImageUploader.getId(this.context, "rmt_dec"));
        // The now, add and dec buttons each get a listener bound to this view, and the send button
        // gets a LocationClickListener.
        this.nowButton.setOnClickListener(new HideSuggestionsClickListener(this));
        this.addButton.setOnClickListener(new ShowSuggestionsClickListener(this));
        this.decButton.setOnClickListener(new ToggleHistoryClickListener(this));
        this.sendButton.setOnClickListener(new LocationClickListener(this));
        this.startLocating();
    }

    /**
     * Returns true when the press was consumed by closing the suggestion list; otherwise it
     * returns false so the host can handle it.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        InputMethodManager inputManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden in both cases.
        inputManager.hideSoftInputFromWindow(this.searchEditText.getApplicationWindowToken(), 0);
        if (this.resultListView.getVisibility() == View.VISIBLE) {
            this.resultListView.setVisibility(View.GONE);
            handled = true;
        }

        // A press the view did not consume sets userMoved, which blocks all later map animations
        // and the first-fix centering.
        if (!handled) {
            this.userMoved = true;
        }

        return handled;
    }

    /**
     * Releases the map view, the geocoder and the suggestion search; none of them should be used
     * after this call.
     */
    public void onDestroy() {
        this.mapView.onDestroy();
        this.geoCoder.destroy();
        this.suggestionSearch.destroy();
    }

    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // An address is shown only when the search reports NO_ERROR and returns both a location
        // and a non-empty address; every other outcome shows the same toast.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getLocation() != null && !TextUtils.isEmpty(result.getAddress())) {
                this.showLocation(result.getLocation(), result.getAddress());
            } else {
                ToastUtil.show(this.getContext(), "未能找到结果");
            }
        } else {
            ToastUtil.show(this.getContext(), "未能找到结果");
        }

    }

    public void onMapLongClick(LatLng point) {
        // Clearing pinned means the upcoming result draws a marker at the pressed point and
        // recenters the map, unless userMoved is set.
        this.pinned = false;
        this.geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(point));
    }

    /**
     * Stops the location client and turns off the my-location layer while paused; onResume
     * reverses each of these steps.
     */
    public void onPause() {
        this.mapView.onPause();
        this.mapView.setVisibility(View.GONE);
        this.baiduMap.setMyLocationEnabled(false);
        if (this.locationClient != null) {
            this.locationClient.stop();
        }

    }

    /**
     * The only place the location client is started, so no fixes reach LocationReceiver before the
     * first onResume.
     */
    public void onResume() {
        this.mapView.onResume();
        this.mapView.setVisibility(View.VISIBLE);
        this.baiduMap.setMyLocationEnabled(true);
        if (this.locationClient != null) {
            this.locationClient.start();
        }

    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnLocationListener(onLocationListener listener) {
        this.callback = listener;
    }

    public interface onLocationListener {
        void onLocation(SuggestionInfoEntity info);
    }

    class SearchTextWatcher implements TextWatcher {
        private DestinationView outer;

        private SearchTextWatcher() {
            this.outer = DestinationView.this;
        }

        public final void afterTextChanged(Editable editable) {
        }

        public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {
        }

        public final void onTextChanged(CharSequence seq, int start, int before, int count) {
            // With empty text no request is sent and both result views are hidden, which is how
            // clearing the box after a pick also closes the list.
            if (seq.length() <= 0) {
                this.outer.noDataView.setVisibility(View.GONE);
                this.outer.resultListView.setVisibility(View.GONE);
            } else {
                this.outer.noDataView.setVisibility(View.GONE);
                // Every change sends a new request with the full current text.
                this.outer.requestSuggestion(seq.toString());
            }

        }
    }

    /**
     * The first fix centers the map and names that spot; each later fix only moves the my-location
     * indicator.
     */
    public final class LocationReceiver implements BDLocationListener {
        private DestinationView outer;

        public LocationReceiver() {
            this.outer = DestinationView.this;
        }

        public final void onReceiveLocation(BDLocation location) {
            if (location != null && this.outer.mapView != null) {
                firstLocation:
                {
                    // locateOnce is cleared on the first fix even when userMoved is set, so in
                    // that case the map is never auto-centered.
                    if (this.outer.locateOnce) {
                        this.outer.locateOnce = false;
                        if (this.outer.userMoved || this.outer.mapView == null) {
                            break firstLocation;
                        }

                        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                        // setMapStatus jumps straight to the fix without animating.
                        this.outer.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                        // The map has already been moved, so the reverse geocode result only fills
                        // the address text.
                        this.outer.pinned = true;
                        this.outer.geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(ll));
                    } else {
                        // Later fixes pass their accuracy radius and a fixed direction of 100 to
                        // the map's my-location data.
                        MyLocationData locData = (new com.baidu.mapapi.map.MyLocationData.Builder()).accuracy(location.getRadius()).direction(100.0F).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                        this.outer.baiduMap.setMyLocationData(locData);
                    }

                }
            }

        }
    }

    final class SuggestionClickListener implements OnItemClickListener {
        private DestinationView outer;

        private SuggestionClickListener() {
            this.outer = DestinationView.this;
        }

        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes suggestions, the same list the adapter shows.
            SuggestionInfo info = this.outer.suggestions.get(position);
            InputMethodManager inputManager = (InputMethodManager) this.outer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.outer.searchEditText.getWindowToken(), 0);
            this.outer.resultListView.setVisibility(View.GONE);
            // The last row is handled differently only when it is a SuggestionInfoEntity; every
            // other row is treated as a place to select.
            if (position == this.outer.suggestions.size() - 1 && info instanceof SuggestionInfoEntity) {
                this.outer.startSelection();
            } else {
                this.outer.recordHistory(info);
                this.outer.startAddressSearch();
                // Clearing the text fires onTextChanged with empty input, which keeps the result
                // views hidden.
                this.outer.searchEditText.setText("");
                LatLng loc = new LatLng(info.pt.latitude, info.pt.longitude);
                // Clearing pinned lets showLocation draw the marker and recenter on the chosen
                // suggestion.
                this.outer.pinned = false;
                this.outer.showLocation(loc, info.key);
            }
        }
    }

    final class SuggestionResultListener implements OnGetSuggestionResultListener {
        private DestinationView outer;

        private SuggestionResultListener() {
            this.outer = DestinationView.this;
        }

        public final void onGetSuggestionResult(SuggestionResult result) {
            // The list is cleared first, so stale entries vanish even when the search returns
            // nothing.
            this.outer.suggestions.clear();
            List<SuggestionInfo> allSuggestions = result == null ? null : result.getAllSuggestions();
            if (allSuggestions != null && allSuggestions.size() > 0) {
                Iterator iterator = allSuggestions.iterator();

                while (iterator.hasNext()) {
                    SuggestionInfo info = (SuggestionInfo) iterator.next();
                    // An entry is kept only if its city and key are not blank and it has a point,
                    // because SuggestionClickListener and showLocation read pt and key.
                    if (!DestinationView.isBlank(info.city) && !DestinationView.isBlank(info.key) && info.pt != null) {
                        this.outer.suggestions.add(info);
                    }
                }

                // Message 1 is sent whenever the search returned at least one entry, even if the
                // filter kept none, so the list can be shown empty.
                this.outer.resultHandler.sendEmptyMessage(1);
            } else {
                this.outer.resultHandler.sendEmptyMessage(0);
            }

        }
    }

    final class ResultHandler extends Handler {
        private DestinationView outer;

        private ResultHandler() {
            this.outer = DestinationView.this;
        }

        /**
         * what 0 shows the no-data view in place of the list; what 1 shows the list and refreshes
         * the adapter from suggestions.
         */
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    this.outer.resultListView.setVisibility(View.GONE);
                    this.outer.noDataView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    this.outer.noDataView.setVisibility(View.GONE);
                    this.outer.resultListView.setVisibility(View.VISIBLE);
                    this.outer.suggestionAdapter.notifyDataSetChanged();
            }

        }
    }
}
