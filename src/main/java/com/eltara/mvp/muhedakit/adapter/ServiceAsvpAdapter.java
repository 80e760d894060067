/*
 * Pages through service cards, building one page view per card with its name, its card number
 * split into groups of four, and its validity range. Pages are created on demand in
 * instantiateItem, added to the container and removed again in destroyItem. The page object is the
 * view itself, which is what isViewFromObject checks. Tapping a card encodes its code string as a
 * QR bitmap and shows it in a dialog.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.CardSortEntity;
import com.eltara.mvp.muhedakit.util.LogUtil;
import com.eltara.mvp.muhedakit.util.ShowDialog;
import com.eltara.zxing.EncodingHandler;

import java.util.List;
import java.util.Locale;

/**
 * 服务卡列表Viewpager适配器
 */
public class ServiceAsvpAdapter extends PagerAdapter {
    private List<CardSortEntity.DataBean> cardEntityList;
    private Context context;


    /**
     * @param cardEntityList 服务卡信息
     * @param context  上下文
     */
    public ServiceAsvpAdapter(List<CardSortEntity.DataBean> cardEntityList, Context context) {
        this.cardEntityList = cardEntityList;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cardslist_recy, container, false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_whole_service_card);
        TextView cardSort = (TextView) view.findViewById(R.id.tv_service_sort);
        TextView cardNum = (TextView) view.findViewById(R.id.tv_service_number);
        TextView date = (TextView) view.findViewById(R.id.tv_service_useful_date);  //有效期
        cardSort.setText(cardEntityList.get(position).getServiceCardName());
        //四位数变化相关逻辑
        String num = cardEntityList.get(position).getServiceCardNumber();
        // The group count rounds up. For "1234567890" (10 chars) it is 10 / 4 + 1 = 3, giving
        // "1234", "5678" and "90". An empty number gives zero groups and blank text. The number
        // must not be null.
        int aLen;
        if (num.length() % 4 == 0) {
            aLen = num.length() / 4;
        } else {
            aLen = num.length() / 4 + 1;
        }
        String[] parts = new String[aLen];

        for (int i = 0; i < aLen; i++) {
            // The end index is clamped to the length, so only the last group can be shorter than
            // four.
            parts[i] = num.substring(i * 4, i * 4 + 4 > num.length() ? num.length() : i * 4 + 4);
        }
        //使得分隔显示卡号
        String result = "";
        // Each group is followed by a space, so the example shows as "1234 5678 90 " with a
        // trailing space.
        for (int i = 0; i < aLen; i++) {
            result += parts[i] + " ";
        }
        cardNum.setText(result);

        //有效期时间显示相关逻辑
        date.setText(String.format(Locale.CANADA, "有效期： %1$s至%2$s",
                cardEntityList.get(position).getEffectiveStartTime(),
                cardEntityList.get(position).getEffectiveEndTime()));
        //服务卡响应条码点击事件
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The QR image is built only when tapped, not while binding. On
                    // WriterException the trace is printed and no dialog appears.
                    Bitmap bitmap = EncodingHandler.createQRCode(cardEntityList.get(position).getServiceCardORCode(), 800);
                    ShowDialog.showDialogWithImage(context, bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Logs the size on every call, and the pager calls this often.
        LogUtil.e(cardEntityList.size());
        return cardEntityList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
