/*
 * Carries score figures for data assets in five groups: expected, production, cumulative, consume
 * and balance. The first four groups each have a total plus a public and a business count; balance
 * has only a total. All values are Strings held as given, with no parsing and no check that the
 * parts match their totals. Both the outer class and Data implement Serializable, so the object
 * can go through Java serialization with its data attached.
 */
package com.eltara.data.contract.model.datamain;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.io.Serializable;

/**
 * For data to be written out with this object, Data has to stay Serializable; a non-serializable
 * field type there would fail at write time.
 */
public class DataAssetsDto extends ModelDto implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns null without reading the string or touching data.
     */
    @Override
    public ModelDto toJsonDto(String string) {
        return null;
    }

    /**
     * No serialVersionUID is declared, so adding or removing fields changes the default computed
     * version, and copies written before such a change would no longer deserialize.
     */
    public static class Data implements Serializable {
        private String expectScoreTotal;//期望

        public String getExpectScoreTotal() {
            return expectScoreTotal;
        }

        public void setExpectScoreTotal(String expectScoreTotal) {
            this.expectScoreTotal = expectScoreTotal;
        }

        public String getExpectPublicScoreNum() {
            return expectPublicScoreNum;
        }

        public void setExpectPublicScoreNum(String expectPublicScoreNum) {
            this.expectPublicScoreNum = expectPublicScoreNum;
        }

        public String getExpectBusinessScoreNum() {
            return expectBusinessScoreNum;
        }

        public void setExpectBusinessScoreNum(String expectBusinessScoreNum) {
            this.expectBusinessScoreNum = expectBusinessScoreNum;
        }

        /**
         * Public and business parts of the expected group; they are text, so any sum or comparison
         * must parse them first, e.g. "12" and "8" only give 20 after conversion to numbers.
         */
        private String expectPublicScoreNum;

        private String expectBusinessScoreNum;


        /**
         * Production group, following the same total, public and business pattern as the expected
         * group above.
         */
        private String productionScoreTotal;//生产

        public String getProductionScoreTotal() {
            return productionScoreTotal;
        }

        public void setProductionScoreTotal(String productionScoreTotal) {
            this.productionScoreTotal = productionScoreTotal;
        }

        public String getProductionPublicScoreNum() {
            return productionPublicScoreNum;
        }

        public void setProductionPublicScoreNum(String productionPublicScoreNum) {
            this.productionPublicScoreNum = productionPublicScoreNum;
        }

        public String getProductionBusinessScoreNum() {
            return productionBusinessScoreNum;
        }

        public void setProductionBusinessScoreNum(String productionBusinessScoreNum) {
            this.productionBusinessScoreNum = productionBusinessScoreNum;
        }

        private String productionPublicScoreNum;

        private String productionBusinessScoreNum;



        /**
         * Cumulative group, again a total with public and business parts, each defaulting to null.
         */
        private String cumulativeScoreTotal;//累计

        public String getCumulativeScoreTotal() {
            return cumulativeScoreTotal;
        }

        public void setCumulativeScoreTotal(String cumulativeScoreTotal) {
            this.cumulativeScoreTotal = cumulativeScoreTotal;
        }

        public String getCumulativePublicScoreNum() {
            return cumulativePublicScoreNum;
        }

        public void setCumulativePublicScoreNum(String cumulativePublicScoreNum) {
            this.cumulativePublicScoreNum = cumulativePublicScoreNum;
        }

        public String getCumulativeBusinessScoreNum() {
            return cumulativeBusinessScoreNum;
        }

        public void setCumulativeBusinessScoreNum(String cumulativeBusinessScoreNum) {
            this.cumulativeBusinessScoreNum = cumulativeBusinessScoreNum;
        }

        private String cumulativePublicScoreNum;

        private String cumulativeBusinessScoreNum;


        /**
         * Consume group, same three-field pattern.
         */
        private String consumeScoreTotal;//消费

        public String getConsumeScoreTotal() {
            return consumeScoreTotal;
        }

        public void setConsumeScoreTotal(String consumeScoreTotal) {
            this.consumeScoreTotal = consumeScoreTotal;
        }

        public String getConsumePublicScoreNum() {
            return consumePublicScoreNum;
        }

        public void setConsumePublicScoreNum(String consumePublicScoreNum) {
            this.consumePublicScoreNum = consumePublicScoreNum;
        }

        public String getConsumeBusinessScoreNum() {
            return consumeBusinessScoreNum;
        }

        public void setConsumeBusinessScoreNum(String consumeBusinessScoreNum) {
            this.consumeBusinessScoreNum = consumeBusinessScoreNum;
        }

        private String consumePublicScoreNum;

        private String consumeBusinessScoreNum;


        /**
         * Balance has a total only, with no public or business split.
         */
        private String balanceScoreTotal;//剩余

        public String getBalanceScoreTotal() {
            return balanceScoreTotal;
        }

        public void setBalanceScoreTotal(String balanceScoreTotal) {
            this.balanceScoreTotal = balanceScoreTotal;
        }

    }
}
