/*
 * Connects the settings preferences layout to a PreferencesViewModel. Six LiveData values drive
 * switch states, hint texts, the sort filter list and the my-listing views' visibility, and two
 * row clicks call back into the model. Each LiveData change or model swap sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under a lock
 * and reapplies only the views tied to set bits. updateLiveDataRegistration ties each LiveData to
 * a local field id, which onFieldChange maps back to its bit.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

/**
 * Also serves as the target of the two OnClickListener objects below, which forward each click
 * here with their source id.
 */
public class SettingsPreferencesFragBindingImpl extends SettingsPreferencesFragBinding implements com.alsavia.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id instead of by binding tag, mapped to slots after the tagged ones: 15
     * becomes useOldListingListFeedbackSwitch, 16 the down payment edit text and 17
     * saveMapSearchCriteriaLayout in the constructor below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.useOldListingListFeedbackSwitch, 15);
        sViewsWithIds.put(R.id.defaultDownPaymentPercentEditText, 16);
        sViewsWithIds.put(R.id.saveMapSearchCriteriaLayout, 17);
    }
    // views
    @NonNull
    private final android.view.View mboundView10;
    /**
     * mboundView10 through mboundView7 are bound views with no id, so they are reachable only
     * through these private fields; each comes from its bindings slot in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView14;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listener
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both listeners are created once in the constructor and attached in executeBindings only when
     * bit 0x80 is set.
     */
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x80
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an 18-slot array: tagged views at their index and the three
     * id-only views at 15 to 17.
     */
    public SettingsPreferencesFragBindingImpl(@Nullable DataBindingComponent __bindingComponent, @NonNull View root) {
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * 6 is the count of LiveData fields this binding observes, local ids 0 to 5 in onFieldChange.
     * The casts must follow the base constructor's parameter order; slot 0 is the root scroll
     * view.
     */
    private SettingsPreferencesFragBindingImpl(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
        super(__bindingComponent, root, 6
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.alsavia.ui.common.component.PercentTextInputEditText) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            );
        // The tags carried binding markers needed only for mapping; clearing them leaves each
        // view's tag free.
        this.contentScrollView.setTag(null);
        this.defaultSortFiltersRecyclerView.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.myListingDefaultStatusFilterValueTextView.setTag(null);
        this.myListingDefaultStatusLayout.setTag(null);
        this.rememberLastAdvancedSearchSwitch.setTag(null);
        this.saveAdvancedSearchCriteriaLayout.setTag(null);
        this.teamListingsEnabledLayout.setTag(null);
        this.useLastMapSearchValueTextView.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding finds this
        // object.
        setRootTag(root);
        // listeners
        mCallback2 = new com.alsavia.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.alsavia.generated.callback.OnClickListener(this, 2);
        // The first pass must run every section, and 0x80 is part of each section mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites instead of ORing; losing earlier bits is harmless because 0x80 already
        // selects every section.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a change during a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel belongs to this layout; any other id returns false so the caller knows
        // nothing was applied. A value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel ViewModel) {
        // The field is written before the bit is set, so the next pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every section mask except the listener one, so a new model re-reads and
            // re-registers all six LiveData while the click listeners stay attached.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings;
        // returning true tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRememberLastMapSearchType((androidx.lifecycle.LiveData<com.quanelor.data.search.RememberLastSearchType>) object, fieldId);
            case 1 :
                return onChangeViewModelDefaultSortFilters((androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.sortfilter.DefaultListingSortFilter>>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTeamListingsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMyListingDefaultStatuses((androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.listingstatus.ListingStatus>>) object, fieldId);
            case 4 :
                return onChangeViewModelUseLastAdvancedSearch((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsMyListingAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids trigger no rebind.
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all, so each handler marks its bit only for that
     * id; here bit 0x1, the map search hint.
     */
    private boolean onChangeViewModelRememberLastMapSearchType(androidx.lifecycle.LiveData<com.quanelor.data.search.RememberLastSearchType> ViewModelRememberLastMapSearchType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the sort filter section.
     */
    private boolean onChangeViewModelDefaultSortFilters(androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.sortfilter.DefaultListingSortFilter>> ViewModelDefaultSortFilters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes the team listings hint and switch.
     */
    private boolean onChangeViewModelIsTeamListingsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTeamListingsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the default status label.
     */
    private boolean onChangeViewModelMyListingDefaultStatuses(androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.listingstatus.ListingStatus>> ViewModelMyListingDefaultStatuses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the advanced search hint and switch.
     */
    private boolean onChangeViewModelUseLastAdvancedSearch(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUseLastAdvancedSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 recomputes the visibility of the six my-listing views.
     */
    private boolean onChangeViewModelIsMyListingAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMyListingAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change arriving while views update sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0, which is View.VISIBLE, unless the my-listing section runs; it is applied only
        // under that same mask.
        int ViewModelIsMyListingAvailableViewVISIBLEViewGONE = 0;
        // Read once, so every section of this pass sees the same model even if setViewModel runs
        // meanwhile.
        com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.quanelor.data.search.RememberLastSearchType> viewModelRememberLastMapSearchType = null;
        androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.sortfilter.DefaultListingSortFilter>> viewModelDefaultSortFilters = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTeamListingsEnabled = null;
        boolean viewModelIsTeamListingsEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.listingstatus.ListingStatus>> viewModelMyListingDefaultStatuses = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUseLastAdvancedSearch = null;
        boolean viewModelUseLastAdvancedSearchGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMyListingAvailable = null;

        // 0xff covers bits 0 to 7, so any LiveData change, a new model or a full invalidation
        // enters this block.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is this field's bit 0x1 plus 0x40 (new model) and 0x80 (invalidate all).
            // After setViewModel, dirtyFlags is 0x40 and 0x40 & 0xc1 is nonzero, so this section
            // runs.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rememberLastMapSearchType
                        viewModelRememberLastMapSearchType = viewModel.getRememberLastMapSearchType();
                    }
                    // Called even with null, which drops the observer on any earlier LiveData for
                    // field 0, so an old model's LiveData stops causing rebinds.
                    updateLiveDataRegistration(0, viewModelRememberLastMapSearchType);


                    if (viewModelRememberLastMapSearchType != null) {
                        // read viewModel.rememberLastMapSearchType.getValue()
                        com.quanelor.data.search.RememberLastSearchType viewModelRememberLastMapSearchTypeGetValue = viewModelRememberLastMapSearchType.getValue();
                    }
            }
            // Field 1, bit 0x2, same fetch-and-register pattern.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.defaultSortFilters
                        viewModelDefaultSortFilters = viewModel.getDefaultSortFilters();
                    }
                    updateLiveDataRegistration(1, viewModelDefaultSortFilters);


                    if (viewModelDefaultSortFilters != null) {
                        // read viewModel.defaultSortFilters.getValue()
                        java.util.List<com.quanelor.data.sortfilter.DefaultListingSortFilter> viewModelDefaultSortFiltersGetValue = viewModelDefaultSortFilters.getValue();
                    }
            }
            // Field 2, bit 0x4; the unboxed value feeds the team listings switch.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTeamListingsEnabled
                        viewModelIsTeamListingsEnabled = viewModel.isTeamListingsEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelIsTeamListingsEnabled);


                    // safeUnbox turns a null value into false, so the switch stays unchecked until
                    // the LiveData has a value.
                    if (viewModelIsTeamListingsEnabled != null) {
                        // read viewModel.isTeamListingsEnabled.getValue()
                        viewModelIsTeamListingsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTeamListingsEnabled.getValue());
                    }
            }
            // Field 3, bit 0x8.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myListingDefaultStatuses
                        viewModelMyListingDefaultStatuses = viewModel.getMyListingDefaultStatuses();
                    }
                    updateLiveDataRegistration(3, viewModelMyListingDefaultStatuses);


                    if (viewModelMyListingDefaultStatuses != null) {
                        // read viewModel.myListingDefaultStatuses.getValue()
                        java.util.List<com.quanelor.data.listing.listingstatus.ListingStatus> viewModelMyListingDefaultStatusesGetValue = viewModelMyListingDefaultStatuses.getValue();
                    }
            }
            // Field 4, bit 0x10; the unboxed value feeds rememberLastAdvancedSearchSwitch.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useLastAdvancedSearch
                        viewModelUseLastAdvancedSearch = viewModel.getUseLastAdvancedSearch();
                    }
                    updateLiveDataRegistration(4, viewModelUseLastAdvancedSearch);


                    if (viewModelUseLastAdvancedSearch != null) {
                        // read viewModel.useLastAdvancedSearch.getValue()
                        viewModelUseLastAdvancedSearchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseLastAdvancedSearch.getValue());
                    }
            }
            // Field 5, bit 0x20. With no model, no LiveData or no value, the result is false and
            // the views get GONE.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMyListingAvailable
                        viewModelIsMyListingAvailable = viewModel.isMyListingAvailable();
                    }
                    updateLiveDataRegistration(5, viewModelIsMyListingAvailable);


                    // read viewModel.isMyListingAvailable.getValue()
                    boolean viewModelIsMyListingAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMyListingAvailable != null ? viewModelIsMyListingAvailable.getValue() : null);
                    dirtyFlags |= viewModelIsMyListingAvailableGetValue ? 0x200L : 0x100L;


                    // read viewModel.isMyListingAvailable.getValue() ? View.VISIBLE : View.GONE
                    ViewModelIsMyListingAvailableViewVISIBLEViewGONE = ((viewModelIsMyListingAvailableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The adapter receives the LiveData itself, not its value, and gets null when there is no
        // model.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.defaultSortFilters(this.defaultSortFiltersRecyclerView, viewModelDefaultSortFilters);
        }
        // A single visibility value is applied to all six my-listing views, so they show or hide
        // together.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView10.setVisibility(ViewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(ViewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(ViewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(ViewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.myListingDefaultStatusLayout.setVisibility(ViewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.teamListingsEnabledLayout.setVisibility(ViewModelIsMyListingAvailableViewVISIBLEViewGONE);
        }
        // The hint adapter gets the LiveData, while the switch gets the boolean unboxed above.
        if ((dirtyFlags & 0xc4L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.isTeamListingsEnabledHint(this.mboundView13, viewModelIsTeamListingsEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView14, viewModelIsTeamListingsEnabledGetValue);
        }
        // Same split as the team section: hint from the LiveData, checked state from its unboxed
        // value.
        if ((dirtyFlags & 0xd0L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.rememberLastAdvancedSearchHint(this.mboundView3, viewModelUseLastAdvancedSearch);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberLastAdvancedSearchSwitch, viewModelUseLastAdvancedSearchGetValue);
        }
        // The status label adapter also gets the LiveData, not the list.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.setDefaultStatusesLabel(this.myListingDefaultStatusFilterValueTextView, viewModelMyListingDefaultStatuses);
        }
        // Only a full invalidation attaches the listeners. They read mViewModel at click time, so
        // a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.saveAdvancedSearchCriteriaLayout.setOnClickListener(mCallback2);
            this.teamListingsEnabledLayout.setOnClickListener(mCallback3);
        }
        // Passes the map search LiveData, possibly null, to the hint adapter for
        // useLastMapSearchValueTextView.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.rememberLastMapSearchTypeHint(this.useLastMapSearchValueTextView, viewModelRememberLastMapSearchType);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel viewModel = mViewModel;



        // sourceId 1 comes from the saveAdvancedSearchCriteriaLayout listener and 2 from
        // teamListingsEnabledLayout; other ids are ignored. A click with no model set does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    // No value is taken from the clicked view; the model method gets no arguments.
                    viewModel.updateRememberLastAdvancedSearch();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleTeamListingEnabled();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.rememberLastMapSearchType
        flag 1 (0x2L): viewModel.defaultSortFilters
        flag 2 (0x4L): viewModel.isTeamListingsEnabled
        flag 3 (0x8L): viewModel.myListingDefaultStatuses
        flag 4 (0x10L): viewModel.useLastAdvancedSearch
        flag 5 (0x20L): viewModel.isMyListingAvailable
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isMyListingAvailable.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isMyListingAvailable.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
