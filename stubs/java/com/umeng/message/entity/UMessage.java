// Stand-in for Umeng push's message (com.umeng.message.entity.UMessage of the served
// com.umeng.sdk:push, taken out of the pom), written from the app's reads: a push message as JSON,
// {"msg_id", "display_type", "body": {"title", "text", "ticker", "custom", ...}, "extra": {...}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String ticker;
    public String title;
    public String text;
    public String custom;
    /** The message's extra fields, null when it has none. */
    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        JSONObject body = json.getJSONObject("body");
        ticker = body.optString("ticker");
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
        JSONObject more = json.optJSONObject("extra");
        if (more != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = more.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, more.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
