/*
 * Submits real-name and bank-card details to Common.scoreUrl + "/api/mobile/dtbApprove.do" by GET
 * with a parameter map, and forwards the raw body to the Handler under 101124 for "200" or 10106
 * otherwise. Extra fields depend on veriMode, and an upper-cased MD5 digest of card number, bank
 * code and certificate number is added. Exceptions are only printed.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;

public class Approve_RedColdThread extends Thread{
	private Handler handler;
	private String hla_bank_card_nos;
	private String bankcodes;
	private String hla_card_nos;
	private String hla_realnames;
	private String veriMode;
	private String token_dc;
	private String sid;
	private String subBankName;
	private String checkAddress;
	private String et_real_auth_codes;

    /**
     * Arguments must be passed in the order listed here, which differs from the order the fields
     * are declared.
     */
    public Approve_RedColdThread(Handler handler, String hla_realnames, String hla_card_nos, String hla_bank_card_nos, String bankcodes, String subBankName, String veriMode, String token_dc, String checkAddress, String sid, String et_real_auth_codes) {
		this.handler=handler;
		this.hla_realnames=hla_realnames;
		this.hla_card_nos=hla_card_nos;
		this.hla_bank_card_nos=hla_bank_card_nos;
		this.bankcodes=bankcodes;
		this.subBankName=subBankName;
		this.veriMode=veriMode;
		this.token_dc=token_dc;
        this.checkAddress=checkAddress;
		this.sid=sid;
		this.et_real_auth_codes=et_real_auth_codes;


	}
	@Override
	public void run() {
		try {
			String url = Common.scoreUrl + "/api/mobile/dtbApprove.do";
			Map<Object,Object> params = new HashMap<>();
			//设置传送参数
			params.put("token", Common.user.getUuid());
			// Both token and uuid carry the same user uuid.
			params.put("uuid", Common.user.getUuid());
			params.put("name",hla_realnames);
			params.put("certNum",hla_card_nos);
			params.put("bankCard",hla_bank_card_nos);
			params.put("bankCode",bankcodes);
			params.put("subBankName",subBankName);
			// Mode "1" adds token_dc, checkAddress and sid, and mode "2" adds voiceCode. Any other
			// mode, including null, adds neither.
			if("1".equals(veriMode)){
				params.put("token_dc", token_dc);
				params.put("checkAddress", checkAddress);
				params.put("sid", sid);
			}else if("2".equals(veriMode)){
				params.put("voiceCode", et_real_auth_codes);
			}
            // Bank card, bank code and certificate number are joined with "#v#" in that order, so
            // values A, B and C give "A#v#B#v#C" before hashing. Changing the order changes the
            // digest.
            String md5Message=hla_bank_card_nos+"#v#"+bankcodes+"#v#"+hla_card_nos;
            md5Message = MD5Util.getMD5String(md5Message).toUpperCase();
            params.put("md5Message", md5Message);
			String[] respone = HttpUtils.doGet(url, params);
			if("200".equals(respone[0])){//OK
                sendMsg(101124,respone[1]);
			}else{
				sendMsg(10106,  respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
