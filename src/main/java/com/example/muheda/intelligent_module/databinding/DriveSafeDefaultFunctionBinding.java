/*
 * Binds the views of the drive_safe_default_function layout to typed public fields so callers can
 * reach them without looking them up. The static inflate overloads either hand inflation to
 * DataBindingUtil or inflate the layout themselves and pass the root to bind, which checks the
 * root's tag before it runs the constructor. The constructor calls mapBindings with the static
 * id-to-slot table to fill a 14-slot array, casts each slot into its field, records the binding on
 * the root and marks it dirty. No variables or observables are bound, so the dirty flag is the
 * only mutable state and executeBindings only resets it.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltara.R;

public class DriveSafeDefaultFunctionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final LinearLayout jinqixingcheng;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout meirijiangli;
    @NonNull
    public final RadioButton mvMyshebei;
    @NonNull
    public final LinearLayout shangchuanxingshiz;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView tvWords;
    @NonNull
    public final LinearLayout xianDevices;
    @NonNull
    public final TextView xuanzecheliang;
    @NonNull
    public final LinearLayout youhuajianyi;
    /**
     * Nonzero means a binding pass is pending: the constructor sets it, invalidateAll sets it to 1
     * and executeBindings clears it, always under the instance lock.
     */
    private long mDirtyFlags;

    public DriveSafeDefaultFunctionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields are passed because nothing observable is tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The 14 slots are the root plus the 13 ids in sViewsWithIds, and each cast below must
        // read the index put for its id; for example, R.id.xuanzecheliang is put at 1 and read
        // from bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottom = (LinearLayout) bindings[11];
        this.bottomLine = (View) bindings[13];
        this.imageView6 = (ImageView) bindings[8];
        this.imageView8 = (ImageView) bindings[6];
        this.jinqixingcheng = (LinearLayout) bindings[7];
        this.line = (View) bindings[10];
        this.meirijiangli = (LinearLayout) bindings[5];
        this.mvMyshebei = (RadioButton) bindings[12];
        this.shangchuanxingshiz = (LinearLayout) bindings[9];
        this.textView9 = (TextView) bindings[4];
        this.tvWords = (TextView) bindings[2];
        this.xianDevices = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, the same tag that bind checked before it called this
        // constructor.
        this.xianDevices.setTag(null);
        this.xuanzecheliang = (TextView) bindings[1];
        this.youhuajianyi = (LinearLayout) bindings[3];
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Indices 1 to 13 must stay unique and match the casts in the constructor; a wrong index
        // hands a field the wrong view or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xuanzecheliang, 1);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.tv_words, 2);
        sViewsWithIds.put(R.id.youhuajianyi, 3);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.textView9, 4);
        sViewsWithIds.put(R.id.meirijiangli, 5);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.imageView8, 6);
        sViewsWithIds.put(R.id.jinqixingcheng, 7);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.imageView6, 8);
        sViewsWithIds.put(R.id.shangchuanxingshiz, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.bottom, 11);
        sViewsWithIds.put(R.id.mv_myshebei, 12);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.bottom_line, 13);
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and drops the value, since this class has no variable fields to store it
        // in.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DriveSafeDefaultFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDefaultFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns its binding; the cast assumes
        // that layout maps to this class.
        return (DriveSafeDefaultFunctionBinding) DataBindingUtil.inflate(inflater, R.layout.drive_safe_default_function, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DriveSafeDefaultFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDefaultFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached before
        // bind checks its tag.
        return bind(inflater.inflate(R.layout.drive_safe_default_function, null, false), bindingComponent);
    }

    @NonNull
    public static DriveSafeDefaultFunctionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDefaultFunctionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a null tag gives false instead of a
        // NullPointerException; for example, the tag "layout/drive_safe_default_function_0"
        // passes, while null or another layout's tag throws with that tag in the message.
        if ("layout/drive_safe_default_function_0".equals(view.getTag())) {
            return new DriveSafeDefaultFunctionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
