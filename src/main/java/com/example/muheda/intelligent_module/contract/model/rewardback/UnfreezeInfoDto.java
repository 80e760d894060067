/*
 * Wraps a single UnfreezeInfo object of status flags, counts and an unfreeze id under data.
 * toJsonDto returns null without reading its input. getData returns null until setData is called.
 */
package com.example.muheda.intelligent_module.contract.model.rewardback;

import com.example.muheda.functionkit.netkit.model.ModelDto;

public class UnfreezeInfoDto extends ModelDto {

    private UnfreezeInfo data;

    public UnfreezeInfo getData() {
        return data;
    }

    public void setData(UnfreezeInfo data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }


    /**
     * Static nested, so it can be created on its own. Every int field defaults to 0 when never
     * set, so a status or count of 0 cannot be told apart from an absent value. Only unfreezeId
     * stays null when unset.
     */
    public static class UnfreezeInfo {
        private int articleStatus;

        public int getArticleStatus() {
            return articleStatus;
        }

        public void setArticleStatus(int articleStatus) {
            this.articleStatus = articleStatus;
        }

        public int getPropagandaStatus() {
            return propagandaStatus;
        }

        public void setPropagandaStatus(int propagandaStatus) {
            this.propagandaStatus = propagandaStatus;
        }

        /**
         * actualCount and canFindCount are independent fields, and nothing here keeps one below or
         * equal to the other.
         */
        public int getActualCount() {
            return actualCount;
        }

        public void setActualCount(int actualCount) {
            this.actualCount = actualCount;
        }

        public int getCanFindCount() {
            return canFindCount;
        }

        public void setCanFindCount(int canFindCount) {
            this.canFindCount = canFindCount;
        }

        public String getUnfreezeId() {
            return unfreezeId;
        }

        public void setUnfreezeId(String unfreezeId) {
            this.unfreezeId = unfreezeId;
        }

        public int getInvitationCount() {
            return invitationCount;
        }

        public void setInvitationCount(int invitationCount) {
            this.invitationCount = invitationCount;
        }

        private int propagandaStatus;
        private int actualCount;
        private int canFindCount;
        private  String unfreezeId ;
        private int invitationCount ;


    }
}
