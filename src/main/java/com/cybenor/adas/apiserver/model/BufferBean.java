/*
 * Holds a byte buffer, left null for lengths of zero or less, plus a one-byte array.
 */
package com.cybenor.adas.apiserver.model;

public class BufferBean {
    public byte[] mBuffer;
   public   byte[] isCanRead = new byte[1];

    public BufferBean(int bufferLen) {
        if (bufferLen > 0) {
            mBuffer = new byte[bufferLen];
        }

    }


}
