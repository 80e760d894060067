/*
 * Fills the inherited hashMap with display labels keyed by view ids. It also adds status texts and
 * an image, keyed by a prefix joined with a boolean.
 */
package com.example.muheda.intelligent_module.contract.model.drivesafe;

import com.example.muheda.intelligent_module.R;
import com.mhd.basekit.config.BaseConfig;

/**
 * Description : 驾驶安全配置文件
 **/
public class DriveSafeConfig extends BaseConfig {

    public static final String OBD="obd-";
    public static final String IDAS="idas-";
    public static final String IMAGE="image-";
    public DriveSafeConfig() {
    }

    @Override
    public void makeConfig() {
        // R.id values are ints, so String.valueOf turns each into the text key that lookups must
        // also use.
        hashMap.put(String.valueOf(R.id.youhuajianyi), "洗车建议");
        hashMap.put(String.valueOf(R.id.meirijiangli), "违章代缴");
        hashMap.put(String.valueOf(R.id.shangchuanxingshiz), "扣分查询");
        hashMap.put(String.valueOf(R.id.jinqixingcheng), "驾驶分析");

        // Joining a boolean to a prefix yields keys such as obd-true and obd-false, so lookups
        // must build the key the same way.
        hashMap.put(OBD+true, "已绑定");
        hashMap.put(OBD+false, "未绑定");
        hashMap.put(IDAS+true, "进入驾驶模式");
        hashMap.put(IDAS+false, "未绑定");
        hashMap.put(IMAGE+true, R.mipmap.triangle);
        hashMap.put(IMAGE+false, null);
    }
}
