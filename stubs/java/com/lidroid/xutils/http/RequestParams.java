// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls: body parameters (text or File)
// that HttpUtils.send posts as a form, or as multipart/form-data when a File is among them (a GET carries no
// body, so they are not sent with it, as in xUtils 2).
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        values.add(file);
    }

    public int size() {
        return names.size();
    }

    public String getName(int i) {
        return names.get(i);
    }

    public Object getValue(int i) {
        return values.get(i);
    }

    public boolean hasFile() {
        for (Object v : values) {
            if (v instanceof File) {
                return true;
            }
        }
        return false;
    }
}
