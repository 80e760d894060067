/*
 * Shows service cards as pages of a ViewPager, one page inflated for each card. Each page shows
 * the card name, the card number split into groups of four digits and the validity period. Tapping
 * the page shows the card's QR code in a dialog.
 */
package com.eltara.adapter;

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
import com.eltara.entity.serviceCardEntity.CardSortEntity;
import com.eltara.utils.ShowDialog;
import com.eltara.zxing.EncodingHandler;

import java.util.List;
import java.util.Locale;

/**
 * Pager adapter whose page keys are the page views themselves.
 */
public class ServiceAsvpAdapter extends PagerAdapter {
    private Context context;
    private List<CardSortEntity.DataBean> cardEntityList;

    public ServiceAsvpAdapter(List<CardSortEntity.DataBean> cardEntityList, Context context) {

        this.cardEntityList = cardEntityList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cardEntityList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by the view returned from instantiateItem, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cardslist_recy, container, false);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_whole_service_card);
        TextView cardSort = (TextView) view.findViewById(R.id.tv_service_sort);
        TextView cardNum = (TextView) view.findViewById(R.id.tv_service_number);
        TextView date = (TextView) view.findViewById(R.id.tv_service_useful_date);
        cardSort.setText(cardEntityList.get(position).getServiceCardName());
        String num = cardEntityList.get(position).getServiceCardNumber();
        int aLen;
        // Rounds up so that a final partial group still gets its own slot; a 10-character number
        // gives 3 groups.
        if (num.length() % 4 == 0) {
            aLen = num.length() / 4;
        } else {
            aLen = num.length() / 4 + 1;
        }
        String[] a = new String[aLen];
        String result = "";
        for (int i = 0; i < aLen; i++) {
            // The end index is capped at the string length; for "1234567890" the groups are
            // "1234", "5678" and "90", giving "1234 5678 90 " with a trailing space.
            a[i] = num.substring(i * 4, (i * 4 + 4) > num.length() ? num.length() : i * 4 + 4);
        }

        for (int i = 0; i < aLen; i++) {
            result = result + a[i] + " ";
        }
        cardNum.setText(result);
        // Fills both %s slots with the start and end time strings as they come.
        date.setText(String.format(Locale.CANADA, "有效期： %1$s至%2$s",
                cardEntityList.get(position).getEffectiveStartTime(),
                cardEntityList.get(position).getEffectiveEndTime()));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap qrBitmap;
                try {

                    // Encodes the card's QR code string at size 400 when the page is tapped; if
                    // encoding fails, the stack trace is printed and no dialog is shown.
                    qrBitmap = EncodingHandler.createQRCode(cardEntityList.get(position).getServiceCardORCode(), 400);
                    ShowDialog.showDialogWithImage(context, qrBitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });

        // The page must be added to the container here; destroyItem removes the same view later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
