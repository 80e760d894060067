/*
 * Builds small AlertDialog popups for an Activity: each static method creates the dialog, shows it
 * only when the Activity is not finishing, swaps in its own layout and wires its views so that a
 * confirm view runs the caller's listener and then dismisses, while a close view only dismisses.
 * The context must be an Activity, since each method casts it. The pull dialog also fills a
 * RecyclerView through PullAdapter from a static list that each call clears and refills.
 */
package com.eltara.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import com.eltara.entity.serviceCardEntity.CardPullDataEntity;

import java.util.ArrayList;
import java.util.List;

public class ShowDialog {

	/**
	 * Shared by every showpullDialog call and handed by reference to the adapter, so a new call
	 * changes the rows of any earlier pull dialog still on screen.
	 */
	private static List<CardPullDataEntity.DataBean.ServeCardConsumeDetailsListBean> listBeen = new ArrayList<>();
	/**
	 * The only dialog built as cancelable, so the back key can close it; the others close only
	 * through their own views.
	 */
	public static void showDialogWithImage(Context context,Bitmap bitmap){
		AlertDialog alertDialog = null;
		AlertDialog.Builder builder ;
		builder = new AlertDialog.Builder(context,R.style.dialog_black);
		alertDialog = builder.setCancelable(true).create();
		// The empty branch means nothing is shown for a finishing Activity, so no window is added
		// to an Activity that is going away.
		if(((Activity) context).isFinishing()){

		}else{
			alertDialog.show();
			// setContentView follows show() because showing an AlertDialog installs its own layout
			// while the dialog is created, and that layout would replace one set earlier.
			alertDialog.setContentView(R.layout.zxing_layout);
			// The lookups need the layout set above; an id missing from that layout gives null
			// here.
			ImageView zxingImage = alertDialog.getWindow().findViewById(R.id.iv_zxing_image);
			zxingImage.setImageBitmap(bitmap);
		}
	}

	public static void fiveKiloMetersDialog(Context context, final View.OnClickListener listener) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context, R.style.CustomDialog);
		// Not cancelable, so only the two views below close it.
		final AlertDialog alertDialog = builder.setCancelable(false).create();
		if (((Activity) context).isFinishing()) {
		} else {
			alertDialog.show();
			alertDialog.setContentView(R.layout.kilo_meet_the_need);
			TextView showMore = alertDialog.findViewById(R.id.tv_show_more_reward);
			ImageView cancle = alertDialog.findViewById(R.id.iv_cancle);
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			showMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The caller's listener runs before dismiss and receives the clicked view.
					listener.onClick(v);
					alertDialog.dismiss();
				}
			});
		}
	}
	/**
	 * A tap on the guide area runs the listener and closes the dialog; a tap on tv_empty only
	 * closes it.
	 */
	public static void showGuildDialog(Context context, final View.OnClickListener listener){
		AlertDialog.Builder builder ;
		builder = new AlertDialog.Builder(context,R.style.CustomDialog);
		final AlertDialog alertDialog = builder.setCancelable(false).create();
		if(((Activity) context).isFinishing()){
		}else{
			alertDialog.show();
			alertDialog.setContentView(R.layout.newer_guide);
			LinearLayout linearLayout = alertDialog.findViewById(R.id.ll_newer_guide);
			TextView empty = alertDialog.findViewById(R.id.tv_empty);
			empty.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					alertDialog.dismiss();
				}
			});
		}
	}
	/**
	 * Lists the items of pullDataBean. The OK area runs listener with the dialog attached to the
	 * clicked view; the cancel button runs listenerCancel. Both then dismiss the dialog.
	 */
	public static void showpullDialog(Context context, CardPullDataEntity.DataBean pullDataBean, Handler handler, final View.OnClickListener listener, final View.OnClickListener listenerCancel){
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context,R.style.CustomDialog);
		final AlertDialog alertDialog = builder.setCancelable(false).create();
		if(((Activity) context).isFinishing()){
		}else{
			alertDialog.show();
			alertDialog.setContentView(R.layout.zx_pull_layout);
			RecyclerView recyclerView = alertDialog.getWindow().findViewById(R.id.recy_pull_dialog);
			LinearLayout linearLayout = alertDialog.getWindow().findViewById(R.id.ll_pulldialog_ok);
			Button imageView = alertDialog.getWindow().findViewById(R.id.ll_pull_dialog_cancel);
			if (listBeen!=null){
				// Clearing before addAll keeps only this call's items: 3 earlier rows and 2 new
				// ones give 2 rows, not 5.
				listBeen.clear();
			}
			listBeen.addAll(pullDataBean.getServeCardConsumeDetailsList());
			PullAdapter pullAdapter = new PullAdapter(context,listBeen);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
			// This sets the orientation of the OK container; the list itself is vertical through
			// the default LinearLayoutManager.
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			recyclerView.setLayoutManager(linearLayoutManager);
			recyclerView.setAdapter(pullAdapter);
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag hands the dialog to the listener through the clicked view, before
					// the dialog is dismissed.
					v.setTag(alertDialog);
					listener.onClick(v);
					alertDialog.dismiss();
				}
			});
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("5757","787");
					listenerCancel.onClick(v);
					alertDialog.dismiss();
				}
			});
		}
	}
	/** 是否去分享积步*/
	public static void stepsShare(Context context, final View.OnClickListener listener){
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context, R.style.CustomDialog);
		final AlertDialog alertDialog = builder.setCancelable(false).create();
		if (((Activity) context).isFinishing()) {
		} else {
			alertDialog.show();
			alertDialog.setContentView(R.layout.share_steps_dialog);
			// The OK button runs the listener and closes the dialog; the cancel button only closes
			// it.
			Button showMore = alertDialog.findViewById(R.id.dialog_button_ok_step);
			Button cancle = alertDialog.findViewById(R.id.dialog_button_cancel_step);
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			showMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					alertDialog.dismiss();
				}
			});
		}
	}


	/**
	 * The share image runs the listener and closes the dialog; the tv_i_know view only closes it.
	 */
	public static void runAndBikeInvent(Context context,final View.OnClickListener
											listener){
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context, R.style.CustomDialog);
		final AlertDialog alertDialog = builder.setCancelable(false).create();
		if(((Activity) context).isFinishing()){
		}else{
			alertDialog.show();
			alertDialog.setContentView(R.layout.run_and_bike_dialog);
			ImageView share = alertDialog.findViewById(R.id.iv_run_and_bike_share);
			ImageView iKnow = alertDialog.findViewById(R.id.tv_i_know);
			iKnow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					alertDialog.dismiss();
				}
			});
		}
	}

	/**
	 * The one button is the only way out, and it runs the listener before closing.
	 */
	public static void mainPageShow(Context context,final View.OnClickListener listener){
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context, R.style.CustomDialog);
		final AlertDialog alertDialog = builder.setCancelable(false).create();
		if(((Activity) context).isFinishing()){
		}else{
			alertDialog.show();
			alertDialog.setContentView(R.layout.dialog_appalert_view);
			Button button = alertDialog.findViewById(R.id.appalert_bt);

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					alertDialog.dismiss();
				}
			});
		}
	}


	/**
	 * Binds each item to a row: its count with an "x" prefix, its name, and its picture loaded by
	 * Glide. It reads the list it was given, which for showpullDialog is the shared static list.
	 */
	public static class PullAdapter extends RecyclerView.Adapter<PullAdapter.PullViewHolder>{
		private Context context;
		private List<CardPullDataEntity.DataBean.ServeCardConsumeDetailsListBean> listBeen;

		public PullAdapter(Context context, List<CardPullDataEntity.DataBean.ServeCardConsumeDetailsListBean> listBeen) {
			this.context = context;
			this.listBeen = listBeen;
		}

		@NonNull
		@Override
		public PullViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			return new PullViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards_pull,viewGroup,false));
		}

		@Override
		public void onBindViewHolder(@NonNull PullViewHolder pullViewHolder, int i) {
			// A service type number of 3 shows as "x3".
			pullViewHolder.number.setText("x"+listBeen.get(i).getServiceTypeNumber());
			pullViewHolder.name.setText(listBeen.get(i).getServiceTypeName());
			Glide.with(context).load(listBeen.get(i).getServiceTypePic()).into(pullViewHolder.imageView);
		}

		@Override
		public int getItemCount() {
			// Size of the list it was given, read at the moment of asking, since the adapter keeps
			// no copy of its own.
			return listBeen.size();
		}
		/**
		 * Holds the three views found once per inflated row, so binding does not search the layout
		 * again.
		 */
		public class PullViewHolder extends RecyclerView.ViewHolder{
			private ImageView imageView;
			private TextView name,number;

			public PullViewHolder(@NonNull View itemView) {
				super(itemView);
				imageView = itemView.findViewById(R.id.iv_item_image);
				name = itemView.findViewById(R.id.tv_item_name);
				number = itemView.findViewById(R.id.tv_item_num);
			}
		}
	}
}
