package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * One way to win back frozen points: type 1 read, 2 share, 3 invite.
 */
public class FindPathInfo implements Serializable {
    private String title;
    private String describe;
    private String findPathName;
    private String finishName;
    private int type;
    private boolean finish;
    private UnfreezeInfo mUnfreezeInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFindPathName() {
        return findPathName;
    }

    public String getFinishName() {
        return finishName;
    }

    public void setFinishName(String finishName) {
        this.finishName = finishName;
    }

    public int getType() {
        return type;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public UnfreezeInfo getmUnfreezeInfo() {
        return mUnfreezeInfo;
    }

    public void setmUnfreezeInfo(UnfreezeInfo mUnfreezeInfo) {
        this.mUnfreezeInfo = mUnfreezeInfo;
    }
}
