/*
 * Connects the channels screen layout to typed view references. A static table gives each of 18
 * view ids a slot from 1 to 18. The public constructor has mapBindings walk the root into a
 * 19-slot array, and the private constructor hands those slots to the parent class and keeps slot
 * 0 as the root. One dirty-flag field, guarded by the instance lock, records whether a rebind is
 * pending: invalidateAll sets it and asks for a rebind, and executeBindings only clears it because
 * no values are pushed into views.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCanaisBindingImpl extends FragmentCanaisBinding  {

    /**
     * Null means the layout adds no included sub-layouts to the mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here are the array indexes the private constructor reads, so an entry
        // changed here must be changed there too; for example exoPlayerView is slot 6 and is cast
        // to PlayerView from bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.left_panel, 1);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.btn_filter, 2);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.recycler_categorias, 3);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.recycler_canais, 4);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.right_panel, 5);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.exoPlayerView, 6);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.loading_overlay, 7);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.epg_overlay, 8);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.icon_channel, 9);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.txtNomeCanal, 10);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.btn_favorite, 11);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.txtEpgAgora, 12);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.txtEpgProximo, 13);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.control_buttons, 14);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.btn_volume, 15);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.btn_fullscreen, 16);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.btn_epg_toggle, 17);
        sViewsWithIds.put(com.renbelio.unitvultralite.R.id.btn_toggle_controls, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentCanaisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs index 0 for the root and indexes 1 to 18 for the mapped ids, so its size
        // of 19 must cover slot 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCanaisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is passed as the local field count, which fits onFieldChange ignoring every change.
        // Each cast must match the view's type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.media3.ui.PlayerView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag ties this binding to root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind before the object is handed out.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them; a single set bit is enough because
                // nothing reads the individual bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag
        // set on another thread is seen here.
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
        synchronized(this) {
            // Clearing the flags is the whole update; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
