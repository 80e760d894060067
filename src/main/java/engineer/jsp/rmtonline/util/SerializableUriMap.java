package engineer.jsp.rmtonline.util;

import android.net.Uri;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Keys are kept in ascending Long order. The getter and setter are private, so only this class
 * reads or replaces the map.
 */
public final class SerializableUriMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private TreeMap<Long, Uri> uriMap;
    /**
     * getter of uriMap
     *
     * @return the uriMap
     */
    private TreeMap<Long, Uri> getUriMap() {
        return uriMap;
    }

    /**
     * setter of uriMap
     *
     * @param uriMap the uriMap to set
     */
    private void setUriMap(TreeMap<Long, Uri> uriMap) {
        this.uriMap = uriMap;
    }

}
