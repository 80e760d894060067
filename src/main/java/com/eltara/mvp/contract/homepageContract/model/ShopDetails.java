/*
 * Holds one goods detail record as plain mutable state with no logic, and every method only reads
 * or writes a single field. Scalar fields carry prices, store contact text, scores, status and
 * stock. Lists carry images, named properties with their choices, per-property inventory maps,
 * hardware-and-service bundles and help entries. The bundle tree runs from ShopDetails to
 * GoodsHardwareServerRelate, which holds one HardwareType and a list of GradeServerPackageList.
 * PropertiesBean, DataBean and ImagesBean are static nested and stand alone, while
 * GoodsHardwareServerRelate, its two children and CarHelpList are inner classes that need an
 * enclosing instance to be built.
 */
package com.eltara.mvp.contract.homepageContract.model;

import java.util.List;
import java.util.Map;

public class ShopDetails {

    /**
     * Each element pairs one HardwareType with the service packages listed alongside it. Like
     * every reference field here, it stays null until it is set, so readers must handle null as
     * well as an empty list.
     */
    private List<GoodsHardwareServerRelate> goodsHardwareServerRelate;

    /**
     * Help entries of the inner class CarHelpList, so elements built in code have to come from
     * shopDetails.new CarHelpList().
     */
    private List<CarHelpList> carHelpList;
    /**
     * All String fields start as null, and nothing here trims, validates or converts them, so any
     * parsing falls to the caller.
     */
    private String goods_type;
    private String service_store_phone;
    private String service_detail_address;
    private String service_store_name;
    /**
     * Kept as a String, not a boolean, so callers must compare its exact text, since this class
     * interprets no value.
     */
    private String isMaxBuyer;
    private String scoreNum;
    private String collect;
    private String score;
    /**
     * Prices here are text, so arithmetic needs a parse such as new BigDecimal(goods_price), which
     * throws NullPointerException on null and NumberFormatException on non-numeric text.
     * GradeServerPackageList instead keeps discount_price as a double and server_package_price as
     * an int, so mixed totals need both parsing and conversion.
     */
    private String discount_price;
    private String goods_price;
    private String details;
    private String transport;
    /**
     * An int defaults to 0 when never set, so an absent status cannot be told apart from a real 0,
     * and the same holds for goods_inventory below.
     */
    private int status;
    private String store_price;
    private String name;
    private int goods_inventory;
    private String note;

    public String getIsMaxBuyer() {
        return isMaxBuyer;
    }

    public void setIsMaxBuyer(String isMaxBuyer) {
        this.isMaxBuyer = isMaxBuyer;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object. Every List getter in this file, nested ones included, behaves the same
     * way, and each setter keeps the caller's list reference as given.
     */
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

    /**
     * Each element is its own string-to-string map, and this class fixes neither the keys a map
     * holds nor any link between a map and an entry of properties.
     */
    private List<Map<String, String>> propertyInventory;

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getService_store_phone() {
        return service_store_phone;
    }

    public void setService_store_phone(String service_store_phone) {
        this.service_store_phone = service_store_phone;
    }

    public String getService_detail_address() {
        return service_detail_address;
    }

    public void setService_detail_address(String service_detail_address) {
        this.service_detail_address = service_detail_address;
    }

    public String getService_store_name() {
        return service_store_name;
    }

    public void setService_store_name(String service_store_name) {
        this.service_store_name = service_store_name;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStore_price() {
        return store_price;
    }

    public void setStore_price(String store_price) {
        this.store_price = store_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_inventory(int goods_inventory) {
        this.goods_inventory = goods_inventory;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<Map<String, String>> getPropertyInventory() {
        return propertyInventory;
    }

    public void setPropertyInventory(List<Map<String, String>> propertyInventory) {
        this.propertyInventory = propertyInventory;
    }

    private List<ImagesBean> images;
    private List<PropertiesBean> properties;

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<PropertiesBean> getProperties() {
        return properties;
    }

    public void setProperties(List<PropertiesBean> properties) {
        this.properties = properties;
    }

    /**
     * Static nested, so it can be created as new ShopDetails.PropertiesBean() with no ShopDetails
     * instance. It groups a name and a mark with the list of DataBean choices under them, a
     * two-level shape that callers walk as properties, then data.
     */
    public static class PropertiesBean {

        private String name;
        private String mark;

        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One choice inside a PropertiesBean: an int id that reads 0 until set, plus a name.
         */
        public static class DataBean {
            private int id;
            private String name;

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
        }
    }

    /**
     * Wraps a single path string, and its field is declared after the accessors, which Java allows
     * because member order within a class does not affect access.
     */
    public static class ImagesBean {
        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }


        private String path;
    }

    /**
     * Inner, non-static class, so each instance holds a hidden reference to a ShopDetails and
     * outside code must create it as shopDetails.new GoodsHardwareServerRelate(). Its own inner
     * types in turn need a GoodsHardwareServerRelate instance to be constructed.
     */
    public class GoodsHardwareServerRelate {
        private HardwareType hardwareType;//硬件套餐详情
        private List<GradeServerPackageList> gradeServerPackageList;//系统服务套餐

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
         * Mixes numeric money fields, the int server_package_price and extra_hardware_price and
         * the double discount_price, with the text storePrice. Sums over discount_price carry
         * binary rounding, for example 0.1 + 0.2 yields 0.30000000000000004, so displayed totals
         * may need rounding.
         */
        public class GradeServerPackageList {
            private int server_package_status;
            /**
             * The five ledger proportions (proxy, customer, shop, share, middle) are plain ints,
             * and nothing here checks their range or that they add up to any total.
             */
            private int proxy_ledger_proportion;
            private int order_mode;
            private int id;
            private int extra_hardware_price;
            /**
             * Kept as a long, so it can hold values past 2,147,483,647, the int maximum, and this
             * class fixes no unit for it.
             */
            private long createtime;
            private int customer_ledger_proportion;
            private String score;
            private int shop_ledger_proportion;
            private int share_ledger_proportion;
            private double discount_price;
            private String server_package_name;
            private int server_package_price;
            /**
             * disabled and isSelected are independent flags, and no method clears one when the
             * other changes, so a package can be both disabled and selected.
             */
            private boolean disabled;
            private int middle_ledger_proportion;
            private boolean isSelected;
            private String storePrice;
            /**
             * JavaBeans introspection reads isSelected()/setSelected() as a property named
             * selected, while binding by field uses the name isSelected.
             */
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

            public void setMiddle_ledger_proportion(int middle_ledger_proportion) {
                this.middle_ledger_proportion = middle_ledger_proportion;
            }

            public int getMiddle_ledger_proportion() {
                return middle_ledger_proportion;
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

            public void setShop_ledger_proportion(int shop_ledger_proportion) {
                this.shop_ledger_proportion = shop_ledger_proportion;
            }

            public int getShop_ledger_proportion() {
                return shop_ledger_proportion;
            }

            public void setCustomer_ledger_proportion(int customer_ledger_proportion) {
                this.customer_ledger_proportion = customer_ledger_proportion;
            }

            public int getCustomer_ledger_proportion() {
                return customer_ledger_proportion;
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

            public void setShare_ledger_proportion(int share_ledger_proportion) {
                this.share_ledger_proportion = share_ledger_proportion;
            }

            public int getShare_ledger_proportion() {
                return share_ledger_proportion;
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

            public void setProxy_ledger_proportion(int proxy_ledger_proportion) {
                this.proxy_ledger_proportion = proxy_ledger_proportion;
            }

            public int getProxy_ledger_proportion() {
                return proxy_ledger_proportion;
            }

            public void setDisabled(boolean disabled) {
                this.disabled = disabled;
            }

            /**
             * This boolean getter is spelled getDisabled, unlike HardwareType.isDisabled.
             * JavaBeans accepts both forms for a boolean, but code that calls it by name must use
             * the spelling each class has.
             */
            public boolean getDisabled() {
                return disabled;
            }

        }

        /**
         * The single hardware choice of a GoodsHardwareServerRelate, with its price held as a
         * String, while extra_hardware_price on a service package is an int.
         */
        public class HardwareType {

            private String hardware_server_item;
            private String hardware_price;
            private long createtime;
            private String hardware_type;
            private boolean disabled;
            private String hardware_name;
            private int id;
            /**
             * The same independent selection flag as on GradeServerPackageList, and setting it on
             * one HardwareType does not clear it on any other, so any single-choice rule must be
             * kept by the caller.
             */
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
     * An inner class, so it needs a ShopDetails to be constructed. It exposes disabled through
     * both isDisabled and getDisabled, which return the same field.
     */
    public class CarHelpList {
        private String help_name;
        private String help_name_descript;
        private long createtime;
        private boolean disabled;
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
}
