/*
 * A horizontal strip of service icons that fills itself from a presenter and opens an editor when
 * its edit label is tapped. Constructing it inflates its layout into itself and attaches a new
 * presenter. getMyServices asks that presenter to load data, and resetView replaces the stored
 * list, strips the old icons and posts run to rebuild them. run sizes the icons from the measured
 * width of the line child, so it is posted rather than called directly. The edit click hands the
 * current list, plus the services and order id read from the hosting DriveMoreActivity, to
 * EditServersActivity.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.icontract.IViewMyServicesContract;
import com.example.muheda.intelligent_module.contract.model.drivemore.ViewMyServicesDto;
import com.example.muheda.intelligent_module.contract.presenter.ViewMyServicesImpl;
import com.example.muheda.intelligent_module.contract.view.activity.DriveMoreActivity;
import com.example.muheda.intelligent_module.contract.view.activity.EditServersActivity;
import com.eltara.imageloader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Runnable lets the view post itself, and run is the icon builder.
 */
public class ViewMyServices extends LinearLayout implements View.OnClickListener, IViewMyServicesContract.View, Runnable {

    /**
     * Number of equal slots the line width is split into. At most viewCount - 1 = 6 services get
     * icons, because the seventh slot holds the more icon.
     */
    private final int viewCount = 7;
    private IViewMyServicesContract.Presenter presenter;
    /**
     * Holds the services from the last resetView. onClick passes this same list object as an
     * extra.
     */
    private List<ViewMyServicesDto.MyService> dataList = new ArrayList<>();
    private View line;
    private TextView tvCompile;
    /**
     * Width of one slot in pixels. It stays 0 until initViewWidth reads a positive measurement,
     * and is then cached for later runs.
     */
    private int perWidth;

    public ViewMyServices(Context context) {
        this(context,null);
    }

    public ViewMyServices(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ViewMyServices(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initPresenter();
    }

    @Override
    public void onClick(View v) {
        // The host must be a DriveMoreActivity, because the casts below throw ClassCastException
        // for any other context. The result returns to that activity under request code 1000.
        Intent intent = new Intent(getContext(), EditServersActivity.class);
        // The cast holds because dataList is an ArrayList, which implements Serializable.
        intent.putExtra("myServers", (Serializable) dataList);
        intent.putExtra("servers", (Serializable) ((DriveMoreActivity)getContext()).getServices());
        intent.putExtra("orderid", ((DriveMoreActivity)getContext()).getOrderId());
        ((DriveMoreActivity) getContext()).startActivityForResult(intent, 1000);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int flag) {

    }

    @Override
    public void resetView(ViewMyServicesDto viewMyServicesDto) {
        // Clearing first keeps only the latest response. addAll throws NullPointerException if
        // getData returns null.
        dataList.clear();
        dataList.addAll(viewMyServicesDto.getData());
        initMyServices();
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void run() {
        // If line still measures 0 here, perWidth stays 0 and the icons get zero width.
        initViewWidth();
        int size = dataList.size();
        LayoutParams iamgeLayoutParams = new LayoutParams(perWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        // Icons are inserted in reverse at index 1; the last slot shows the "more" icon instead of a service
        for (int i = Math.min(size, viewCount) - 1; i >= 0 && i <= viewCount - 1; i--) {
            ImageView imageView = new ImageView(getContext());
            // With 9 services, i starts at 6: slot 6 becomes the more icon and items 0–5 load
            // their icons. With 4 services, i runs from 3 down to 0 and no more icon appears.
            // Either way item 0 ends up leftmost.
            if(i == viewCount - 1) {
                // The more icon is two-thirds of a slot, for example 66 px when perWidth is 100.
                imageView.setLayoutParams(new LayoutParams(perWidth * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setImageResource(R.mipmap.intelligent_icon_service_more);
            } else {
                imageView.setLayoutParams(iamgeLayoutParams);
                ImageLoader.loadImageViewLoding(getContext(), dataList.get(i).getServer_icon(), imageView,
                        R.mipmap.intelligent_view_default_icon, R.mipmap.intelligent_view_default_icon);
            }
            // Integer division: with perWidth 100 this gives 100 / 7 - 1 = 13 px of padding on
            // every side.
            int pddding = perWidth / viewCount - 1;
            imageView.setPadding(pddding, pddding, pddding, pddding);
            // Index 1 puts the icons after the first inflated child and before the rest, and
            // removeViews depends on that by deleting from index 1.
            addView(imageView, 1);
        }
    }

    private void initViewWidth() {
        if(perWidth <= 0){
            // Example: a 700 px line gives 100 px slots. A line narrower than 7 px gives 0, so the
            // next run measures again.
            perWidth = line.getMeasuredWidth()/viewCount;
        }
    }

    private void initView() {
        // Attaching to this makes the inflated views direct children, and removeViews treats the
        // first three children as fixed.
        LayoutInflater.from(getContext()).inflate(R.layout.view_my_services, this, true);
        line = findViewById(R.id.line);
        tvCompile = (TextView) findViewById(R.id.tv_compile);
        tvCompile.setOnClickListener(this);
    }

    private void initPresenter(){
        presenter = new ViewMyServicesImpl();
        ((ViewMyServicesImpl)presenter).onMvpAttachView(this, null);
    }

    private void initMyServices(){
        removeViews();
        // post queues run on the UI thread, so it sees the line's measured width once layout has
        // taken place.
        post(this);
    }

    private void removeViews() {
        // Removes the child at index 1 again and again until three children remain, which clears
        // every icon run added. With three or fewer children it does nothing.
        if(getChildCount() > 3){
            removeViewAt(1);
            removeViews();
        }
    }

    public void getMyServices(String orderId) {
        // Loads the services for the given order through the presenter attached in the
        // constructor.
        presenter.getMyApps(orderId);
    }
}
