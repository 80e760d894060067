/*
 * Holds a list response: a success flag, a code and a message, plus a list of DataBean records.
 * Each record has an id, a long insert time, int status, type, validity and amount, display
 * strings and several Object fields that are null in the sample. Both classes implement
 * Serializable with fixed serialVersionUID values, so instances written out can be read back as
 * long as those numbers and compatible fields stay the same. No code here parses or converts
 * values.
 */
package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class GoldListEntity implements Serializable {

    /**
     * Changing this number makes earlier serialized GoldListEntity streams fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 6576644890634057485L;
    /**
     * success : true
     * code : 0
     * message : 返回成功
     * data : [{"id":20,"markId":null,"userId":null,"getDate":null,"insertTime":1530424659000,"usedFragment":null,"validityDays":0,"status":1,"transferTime":null,"goldType":7,"insertM":"2018年06月30日","insertT":"18:57","typeValue":"登录","isPopup":null,"invitedUserId":null,"goldNum":2}]
     */

    private boolean success;
    /**
     * A String although the sample is 0, so test it with "0".equals(code) rather than as a number.
     */
    private String code;
    private String message;
    /**
     * Null until set; the accessors store and return the same list reference with no copy.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must itself be Serializable, since writing a GoldListEntity whose list holds elements would
     * otherwise throw NotSerializableException.
     */
    public static class DataBean implements Serializable{
        /**
         * Versioned separately from the outer class, so either can change its number without
         * affecting the other's check.
         */
        private static final long serialVersionUID = 3998447369660280091L;

        /**
         * id : 20
         * markId : null
         * userId : null
         * getDate : null
         * insertTime : 1530424659000
         * usedFragment : null
         * validityDays : 0
         * status : 1
         * transferTime : null
         * goldType : 7
         * insertM : 2018年06月30日
         * insertT : 18:57
         * typeValue : 登录
         * isPopup : null
         * invitedUserId : null
         * goldNum : 2
         */

        private int id;
        /**
         * markId and the other Object fields are null in the sample, so their runtime types are
         * unknown here; any value stored in them must be Serializable or writing the outer object
         * fails.
         */
        private Object markId;
        private Object userId;
        private Object getDate;
        /**
         * Sample values like 1530424659000 exceed the int range, hence long.
         */
        private long insertTime;
        private Object usedFragment;
        private int validityDays;
        /**
         * validityDays, status and goldType are ints, so an absent value reads as 0 and is
         * indistinguishable from a real 0.
         */
        private int status;
        private Object transferTime;
        /**
         * goldType holds a numeric code and typeValue a text label; they are separate fields and
         * updating one never updates the other.
         */
        private int goldType;
        /**
         * insertM and insertT are ready-made display text; nothing here ties them to insertTime,
         * so they can disagree if set separately.
         */
        private String insertM;
        private String insertT;
        private String typeValue;
        private Object isPopup;
        private Object invitedUserId;
        /**
         * An int amount, 2 in the sample, with no sign or range check.
         */
        private int goldNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getMarkId() {
            return markId;
        }

        public void setMarkId(Object markId) {
            this.markId = markId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getGetDate() {
            return getDate;
        }

        public void setGetDate(Object getDate) {
            this.getDate = getDate;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public Object getUsedFragment() {
            return usedFragment;
        }

        public void setUsedFragment(Object usedFragment) {
            this.usedFragment = usedFragment;
        }

        public int getValidityDays() {
            return validityDays;
        }

        public void setValidityDays(int validityDays) {
            this.validityDays = validityDays;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getTransferTime() {
            return transferTime;
        }

        public void setTransferTime(Object transferTime) {
            this.transferTime = transferTime;
        }

        public int getGoldType() {
            return goldType;
        }

        public void setGoldType(int goldType) {
            this.goldType = goldType;
        }

        public Object getIsPopup() {
            return isPopup;
        }

        public void setIsPopup(Object isPopup) {
            this.isPopup = isPopup;
        }

        public Object getInvitedUserId() {
            return invitedUserId;
        }

        public void setInvitedUserId(Object invitedUserId) {
            this.invitedUserId = invitedUserId;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(int goldNum) {
            this.goldNum = goldNum;
        }

        /**
         * Accessors for the display strings sit after the others; each setter overwrites its field
         * with no check.
         */
        public String getInsertM() {
            return insertM;
        }

        public void setInsertM(String insertM) {
            this.insertM = insertM;
        }

        public String getInsertT() {
            return insertT;
        }

        public void setInsertT(String insertT) {
            this.insertT = insertT;
        }

        public String getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }
    }
}
