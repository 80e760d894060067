/*
 * Redeems a points card on a background thread. It posts the card number, the card password and
 * the current user's uuid to the mall server and reports the result to a Handler. A 200 body goes
 * to jsonParsing, which treats only resultCode "exchangeIntegralCard_000" as success and sends
 * what 10099 with resultMessage. Any other code sends 10100. A non-200 status sends 10012 with the
 * body. Exceptions send 10100 with their message. A body that is not JSON is returned raw under
 * 10100.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeIntegralCardThread extends Thread {
    private Handler handler;
    private String card;
    private String password;


    public ExchangeIntegralCardThread(Handler handler, String card, String password)
    {
        this.handler = handler;
        this.password = password;
        this.card = card;
    }

    @Override
    public void run() {

        try {

            String url = Common.mallurl+ "/exchangeIntegralCard";
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("integralCardNumber", card));
            // The card password is posted as given, without hashing.
            params.add(new BasicNameValuePair("integralCardPasword", password));

            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            String[] respone = HttpUtils.doPost(url, params);
            if("200".equals(respone[0])){

                jsonParsing(respone[1]);
            }else{

                // Non-200 uses 10012, separate from the 10100 of every other failure path.
                sendMsg(10012, respone[1]);
            }
        }catch (HttpHostConnectException e) {
            e.printStackTrace();
            // getMessage() can be null for some exceptions, in which case obj is null.
            sendMsg(10100, e.getMessage());
        }catch (Exception e) {
            e.printStackTrace();
            sendMsg(10100, e.getMessage());
        }

    }

    private void jsonParsing(String jString)
    {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }else{

                Log.i("数据14",jString);

                JSONObject jsonObj = new JSONObject(jString);
                String code = Common.getJsonValue(jsonObj, "resultCode");
                String message = Common.getJsonValue(jsonObj, "resultMessage");
                if("exchangeIntegralCard_000".equals(code)){


                    sendMsg(10099, message);

                }else
                {


                    sendMsg(10100, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure, obj is the unparsed body itself, for example an HTML error page
            // delivered with status 200.
            sendMsg(10100, jString);
        }
    }

    private void sendMsg(int what, Object str) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
