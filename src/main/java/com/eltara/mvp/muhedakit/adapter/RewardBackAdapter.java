/*
 * Binds FindPathInfo tasks into rows of the list in RewardBackActivity, each with an icon, title,
 * description and action button. bindDate calls getImgId first, and besides choosing the icon it
 * writes the finish flag, the finish label and, for type 3, the title back into the entity, so the
 * text set afterwards reflects that. The button of an unfinished task opens a web page for type 1
 * or the activity's share panel for types 2 and 3.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.WebViewCommonActivity;
import com.eltara.mvp.contract.meContract.model.FindPathInfo;
import com.eltara.mvp.contract.meContract.view.activity.RewardBackActivity;

import java.util.List;

public class RewardBackAdapter extends BaseRecyclerAdapter<FindPathInfo> {
    private RewardBackActivity mRewardBackActivity;
    /**
     * Passed unchanged as the unfreezeId extra to the type-1 web page.
     */
    private String unfreezeId;

    public RewardBackAdapter(List<FindPathInfo> list, int layout, RewardBackActivity mRewardBackActivity,String unfreezeId) {
        super(list, layout);
        this.mRewardBackActivity = mRewardBackActivity;
        this.unfreezeId = unfreezeId;
    }

    @Override
    void bindDate(BaseRecyclerViewHolder holder, final FindPathInfo mFindPathInfo) {
        Log.e("TTTTTTTT", mFindPathInfo + "||");
        // getImgId must run before the title and button text are read, because it changes those
        // fields on the entity.
        holder.setImageView(R.id.img_img, getImgId(mFindPathInfo));
        holder.setTextView(R.id.tv_title, mFindPathInfo.getTitle());
        holder.setTextView(R.id.tv_describe, mFindPathInfo.getDescribe());
        holder.setTextView(R.id.tv_findPathName, mFindPathInfo.getFindPathName());
        ((TextView) holder.getView(R.id.tv_findPathName)).setTextColor(mRewardBackActivity.getResources().getColor(R.color.white));
        if (mFindPathInfo.isFinish()) {
            // Disabling the button blocks clicks even if a listener from an earlier bind is still
            // attached.
            holder.getView(R.id.tv_findPathName).setEnabled(false);
            holder.setTextView(R.id.tv_findPathName, mFindPathInfo.getFinishName());
            ((TextView) holder.getView(R.id.tv_findPathName)).setTextColor(mRewardBackActivity.getResources().getColor(R.color.font_hui));
        } else {
            holder.getView(R.id.tv_findPathName).setEnabled(true);
            holder.getView(R.id.tv_findPathName).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFindPathInfo.getType() == 1) {
                        Intent web = new Intent(mRewardBackActivity, WebViewCommonActivity.class);
                        web.putExtra("Title_Name", "");
                        web.putExtra("Web_URL", Common.MHD_DEVICES + "secure_drive/secure_drive.html");
                        web.putExtra("isNeedTitle", false);
                        web.putExtra("unfreezeId", unfreezeId);
                        mRewardBackActivity.startActivityForResult(web,100);
                    } else if (mFindPathInfo.getType() == 2 || mFindPathInfo.getType() == 3) {
                        mRewardBackActivity.showSharePanel(mFindPathInfo.getType());
                    }
                }
            });
        }
    }

    @Override
    void itemClick(Context context, FindPathInfo entity) {

    }

    /**
     * 获取图片的资源id，并设置完成状态
     */
    private int getImgId(FindPathInfo mFindPathInfo) {
        // A type outside 1 to 3 returns 0 and leaves the finish flag as it was.
        int imgId = 0;
        // Every entity gets this finish label, whether or not it is finished.
        mFindPathInfo.setFinishName("完成");
        switch (mFindPathInfo.getType()) {
            case 1:
                if (mFindPathInfo.getmUnfreezeInfo()!=null){
                    // Task 1 counts as finished only when articleStatus is 1; without unfreeze
                    // info the flag is left unchanged.
                    mFindPathInfo.setFinish(mFindPathInfo.getmUnfreezeInfo().getArticleStatus() == 1);
                }
                imgId = R.mipmap.back_shu;
                break;
            case 2:
                if (mFindPathInfo.getmUnfreezeInfo()!=null) {
                    mFindPathInfo.setFinish(mFindPathInfo.getmUnfreezeInfo().getPropagandaStatus()==1);
                }
                imgId = R.mipmap.back_xuanchuan;
                break;
            case 3:
                if (mFindPathInfo.getmUnfreezeInfo()!=null) {
                    // The type-3 title is the invite string filled with the actual and required
                    // counts. The task is finished only when the two are equal, so 3 of 5 stays
                    // open and 5 of 5 finishes.
                    mFindPathInfo.setTitle(mRewardBackActivity.getString(R.string.invite,
                            mFindPathInfo.getmUnfreezeInfo().getActualCount(),mFindPathInfo.getmUnfreezeInfo().getInvitationCount()));
                    mFindPathInfo.setFinish(mFindPathInfo.getmUnfreezeInfo().getActualCount() ==mFindPathInfo.getmUnfreezeInfo().getInvitationCount());
                }
                imgId = R.mipmap.back_yaoqing;
                break;
        }
        return imgId;
    }
}
