/*
 * Declares the view fields of the contact detail screen's layout and the static factories that
 * inflate or bind R.layout.contact_info_frag. Each field is a final reference set once by the
 * constructor from views supplied by a subclass. The factories choose the parent, attach mode and
 * binding component, and return that subclass typed as this class.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.HostlessTabWidget;
import com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton;
import com.alsavia.ui.profile.LabelRecyclerViewInfoLayout;
import com.alsavia.ui.profile.LabelValueInfoLayout;
import com.alsavia.ui.profile.ProfileHeaderAppBarLayout;

public abstract class ContactInfoFragBinding extends ViewDataBinding {
  /**
   * Five sections are LabelRecyclerViewInfoLayout and seven are LabelValueInfoLayout. Changing a
   * section's type here means every caller of the constructor must pass the new type in that
   * position.
   */
  @NonNull
  public final LabelRecyclerViewInfoLayout additionalInfoLayout;

  @NonNull
  public final LabelRecyclerViewInfoLayout addressesLayout;

  @NonNull
  public final ProfileHeaderAppBarLayout appBarLayout;

  @NonNull
  public final HostlessTabWidget brandedTabWidget;

  @NonNull
  public final LabelValueInfoLayout cartListingLayout;

  @NonNull
  public final NestedScrollView detailsNestedScrollView;

  @NonNull
  public final FloatingActionButton editFloatingActionButton;

  @NonNull
  public final LabelRecyclerViewInfoLayout emailsLayout;

  @NonNull
  public final LabelValueInfoLayout followUpTypeLayout;

  @NonNull
  public final LabelRecyclerViewInfoLayout importantDatesLayout;

  @NonNull
  public final LabelValueInfoLayout keywordsLayout;

  @NonNull
  public final LabelRecyclerViewInfoLayout phonesLayout;

  @NonNull
  public final LabelValueInfoLayout privatesNotesLayout;

  @NonNull
  public final LabelValueInfoLayout sendBrandAndShareLayout;

  @NonNull
  public final LabelValueInfoLayout sendToExternalLayout;

  @NonNull
  public final LabelValueInfoLayout suggestedListingsLayout;

  /**
   * Twelve of the sixteen view parameters share one of two types, so two of them swapped in a call
   * still compile and bind the wrong sections. Keep each caller's argument order matched to this
   * list.
   */
  protected ContactInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelRecyclerViewInfoLayout additionalInfoLayout,
      LabelRecyclerViewInfoLayout addressesLayout, ProfileHeaderAppBarLayout appBarLayout,
      HostlessTabWidget brandedTabWidget, LabelValueInfoLayout cartListingLayout,
      NestedScrollView detailsNestedScrollView, FloatingActionButton editFloatingActionButton,
      LabelRecyclerViewInfoLayout emailsLayout, LabelValueInfoLayout followUpTypeLayout,
      LabelRecyclerViewInfoLayout importantDatesLayout, LabelValueInfoLayout keywordsLayout,
      LabelRecyclerViewInfoLayout phonesLayout, LabelValueInfoLayout privatesNotesLayout,
      LabelValueInfoLayout sendBrandAndShareLayout, LabelValueInfoLayout sendToExternalLayout,
      LabelValueInfoLayout suggestedListingsLayout) {
    // The base class gets the component, the root and the observable field count before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoLayout = additionalInfoLayout;
    this.addressesLayout = addressesLayout;
    this.appBarLayout = appBarLayout;
    this.brandedTabWidget = brandedTabWidget;
    this.cartListingLayout = cartListingLayout;
    this.detailsNestedScrollView = detailsNestedScrollView;
    this.editFloatingActionButton = editFloatingActionButton;
    this.emailsLayout = emailsLayout;
    this.followUpTypeLayout = followUpTypeLayout;
    this.importantDatesLayout = importantDatesLayout;
    this.keywordsLayout = keywordsLayout;
    this.phonesLayout = phonesLayout;
    this.privatesNotesLayout = privatesNotesLayout;
    this.sendBrandAndShareLayout = sendBrandAndShareLayout;
    this.sendToExternalLayout = sendToExternalLayout;
    this.suggestedListingsLayout = suggestedListingsLayout;
  }

  @NonNull
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app's default binding component, which may be null, to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only provides
    // layout params.
    return ViewDataBinding.<ContactInfoFragBinding>inflateInternal(inflater, R.layout.contact_info_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view has no container layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<ContactInfoFragBinding>inflateInternal(inflater, R.layout.contact_info_frag, null, false, component);
  }

  @NonNull
  public static ContactInfoFragBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating; that view is expected to come from
    // contact_info_frag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind build the binding for this layout. Its general
    // ViewDataBinding result is cast down here.
    return (ContactInfoFragBinding)bind(component, view, R.layout.contact_info_frag);
  }
}
