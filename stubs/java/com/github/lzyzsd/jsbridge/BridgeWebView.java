// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView), written for the app's H5 host: a WebView
// whose pages get window.WebViewJavascriptBridge with JsBridge's page API (init, send, registerHandler,
// callHandler, the WebViewJavascriptBridgeReady event). A page call reaches the BridgeHandler registered under
// its name (or the default handler) on the main thread, with a CallBackFunction that answers the page's
// callback; callHandler/send go the other way. Messages travel through a JavaScript interface (the original
// used an iframe URL scheme); the page API is the same.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String INTERFACE = "_JsBridgeNative";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var cbs={},hs={},uid=1,defaultHandler=null;"
            + "function str(d){return typeof d==='string'?d:(d===undefined?'':JSON.stringify(d));}"
            + "function post(name,data,cb){var id='';if(cb){id='cb_'+(uid++)+'_'+new Date().getTime();cbs[id]=cb;}"
            + INTERFACE + ".invoke(name||'',str(data),id);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "send:function(data,cb){post('',data,cb);},"
            + "registerHandler:function(n,h){hs[n]=h;},"
            + "callHandler:function(n,data,cb){post(n,data,cb);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var f=cbs[m.responseId];if(f){delete cbs[m.responseId];f(m.responseData);}return;}"
            + "var respond=m.callbackId?function(d){" + INTERFACE + ".respond(m.callbackId,str(d));}:function(){};"
            + "var h=m.handlerName?hs[m.handlerName]:defaultHandler;if(h){h(m.data,respond);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Puts the page side of the bridge into the loaded page (BridgeWebViewClient calls it on page finish). */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject m = new JSONObject();
        try {
            if (handlerName != null) {
                m.put("handlerName", handlerName);
            }
            m.put("data", data == null ? "" : data);
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                m.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchMessage(m);
    }

    private void dispatchMessage(JSONObject m) {
        final String js = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(m.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(js, null);
                }
            });
        }
    }

    /** Handles one call from the page (on the main thread); public so a host can feed calls in itself. */
    public void handleMessageFromPage(String handlerName, String data, final String callbackId) {
        CallBackFunction answer;
        if (callbackId == null || callbackId.length() == 0) {
            answer = new CallBackFunction() {
                @Override
                public void onCallBack(String responseData) {
                    // the page asked for no answer
                }
            };
        } else {
            answer = new CallBackFunction() {
                @Override
                public void onCallBack(String responseData) {
                    JSONObject m = new JSONObject();
                    try {
                        m.put("responseId", callbackId);
                        m.put("responseData", responseData == null ? "" : responseData);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    dispatchMessage(m);
                }
            };
        }
        BridgeHandler handler = handlerName == null || handlerName.length() == 0
                ? defaultHandler : messageHandlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, answer);
        }
    }

    private class NativeSide {
        @JavascriptInterface
        public void invoke(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction f = responseCallbacks.remove(callbackId);
                    if (f != null) {
                        f.onCallBack(data);
                    }
                }
            });
        }
    }
}
