package com.example.muheda.mhdsystemkit;

/**
 * generated class, do not modify
 */
public class BR {
    /**
     * Generated binding ids. _all (0) is the id notified when every variable changes.
     */
    public final static int _all = 0;
    
    public final static int handlers = 1;
    
}
