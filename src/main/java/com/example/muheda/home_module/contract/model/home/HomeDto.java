/*
 * Holds the home-screen response (carousel, goods lists, floors and flags) and flattens it into
 * lists of TagDto rows, each row class stamping its view-type code in createTag. The data tab goes
 * through dataConversion, which rebuilds its list on page one and appends goods rows on later
 * pages. The shop tab goes through shopConversion for the first build and shopMoreConversion for
 * later pages. Both paths share optimizeGoodsConversion, which packs goods two per row, and both
 * read and advance the paging counters and finish flags in a HomeParameter.
 */
package com.example.muheda.home_module.contract.model.home;

import android.text.TextUtils;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.config.TagDto;

import java.util.ArrayList;
import java.util.List;

public class HomeDto extends ModelDto {

    /**
     * View-type codes. Each row class's createTag passes one of them to setmViewTag: carousel
     * ADVERTISING, introduce INTRODUCE, integral goods SUBSIDY, floors FLOOR, goods rows MORE,
     * data introduce DATA_INTRODUCE, service SERVICE and TagInterr INTERR.
     */
    public final static String ADVERTISING = "0";

    public final static String INTRODUCE = "1";

    public final static String SUBSIDY = "2";

    public final static String FLOOR = "3";

    public final static String MORE = "4";

    public final static String DATA_INTRODUCE = "5";

    public final static String SERVICE = "6";

    public final static String INTERR = "7";


    private String showScanner;

    /**
     * When true, shopConversion adds a TagService row; when false the row is left out.
     */
    private boolean isShowFlag;

    public boolean isShowFlag() {
        return isShowFlag;
    }

    public void setShowFlag(boolean showFlag) {
        isShowFlag = showFlag;
    }

    /**
     * Kept as a string. interrConversion treats null as "0" and adds a TagInterr row for any value
     * other than "0".
     */
    private String isOpenDiagnosisFlag;
    /**
     * Shop-tab goods. toJsonDto fills this list, and shopConversion and shopMoreConversion turn it
     * into two-per-row entries.
     */
    private List<OptimizeGoodsBean> optimizeGoods;
    private List<CarouselBean> carousel;
    /**
     * Data-tab goods for the current page. dataConversion also uses its size to decide whether
     * paging is finished.
     */
    private List<OptimizeDataGoodsBean> dataGoodsList;
    private List<IntegralGoodsBean> integralGoods;
    private List<FloorListBean> floorList;

    public List<FloorListBean> getFloorList() {
        return floorList;
    }

    public void setFloorList(List<FloorListBean> floorList) {
        this.floorList = floorList;
    }

    public String getShowScanner() {
        return showScanner;
    }

    public void setShowScanner(String showScanner) {
        this.showScanner = showScanner;
    }

    public String getisOpenDiagnosisFlag() {
        return isOpenDiagnosisFlag;
    }

    public void setisOpenDiagnosisFlag(String isOpenDiagnosisFlag) {
        this.isOpenDiagnosisFlag = isOpenDiagnosisFlag;
    }


    public List<OptimizeDataGoodsBean> getDataGoodsList() {
        return dataGoodsList;
    }

    public void setDataGoodsList(List<OptimizeDataGoodsBean> dataGoodsList) {
        this.dataGoodsList = dataGoodsList;
    }

    public List<IntegralGoodsBean> getIntegralGoods() {
        return integralGoods;
    }

    public void setIntegralGoods(List<IntegralGoodsBean> integralGoods) {
        this.integralGoods = integralGoods;
    }

    public List<OptimizeGoodsBean> getOptimizeGoods() {
        return optimizeGoods;
    }

    public void setOptimizeGoods(List<OptimizeGoodsBean> optimizeGoods) {
        this.optimizeGoods = optimizeGoods;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<CarouselBean> carousel) {
        this.carousel = carousel;
    }

    @Override
    public ModelDto toJsonDto(String value) {
        if (!TextUtils.isEmpty(value)) {
            optimizeGoods = new Gson().fromJson(value, new TypeToken<List<OptimizeGoodsBean>>() {
            }.getType());
        }
        return this;
    }

    public static class OptimizeGoodsBean {
        /**
         * imgUrl : 商品封面图
         * id : 商品Id
         * price : 商品市场价
         * name : 商品名称
         */
        private String imgUrl;
        private String id;
        private String price;
        private String name;
        /**
         * Per-goods points entries. They have the same shape as IntegralGoodsBean.IntegralBean but
         * are a separate class.
         */
        private List<IntegralBean> integral;

        public List<IntegralBean> getIntegral() {
            return integral;
        }

        public void setIntegral(List<IntegralBean> integral) {
            this.integral = integral;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class IntegralBean{
            private String score;
            private String scoreNum;

            public String getScoreNum() {
                return scoreNum;
            }

            public void setScoreNum(String scoreNum) {
                this.scoreNum = scoreNum;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String scoreName) {
                this.score = scoreName;
            }
        }
    }

    public static class CarouselBean {

        private String id;
        private String ad_url;
        private String ad_tourl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getAd_tourl() {
            return ad_tourl;
        }

        public void setAd_tourl(String ad_tourl) {
            this.ad_tourl = ad_tourl;
        }
    }

    /**
     * Adds nothing to OptimizeGoodsBean. Being a subtype lets dataGoodsList pass through the same
     * wildcard-typed optimizeGoodsConversion as optimizeGoods.
     */
    public static class OptimizeDataGoodsBean extends OptimizeGoodsBean {

    }
    /**
     * Has the same fields as OptimizeGoodsBean but is not a subtype, so these goods reach the row
     * lists only through TagIntegralGoods, never as two-per-row goods rows.
     */
    public static class IntegralGoodsBean {

        /**
         * imgUrl : 商品封面图
         * id : 商品Id
         * price : 商品市场价
         * name : 商品名称
         * integral : [{"scoreNum":"100080","score":"健康币"}]
         */

        private String imgUrl;
        private String id;
        private String price;
        private String name;
        private List<IntegralBean> integral;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<IntegralBean> getIntegral() {
            return integral;
        }

        public void setIntegral(List<IntegralBean> integral) {
            this.integral = integral;
        }

        public static class IntegralBean {
            /**
             * scoreNum : 100080
             * score : 健康币
             */

            private String score;
            private String scoreNum;

            public String getScoreNum() {
                return scoreNum;
            }

            public void setScoreNum(String scoreNum) {
                this.scoreNum = scoreNum;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String scoreName) {
                this.score = scoreName;
            }
        }
    }

    /**
     * Extends TagDto so floorListConversion can add floor entries straight into a row list;
     * createTag marks each one with FLOOR.
     */
    public static class FloorListBean extends TagDto {
        /**
         * id : 1
         * goodsList : [{"marketPrice":"999.00","name":"美国原装进口NOW Foods Optimal...","id":4748}]
         */

        private int id;
        private String img;
        private List<GoodsListBean> goodsList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        @Override
        public void createTag() {
            setmViewTag(FLOOR);
        }

        public static class GoodsListBean {
            /**
             * marketPrice : 999.00
             * name : 美国原装进口NOW Foods Optimal...
             * id : 4748
             */

            private String imgUrl;
            private String marketPrice;
            private String name;
            private String storePrice;
            private int id;

            private SubsidyDataBean subsidyData;

            public SubsidyDataBean getSubsidyData() {
                return subsidyData;
            }

            public void setSubsidyData(SubsidyDataBean subsidyData) {
                this.subsidyData = subsidyData;
            }

            public static class SubsidyDataBean {
                /**
                 * scoreNum : 7399.00
                 * score : 健康币
                 */

                private String scoreNum;
                private String score;

                public String getScoreNum() {
                    return scoreNum;
                }

                public void setScoreNum(String scoreNum) {
                    this.scoreNum = scoreNum;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }


            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getStorePrice() {
                return storePrice;
            }

            public void setStorePrice(String storePrice) {
                this.storePrice = storePrice;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


        }
    }

    /**
     * Row list for the data tab. dataConversion may replace it with the caller's list, after which
     * clearing and appending act on that caller-owned list.
     */
    private List<TagDto> dataLists = new ArrayList<>();

    public List<TagDto> getDataLists() {
        return dataLists;
    }


    /**
     * Requires a non-null parameter. Page one clears the list and rebuilds the carousel, data
     * introduce and goods rows titled 精准数据推荐; later pages only append untitled goods rows. Example
     * with pageSize 10: a page of 7 goods appends four rows (pairs at positions 0 to 2, a single
     * at 3), bumps dataPage and sets isDataLoadFinish because 7 < 10.
     */
    public List<TagDto> dataConversion(HomeParameter parameter, List<TagDto> dataList) {
        // A null dataList keeps the current field, so a first call without a list works on the
        // initial empty ArrayList.
        if (dataList != null) dataLists = dataList;
        if (parameter.dataPage == 1) {
            dataLists.clear();
            carouselConversion(dataLists);
            introduceDataConversion(dataLists);
            optimizeGoodsConversion(dataLists, dataGoodsList, "精准数据推荐");
        } else {
            optimizeGoodsConversion(dataLists, dataGoodsList, "");
        }
        // Incremented even when no goods came back.
        parameter.dataPage++;
        // A null dataGoodsList also ends paging, so no further pages are requested after an empty
        // response.
        if (dataGoodsList == null || dataGoodsList.size() < parameter.pageSize) parameter.isDataLoadFinish = true;
        return dataLists;
    }

    /**
     * Reused across calls: shopConversion clears it, and shopMoreConversion appends to the same
     * list object shopConversion returned.
     */
    private List<TagDto> shopLists = new ArrayList<>();

    /**
     * Rebuilds the shop tab in display order: carousel, introduce, diagnosis row, integral goods,
     * service, floors, then goods rows carrying the 为您推荐 title. Unlike the paging methods, it
     * takes no HomeParameter and changes no counter.
     */
    public List<TagDto> shopConversion() {
        shopLists.clear();
        carouselConversion(shopLists);
        introduceConversion(shopLists);
        interrConversion(shopLists);
        integralGoodsConversion(shopLists);
        serviceConversion(shopLists);
        floorListConversion(shopLists);
        optimizeGoodsConversion(shopLists, optimizeGoods, "为您推荐");
        return shopLists;
    }

    /**
     * Appends the current optimizeGoods as untitled rows, with position restarting at 0 within
     * this batch. With shopPageSize 20, 12 goods add six rows, bump shopPage and mark the shop
     * list finished. A null optimizeGoods returns the list with no page change, while an empty
     * non-null list still bumps shopPage and sets the finish flag.
     */
    public List<TagDto> shopMoreConversion(HomeParameter parameter) {
        if (optimizeGoods == null) return shopLists;
        optimizeGoodsConversion(shopLists, optimizeGoods, "");
        parameter.shopPage++;
        if (optimizeGoods.size() < parameter.shopPageSize) parameter.isShopLoadFinish = true;
        return shopLists;
    }

    private void introduceConversion(List<TagDto> dataLists) {
        TagIntroduce tagIntroduce = new TagIntroduce();
        dataLists.add(tagIntroduce);
    }


    private void serviceConversion(List<TagDto> dataLists) {
        if (isShowFlag)dataLists.add(new TagService());
    }

    private void interrConversion(List<TagDto> dataLists) {
        // Writes the default back into the field, so getisOpenDiagnosisFlag returns "0"
        // afterwards.
        if (getisOpenDiagnosisFlag() == null) setisOpenDiagnosisFlag("0");
        if (!"0".equals(getisOpenDiagnosisFlag())) dataLists.add(new TagInterr());
    }

    private void introduceDataConversion(List<TagDto> dataLists) {
        TagDataIntroduce tagIntroduce = new TagDataIntroduce();
        dataLists.add(tagIntroduce);
    }

    private void carouselConversion(List<TagDto> dataLists) {
        // No carousel row is added at all when the list is null or empty.
        if (getCarousel() != null && getCarousel().size() > 0) {
            TagCarousel tagcarousel = new TagCarousel(getCarousel());
            dataLists.add(tagcarousel);
        }
    }

    private void integralGoodsConversion(List<TagDto> dataLists) {
        if (getIntegralGoods() != null && getIntegralGoods().size() > 0) {
            TagIntegralGoods tagIntegralGoods = new TagIntegralGoods(getIntegralGoods());
            dataLists.add(tagIntegralGoods);
        }
    }

    private void floorListConversion(List<TagDto> dataLists) {
        // Adds the FloorListBean objects themselves as rows; an empty list adds nothing.
        if (getFloorList() != null) {
            dataLists.addAll(getFloorList());
        }
    }

    // Groups the goods into rows of two; a trailing odd item gets a row of its own
    private void optimizeGoodsConversion(List<TagDto> dataLists, List<? extends OptimizeGoodsBean> optimizeGoods, String title) {
        // Example with five goods: i=1 closes row 0 with items 0 and 1, i=3 closes row 1 with
        // items 2 and 3, and i=4 is even and last, so item 4 forms row 2 alone. position is the
        // row index within this call only.
        if (optimizeGoods == null || optimizeGoods.size() <= 0) return;
        int pageSize = 2; //每页条数
        int goodsListSize = optimizeGoods.size();
        List<OptimizeGoodsBean> optimizeGoodsBeans = new ArrayList<>();
        int pageNum;
        for (int i = 0; i < goodsListSize; i++) {
            pageNum = i / pageSize;
            if (i % pageSize == 0) {
                // A fresh list per row. The following odd index adds to this same list before
                // wrapping it, so the row's tag holds both items.
                optimizeGoodsBeans = new ArrayList<OptimizeGoodsBean>();
                optimizeGoodsBeans.add(optimizeGoods.get(i));
                // Only a last item at an even index is wrapped here; any other even-index item
                // waits for its partner.
                if (i == goodsListSize - 1) {
                    TagOptimizeGoods tagOptimizeGoods = new TagOptimizeGoods(optimizeGoodsBeans, pageNum, title);
                    dataLists.add(tagOptimizeGoods);
                }
            } else {
                optimizeGoodsBeans.add(optimizeGoods.get(i));
                TagOptimizeGoods tagOptimizeGoods = new TagOptimizeGoods(optimizeGoodsBeans, pageNum, title);
                dataLists.add(tagOptimizeGoods);
            }
        }
    }

    /**
     * Wraps the whole carousel list as a single row. It is a non-static inner class, so each
     * instance must be created from, and keeps a reference to, a HomeDto. isUpdate starts true.
     */
    public class TagCarousel extends TagDto {

        private List<CarouselBean> carousel;
        private boolean isUpdate = true;

        public TagCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        @Override
        public void createTag() {
            setmViewTag(ADVERTISING);
        }

    }

    /**
     * One goods row holding one or two goods. position is the row index within its conversion
     * batch. title is 精准数据推荐 on data page one, 为您推荐 in shopConversion and empty on appended pages.
     */
    public class TagOptimizeGoods extends TagDto {

        private List<OptimizeGoodsBean> optimizeGoods;
        private boolean isUpdate = true;
        private String title;
        private int position;

        /**
         * Leaves position at 0 and title null; optimizeGoodsConversion uses the three-argument
         * constructor instead.
         */
        public TagOptimizeGoods(List<OptimizeGoodsBean> optimizeGoods) {
            this.optimizeGoods = optimizeGoods;
        }

        public TagOptimizeGoods(List<OptimizeGoodsBean> optimizeGoods, int position, String title) {
            this.optimizeGoods = optimizeGoods;
            this.position = position;
            this.title = title;
        }

        public List<OptimizeGoodsBean> getOptimizeGoods() {
            return optimizeGoods;
        }

        public void setOptimizeGoods(List<OptimizeGoodsBean> optimizeGoods) {
            this.optimizeGoods = optimizeGoods;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        @Override
        public void createTag() {
            setmViewTag(MORE);
        }

    }

    public class TagIntroduce extends TagDto {
        @Override
        public void createTag() {
            setmViewTag(INTRODUCE);
        }
    }

    public class TagInterr extends TagDto {
        @Override
        public void createTag() {
            setmViewTag(INTERR);
        }
    }

    /**
     * Wraps the whole integral goods list as a single row, which shopConversion adds only when
     * that list is non-empty.
     */
    public class TagIntegralGoods extends TagDto {

        private List<IntegralGoodsBean> integralGoods;

        public TagIntegralGoods(List<IntegralGoodsBean> integralGoods) {
            this.integralGoods = integralGoods;
        }

        public List<IntegralGoodsBean> getIntegralGoods() {
            return integralGoods;
        }

        public void setIntegralGoods(List<IntegralGoodsBean> integralGoods) {
            this.integralGoods = integralGoods;
        }

        @Override
        public void createTag() {
            setmViewTag(SUBSIDY);
        }
    }

    public class TagService extends TagDto {
        @Override
        public void createTag() {
            setmViewTag(SERVICE);
        }
    }

    /**
     * Added only when dataConversion builds page one; isUpdate starts true.
     */
    public class TagDataIntroduce extends TagDto {
        private boolean isUpdate = true;

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        @Override
        public void createTag() {
            setmViewTag(DATA_INTRODUCE);
        }
    }
}
