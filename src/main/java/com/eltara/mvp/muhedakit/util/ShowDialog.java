/*
 * Shows the app's custom pop-up dialogs. Each static method builds an AlertDialog with a custom
 * style, shows it only if the host Activity is not finishing, then swaps in a layout and wires up
 * its buttons. Action buttons run the caller's listener and then dismiss the dialog; close or
 * cancel views only dismiss it. showpullDialog also fills a RecyclerView through PullAdapter,
 * which shows three rows collapsed and all rows expanded, and a footer callback refreshes the list
 * after each toggle. The context passed in must be an Activity, because every method casts it to
 * one.
 */
package com.eltara.mvp.muhedakit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.CardPullDataEntity;

import java.util.ArrayList;
import java.util.List;

public class ShowDialog {

    /**
     * One list is shared by every showpullDialog call and is cleared and refilled each time. An
     * adapter from an earlier dialog still on screen would therefore see the new rows.
     */
    private static List<CardPullDataEntity.DataBean.ServeCardConsumeDetailsListBean> listBeen = new ArrayList<>();

    public static void showDialogWithImage(Context context, Bitmap mBitmap) {
        // This dialog is cancelable, unlike the others here, so back or an outside tap closes it;
        // it has no close button.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_black).setCancelable(true).create();
        // Nothing is shown for a finishing Activity. The cast throws ClassCastException if the
        // context is not an Activity.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            // The layout is set after show() because an AlertDialog installs its own content when
            // it is first created, which would replace a layout set earlier. Every view lookup
            // must come after this line.
            dialog.setContentView(R.layout.zxing_layout);
            ImageView mZxingImageView = (ImageView) dialog.getWindow().findViewById(R.id.iv_zxing_image);
            mZxingImageView.setImageBitmap(mBitmap);
        }
    }

    /***
     * 奖励更多公里数
     */
    public static void fiveKiloMetersDialog(Context context, View.OnClickListener listener) {
        // The dialog is not cancelable, so it closes only through the two views wired below.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).setCancelable(false).create();
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            dialog.setContentView(R.layout.kilo_meet_the_need);
            TextView mTvShowMore = (TextView) dialog.findViewById(R.id.tv_show_more_reward);
            ImageView mIvCancle = (ImageView) dialog.findViewById(R.id.iv_cancle);
            mIvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            mTvShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller's listener runs before dismiss, while the dialog is still on
                    // screen.
                    listener.onClick(view);
                    dialog.dismiss();
                }
            });
        }

    }

    /***
     * 新手引导
     */
    public static void showGuildDialog(Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).setCancelable(false).create();
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            dialog.setContentView(R.layout.newer_guide);
            LinearLayout mLlNewerGuide = (LinearLayout) dialog.findViewById(R.id.ll_newer_guide);
            TextView mTvEmpty = (TextView) dialog.findViewById(R.id.tv_empty);
            mTvEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Tapping anywhere on the guide layout runs the listener; tv_empty only closes the
            // dialog.
            mLlNewerGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view);
                    dialog.dismiss();
                }
            });
        }
    }

    /***
     * 在我的权益下页面弹出dialog
     */
    public static void showpullDialog(Context context, CardPullDataEntity.DataBean beanPull, Handler mHandler,
                                      View.OnClickListener listener, View.OnClickListener listenerCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).setCancelable(false).create();
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            dialog.setContentView(R.layout.zx_pull_layout);
            RecyclerView mRecyPullDialog = (RecyclerView) dialog.getWindow().findViewById(R.id.recy_pull_dialog);
            LinearLayout mTvConfig = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_pulldialog_ok);
            Button mTvCancle = (Button) dialog.getWindow().findViewById(R.id.ll_pull_dialog_cancel);
            if (listBeen != null) {
                // Clearing drops the rows from the previous call before this dialog's rows are
                // added.
                listBeen.clear();
            }
            // A null consume-details list from beanPull throws NullPointerException here.
            listBeen.addAll(beanPull.getServeCardConsumeDetailsList());
            final PullAdapter mAdapter = new PullAdapter(context, listBeen);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            mTvConfig.setOrientation(LinearLayout.HORIZONTAL);
            mRecyPullDialog.setLayoutManager(manager);
            // Expanding or collapsing changes getItemCount, so the whole list is refreshed to add
            // or remove rows and to move the toggle.
            mAdapter.setFooterClickLinister(new PullAdapter.IDialogFooterClickLinister() {
                @Override
                public void clickFoot(boolean isLessOrMore) {
                    mAdapter.notifyDataSetChanged();
                }
            });
            // The footer listener is set before the adapter is attached, because a toggle click
            // calls it without a null check.
            mRecyPullDialog.setAdapter(mAdapter);
            mTvConfig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is stored as the clicked view's tag so the listener can reach it
                    // through getTag(). It is dismissed right after the listener returns.
                    view.setTag(dialog);
                    listener.onClick(view);
                    dialog.dismiss();
                }
            });
            mTvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("5757", "787");
                    // Unlike the close views in the other dialogs, this cancel button also reports
                    // to the caller before dismissing.
                    listenerCancel.onClick(view);
                    dialog.dismiss();
                }
            });
        }
    }

    /***
     * 消灭屏幕  步数分享赚积分
     */
    public static void stepsShare(Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).setCancelable(false).create();
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            dialog.setContentView(R.layout.share_steps_dialog);
            Button mBtShare = (Button) dialog.findViewById(R.id.dialog_button_ok_step);
            Button mButCancle = (Button) dialog.findViewById(R.id.dialog_button_cancel_step);
            mButCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            mBtShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share button runs the caller's listener; the cancel button only
                    // dismisses.
                    listener.onClick(view);
                    dialog.dismiss();
                }
            });
        }
    }

    /***
     *  跑步骑游分享弹窗
     */
    public static void runAndBikeInvent(Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).setCancelable(false).create();
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            dialog.setContentView(R.layout.run_and_bike_dialog);
            ImageView mShare = (ImageView) dialog.findViewById(R.id.iv_run_and_bike_share);
            ImageView mIknow = (ImageView) dialog.findViewById(R.id.tv_i_know);
            mIknow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the share image reports to the caller; tv_i_know only dismisses.
                    listener.onClick(view);
                    dialog.dismiss();
                }
            });
        }
    }

    /***
     * 显示标题下面的txt
     */
    public static void mainPageShow(Context context, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).setCancelable(false).create();
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            dialog.setContentView(R.layout.dialog_appalert_view);
            Button mButton = (Button) dialog.findViewById(R.id.appalert_bt);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the only dialog here that accepts a null listener; the button then
                    // just dismisses.
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 删除收货地址Dialog
     * @param context
     */
    public static void deleteAddressDialog(Context context, View.OnClickListener onClickListener){
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).setCancelable(false).create();
        if (!((Activity) context).isFinishing()) {
            dialog.show();
            dialog.setContentView(R.layout.dialog_delete_address);
            TextView mTvSure = (TextView) dialog.findViewById(R.id.tv_delete_address);
            TextView mTvCancle = (TextView) dialog.findViewById(R.id.tv_cancle_delete);
            mTvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            mTvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm text runs the caller's listener before closing; tv_cancle_delete
                    // only closes.
                    onClickListener.onClick(view);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Adapter for the consume-details list in showpullDialog. It keeps the list it is given rather
     * than a copy, so changes to that list show after a notify. The footer callback must be set
     * before any toggle is tapped.
     */
    public static class PullAdapter extends RecyclerView.Adapter<PullAdapter.PullViewHolder> {

        private Context context;
        private List<CardPullDataEntity.DataBean.ServeCardConsumeDetailsListBean> listBeen;
        /**
         * true means collapsed (at most three rows); false means every row is shown. It starts
         * true, so the list opens collapsed.
         */
        private boolean isLess = true;

        public PullAdapter(Context context, List<CardPullDataEntity.DataBean.ServeCardConsumeDetailsListBean> listBeen) {
            this.context = context;
            this.listBeen = listBeen;
        }

        @Override
        public PullViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PullViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards_pull, parent, false));
        }

        @Override
        public void onBindViewHolder(final PullViewHolder holder, int position) {
            // The toggle row is index 2 when collapsed and the last index when expanded. E.g. with
            // 5 items, the toggle is on row 2 of 3 when collapsed and row 4 of 5 when expanded.
            // With 3 or fewer items, no row gets the toggle.
            int endPosition = isLess ? 2 : listBeen.size() - 1;
            if (listBeen.size() > 3 && position == endPosition) {
                holder.mShowMoreOrLess.setVisibility(View.VISIBLE);
                if (isLess) {  //判断收缩还是打开
                    holder.mShowMoreOrLess.setBackgroundResource(R.mipmap.icon_down);
                } else {
                    holder.mShowMoreOrLess.setBackgroundResource(R.mipmap.icon_up);
                }
            } else {
                holder.mShowMoreOrLess.setVisibility(View.GONE);
            }
            // The listener is set on every bound row, but only a row whose toggle is visible can
            // be tapped.
            holder.mShowMoreOrLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle is hidden at once; the refresh that clickFoot triggers shows it
                    // again on its new row.
                    holder.mShowMoreOrLess.setVisibility(View.GONE);
                    isLess = !isLess;
                    iFooterClickLinister.clickFoot(isLess);
                }
            });


            // The count is shown with an "x" in front, e.g. 2 becomes "x2".
            holder.number.setText("x" + listBeen.get(position).getServiceTypeNumber());
            holder.name.setText(listBeen.get(position).getServiceTypeName());
            // Glide loads the picture asynchronously into this row's image, tied to the adapter's
            // context.
            Glide.with(context)
                    .load(listBeen.get(position).getServiceTypePic())
                    .into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            // With 3 or fewer items every row is shown. With more, 3 rows show when collapsed and
            // all rows when expanded, e.g. 7 items give 3 or 7.
            int size = listBeen.size();
            if (size > 3) {
                size = isLess ? 3 : listBeen.size();//根据是否展开或收起 设置收起的item
            }
            return size;
        }

        public class PullViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView name;
            private TextView number;
            private LinearLayout mShowMoreOrLess;

            public PullViewHolder(View itemView) {
                super(itemView);
                // The four views are looked up once per holder and reused on every bind.
                imageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
                name = (TextView) itemView.findViewById(R.id.tv_item_name);
                number = (TextView) itemView.findViewById(R.id.tv_item_num);
                mShowMoreOrLess = (LinearLayout) itemView.findViewById(R.id.iv_re_show_less_more);
            }
        }

        /**
         * Set by showpullDialog. A toggle click calls it without a null check, so it must be set
         * before any row is tapped.
         */
        private IDialogFooterClickLinister iFooterClickLinister;

        public void setFooterClickLinister(IDialogFooterClickLinister iFooterClickLinister) {
            this.iFooterClickLinister = iFooterClickLinister;
        }

        public interface IDialogFooterClickLinister {
            void clickFoot(boolean isLessOrMore);
        }
    }
}
