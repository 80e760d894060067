/*
 * Builds the list of ways to recover a frozen reward and fills it with unfreeze details from the
 * server. getRewardBackData parses the fixed JSON returned by getData into a FindPathInfoDto. It
 * then posts the unfreezeId, attaches the returned unfreeze info to every parsed item in
 * handleData, and passes the list and the info to the view. updatePropagandaStatus posts the token
 * and id and resets the view when the reply code is "200". Each request's Disposable is kept in
 * its own field so that onMvpDestory can cancel both.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IRewardBackContract;
import com.example.muheda.intelligent_module.contract.model.rewardback.FindPathInfoDto;
import com.example.muheda.intelligent_module.contract.model.rewardback.UnfreezeInfoDto;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardBackImpl extends BasePresenter<IRewardBackContract.View> implements IRewardBackContract.Presenter {

    private Disposable dispose;

    private Disposable updateDispose;

    public RewardBackImpl(){

    }

    @Override
    public void getRewardBackData(String unfreezeId) {
        FindPathInfoDto modelDto;
        try {
            modelDto = notificationDataDispose(getData());
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // The anonymous listener can only capture a final local, so the parsed result is copied
        // into one before the callback is built.
        final FindPathInfoDto mFindPathInfoDto = modelDto;

        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"unfreezeId", unfreezeId}});

        // This field holds only this method's request; updatePropagandaStatus keeps its own
        // field, and onMvpDestory cancels both.
        dispose = MHDHttp.post(IntelligentDispose.DRIVE_GET_USER_MONTHLY_REWARD_INFO, httpNewParams, new OnNewListener<UnfreezeInfoDto>() {
            @Override
            public void onSuccess(UnfreezeInfoDto mUnfreezeInfoDto) {
                // handleData decides whether the view is updated at all; this callback only
                // forwards the response's getData() payload.
                handleData(mFindPathInfoDto,mUnfreezeInfoDto.getData());
            }

            @Override
            public void onNull(String respCode, String message) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {

            }
        });
    }

    /**
     * 修改为完成宣传状态
     * @param subsidyUnfreezeld
     */
    @Override
    public void updatePropagandaStatus(String subsidyUnfreezeld) {
        // Unlike getRewardBackData, this request also sends the user token from Common.getToken().
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"t", Common.getToken()},{"subsidyUnfreezeId", subsidyUnfreezeld}});
        updateDispose = MHDHttp.post(IntelligentDispose.DRIVE_UPDATE_PROPAGANDA_STATUS, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = Common.getJsonValue(obj, "code");
                    // Only a code equal to the string "200" refreshes the view, via
                    // resetView(null); any other code, or a reply that is not valid JSON, leaves
                    // the view as it was.
                    if ("200".equals(code)) {
                        getView().resetView(null);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNull(String respCode, String message) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {

            }
        });
    }

    @Override
    public void onMvpDestory() {
        // The base class cleanup runs first, then both stored requests are cancelled so their
        // callbacks stop reaching a detached view.
        super.onMvpDestory();
        DisposableUtil.disposableCancel(dispose);
        DisposableUtil.disposableCancel(updateDispose);
    }

    private void handleData(FindPathInfoDto modelDto, UnfreezeInfoDto.UnfreezeInfo data){
        // A null model or an empty list skips the view update entirely, which also drops the
        // unfreeze info that was fetched. With the three entries from getData, each entry gets the
        // same data reference and resetView is called once with all three.
        if(modelDto!=null&&!CollectionUtil.isEmpty(modelDto.getData())){
            for(int i=0;i<modelDto.getData().size();i++){
                FindPathInfoDto.FindPathInfo info= modelDto.getData().get(i);
                info.setmUnfreezeInfo(data);
            }
            getView().resetView(modelDto.getData(),data);
        }
    }



    public FindPathInfoDto notificationDataDispose(String data) throws JSONException {
        FindPathInfoDto model = new FindPathInfoDto();
        // The fresh instance is used only to call toJson; the parsed object it returns, cast back
        // to FindPathInfoDto, replaces it.
        model = (FindPathInfoDto) model.toJson(data, true);
        return model;
    }

    /**
     * Returns a fixed reply with code 200 and three entries, typed 1, 2 and 3, each with title,
     * describe and findPathName fields.
     */
    private String getData(){
        return "{\n" +
                "    \"success\": true,\n" +
                "    \"code\": 200,\n" +
                "    \"message\": \"\",\n" +
                "    \"data\": [\n" +
                "        {\n" +
                "            \"title\": \"阅读文章\",\n" +
                "            \"describe\": \"了解安全驾驶可找回20%\",\n" +
                "            \"findPathName\": \"阅读\",\n" +
                "            \"type\": 1\n" +
                "        },\n" +
                "        {\n" +
                "            \"title\": \"安全宣传\",\n" +
                "            \"describe\": \"宣传安全驾驶可找回30%\",\n" +
                "            \"findPathName\": \"分享\",\n" +
                "            \"type\": 2\n" +
                "        },\n" +
                "        {\n" +
                "            \"title\": \"邀请好友加入（0/2）\",\n" +
                "            \"describe\": \"邀请好友加入可找回50%\",\n" +
                "            \"findPathName\": \"邀请\",\n" +
                "            \"type\": 3\n" +
                "        }\n" +
                "    ]\n" +
                "}";
    }
}
