/*
 * Shows a horizontal or grid list of thumbnail bitmaps in a RecyclerView. Tapping a thumbnail's
 * layout reports its position to the click callback set through setImageItemClick. The adapter
 * reads the bitmap list passed to the constructor directly, so changes to that list show after a
 * notify call.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltara.R;

import java.util.List;

public class ImageBackgroundAdapter extends RecyclerView.Adapter<ImageBackgroundAdapter.ImageViewHolder>{
    private Context mContext;

    private List<Bitmap> mBitmaps;

    public ImageBackgroundAdapter(List<Bitmap> bitmaps, Context context) {
        mBitmaps = bitmaps;
        mContext = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_small_image,parent,false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        holder.mImageView.setImageBitmap(mBitmaps.get(position));
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is called with no null check, so setImageItemClick must be called
                // before any thumbnail can be tapped.
                mImageItemClick.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The bitmap list must be non-null; its size is the row count.
        return mBitmaps.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImageView;
        private LinearLayout mLayout;


       public ImageViewHolder(View itemView) {
            super(itemView);
           mImageView = (ImageView) itemView.findViewById(R.id.iv_image_item);
           mLayout = (LinearLayout) itemView.findViewById(R.id.ll_image_item);
       }

   }


    /**
     * 回调接口
     */
    private ImageItemClick mImageItemClick;

    public void setImageItemClick(ImageItemClick imageItemClick) {
        mImageItemClick = imageItemClick;
    }

    public interface ImageItemClick{
        void itemClick(int position);
    }
}
