/*
 * Builds an Apache HTTP SSLSocketFactory whose trust store is loaded from a raw resource, using
 * the default KeyStore type and the PASSWD constant. getSocketFactory returns null on any failure
 * while loading or constructing, so callers must handle null. The resource stream is closed in
 * finally on both the success and failure paths.
 */
package com.eltara.mvp.muhedakit.util;

import com.eltara.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

public  class  CustomerSocketFactory  extends SSLSocketFactory {
	private static final String PASSWD = "KEYSTORE_PASSWORD";
	/**
	 * Passes the loaded keystore to the superclass as the set of trusted certificates.
	 */
	public CustomerSocketFactory(KeyStore truststore)  throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
	}

	public static SSLSocketFactory getSocketFactory() {
		InputStream ins=null;
		try {
			UILApplication.getInstance();
			ins = UILApplication.getContext().getResources().openRawResource(R.raw.example);
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(ins, PASSWD.toCharArray());
			CustomerSocketFactory sf = new CustomerSocketFactory(trustStore);
			return sf;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
