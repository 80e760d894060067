/*
 * Tracks paging for two lists, a shop list and another list, with one flag choosing whose page
 * number getPage reports. init resets both pages to 1 and selects the shop list, but leaves the
 * load-more flags unchanged.
 */
package com.eltara.data.contract.model.garage;

public class GarageEventDto {
    public final int pageSize = 10;
    private int page = 1;
    private int shopPage = 1;
    private boolean isShop = true;


    private boolean isCanLoadMore = true;
    // 继续加载数据
    private boolean  continueLoad;

    public void init() {
        page = 1;
        shopPage = 1;
        isShop = true;
    }

    public int getPage() {

        // setPage only moves the other counter, so while isShop is true, setPage(3) leaves getPage
        // unchanged.
        return isShop ? shopPage : page;
    }


    public void setPage( int page){
        this.page = page;
    }

    public void setShopPage( int shopPage){
        this.shopPage = shopPage;
    }


    public boolean isShop() {
        return isShop;
    }

    public void setShop(boolean shop) {
        isShop = shop;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }

    public boolean isContinueLoad() {
        return continueLoad;
    }

    public void setContinueLoad(boolean continueLoad) {
        this.continueLoad = continueLoad;
    }
}
