// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls. Baidu's map service cannot
// be reached from this build.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
