/*
 * Binds the upload-detail screen layout. The constructor maps the inflated view tree into nine
 * slots, keeps the views that have ids as public fields, and registers the included title layout
 * as a child binding. Every static bind and inflate method ends in the constructor; bind gets
 * there only after checking the root's layout tag. No variables are bound, so executeBindings only
 * clears the dirty flag and forwards to the title binding, while hasPendingBindings and
 * invalidateAll also consult or reset that child.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.mhdsystemkit.systemUI.conView.ConView;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityUploadDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnResubmit;
    @NonNull
    public final ConView cvDriveDetail;
    @NonNull
    public final ImageView ivAuditStatus;
    @NonNull
    public final LinearLayout llReason;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlAuditStatus;
    @NonNull
    public final TextView tvAuditStatus;
    @NonNull
    public final TextView tvReason;

    static {
        // Nine slots: index 0 is the root, index 1 the title include, and indexes 2 to 8 the views
        // listed in sViewsWithIds below.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includes;
        // The view at index 0 includes the layout named "title", and its binding is placed at
        // index 1.
        includes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        // Maps each view id to its slot in the array that mapBindings returns; the constructor
        // reads the same indexes back when it casts the fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_audit_status, 2);
        sViewsWithIds.put(R.id.tv_audit_status, 3);
        sViewsWithIds.put(R.id.iv_audit_status, 4);
        sViewsWithIds.put(R.id.cv_drive_detail, 5);
        sViewsWithIds.put(R.id.ll_reason, 6);
        sViewsWithIds.put(R.id.tv_reason, 7);
        sViewsWithIds.put(R.id.btn_resubmit, 8);
    }

    public ActivityUploadDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks everything dirty before any field is set; invalidateAll at the end of the
        // constructor replaces this with 1.
        this.mDirtyFlags = -1L;
        // Walks the root's view tree once, filling each slot from the includes and id tables
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnResubmit = (Button)bindings[8];
        this.cvDriveDetail = (ConView)bindings[5];
        this.ivAuditStatus = (ImageView)bindings[4];
        this.llReason = (LinearLayout)bindings[6];
        this.mboundView0 = (TitleBinding)bindings[1];
        // Registers the title binding as a child so its pending bindings run together with this
        // one.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout)bindings[0];
        // Clears the layout tag string on the root that bind() checked.
        this.mboundView01.setTag(null);
        this.rlAuditStatus = (RelativeLayout)bindings[2];
        this.tvAuditStatus = (TextView)bindings[3];
        this.tvReason = (TextView)bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityUploadDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag, so this throws instead of
        // casting the wrong views into the fields.
        if ("layout/activity_upload_detail_0".equals(view.getTag())) {
            return new ActivityUploadDetailBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static ActivityUploadDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in
        // bind().
        return bind(inflater.inflate(com.eltara.R.layout.activity_upload_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUploadDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUploadDetailBinding)DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_upload_detail, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags under the lock, so a concurrent invalidateAll cannot slip
            // in between the read and the reset and be lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // This binding has nothing of its own to set, so only the included title binding is
        // executed.
        executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if this binding's own flag is set, or otherwise if the title binding still has
        // work pending.
        return this.mboundView0.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1L;
        }

        // The child is invalidated as well, so a full rebind refreshes the title too.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding keeps no variables, so any id is accepted and nothing is stored.
        return true;
    }
}
