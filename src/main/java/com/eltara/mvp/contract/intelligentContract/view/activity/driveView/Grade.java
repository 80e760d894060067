/*
 * Shows a driving-score and subsidy-points card built from a DataHolder's JiFen2Entity. On the
 * first build, initView finds the views and registers this object as the holder's changeListener.
 * On every build it copies scores and counts into text, picks a grade icon, and chooses labels
 * from the entity code and data.str. onUIChangeListener lets the holder's owner swap labels or
 * explanatory text later. It relies on the views found by initView, so it must not be called
 * before the first build.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.stateView.BaseView;

import java.util.HashMap;

public class Grade extends BaseView<DataHolder>implements View.OnClickListener, UIChangeListener {
    /**
     * 驾驶评分
     */
    private TextView jiashi_pingfen;
    private TextView yongyou_jifen;
    private TextView tv_jiashipingfens;
    /**
     * 解冻点量
     */
    private TextView tv_jiedong_dianliang;
    /**
     * 点量
     */
    private TextView tv_dianliang;
    private TextView banfenbi;
    private TextView tv_butiejine;
    private ImageView youliang_panduan;

    public Grade(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.grade;
    }

    @Override
    protected void initView(View view, boolean update) {
        if (!update) {
            jiashi_pingfen = (TextView) view.findViewById(R.id.jiashi_pingfen);
            yongyou_jifen = (TextView) view.findViewById(R.id.yongyou_jifen);

            tv_jiashipingfens = (TextView) view.findViewById(R.id.tv_jiashipingfens);
            tv_jiedong_dianliang = (TextView) view.findViewById(R.id.tv_jiedong_dianliang);
            tv_dianliang = (TextView) view.findViewById(R.id.tv_dianliang);
            banfenbi = (TextView) view.findViewById(R.id.banfenbi);
            tv_butiejine = (TextView) view.findViewById(R.id.tv_butiejine);
            youliang_panduan = (ImageView) view.findViewById(R.id.youliang_panduan);
            // Registering here lets whoever holds the DataHolder call onUIChangeListener on this
            // card.
            data.changeListener=this;

        }

        jiashi_pingfen.setText(data.jiFen2Entity.getLastUnfreezeScore());
        // Progress reads as unfrozen count over total count, for example 3/12.
        tv_dianliang.setText(data.jiFen2Entity.getUnfreezeCount() + "/" + data.jiFen2Entity.getUnfreezeTotalCount());
        tv_jiashipingfens.setText(data.jiFen2Entity.getUnfreezeTotalNum());
        banfenbi.setText(data.jiFen2Entity.getLastUnfreezeNum());

        // Levels "1", "2" and "3" each choose their own icon. Any other value, null included,
        // falls through to cha_jiashi.
        if (("1").equals(data.jiFen2Entity.getLastUnfreezeScoreLevel())) {
            youliang_panduan.setImageResource(R.mipmap.you_jiashi);
        } else if (("2").equals(data.jiFen2Entity.getLastUnfreezeScoreLevel())) {
            youliang_panduan.setImageResource(R.mipmap.lang_jiashi);
        } else if (("3").equals(data.jiFen2Entity.getLastUnfreezeScoreLevel())) {
            youliang_panduan.setImageResource(R.mipmap.zhong_jia);
        } else {
            youliang_panduan.setImageResource(R.mipmap.cha_jiashi);
        }
        // A switch on a String throws NullPointerException when getCode returns null. Codes other
        // than "200", "300" and "100" leave all three labels as they were.
        switch (data.jiFen2Entity.getCode()) {
            case "200":
                // data.str equal to "2", ignoring case, selects the issuing wording (发放) instead
                // of the unfreezing wording (解冻). The same test repeats in each case.
                if ("2".equalsIgnoreCase(data.str)) {
                    tv_butiejine.setText(data.jiFen2Entity.getLastUnfreezeDate() + "发放点量");
                    tv_jiedong_dianliang.setText("发放进度");
                } else {
                    tv_butiejine.setText(data.jiFen2Entity.getLastUnfreezeDate() + "补贴点量");
                    tv_jiedong_dianliang.setText("解冻进度");
                }
                yongyou_jifen.setText("总补贴点量");

                break;
            case "300":
                if ("2".equalsIgnoreCase(data.str)) {
                    tv_jiedong_dianliang.setText("发放进度");
                } else {
                    tv_jiedong_dianliang.setText("解冻进度");
                }
                // Code 300 drops the date prefix and relabels the amounts as a subsidy ratio and a
                // driving score.
                tv_butiejine.setText("补贴比例");
                yongyou_jifen.setText("驾驶评分");
                break;
            case "100":
                //积分补贴
                if ("2".equalsIgnoreCase(data.str)) {
                    tv_jiedong_dianliang.setText("发放进度");
                } else {
                    tv_jiedong_dianliang.setText("解冻进度");
                }
                // Code 100 keeps the date prefix but names the amounts as S points rather than
                // points.
                tv_butiejine.setText(data.jiFen2Entity.getLastUnfreezeDate() + "补贴S积分");
                yongyou_jifen.setText("总补贴S积分");
                break;
        }

    }

    @Override
    protected void initListener(View view, boolean update) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onUIChangeListener(int type) {
        // Types 1 and 2 relabel the pending and owned lines for points versus integral. Types 3
        // and 4 put the same three-line explanations into tv_dianliang and tv_jiashipingfens,
        // differing only in size: 14 against 13 sp, the default unit of setTextSize. Any other
        // type changes nothing.
        switch (type){
            case 1:
                tv_jiedong_dianliang.setText("待解冻点量");
                yongyou_jifen.setText("已拥有点量");
                break;
            case 2:
                tv_jiedong_dianliang.setText("待解冻积分");
                yongyou_jifen.setText("已拥有积分");
                break;
            case 3:
                tv_dianliang.setTextSize(14);
                tv_dianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");
                tv_jiashipingfens.setTextSize(14);
                tv_jiashipingfens.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
                break;
            case 4:
                tv_dianliang.setTextSize(13);
                tv_dianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");
                tv_jiashipingfens.setTextSize(13);
                tv_jiashipingfens.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
                break;
        }
    }
}
