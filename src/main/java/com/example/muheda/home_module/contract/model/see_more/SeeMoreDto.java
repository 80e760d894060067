package com.example.muheda.home_module.contract.model.see_more;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

/**
 *  description:查看更多：补贴商品 / 关爱卡列表
 **/
public class SeeMoreDto extends ModelDto {

    private List<SeeMoreDetailBean> data;

    public List<SeeMoreDetailBean> getData() {
        return data;
    }

    public void setData(List<SeeMoreDetailBean> data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String strDto) {
        return null;
    }

    public static class SeeMoreDetailBean {
        private String id;
        private String name;
        private String price;
        private String imgUrl;
        private List<IntegralBean> integral;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<IntegralBean> getIntegral() {
            return integral;
        }

        public void setIntegral(List<IntegralBean> integral) {
            this.integral = integral;
        }

        public static class IntegralBean {
            private String score;
            private String scoreNum;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getScoreNum() {
                return scoreNum;
            }

            public void setScoreNum(String scoreNum) {
                this.scoreNum = scoreNum;
            }
        }
    }
}
