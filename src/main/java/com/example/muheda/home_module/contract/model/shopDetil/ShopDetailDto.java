/*
 * Models a goods detail payload. DataBean carries prices, stock, images, spec groups in
 * properties, and propertyInventory, a list of string maps in which each row holds option ids
 * under mark keys next to a count. The lookup methods scan propertyInventory in list order to find
 * the row for one option, the row for a full set of options, or every in-stock row for an option.
 * propertyInventory must be non-null before any of them runs. getComponIntroduce, getShopProduct
 * and getShopSpec copy fields into small view objects, while mSelectedGoodInfo carries the current
 * choice. toJsonDto ignores its argument and returns null.
 */
package com.example.muheda.home_module.contract.model.shopDetil;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopDetailDto extends ModelDto {

    /**
     * Null until setData is called; getData returns the same DataBean instance, so edits through
     * it change this object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null whatever strDto holds, so this override never produces a ModelDto; data comes
     * only through setData.
     */
    @Override
    public ModelDto toJsonDto(String strDto) {
        return null;
    }

    /**
     * A non-static inner class, so every instance needs and keeps a reference to an enclosing
     * ShopDetailDto. isDisabled and getDisabled both read the same disabled field.
     */
    public class CarHelpList {
        private long createtime;
        private boolean disabled;
        private String help_name;
        private String help_name_descript;
        private int id;

        public boolean isDisabled() {
            return disabled;
        }

        public String getHelp_name_descript() {
            return help_name_descript;
        }

        public void setHelp_name_descript(String help_name_descript) {
            this.help_name_descript = help_name_descript;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean getDisabled() {
            return disabled;
        }

        public void setHelp_name(String help_name) {
            this.help_name = help_name;
        }

        public String getHelp_name() {
            return help_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * A static nested class, so it can be built without a ShopDetailDto, unlike CarHelpList, whose
     * instances fill carHelpList. Its lookup methods assume propertyInventory is set, and
     * getShopSpec assumes images is set.
     */
    public static class DataBean {
        private List<CarHelpList> carHelpList;
        private List<GoodsHardwareServerRelate> goodsHardwareServerRelate;
        private String status;
        private String transport;
        private String discount_price;
        private String store_price;
        private String details;
        private String name;
        private String goods_price;
        /**
         * goods_inventory is an int, while per-option stock lives as "count" strings inside
         * propertyInventory rows.
         */
        private int goods_inventory;
        private String note;

        /**
         * score and scoreNum are kept as strings. scoreNum is copied into both ComponIntroduce and
         * ShopSpec.
         */
        private String score;
        private String scoreNum;

        private String goods_type;
        private String collect;

        /**
         * Reads businessSubsidyCount, which is declared just below; Java resolves fields
         * regardless of where they are declared.
         */
        public String getBusinessSubsidyCount() {
            return businessSubsidyCount;
        }

        public void setBusinessSubsidyCount(String businessSubsidyCount) {
            this.businessSubsidyCount = businessSubsidyCount;
        }

        private String businessSubsidyCount;
        private String id;

        /**
         * Spec groups, each with its own list of Data options. An option's mark is the key that
         * getMultiMatchedPropertyInventory reads from an inventory row, and the other lookups take
         * that key as checkMarkHead.
         */
        private List<Properties> properties;



        /**
         * 库存
         */
        private List<Map<String, String>> propertyInventory;

        /**
         * Held as a string rather than a boolean. isIsMaxBuyer returns the raw value, and
         * getShopSpec passes it into ShopSpec unchanged.
         */
        private String isMaxBuyer;
        /**
         * getShopSpec calls size on this list, so it must be non-null there. Only the first
         * image's path reaches ShopSpec.
         */
        private List<ImagesBean> images;

        //选中商品的相关信息
        private SelectedGoodInfo mSelectedGoodInfo = new SelectedGoodInfo();

        /**
         * Starts as a fresh SelectedGoodInfo, so it is non-null unless setmSelectedGoodInfo is
         * given null.
         */
        public SelectedGoodInfo getmSelectedGoodInfo() {
            return mSelectedGoodInfo;
        }

        public void setmSelectedGoodInfo(SelectedGoodInfo mSelectedGoodInfo) {
            this.mSelectedGoodInfo = mSelectedGoodInfo;
        }

        /**
         * Resets only count, to "1", and price, to the current store_price. selectedResult, type,
         * the ids and the dialog flag keep their values, so calling this after a spec pick leaves
         * that pick in place.
         */
        public void initSelectedGoodInfo() {
            // 1 + "" builds the string "1", because count is held as a String.
            mSelectedGoodInfo.setCount(1 + "");
            mSelectedGoodInfo.setmPrice(getStore_price());
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<CarHelpList> getCarHelpList() {
            return carHelpList;
        }

        public void setCarHelpList(List<CarHelpList> carHelpList) {
            this.carHelpList = carHelpList;
        }

        public List<GoodsHardwareServerRelate> getGoodsHardwareServerRelate() {
            return goodsHardwareServerRelate;
        }

        public void setGoodsHardwareServerRelate(List<GoodsHardwareServerRelate> goodsHardwareServerRelate) {
            this.goodsHardwareServerRelate = goodsHardwareServerRelate;
        }


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getGoods_inventory() {
            return goods_inventory;
        }

        public void setGoods_inventory(int goods_inventory) {
            this.goods_inventory = goods_inventory;
        }

        public String getScoreNum() {
            return scoreNum;
        }

        public void setScoreNum(String scoreNum) {
            this.scoreNum = scoreNum;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getTransport() {
            return transport;
        }

        public void setTransport(String transport) {
            this.transport = transport;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStore_price() {
            return store_price;
        }

        public void setStore_price(String store_price) {
            this.store_price = store_price;
        }

        /**
         * Despite the boolean-style name, this returns the raw isMaxBuyer string.
         */
        public String isIsMaxBuyer() {
            return isMaxBuyer;
        }

        public void setIsMaxBuyer(String isMaxBuyer) {
            this.isMaxBuyer = isMaxBuyer;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getGoods_type() {
            return goods_type;
        }

        /**
         * Compares against "9" ignoring case, which for digit strings is the same as plain
         * equality. The literal is the receiver, so a null goods_type gives false instead of
         * throwing.
         */
        public boolean isARepairType() {
            return "9".equalsIgnoreCase(goods_type);
        }

        /**
         * True for goods_type "5", "6" or "9", so every value that passes isARepairType also
         * passes here. A null goods_type gives false, since each literal is the receiver.
         */
        public boolean isOneLimit() {
            return "5".equals(goods_type) || "6".equals(goods_type) || "9".equalsIgnoreCase(goods_type);
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Returns the live list. The lookup methods below read this same list, so edits made
         * through it change their results.
         */
        public List<Map<String, String>> getPropertyInventory() {
            return propertyInventory;
        }

        public void setPropertyInventory(List<Map<String, String>> propertyInventory) {
            this.propertyInventory = propertyInventory;
        }

        public List<Properties> getProperties() {
            return properties;
        }

        public void setProperties(List<Properties> properties) {
            this.properties = properties;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * 获取滚动图片、销量两个组件需要的数据
         **/
        public ComponIntroduce getComponIntroduce() {
            // Passes the images list by reference along with the current scoreNum. Later changes
            // to that list's contents show up in the component, while a later setScoreNum on this
            // DataBean does not.
            return new ComponIntroduce(getImages(), scoreNum);
        }

        public ShopProduct getShopProduct() {
            // The five strings are copied at call time. Setters called later on this DataBean do
            // not change an already returned ShopProduct.
            return new ShopProduct(name, store_price, goods_price, discount_price, note);
        }

        public ShopSpec getShopSpec() {
            // path stays "" when images is empty, so that case hands ShopSpec an empty path. A
            // null path on the first image still passes through as null.
            String path = "";
            if (getImages().size() > 0) {
                path = getImages().get(0).getPath();
            }
            // Every constructor parameter is a String and they are bound by position, so swapping
            // two arguments still compiles but mislabels the fields. The order here is transport,
            // goods_type, details, name, store_price, path, scoreNum, isMaxBuyer.
            return new ShopSpec(transport, goods_type, details, name, store_price, path, scoreNum, isMaxBuyer);
        }


        /**
         * 根据属性拿到对应的库存信息
         */
        public Map<String, String> getMatchedPropertyInventory(String checkMarkHead, String cheackId) {
            // Returns the first propertyInventory row whose value under checkMarkHead equals
            // cheackId ignoring case, or null for a null id or no match. Unlike
            // getMatchedPropertyInventorys, it does not skip rows whose count is "0". Example: for
            // rows {size:"S",count:"2"} and {size:"M",count:"0"}, key "size" and id "m" return the
            // second row.
            if (cheackId == null) {
                return null;
            }
            // Reads propertyInventory directly, so it must be non-null. An empty list skips the
            // loop and returns null.
            int inventoryCount = propertyInventory.size();
            Map<String, String> mInventoryInfo = null;
            for (int inventoryIndex = 0; inventoryIndex < inventoryCount; inventoryIndex++) {
                mInventoryInfo = propertyInventory.get(inventoryIndex);
                // cheackId is the receiver, so a row that lacks checkMarkHead (get returns null)
                // simply fails to match instead of throwing.
                if (cheackId.equalsIgnoreCase(mInventoryInfo.get(checkMarkHead))) {
                    return mInventoryInfo;
                }
            }
            return null;
        }

        /**
         * 根据多个属性拿到对应的库存信息
         */
        public Map<String, String> getMultiMatchedPropertyInventory(List<Properties.Data> selectedResult) {
            // Returns the first row that satisfies every selected option at once, testing each
            // option's id against the row's value under that option's own mark. A null or empty
            // selection returns null, as does a run with no fully matching row. Rows with count
            // "0" are not skipped. Example: selections color=red and size=L skip row
            // {color:"red",size:"M"} (one match) and return row {color:"red",size:"L"} (two
            // matches).
            if (selectedResult == null || selectedResult.size() == 0) {
                return null;
            }
            int inventoryCount = propertyInventory.size();
            Map<String, String> mInventoryInfo = null;
            int matched = 0;
            for (int inventoryIndex = 0; inventoryIndex < inventoryCount; inventoryIndex++) {
                mInventoryInfo = propertyInventory.get(inventoryIndex);
                // Reset for each row so that matches counted on an earlier row never carry over.
                matched = 0;
                for (int selectIndex = 0; selectIndex < selectedResult.size(); selectIndex++) {
                    // Each option's getId is the receiver and must be non-null. A row missing that
                    // option's mark key only fails this one comparison.
                    if (selectedResult.get(selectIndex).getId().equalsIgnoreCase(mInventoryInfo.get(selectedResult.get(selectIndex).getMark()))) {
                        matched++;
                        // Each option is tested once per row, so matched can reach
                        // selectedResult.size() only when all options matched this row. With two
                        // selections, the second hit returns at once.
                        if (matched == selectedResult.size()) {
                            return mInventoryInfo;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * 匹配的库存信息中是否有该属性
         */
        public boolean isMatchedPropertyInventory(List<Map<String, String>> matchedpropertyInventorys, String checkMarkHead, String cheackId) {
            // Applies the same test as getMatchedPropertyInventory, but over the caller's list,
            // and reports only whether any row matches. A null id gives false.
            // matchedpropertyInventorys must be non-null; an empty list gives false.
            if (cheackId == null) {
                return false;
            }
            int inventoryCount = matchedpropertyInventorys.size();
            for (int inventoryIndex = 0; inventoryIndex < inventoryCount; inventoryIndex++) {
                Map<String, String> mInventoryInfo = matchedpropertyInventorys.get(inventoryIndex);
                if (cheackId.equalsIgnoreCase(mInventoryInfo.get(checkMarkHead))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 根据属性拿到该属性能用的所有匹配库存
         */
        public List<Map<String, String>> getMatchedPropertyInventorys(String checkMarkHead, String cheackId) {
            // Collects, in list order, every row whose checkMarkHead value equals cheackId
            // ignoring case and whose count is not "0". It always returns a new list, empty rather
            // than null for a null id or no match. Example: for id "S", the rows
            // {size:"S",count:"2"}, {size:"S",count:"0"} and {size:"S"} give the first and third.
            List<Map<String, String>> res = new ArrayList<>();
            if (cheackId == null) {
                return res;
            }
            int inventoryCount = propertyInventory.size();
            Map<String, String> mInventoryInfo;
            for (int inventoryIndex = 0; inventoryIndex < inventoryCount; inventoryIndex++) {
                mInventoryInfo = propertyInventory.get(inventoryIndex);
                // A row without a "count" key is kept, because get returns null, which never
                // equals "0". The test is textual, so "00" or " 0" also counts as in stock.
                if (cheackId.equalsIgnoreCase(mInventoryInfo.get(checkMarkHead)) && !"0".equalsIgnoreCase(mInventoryInfo.get("count"))) {
                    res.add(mInventoryInfo);
                }
            }
            return res;
        }


        /**
         * Pairs one HardwareType with its list of GradeServerPackageList entries. Both of those
         * types are non-static inner classes, so their instances need an enclosing
         * GoodsHardwareServerRelate.
         */
        public static class GoodsHardwareServerRelate {
            private List<GradeServerPackageList> gradeServerPackageList;
            private HardwareType hardwareType;

            public void setHardwareType(HardwareType hardwareType) {
                this.hardwareType = hardwareType;
            }

            public HardwareType getHardwareType() {
                return hardwareType;
            }

            public void setGradeServerPackageList(List<GradeServerPackageList> gradeServerPackageList) {
                this.gradeServerPackageList = gradeServerPackageList;
            }

            public List<GradeServerPackageList> getGradeServerPackageList() {
                return gradeServerPackageList;
            }

            /**
             * Holds package figures: prices as int or double, storePrice as the one String price,
             * and five ledger proportions as doubles, none of them checked here. isSelected starts
             * false and changes only through setSelected.
             */
            public class GradeServerPackageList {
                private long createtime;
                private double customer_ledger_proportion;
                private boolean disabled;
                private double discount_price;
                private int extra_hardware_price;
                private int id;
                private double middle_ledger_proportion;
                private int order_mode;
                private double proxy_ledger_proportion;
                private String score;
                private String server_package_name;
                private int server_package_price;
                private int server_package_status;
                private double share_ledger_proportion;
                private double shop_ledger_proportion;
                private String storePrice;
                private boolean isSelected;

                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public void setStorePrice(String storePrice) {
                    this.storePrice = storePrice;
                }

                public String getStorePrice() {
                    return storePrice;
                }

                public void setServer_package_status(int server_package_status) {
                    this.server_package_status = server_package_status;
                }

                public int getServer_package_status() {
                    return server_package_status;
                }

                public void setServer_package_name(String server_package_name) {
                    this.server_package_name = server_package_name;
                }

                public String getServer_package_name() {
                    return server_package_name;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getScore() {
                    return score;
                }

                public void setCreatetime(long createtime) {
                    this.createtime = createtime;
                }

                public long getCreatetime() {
                    return createtime;
                }

                public void setExtra_hardware_price(int extra_hardware_price) {
                    this.extra_hardware_price = extra_hardware_price;
                }

                public int getExtra_hardware_price() {
                    return extra_hardware_price;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getId() {
                    return id;
                }

                public void setDiscount_price(double discount_price) {
                    this.discount_price = discount_price;
                }

                public double getDiscount_price() {
                    return discount_price;
                }

                public void setServer_package_price(int server_package_price) {
                    this.server_package_price = server_package_price;
                }

                public int getServer_package_price() {
                    return server_package_price;
                }

                public void setOrder_mode(int order_mode) {
                    this.order_mode = order_mode;
                }

                public int getOrder_mode() {
                    return order_mode;
                }

                public void setDisabled(boolean disabled) {
                    this.disabled = disabled;
                }

                public boolean getDisabled() {
                    return disabled;
                }

                public double getMiddle_ledger_proportion() {
                    return middle_ledger_proportion;
                }

                public void setMiddle_ledger_proportion(double middle_ledger_proportion) {
                    this.middle_ledger_proportion = middle_ledger_proportion;
                }

                public double getShop_ledger_proportion() {
                    return shop_ledger_proportion;
                }

                public void setShop_ledger_proportion(double shop_ledger_proportion) {
                    this.shop_ledger_proportion = shop_ledger_proportion;
                }

                public double getCustomer_ledger_proportion() {
                    return customer_ledger_proportion;
                }

                public void setCustomer_ledger_proportion(double customer_ledger_proportion) {
                    this.customer_ledger_proportion = customer_ledger_proportion;
                }

                public double getShare_ledger_proportion() {
                    return share_ledger_proportion;
                }

                public void setShare_ledger_proportion(double share_ledger_proportion) {
                    this.share_ledger_proportion = share_ledger_proportion;
                }

                public double getProxy_ledger_proportion() {
                    return proxy_ledger_proportion;
                }

                public void setProxy_ledger_proportion(double proxy_ledger_proportion) {
                    this.proxy_ledger_proportion = proxy_ledger_proportion;
                }
            }

            /**
             * A hardware option whose price and type are held as strings. isSelected starts false,
             * and isDisabled reads the disabled field.
             */
            public class HardwareType {
                private long createtime;
                private boolean disabled;
                private String hardware_name;
                private String hardware_price;
                private String hardware_server_item;
                private String hardware_type;
                private int id;
                private boolean isSelected;

                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public long getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(long createtime) {
                    this.createtime = createtime;
                }

                public String getHardware_server_item() {
                    return hardware_server_item;
                }

                public void setHardware_server_item(String hardware_server_item) {
                    this.hardware_server_item = hardware_server_item;
                }

                public String getHardware_price() {
                    return hardware_price;
                }

                public void setHardware_price(String hardware_price) {
                    this.hardware_price = hardware_price;
                }

                public String getHardware_type() {
                    return hardware_type;
                }

                public void setHardware_type(String hardware_type) {
                    this.hardware_type = hardware_type;
                }

                public String getHardware_name() {
                    return hardware_name;
                }

                public void setHardware_name(String hardware_name) {
                    this.hardware_name = hardware_name;
                }

                public boolean isDisabled() {
                    return disabled;
                }

                public void setDisabled(boolean disabled) {
                    this.disabled = disabled;
                }
            }
        }

        /**
         * 指定组件使用的属性
         **/
        public static class ComponIntroduce {
            /**
             * Stores the list reference it is given, not a copy, together with scoreNum. The
             * setters replace either value outright.
             */
            private List<ImagesBean> mImagesBeanList;
            private String scoreNum;

            public ComponIntroduce(List<ImagesBean> mImagesBeanList, String scoreNum) {
                this.mImagesBeanList = mImagesBeanList;
                this.scoreNum = scoreNum;
            }

            public List<ImagesBean> getmImagesBeanList() {
                return mImagesBeanList;
            }

            public void setmImagesBeanList(List<ImagesBean> mImagesBeanList) {
                this.mImagesBeanList = mImagesBeanList;
            }

            public String getScoreNum() {
                return scoreNum;
            }

            public void setScoreNum(String scoreNum) {
                this.scoreNum = scoreNum;
            }
        }

        /**
         * A plain holder filled by getShopProduct. Its fields are independent of the DataBean once
         * it is constructed.
         */
        public static class ShopProduct {
            private String name;
            private String store_price;
            private String goods_price;
            private String discount_price;
            private String note;

            public ShopProduct(String name, String store_price, String goods_price, String discount_price, String note) {
                this.name = name;
                this.store_price = store_price;
                this.goods_price = goods_price;
                this.discount_price = discount_price;
                this.note = note;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStore_price() {
                return store_price;
            }

            public void setStore_price(String store_price) {
                this.store_price = store_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }
        }

        public static class ShopSpec {
            /**
             * transport and goods_type are public, so they can be written directly as well as
             * through their setters. The other six fields are private.
             */
            public String transport;
            public String goods_type;
            private String details;
            private String name;
            private String store_price;
            private String path;
            private String scoreNum;
            private String isMaxBuyer;

            public ShopSpec(String transport, String goods_type, String details, String name, String store_price, String path, String scoreNum, String isMaxBuyer) {
                this.transport = transport;
                this.goods_type = goods_type;
                this.details = details;
                this.name = name;
                this.store_price = store_price;
                this.path = path;
                this.scoreNum = scoreNum;
                this.isMaxBuyer = isMaxBuyer;
            }

            /**
             * Returns the stored string as is; setMaxBuyer replaces it.
             */
            public String isMaxBuyer() {
                return isMaxBuyer;
            }

            public void setMaxBuyer(String maxBuyer) {
                isMaxBuyer = maxBuyer;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStore_price() {
                return store_price;
            }

            public void setStore_price(String store_price) {
                this.store_price = store_price;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getScoreNum() {
                return scoreNum;
            }

            public void setScoreNum(String scoreNum) {
                this.scoreNum = scoreNum;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public String getTransport() {
                return transport;
            }

            public void setTransport(String transport) {
                this.transport = transport;
            }
        }

        /**
         * A single image path. getShopSpec reads only the first element's path.
         */
        public static class ImagesBean {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * A typed form of an inventory row with YSgg1, count and price strings, all null until
         * set.
         */
        public static class PropertyInventory {
            private String YSgg1;

            public String getYSgg1() {
                return YSgg1;
            }

            public void setYSgg1(String YSgg1) {
                this.YSgg1 = YSgg1;
            }

            private String count;
            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

        /**
         * One spec group with a name, a mark and its options. getMultiMatchedPropertyInventory
         * reads each Data option's own mark rather than this group-level mark.
         */
        public static class Properties {

            private String name;
            private String mark;
            private List<Data> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Data> getData() {
                return data;
            }

            public void setData(List<Data> data) {
                this.data = data;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            /**
             * One spec option. Lists of these in selectedResult drive
             * getMultiMatchedPropertyInventory, which needs id to be non-null and uses mark as the
             * row key. isSelected starts false and isCanSelect starts true, so a new option is
             * unselected but selectable.
             */
            public static class Data {
                private String id;
                private String mark;
                private String name;
                private int parentPosition;  //规格的父位置，也就是所在属性列表的第几行
                private boolean isSelected = false;
                private boolean isCanSelect = true;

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

                public int getParentPosition() {
                    return parentPosition;
                }

                public void setParentPosition(int parentPosition) {
                    this.parentPosition = parentPosition;
                }

                /**
                 * Tracks only this option's own flag; nothing here clears other options in the
                 * same group when one is selected.
                 */
                public boolean isSelected() {
                    return isSelected;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public boolean isCanSelect() {
                    return isCanSelect;
                }

                public void setCanSelect(boolean canSelect) {
                    isCanSelect = canSelect;
                }

                public String getMark() {
                    return mark;
                }

                public void setMark(String mark) {
                    this.mark = mark;
                }
            }
        }
    }
}
