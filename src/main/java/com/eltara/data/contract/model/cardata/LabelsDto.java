/*
 * Models a dated list of labels, each with an integer id, a name and an integer weight. toJsonDto
 * returns null and sets nothing, so values reach the object only through the setters on LabelsDto,
 * Data and LabelData or through other code that writes the fields.
 */
package com.eltara.data.contract.model.cardata;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

/**
 * 	“labelDate”: “数据日期”,
 * 	“labelData”:[
 * 	{
 * 		“labelID”:标签编码,
 * 		“labelName”:”标签名称”.
 * 		“labelWeight”:标签实际权重
 * 	},
 * 	……
 * 	]
 */

public class LabelsDto extends ModelDto {

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Null until setData; getData returns whatever was last set.
     */
    private Data data;

    @Override
    public ModelDto toJsonDto(String string) {
        return null;
    }

    public static class Data {
        private List<LabelData> labelData;

        public void setLabelData(List<LabelData> labelData) {
            this.labelData = labelData;
        }

        public List<LabelData> getLabelData() {
            return labelData;
        }

        /**
         * labelDate is plain text; no date format is checked here.
         */
        private String labelDate;

        public void setLabelDate(String labelDate) {
            this.labelDate = labelDate;
        }

        public String getLabelDate() {
            return labelDate;
        }

        /**
         * Static nested, so instances can be built on their own; labelID and labelWeight read 0
         * when never set, while labelName stays null.
         */
        public static class LabelData {
            private int labelID;

            public void setLabelWeight(int labelWeight) {
                this.labelWeight = labelWeight;
            }

            public int getLabelWeight() {
                return labelWeight;
            }

            private int labelWeight;

            public void setLabelID(int labelID) {
                this.labelID = labelID;
            }

            public int getLabelID() {
                return labelID;
            }

            private String labelName;

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getLabelName() {
                return labelName;
            }

        }
    }
}
