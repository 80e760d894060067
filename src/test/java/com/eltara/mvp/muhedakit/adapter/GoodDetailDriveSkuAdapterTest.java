package com.eltara.mvp.muhedakit.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.eltara.mvp.contract.homepageContract.model.ShopDetails;
import com.eltara.mvp.contract.intelligentContract.model.GoodInvertoryBean;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The device goods' specification choice (GoodDetailDriveListViewAdapter with its two
 * GoodDetailDriveSkuAdapter rows, as the goods detail's dialog shows them): the price the dialog
 * shows is that of the service package chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailDriveSkuAdapterTest {

    /** Two devices; the first package of 设备B is unavailable (status 2). */
    private static final String GOODS = "{\"goods_type\":\"9\",\"goodsHardwareServerRelate\":["
            + "{\"hardwareType\":{\"id\":1,\"hardware_name\":\"设备A\"},\"gradeServerPackageList\":["
            + "{\"id\":11,\"server_package_name\":\"基础包\",\"server_package_status\":1,\"storePrice\":\"99\"}]},"
            + "{\"hardwareType\":{\"id\":2,\"hardware_name\":\"设备B\"},\"gradeServerPackageList\":["
            + "{\"id\":21,\"server_package_name\":\"停售包\",\"server_package_status\":2,\"storePrice\":\"199\"},"
            + "{\"id\":22,\"server_package_name\":\"标准包\",\"server_package_status\":1,\"storePrice\":\"299\"}]}]}";

    @Test
    public void choosingADeviceWhoseFirstPackageIsUnavailableShowsThePriceOfAnAvailableOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<ShopDetails.GoodsHardwareServerRelate> types =
                JSON.parseObject(GOODS, ShopDetails.class).getGoodsHardwareServerRelate();
        final String[] price = new String[1];
        ListView specs = new ListView(host);
        // as the goods detail does: the price of the package flagged as chosen
        specs.setAdapter(new GoodDetailDriveListViewAdapter(host, types, new GoodDetailDriveListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, GoodInvertoryBean bean, int clickPosition) {
                for (ShopDetails.GoodsHardwareServerRelate.GradeServerPackageList p : types.get(position).getGradeServerPackageList()) {
                    if (p.isSelected()) {
                        price[0] = p.getStorePrice();
                        break;
                    }
                }
            }
        }));
        host.setContentView(specs);
        AppTest.layOut(specs);
        assertEquals("99", price[0]);

        AppTest.tap(specs, "设备B");
        assertEquals("299", price[0]);
    }
}
