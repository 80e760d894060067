package com.eltara.data.contract.model.DataDetail;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.io.Serializable;
import java.util.List;

/**
 * 数据资产明细（/app/api/score/assets/detail.html），按页返回
 */
public class DataDetailDto extends ModelDto {

    private DataDetailBean data;

    public DataDetailBean getData() {
        return data;
    }

    public void setData(DataDetailBean data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String json) {
        return null;
    }

    public static class DataDetailBean {
        private List<DetailBean> list;

        public List<DetailBean> getList() {
            return list;
        }

        public void setList(List<DetailBean> list) {
            this.list = list;
        }

        /**
         * 一条明细：scoreCount 为正是进账，为负是流出；scoreType 为 public（公共）或 business（商业）；
         * createTime 形如 2019-05-01 10:00:00。titleMonth 由列表页按月份补上，不来自接口。
         * 经 Intent 传给明细详情页，所以可序列化
         */
        public static class DetailBean implements Serializable {
            private String scoreCount;
            private String scoreType;
            private String createTime;
            private String titleMonth;

            public String getScoreCount() {
                return scoreCount;
            }

            public void setScoreCount(String scoreCount) {
                this.scoreCount = scoreCount;
            }

            public String getScoreType() {
                return scoreType;
            }

            public void setScoreType(String scoreType) {
                this.scoreType = scoreType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTitleMonth() {
                return titleMonth;
            }

            public void setTitleMonth(String titleMonth) {
                this.titleMonth = titleMonth;
            }
        }
    }
}
