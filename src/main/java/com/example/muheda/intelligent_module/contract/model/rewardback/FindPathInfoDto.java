package com.example.muheda.intelligent_module.contract.model.rewardback;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 找回奖励的途径列表（阅读、宣传、邀请）。
 */
public class FindPathInfoDto extends ModelDto {

    private List<FindPathInfo> data;

    public List<FindPathInfo> getData() {
        return data;
    }

    /**
     * isAuto 为 true：整个返回由 gson 解析成本类；为 false：只解析 data 部分。
     */
    public ModelDto toJson(String json, boolean isAuto) throws JSONException {
        if (isAuto) {
            return new Gson().fromJson(json, FindPathInfoDto.class);
        }
        return toJsonDto(new JSONObject(json).optString("data"));
    }

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return new Gson().fromJson("{\"data\":" + jsonString + "}", FindPathInfoDto.class);
    }

    /**
     * 一种找回途径：type 1 阅读，2 宣传，3 邀请。
     */
    public static class FindPathInfo implements Serializable {
        private String title;
        private String describe;
        private String findPathName;
        private String finishName;
        private int type;
        private boolean finish;
        private UnfreezeInfoDto.UnfreezeInfo mUnfreezeInfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getFindPathName() {
            return findPathName;
        }

        public String getFinishName() {
            return finishName;
        }

        public void setFinishName(String finishName) {
            this.finishName = finishName;
        }

        public int getType() {
            return type;
        }

        public boolean isFinish() {
            return finish;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public UnfreezeInfoDto.UnfreezeInfo getmUnfreezeInfo() {
            return mUnfreezeInfo;
        }

        public void setmUnfreezeInfo(UnfreezeInfoDto.UnfreezeInfo mUnfreezeInfo) {
            this.mUnfreezeInfo = mUnfreezeInfo;
        }
    }
}
