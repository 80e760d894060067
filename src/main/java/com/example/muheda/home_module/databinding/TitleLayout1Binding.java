/*
 * Gives typed access to the views of the title_layout1 layout, with no data variables or bound
 * expressions. The static inflate and bind methods create or receive a root view, check its layout
 * tag and construct the binding. The constructor resolves every id-bearing view into a field
 * through mapBindings. A synchronized dirty-flag field records pending work, which executeBindings
 * simply clears.
 */
package com.example.muheda.home_module.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.home_module.R;

public class TitleLayout1Binding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings finds every view directly in this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bancu_colde, 1);
        sViewsWithIds.put(R.id.right_lin, 2);
        sViewsWithIds.put(R.id.right_img1, 3);
        // These two ids come from com.eltara.R rather than the module's own R class.
        sViewsWithIds.put(com.eltara.R.id.right_number, 4);
        sViewsWithIds.put(com.eltara.R.id.nuber_cout, 5);
        sViewsWithIds.put(R.id.back_lin, 6);
        sViewsWithIds.put(R.id.back_image, 7);
        sViewsWithIds.put(R.id.title_texts, 8);
        sViewsWithIds.put(R.id.right_text, 9);
        sViewsWithIds.put(R.id.right_tv, 10);
    }
    // views
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout backLin;
    @NonNull
    public final RelativeLayout bancuColde;
    @NonNull
    public final RelativeLayout bancuTilele;
    @NonNull
    public final TextView nuberCout;
    @NonNull
    public final ImageView rightImg1;
    @NonNull
    public final RelativeLayout rightLin;
    @NonNull
    public final ImageView rightNumber;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView rightTv;
    @NonNull
    public final TextView titleTexts;

    /**
     * Starts at -1 (all bits set) so a new binding counts as pending. It is read and written only
     * inside synchronized(this), and any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    public TitleLayout1Binding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Passes zero as the count of observed local fields, which fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // The size 11 is the root slot plus the ten mapped ids, and the casts below use the same
        // slots as the static table; for example, back_image is 7 and lands in backImage.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.backImage = (ImageView) bindings[7];
        this.backLin = (LinearLayout) bindings[6];
        this.bancuColde = (RelativeLayout) bindings[1];
        this.bancuTilele = (RelativeLayout) bindings[0];
        // The root's layout tag has already been checked in bind. It is cleared here so that
        // setRootTag can attach this binding to the root.
        this.bancuTilele.setTag(null);
        this.nuberCout = (TextView) bindings[5];
        this.rightImg1 = (ImageView) bindings[3];
        this.rightLin = (RelativeLayout) bindings[2];
        this.rightNumber = (ImageView) bindings[4];
        this.rightText = (TextView) bindings[9];
        this.rightTv = (TextView) bindings[10];
        this.titleTexts = (TextView) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the only flag this binding uses, so every invalidation looks the
                // same.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and resets them under the lock, so an invalidateAll racing with this
        // pass is not lost. Nothing is applied, because no expressions are bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TitleLayout1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall through to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleLayout1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TitleLayout1Binding>inflate(inflater, R.layout.title_layout1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleLayout1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleLayout1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the layout tag check still runs.
        return bind(inflater.inflate(R.layout.title_layout1, null, false), bindingComponent);
    }
    @NonNull
    public static TitleLayout1Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleLayout1Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of title_layout1, including one with a null tag,
        // by throwing a RuntimeException that shows the tag found.
        if (!"layout/title_layout1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleLayout1Binding(bindingComponent, view);
    }

}
