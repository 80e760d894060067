/*
 * Gives typed access to the views of the drive_safe_detail_view_grade layout, reached through the
 * inflate and bind factories. Both inflate paths end in a binding whose constructor fills a
 * 12-slot array through mapBindings and the static id table, then casts each slot into a field.
 * The root RelativeLayout stays private and the other views are public. No variables are bound, so
 * the only state is the dirty flag, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears.
 */
package com.example.muheda.intelligent_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;

public class DriveSafeDetailViewGradeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView banfenbi;
    @NonNull
    public final LinearLayout ivQingkuang;
    @NonNull
    public final TextView jiashiPingfen;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout top;
    @NonNull
    public final TextView tvButiejine;
    @NonNull
    public final TextView tvDianliang;
    @NonNull
    public final TextView tvJiashipingfens;
    @NonNull
    public final TextView tvJiedongDianliang;
    @NonNull
    public final TextView yongyouJifen;
    @NonNull
    public final ImageView youliangPanduan;
    @NonNull
    public final RelativeLayout zongDianbaozi;
    /**
     * Guarded by the instance lock; it is nonzero from construction until the first
     * executeBindings, and again after each invalidateAll.
     */
    private long mDirtyFlags;

    public DriveSafeDetailViewGradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to 1,
        // and both values count as pending.
        this.mDirtyFlags = -1L;
        // 12 is the root plus the 11 ids below; for example, R.id.zong_dianbaozi maps to 4, so
        // zongDianbaozi is read from bindings[4] as a RelativeLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.banfenbi = (TextView) bindings[2];
        this.ivQingkuang = (LinearLayout) bindings[9];
        this.jiashiPingfen = (TextView) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag now that bind has matched it.
        this.mboundView0.setTag(null);
        this.top = (LinearLayout) bindings[1];
        this.tvButiejine = (TextView) bindings[3];
        this.tvDianliang = (TextView) bindings[8];
        this.tvJiashipingfens = (TextView) bindings[6];
        this.tvJiedongDianliang = (TextView) bindings[7];
        this.yongyouJifen = (TextView) bindings[5];
        this.youliangPanduan = (ImageView) bindings[11];
        this.zongDianbaozi = (RelativeLayout) bindings[4];
        setRootTag(root);
        // Queues the first binding pass once every field is assigned.
        invalidateAll();
    }

    static {
        // Each id gets one slot from 1 to 11, and the slot order must match the casts in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.banfenbi, 2);
        sViewsWithIds.put(R.id.tv_butiejine, 3);
        sViewsWithIds.put(R.id.zong_dianbaozi, 4);
        sViewsWithIds.put(R.id.yongyou_jifen, 5);
        sViewsWithIds.put(R.id.tv_jiashipingfens, 6);
        sViewsWithIds.put(R.id.tv_jiedong_dianliang, 7);
        sViewsWithIds.put(R.id.tv_dianliang, 8);
        sViewsWithIds.put(R.id.iv_qingkuang, 9);
        sViewsWithIds.put(R.id.jiashi_pingfen, 10);
        sViewsWithIds.put(R.id.youliang_panduan, 11);
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so both the -1 from the constructor and the 1 from
            // invalidateAll report pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the variable and reports success for every id.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can mark this binding dirty.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        // Reads and clears the flags under the lock; the value is not used, because there is
        // nothing to push to the views.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DriveSafeDetailViewGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDetailViewGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.eltara.R; DataBindingUtil returns the binding for that
        // layout and the cast expects this class.
        return (DriveSafeDetailViewGradeBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.drive_safe_detail_view_grade, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DriveSafeDetailViewGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDetailViewGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent or attachment, then checked and wrapped by bind.
        return bind(inflater.inflate(com.eltara.R.layout.drive_safe_detail_view_grade, null, false), bindingComponent);
    }

    @NonNull
    public static DriveSafeDetailViewGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDetailViewGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag "layout/drive_safe_detail_view_grade_0" is accepted; a null or
        // different tag throws a RuntimeException that includes the tag.
        if ("layout/drive_safe_detail_view_grade_0".equals(view.getTag())) {
            return new DriveSafeDetailViewGradeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
