/*
 * Binds the daily-reward data-upload layout to typed view fields and carries no variables or
 * expressions. The constructor maps the inflated hierarchy into a 16-slot array, with index 0 as
 * the root and 1–15 as the ids listed in the static block, then casts each slot to its field.
 * Instances come from the static inflate and bind methods, and bind rejects any view whose tag
 * does not name this layout. The dirty flag only records whether a rebind is pending, since
 * executeBindings has nothing to write to the views.
 */
package com.example.muheda.intelligent_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityDailyRewardViewDataUploadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView date;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final TextView monitor;
    @NonNull
    public final RelativeLayout rlJiedong;
    @NonNull
    public final RelativeLayout shuJu;
    @NonNull
    public final View shuJuLine;
    @NonNull
    public final SlidingTabLayout tlOdb;
    @NonNull
    public final View topLin;
    @NonNull
    public final TextView tvNumberShu;
    @NonNull
    public final TextView tvYijiedong;
    @NonNull
    public final TextView upNumber;
    @NonNull
    public final ViewPager vp;
    @NonNull
    public final TextView warmPrompt;

    static {
        // These slot numbers must match the indexes the constructor reads, so shifting one would
        // cast the wrong view.
        sViewsWithIds.put(R.id.tl_odb, 1);
        // This id comes from com.eltara.R, not from the module's R.
        sViewsWithIds.put(com.eltara.R.id.line, 2);
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(R.id.top_lin, 4);
        sViewsWithIds.put(R.id.rl_jiedong, 5);
        sViewsWithIds.put(R.id.tv_yijiedong, 6);
        sViewsWithIds.put(R.id.tv_number_shu, 7);
        sViewsWithIds.put(R.id.shu_ju, 8);
        sViewsWithIds.put(R.id.up_number, 9);
        sViewsWithIds.put(R.id.line1, 10);
        sViewsWithIds.put(R.id.monitor, 11);
        sViewsWithIds.put(R.id.date, 12);
        sViewsWithIds.put(R.id.line2, 13);
        sViewsWithIds.put(R.id.warm_prompt, 14);
        sViewsWithIds.put(R.id.shu_ju_line, 15);
    }

    /**
     * -1 sets every bit, so a new binding counts as dirty. invalidateAll then narrows the flags to
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityDailyRewardViewDataUploadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 16 is the root plus the 15 mapped ids. It must exceed the highest slot read below, which
        // is 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[12];
        this.line = (View) bindings[2];
        this.line1 = (View) bindings[10];
        this.line2 = (View) bindings[13];
        this.llData = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once it has been mapped, and setRootTag then links
        // this binding to that root.
        this.llData.setTag(null);
        this.monitor = (TextView) bindings[11];
        this.rlJiedong = (RelativeLayout) bindings[5];
        this.shuJu = (RelativeLayout) bindings[8];
        this.shuJuLine = (View) bindings[15];
        this.tlOdb = (SlidingTabLayout) bindings[1];
        this.topLin = (View) bindings[4];
        this.tvNumberShu = (TextView) bindings[7];
        this.tvYijiedong = (TextView) bindings[6];
        this.upNumber = (TextView) bindings[9];
        this.vp = (ViewPager) bindings[3];
        this.warmPrompt = (TextView) bindings[14];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any variable id and stores nothing, since the class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock as invalidateAll makes the take-and-clear
        // atomic. No bound expressions are applied afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityDailyRewardViewDataUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDailyRewardViewDataUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resolves in com.eltara.R, the same library R that supplies the line id.
        return DataBindingUtil.<ActivityDailyRewardViewDataUploadBinding>inflate(inflater, com.eltara.R.layout.activity_daily_reward_view_data_upload, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDailyRewardViewDataUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDailyRewardViewDataUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then checks the tag and wraps the view
        // through bind.
        return bind(inflater.inflate(com.eltara.R.layout.activity_daily_reward_view_data_upload, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDailyRewardViewDataUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDailyRewardViewDataUploadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's marker, a null tag included, fails with
        // RuntimeException.
        if (!"layout/activity_daily_reward_view_data_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDailyRewardViewDataUploadBinding(bindingComponent, view);
    }
}
