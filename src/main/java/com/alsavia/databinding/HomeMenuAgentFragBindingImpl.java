/*
 * Fills HomeMenuAgentFragBinding from an inflated home_menu_agent_frag tree and keeps it in step
 * with the included home_menu_recyclerview binding. The constructor maps five slots, links the
 * included binding, then invalidates both; executeBindings clears its own flags and then runs the
 * included binding's pending work. No view here reads the view model, so only the included
 * binding's changes and invalidateAll set flags, and hasPendingBindings checks both this binding
 * and the child.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.BR;
import com.alsavia.R;

public class HomeMenuAgentFragBindingImpl extends HomeMenuAgentFragBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the mapBindings count; setIncludes says the root view at index 0 holds
        // one home_menu_recyclerview include, stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"home_menu_recyclerview"},
            new int[] {1},
            new int[] {com.alsavia.R.layout.home_menu_recyclerview});
        // Views found by id rather than by tag go to slots 2 to 4, which the constructor casts to
        // the button and progress bar fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.instaViewButton, 2);
        sViewsWithIds.put(R.id.instaViewProgressBar, 3);
        sViewsWithIds.put(R.id.hotSheetButton, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeMenuAgentFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeMenuAgentFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0, the one onFieldChange handles, for the included
        // binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (com.alsavia.ui.common.component.AppProgressBar) bindings[3]
            , (com.alsavia.databinding.HomeMenuRecyclerviewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child binding to this one so it is treated as part of this layout's binding.
        setContainedBinding(this.menuRecyclerViewContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating only this binding would leave the child's views stale, so the child is
        // invalidated too.
        menuRecyclerViewContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuRecyclerViewContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuRecyclerViewContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuRecyclerViewContainer((com.alsavia.databinding.HomeMenuRecyclerviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuRecyclerViewContainer(com.alsavia.databinding.HomeMenuRecyclerviewBinding MenuRecyclerViewContainer, int fieldId) {
        // Only an all-fields notification from the child marks flag 0x1L; any other field id
        // returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after the local flags are cleared, so the child's pending bindings execute in the
        // same pass.
        executeBindingsOn(menuRecyclerViewContainer);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuRecyclerViewContainer
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
