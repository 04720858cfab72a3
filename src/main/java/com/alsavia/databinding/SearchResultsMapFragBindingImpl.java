/*
 * Concrete binding for the search results map layout. It maps the layout's views, including two
 * inclusions of the persistent bottom-sheet layout, into the base-class fields. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on both bottom-sheet
 * bindings, so one pass over this binding covers its children. A change reported by a child sets
 * that child's dirty bit here and requests a rebind.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class SearchResultsMapFragBindingImpl extends SearchResultsMapFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 binding slots in total. The includes under root slot 0 place the two bottom-sheet
        // bindings in slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0
            , new String[] {"persistent_bottom_sheet", "persistent_bottom_sheet"}
            , new int[] {1, 2}
            , new int[] {com.alsavia.R.layout.persistent_bottom_sheet,
                com.alsavia.R.layout.persistent_bottom_sheet});
        // Ids map the remaining views to slots 3 to 11; slot 0 is the CoordinatorLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_container, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.zoomInTextView, 5);
        sViewsWithIds.put(R.id.zoomInAddFiltersTextView, 6);
        sViewsWithIds.put(R.id.showLastSearchLayout, 7);
        sViewsWithIds.put(R.id.layersFAB, 8);
        sViewsWithIds.put(R.id.drawFAB, 9);
        sViewsWithIds.put(R.id.recenterFAB, 10);
        sViewsWithIds.put(R.id.saveSearchButton, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public SearchResultsMapFragBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchResultsMapFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields, the two contained bottom-sheet bindings, which
        // onFieldChange handles as slots 0 and 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.alsavia.databinding.PersistentBottomSheetBinding) bindings[1]
            , (com.alsavia.ui.common.component.AppProgressBar) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (com.alsavia.databinding.PersistentBottomSheetBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's binding tag, which was only needed to locate it during mapping.
        this.mboundView0.setTag(null);
        // Makes this binding the container of each bottom-sheet binding, so their rebinds run as
        // part of this one's.
        setContainedBinding(this.mapLayerLegendBottomSheet);
        setContainedBinding(this.schoolInfoBottomSheet);
        // Tags the root with this binding so that a later lookup on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no source variable; it marks a full refresh.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full refresh also reaches the views inside
        // both sheets.
        mapLayerLegendBottomSheet.invalidateAll();
        schoolInfoBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding.
        if (mapLayerLegendBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (schoolInfoBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children receive the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mapLayerLegendBottomSheet.setLifecycleOwner(lifecycleOwner);
        schoolInfoBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapLayerLegendBottomSheet((com.alsavia.databinding.PersistentBottomSheetBinding) object, fieldId);
            case 1 :
                return onChangeSchoolInfoBottomSheet((com.alsavia.databinding.PersistentBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapLayerLegendBottomSheet(com.alsavia.databinding.PersistentBottomSheetBinding MapLayerLegendBottomSheet, int fieldId) {
        // Returning true makes the base class request a rebind, which runs executeBindings and
        // therefore both children.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSchoolInfoBottomSheet(com.alsavia.databinding.PersistentBottomSheetBinding SchoolInfoBottomSheet, int fieldId) {
        // Same handling as for the legend sheet, but sets bit 0x2 for the school info sheet.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit at once. No view here is set from an expression, so the only work left
        // is running the children's bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the children's bindings in order, the legend sheet first and then the school info
        // sheet.
        executeBindingsOn(mapLayerLegendBottomSheet);
        executeBindingsOn(schoolInfoBottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapLayerLegendBottomSheet
        flag 1 (0x2L): schoolInfoBottomSheet
        flag 2 (0x4L): null
    flag mapping end*/
}
