/*
 * Holds a list of entries and two text fields, with plain getters and setters and no other logic.
 * Each entry, of the nested class, carries four strings of its own. Nothing is checked or copied,
 * so a getter returns the exact reference that was stored, and any field never set reads as null.
 */
package com.eltara.mvp.contract.intelligentContract.model;

import java.util.List;

public class GoldMedal {

    /**
     * Stays null until setGoldList is called, so a reader must guard against null before
     * iterating.
     */
    private List<GoldListListEntity> goldList;
    private String goldPromptInfo;
    private String promptInfo;

    public List<GoldListListEntity> getGoldList() {
        return goldList;
    }

    public void setGoldList(List<GoldListListEntity> goldList) {
        this.goldList = goldList;
    }

    public String getGoldPromptInfo() {
        return goldPromptInfo;
    }

    public void setGoldPromptInfo(String goldPromptInfo) {
        this.goldPromptInfo = goldPromptInfo;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    /**
     * Static nested class, so entries can be built without an enclosing GoldMedal. number is a
     * String like the other fields, so any arithmetic needs a parse first.
     */
    public static class GoldListListEntity {
        private String receiveTime;

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        private String mark;
        private String number;
        private String status;

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
