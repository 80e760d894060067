/*
 * Fills the driving grade card from the DataHolder's state DTO: the score, the unfreeze count over
 * the total, the totals, a level image and the label texts. initView writes the values, picks the
 * image, applies a label state through initContent, and then lets the response code override some
 * of the labels. It also registers itself as the holder's change listener, so the same label
 * states can be applied later through onUIChangeListener.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.icontract.UIChangeListener;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DataHolder;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetailViewGradeBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.mhd.basekit.viewkit.util.Common;

import java.util.HashMap;

public class DriveSafeDetailGrade extends BaseView<DataHolder, DriveSafeDetailViewGradeBinding> implements View.OnClickListener, UIChangeListener
{
    /**
     * Label states for onUIChangeListener: 1 and 2 differ only in point versus score wording for a
     * logged-in user, while 3 replaces two value fields with explanatory text when no user is
     * logged in.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;


    public DriveSafeDetailGrade(Context context, Object data, ViewGroup parent)
    {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.drive_safe_detail_view_grade;
    }

    @Override
    protected void initView(View view, boolean isUpdate)
    {
        if (data != null)
        {
            // Setting itself on the holder lets holder code call onUIChangeListener later with a
            // new state.
            data.changeListener = this;
            mBinding.jiashiPingfen.setText(data.mDriveStateDto.getLastUnfreezeScore());
            // Joins the two counts with a slash, so a count of 3 and a total of 12 show as "3/12".
            mBinding.tvDianliang.setText(data.mDriveStateDto.getUnfreezeCount() + "/" + data.mDriveStateDto.getUnfreezeTotalCount());
            mBinding.tvJiashipingfens.setText(data.mDriveStateDto.getUnfreezeTotalNum());
            mBinding.banfenbi.setText(data.mDriveStateDto.getLastUnfreezeNum());

            // Comparing from the literal side sends a null level to the final image, as it does
            // any value other than "1" to "3".
            if ("1".equals(data.mDriveStateDto.getLastUnfreezeScoreLevel()))
            {
                mBinding.youliangPanduan.setImageResource(R.mipmap.intelligent_view_you_jiashi);
            }
            else if ("2".equals(data.mDriveStateDto.getLastUnfreezeScoreLevel()))
            {
                mBinding.youliangPanduan.setImageResource(R.mipmap.intelligent_view_liang_jiashi);
            }
            else if ("3".equals(data.mDriveStateDto.getLastUnfreezeScoreLevel()))
            {
                mBinding.youliangPanduan.setImageResource(R.mipmap.intelligent_view_zhong_jiashi);
            }
            else
            {
                mBinding.youliangPanduan.setImageResource(R.mipmap.intelligent_view_cha_jiashi);
            }

            // initContent runs before the code switch, so for codes 200, 300 and 100 the switch
            // overwrites the tvJiedongDianliang and yongyouJifen labels it set. For example, a
            // logged-in user with old_order "0" and code "200" first gets the STATE_ONE labels and
            // ends with the progress label and the total-subsidy label. Any other code keeps the
            // initContent labels.
            initContent();
            //处理提示内容ui
            switch (data.mDriveStateDto.getCode())
            {
                case "200":
                    // A str of "2", compared ignoring case, selects issue wording instead of
                    // unfreeze wording.
                    if ("2".equalsIgnoreCase(data.str))
                    {
                        mBinding.tvButiejine.setText(data.mDriveStateDto.getLastUnfreezeDate() + "发放点量");
                        mBinding.tvJiedongDianliang.setText("发放进度");
                    }
                    else
                    {
                        mBinding.tvButiejine.setText(data.mDriveStateDto.getLastUnfreezeDate() + "补贴点量");
                        mBinding.tvJiedongDianliang.setText("解冻进度");
                    }
                    mBinding.yongyouJifen.setText("总补贴点量");
                    break;
                case "300":
                    if ("2".equalsIgnoreCase(data.str))
                    {
                        mBinding.tvJiedongDianliang.setText("发放进度");
                    }
                    else
                    {
                        mBinding.tvJiedongDianliang.setText("解冻进度");
                    }
                    mBinding.tvButiejine.setText("补贴比例");
                    mBinding.yongyouJifen.setText("驾驶评分");
                    break;
                case "100":
                    if ("2".equalsIgnoreCase(data.str))
                    {
                        mBinding.tvJiedongDianliang.setText("发放进度");
                    }
                    else
                    {
                        mBinding.tvJiedongDianliang.setText("解冻进度");
                    }
                    mBinding.tvButiejine.setText(data.mDriveStateDto.getLastUnfreezeDate() + "补贴S积分");
                    mBinding.yongyouJifen.setText("总补贴S积分");
                    break;
            }
        }
    }

    @Override
    protected void initListener(View view, boolean isUpdate)
    {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder()
    {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure)
    {

    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     * Only the three state constants are handled; any other value changes nothing.
     */
    @Override
    public void onUIChangeListener(int stateUI)
    {
        switch (stateUI)
        {
            case STATE_ONE:
                mBinding.tvJiedongDianliang.setText("待解冻点量");
                mBinding.yongyouJifen.setText("已拥有点量");
                break;
            case STATE_TWO:
                mBinding.tvJiedongDianliang.setText("待解冻积分");
                mBinding.yongyouJifen.setText("已拥有积分");
                break;
            case STATE_THREE:
                // STATE_THREE overwrites the two values written from the DTO in initView with
                // fixed explanatory text in a smaller size; the code switch never touches these
                // two views, so this text stays.
                mBinding.tvDianliang.setTextSize(13);
                mBinding.tvDianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");
                mBinding.tvJiashipingfens.setTextSize(13);
                mBinding.tvJiashipingfens.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
                break;
        }
    }

    private void initContent()
    {
        // With no logged-in user, state three applies whatever the order data says; mOrderBean is
        // read only when a user exists.
        if (Common.user == null)
        {
            onUIChangeListener(STATE_THREE);
        }
        else
        {
            if ("0".equalsIgnoreCase(data.mOrderBean.getOld_order()))
            {
                onUIChangeListener(STATE_ONE);
            }
            else
            {
                onUIChangeListener(STATE_TWO);
            }
        }

    }
}
