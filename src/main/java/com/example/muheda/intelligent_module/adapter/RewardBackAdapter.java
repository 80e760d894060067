/*
 * Lists the paths a user can take to unfreeze a reward, types 1 to 3, each row with an icon,
 * title, description and an action label. bindDate first calls getImgId, which writes the finish
 * state, the finish label and, for type 3, the title into the bean itself. Only then does it bind
 * those values, so the order of these steps matters. A finished row shows a disabled grey 完成
 * label. An open row gets a white, enabled label whose click opens the type 1 web page in
 * commonWebActivity, or shares a page through showShare for types 2 and 3.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.rewardback.FindPathInfoDto;
import com.example.muheda.intelligent_module.contract.view.activity.RewardBackActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;

public class RewardBackAdapter extends BaseRecyclerAdapter<FindPathInfoDto.FindPathInfo, BaseRecyclerViewHolder> {
    /**
     * unfreezeId is passed through to the type 1 web page as a route extra.
     */
    private String unfreezeId;
    private RewardBackActivity mRewardBackActivity;
    public RewardBackAdapter(int layout,RewardBackActivity mRewardBackActivity,String unfreezeId) {
        super(null,layout);
        this.mRewardBackActivity=mRewardBackActivity;
        this.unfreezeId=unfreezeId;
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, final FindPathInfoDto.FindPathInfo mFindPathInfo, int position) {
        holder.setImageView(R.id.img_img, getImgId(mFindPathInfo));
        holder.setTextView(R.id.tv_title,mFindPathInfo.getTitle());
        holder.setTextView(R.id.tv_describe, mFindPathInfo.getDescribe());
        // The label text and white colour are set on every bind, so a recycled row that was
        // finished does not keep its grey colour or 完成 text.
        holder.setTextView(R.id.tv_findPathName, mFindPathInfo.getFindPathName());
        ((TextView) holder.getView(R.id.tv_findPathName)).setTextColor(mRewardBackActivity.getResources().getColor(R.color.white));
        if (mFindPathInfo.isFinish()) {
            holder.getView(R.id.tv_findPathName).setEnabled(false);
            holder.setTextView(R.id.tv_findPathName, mFindPathInfo.getFinishName());
            ((TextView) holder.getView(R.id.tv_findPathName)).setTextColor(mRewardBackActivity.getResources().getColor(R.color.font_hui));
        } else {
            holder.getView(R.id.tv_findPathName).setEnabled(true);
            holder.getView(R.id.tv_findPathName).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFindPathInfo.getType() == 1) {
                        // Opens the web page with no title bar and with unfreezeId, passing
                        // mRewardBackActivity and 100 to RouteUtil.
                        RouteUtil.routeSkip("/main/commonWebActivity", new Object[][]{{"Web_URL", Common.MHD_DEVICES + "secure_drive/secure_drive.html"}, {"Title_Name", ""}, {"isNeedTitle", false},{"unfreezeId",unfreezeId}},mRewardBackActivity,100);
                    } else if (mFindPathInfo.getType() == 2 || mFindPathInfo.getType() == 3) {
                        showShare(mFindPathInfo.getType());
                    }
                }
            });
        }


    }

    @Override
    protected void itemClick(Context view, FindPathInfoDto.FindPathInfo mFindPathInfo) {

    }
    /*分享*/
    private void showShare(int type) {
        String mURL = "";
        String mTitle = "";
        String mDescribe = "";
        // Only types 2 and 3 reach here; any other type would share three empty strings.
        if (type == 2) {
            mURL = Common.MHD_DEVICES + "secure_drive/secure_drive.html";
            mTitle = "好好开\u2ecb，领取公益补贴";
            mDescribe = "我正在参加好好开\u2ecb得补贴活动，安全驾驶，还有公益补贴。";
        } else if (type == 3) {
            // The invite link carries the current user's uuid and origin=13 in its query.
            mURL = Common.MHD_DEVICES + "invite_login/invite_login.html?uuid=" + Common.user.getUuid() + "&origin=13";
            mTitle = "好好开车，领取公益补贴";
            mDescribe = "邀请您参加好好开车得补贴活动，安全驾驶，还有公益补贴。";
        }
        ShareRouterService.toShare(mRewardBackActivity, false, mURL, mTitle, mDescribe);
    }
    /**
     * Sets the finish state of the path item and returns its icon resource.
     *
     * @param mFindPathInfo
     * @return
     */
    private int getImgId(FindPathInfoDto.FindPathInfo mFindPathInfo) {
        // id stays 0 for a type outside 1 to 3, so no icon resource is chosen.
        int id = 0;
        // Every bind resets the finish label before the type switch.
        mFindPathInfo.setFinishName("完成");
        switch (mFindPathInfo.getType()) {
            case 1:
                // Without unfreeze info, the finish flag keeps whatever value the bean already
                // had.
                if (mFindPathInfo.getmUnfreezeInfo() != null) {
                    mFindPathInfo.setFinish(mFindPathInfo.getmUnfreezeInfo().getArticleStatus() == 1);
                }
                id = R.mipmap.intelligent_back_shu;
                break;
            case 2:
                if (mFindPathInfo.getmUnfreezeInfo() != null) {
                    mFindPathInfo.setFinish(mFindPathInfo.getmUnfreezeInfo().getPropagandaStatus() == 1);
                }
                id = R.mipmap.intelligent_back_xuanchuan;
                break;
            case 3:
                if (mFindPathInfo.getmUnfreezeInfo() != null) {
                    // getString formats R.string.invite with the actual invitation count first,
                    // then the required count.
                    mFindPathInfo.setTitle(mRewardBackActivity.getString(R.string.invite, mFindPathInfo.getmUnfreezeInfo().getActualCount(), mFindPathInfo.getmUnfreezeInfo().getInvitationCount()));
                    // The title shows actual and required invitations, and the path counts as
                    // finished once actual reaches required, e.g. 2 of 3 is open and 3 of 3 is
                    // finished.
                    mFindPathInfo.setFinish(mFindPathInfo.getmUnfreezeInfo().getActualCount() >= mFindPathInfo.getmUnfreezeInfo().getInvitationCount());
                }
                id = R.mipmap.intelligent_back_yaoqing;
                break;
        }
        return id;
    }
}
