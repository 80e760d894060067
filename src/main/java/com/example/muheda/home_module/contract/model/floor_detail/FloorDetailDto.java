package com.example.muheda.home_module.contract.model.floor_detail;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

/**
 *  description:楼层详情（/app/restful_getFloorGoods.htm）
 **/
public class FloorDetailDto extends ModelDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String strDto) {
        return null;
    }

    public static class DataBean {
        private String descript;
        private String img;
        private List<GoodsListBean> goodsList;

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsListBean {
            private int id;
            private String name;
            private String storePrice;
            private String imgUrl;
            private SubsidyDataBean subsidyData;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStorePrice() {
                return storePrice;
            }

            public void setStorePrice(String storePrice) {
                this.storePrice = storePrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public SubsidyDataBean getSubsidyData() {
                return subsidyData;
            }

            public void setSubsidyData(SubsidyDataBean subsidyData) {
                this.subsidyData = subsidyData;
            }

            public static class SubsidyDataBean {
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
}
