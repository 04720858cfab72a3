/*
 * Keeps home_menu_client_frag in step with HomeMenuViewModel: the logo's visibility follows the
 * model's logoVisible LiveData, and the included home_menu_recyclerview binding is invalidated and
 * executed together with this one. Setting the model, a logoVisible change and invalidateAll each
 * set a dirty bit and request a rebind; executeBindings takes and clears the bits under the lock,
 * re-reads logoVisible when any of them is set, and then runs the child's bindings. LiveData
 * changes only arrive while a lifecycle owner is set, which setLifecycleOwner also passes to the
 * child.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.BR;
import com.alsavia.R;

public class HomeMenuClientFragBindingImpl extends HomeMenuClientFragBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: root at 0, board image at 1, the include at 2 inside the root, and the views
        // found by id at 3 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"home_menu_recyclerview"},
            new int[] {2},
            new int[] {com.alsavia.R.layout.home_menu_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.instaViewButton, 3);
        sViewsWithIds.put(R.id.clientInstaViewProgressBar, 4);
        sViewsWithIds.put(R.id.footerTextView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeMenuClientFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeMenuClientFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives slot 0 to the included binding and slot 1 to the logoVisible
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.alsavia.ui.common.component.AppProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (com.alsavia.databinding.HomeMenuRecyclerviewBinding) bindings[2]
            );
        // The board image has its visibility set while rebinding, so it is located by tag, and the
        // tag is cleared once mapped.
        this.boardImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.menuRecyclerViewContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the invalidate-all bit; it falls inside the 0xeL mask, so the next pass
                // recomputes the logo's visibility.
                mDirtyFlags = 0x8L;
        }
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
        synchronized(this) {
            // 0x4L marks the model as changed; notifyPropertyChanged tells observers of this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
            case 1 :
                // Slot 1 holds whatever LiveData was last registered in executeBindings; a change
                // there marks 0x2L.
                return onChangeViewModelLogoVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuRecyclerViewContainer(com.alsavia.databinding.HomeMenuRecyclerviewBinding MenuRecyclerViewContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogoVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLogoVisible, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLogoVisible = null;
        java.lang.Boolean viewModelLogoVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLogoVisibleGetValue = false;
        int viewModelLogoVisibleViewVISIBLEViewGONE = 0;
        com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuViewModel viewModel = mViewModel;

        // 0xeL combines 0x2L, 0x4L and 0x8L; a pass triggered only by the child's 0x1L skips the
        // logo and goes straight to the child.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.logoVisible
                    viewModelLogoVisible = viewModel.getLogoVisible();
                }
                // Registering on each pass, with null too, replaces whatever slot 1 watched
                // before, so switching models moves the observation to the new logoVisible.
                updateLiveDataRegistration(1, viewModelLogoVisible);


                if (viewModelLogoVisible != null) {
                    // read viewModel.logoVisible.getValue()
                    viewModelLogoVisibleGetValue = viewModelLogoVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.logoVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLogoVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLogoVisibleGetValue);
            // Records the chosen branch in the local copy of the flags only; the stored flags were
            // already cleared above.
            if((dirtyFlags & 0xeL) != 0) {
                // For example a null model, a null LiveData or a LiveData holding null all unbox
                // to false, so the image is set to View.GONE; only a true value makes it
                // View.VISIBLE.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLogoVisibleGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.logoVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelLogoVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLogoVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.boardImageView.setVisibility(viewModelLogoVisibleViewVISIBLEViewGONE);
        }
        // Runs the child's pending bindings after this binding's own view, including when only
        // 0x1L was set.
        executeBindingsOn(menuRecyclerViewContainer);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuRecyclerViewContainer
        flag 1 (0x2L): viewModel.logoVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.logoVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.logoVisible.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
