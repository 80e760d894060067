/*
 * Shows the bottom sheet where a shopper picks a product's specification or hardware service
 * package, and a quantity, before adding to cart or buying. The caller supplies the product data,
 * which initView needs, and optionally an earlier selection. initView sets the purchase buttons
 * from the product type and stock, then fills a list with either hardware options or property
 * groups. Adapter callbacks rebuild the SelectedGoodInfo and update the price. handleCount pushes
 * every quantity change or selection back through the OnItemClickListener, and purchase actions
 * post the selection on EventBus and close the sheet.
 */
package com.example.muheda.home_module.zone.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.GoodDetailDriveListViewAdapter;
import com.example.muheda.home_module.adapter.GoodDetailSpecificationAdapter;
import com.example.muheda.home_module.contract.model.shopDetil.SelectedGoodInfo;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.databinding.ShopSpecDialogBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.eltara.imageloader.ImageLoader;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopSpecDialog extends BaseDialogFragment<ShopSpecDialogBinding> implements GoodDetailDriveListViewAdapter.OnItemClickListener, GoodDetailSpecificationAdapter.OnItemClickListener {

    private ShopDetailDto.DataBean mDataBean;
    private Context mContext;
    private SelectedGoodInfo selectedGoodInfo;
    private int selectedSize = 0;
    /**
     * Stock limit for the fully selected property combination, kept as text; Integer.MAX_VALUE
     * stands for no limit when no combination has been matched.
     */
    private String count = String.valueOf(Integer.MAX_VALUE);
    public interface OnItemClickListener {
        void onItemClick(SelectedGoodInfo info);
    }
    private OnItemClickListener mOnItemClickListener;
    /**
     * Both flags start false and are set only in initView; a product flagged as max buyer keeps
     * them false and ends up in the branch that shows the purchase-method row.
     */
    private boolean mPurchaseAble;
    private boolean isDataGoodsShop;

    /**
     * The context and listener are kept from construction; mContext feeds the layout manager, both
     * adapters and image loading.
     */
    public ShopSpecDialog(Context context, OnItemClickListener onItemClickListener) {
        setDialogSizeRatio(-2.0, 0.0);
        settWindowAnimations(R.style.AnimDownInDownOutOverShoot);
        setGravity(Gravity.BOTTOM);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_spec_dialog;
    }

    public void setSelectedGoodInfo(SelectedGoodInfo selectedGoodInfo) {
        this.selectedGoodInfo = selectedGoodInfo;
    }

    /**
     * @param dataBean 详情数据
     */
    public void setmShopDetailDto(ShopDetailDto.DataBean dataBean) {
        // Must be called before the view is built, because initView and every click handler read
        // mDataBean without a null check.
        this.mDataBean = dataBean;
    }

    @Override
    protected void initView() {
        /**首先判断 isMaxBuyer
         * true时不可购买
         * goods_type
         * 5可预购
         * 6为数据商品
         */
        if (!"true".equals(mDataBean.isIsMaxBuyer())) {
            if ("5".equals(mDataBean.getGoods_type())) {
                mPurchaseAble = true;
            } else if ("6".equals(mDataBean.getGoods_type())) {
                isDataGoodsShop = true;
                mPurchaseAble = true;
            } else {
                mPurchaseAble = false;
            }
        }
        // Presale goods get a presale button and data goods get a buy button, and both hide the
        // quantity and purchase-method rows; any other product shows the purchase-method row
        // instead.
        if (mPurchaseAble && !isDataGoodsShop) {
            mBinding.btnGoPurchase.setText("立即预购");
            mBinding.btnGoPurchase.setVisibility(View.VISIBLE);
            mBinding.subAdd.setVisibility(View.GONE);
            mBinding.gouwuFangshi.setVisibility(View.GONE);
        } else if (isDataGoodsShop) {
            mBinding.btnGoPurchase.setText("立即购买");
            mBinding.btnGoPurchase.setVisibility(View.VISIBLE);
            mBinding.subAdd.setVisibility(View.GONE);
            mBinding.gouwuFangshi.setVisibility(View.GONE);
        } else {
            mBinding.subAdd.setVisibility(View.GONE);
            mBinding.gouwuFangshi.setVisibility(View.VISIBLE);
        }
        /**
         * 如果商品状态是1 表示下架
         * 如果库存为0，表示已售罄
         */
        if ("1".equals(mDataBean.getStatus() + "")) {
            mBinding.subJiarugouwuc.setText("已下架");
            mBinding.subJiarugouwuc.setEnabled(false);
            mBinding.subLijigoumaiGou.setText("已下架");
            mBinding.subLijigoumaiGou.setEnabled(false);
        }
        // Checked after the off-shelf status, so a product that is both off the shelf and out of
        // stock ends up labeled sold out.
        if ("0".equals(mDataBean.getGoods_inventory() + "")) {
            mBinding.subJiarugouwuc.setText("已售罄");
            mBinding.subJiarugouwuc.setEnabled(false);
            mBinding.subLijigoumaiGou.setText("已售罄");
            mBinding.subLijigoumaiGou.setEnabled(false);
        }
        mBinding.setHandlers(this);
        mBinding.shopName.setText(mDataBean.getName());
        if (selectedGoodInfo != null)
            mBinding.tvNum.setText(selectedGoodInfo.getCount());
        if (TextUtils.isEmpty(mDataBean.getScoreNum()))
            mBinding.fanjifenXianshi.setVisibility(View.GONE);
        else {
            mBinding.fanjifenXianshi.setVisibility(View.VISIBLE);
            mBinding.tvDiscout.setText(mDataBean.getScoreNum());
        }
        mBinding.tvShopprice.setText("¥" + mDataBean.getStore_price());
        mBinding.rlvType.setLayoutManager(new LinearLayoutManager(mContext));

        if (mDataBean.getImages() != null && mDataBean.getImages().size() > 0)
            ImageLoader.loadImageView(mContext, mDataBean.getImages().get(0).getPath(), mBinding.shangpintupan);
        // Repair-type products list hardware options with service packages; every other product
        // lists property groups with the earlier result preselected. An empty source list hides
        // the list view.
        if (mDataBean.isARepairType()) {
            GoodDetailDriveListViewAdapter adapter = new GoodDetailDriveListViewAdapter(mContext, mDataBean.getGoodsHardwareServerRelate(), this);
            mBinding.rlvType.setAdapter(adapter);
            if (CollectionUtil.isEmpty(mDataBean.getGoodsHardwareServerRelate()))
                mBinding.rlvType.setVisibility(View.GONE);
        } else {
            GoodDetailSpecificationAdapter adapter = new GoodDetailSpecificationAdapter(mContext, mDataBean.getProperties(), this, selectedGoodInfo == null ? null : selectedGoodInfo.getSelectedResult());
            adapter.setmDataBean(mDataBean);
            mBinding.rlvType.setAdapter(adapter);
            if (CollectionUtil.isEmpty(mDataBean.getProperties()))
                mBinding.rlvType.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {

    }

    public void closeClick(View view) {
        dismiss();
    }

    public void addCartClick(View view) {
        postEvent(SelectedGoodInfo.ADDCART);
    }


    public void buyClick(View view) {
        postEvent(SelectedGoodInfo.BUY);
    }

    private void postEvent(int type) {
        // When the product has property groups, every group must have a choice: with three groups
        // and two picks the sizes differ, so a toast asks for a specification and nothing is
        // posted.
        if (mDataBean.getProperties() != null && mDataBean.getProperties().size() > 0) {
            if (selectedGoodInfo == null || selectedGoodInfo.getSelectedResult().size() != mDataBean.getProperties().size()) {
                ToastUtils.showShort(R.string.choose_specifications);
                return;
            }
        }
        if (selectedGoodInfo == null)
            selectedGoodInfo = new SelectedGoodInfo();
        selectedGoodInfo.setShowDlg(false);
        selectedGoodInfo.setType(type);
        // If neither a combination price nor a service package price was recorded, the product's
        // store price is used.
        if (TextUtils.isEmpty(selectedGoodInfo.getmPrice()))
            selectedGoodInfo.setmPrice(mDataBean.getStore_price());
        EventBus.getDefault().post(selectedGoodInfo);
        // The listener gets the current quantity before the sheet closes.
        handleCount();
        dismiss();
    }

    public void countMinusClick(View view) {
        // Repair-type products ignore the minus button entirely, so their quantity stays fixed.
        if (!mDataBean.isARepairType()) {
            /**
             * 限购时不可修改数量
             */
            if (mDataBean.isOneLimit()) {
                ToastUtils.showShort(R.string.a_set_of);
                handleCount();
                return;
            }
            int num = Integer.valueOf(mBinding.tvNum.getText().toString());
            // The quantity never drops below 1; at 1 the text stays the same but the listener is
            // still told.
            if (num > 1)
                mBinding.tvNum.setText((--num) + "");
            handleCount();
        }
    }

    public void buyNow(View view) {
        postEvent(SelectedGoodInfo.BUYNOW);
    }

    public void countAddClick(View view) {
        if (mDataBean.isARepairType()) {
            ToastUtils.showShort(R.string.a_piece_of);
            return;
        } else {
            if (mDataBean.isOneLimit()) {
                ToastUtils.showShort(R.string.a_set_of);
                handleCount();
                return;
            }
            int num = Integer.valueOf(mBinding.tvNum.getText().toString());
            // Clamps to the combination stock first and then to the product inventory. With count
            // "3" and the field at 3, the field stays 3 and a toast warns; with the field at 2 and
            // inventory 10, it becomes 3.
            if (mDataBean.getProperties() != null && mDataBean.getProperties().size() > 0 && Integer.valueOf(count) <= num) {
                mBinding.tvNum.setText(count);
                ToastUtils.showShort(R.string.overage);
            } else if (mDataBean.getGoods_inventory() <= num) {
                mBinding.tvNum.setText(String.valueOf(mDataBean.getGoods_inventory()));
                ToastUtils.showShort(R.string.overage);
            } else
                mBinding.tvNum.setText((++num) + "");
            handleCount();
        }
    }

    private void handleCount() {
        if (selectedGoodInfo == null)
            selectedGoodInfo = new SelectedGoodInfo();
        // The text field is the only source of the quantity, and it is copied into the selection
        // every time before the listener is called.
        selectedGoodInfo.setCount(mBinding.tvNum.getText().toString());
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(selectedGoodInfo);
        }
    }

    @Override
    public void onItemClick(int position, int chilPosition) {
        List<ShopDetailDto.DataBean.GoodsHardwareServerRelate.GradeServerPackageList> gradeServerPackageList = mDataBean.getGoodsHardwareServerRelate().get(position).getGradeServerPackageList();
        // Each hardware choice starts a fresh selection that drops any earlier service package and
        // takes its quantity from the field.
        selectedGoodInfo = new SelectedGoodInfo();
        selectedGoodInfo.setCount(mBinding.tvNum.getText().toString());
        selectedGoodInfo.setHardwareTypeId(mDataBean.getGoodsHardwareServerRelate().get(position).getHardwareType().getId() + "");
        // Uses the first package marked as selected; if none is, the price and package id stay
        // unset and postEvent later falls back to the store price.
        for (int i = 0; i < gradeServerPackageList.size(); i++) {
            if (gradeServerPackageList.get(i).isSelected()) {
                mBinding.tvShopprice.setText("¥" + gradeServerPackageList.get(i).getStorePrice());
                mBinding.tvDiscout.setText(gradeServerPackageList.get(i).getScore() + "");
                selectedGoodInfo.setServicePackageId(gradeServerPackageList.get(i).getId() + "");
                selectedGoodInfo.setmPrice(gradeServerPackageList.get(i).getStorePrice());
                break;
            }
        }
        handleCount();
    }

    @Override
    public void onListItemClick(List<ShopDetailDto.DataBean.Properties.Data> selectedList, String key) {
        // A fresh selection replaces the old one on every pick, so only the list passed in counts.
        selectedSize = selectedList.size();
        selectedGoodInfo = new SelectedGoodInfo();
        selectedGoodInfo.setSelectedResult(selectedList);
        // Price and stock are looked up only once every property group has a choice; a partial
        // choice keeps the last count and the displayed price.
        if (selectedSize == mDataBean.getProperties().size()) {
            //当选择完不同的属性后，获取到对应的价格
            final Map<String, String> map = mDataBean.getMultiMatchedPropertyInventory(selectedList);
            //未匹配到时不限数量，使用商品价格
            if (map != null) {
                count = map.get("count");
                mBinding.tvShopprice.setText("¥" + map.get("price"));
                selectedGoodInfo.setmPrice(map.get("price"));
            }
            else {
                count = String.valueOf(Integer.MAX_VALUE);
                selectedGoodInfo.setmPrice(mDataBean.getStore_price());
            }
        }
        for (int i = 0; i < selectedSize; i++) {
            // Appends each chosen name, followed by a comma, to whatever getSelectedType already
            // returns; for example, the names Red and Large add "Red,Large,".
            selectedGoodInfo.setSelectedType(selectedGoodInfo.getSelectedType() + selectedList.get(i).getName() + ",");
        }

        handleCount();
    }
}
