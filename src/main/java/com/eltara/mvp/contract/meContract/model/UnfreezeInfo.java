package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * Progress of the ways to win back frozen points (read an article, share, invite friends).
 */
public class UnfreezeInfo implements Serializable {
    private int articleStatus;
    private int propagandaStatus;
    private int actualCount;
    private int canFindCount;
    private String unfreezeId;
    private int invitationCount;

    public int getArticleStatus() {
        return articleStatus;
    }

    public int getPropagandaStatus() {
        return propagandaStatus;
    }

    public int getActualCount() {
        return actualCount;
    }

    public int getCanFindCount() {
        return canFindCount;
    }

    public String getUnfreezeId() {
        return unfreezeId;
    }

    public int getInvitationCount() {
        return invitationCount;
    }
}
