// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls. Baidu's map service cannot
// be reached from this build; a suggestion
// answer and its entries (key, city, district, point).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    private List<SuggestionInfo> suggestionList;

    public SuggestionResult(ERRORNO error, List<SuggestionInfo> suggestionList) {
        super(error);
        this.suggestionList = suggestionList;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestionList;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String uid;

        public SuggestionInfo() {
        }
    }
}
