/*
 * Declares the view fields of the contact edit screen's layout and the static factories that
 * inflate or bind R.layout.contact_edit_frag. Each field is a final reference handed in once by
 * the constructor, which a subclass calls with views taken from the inflated hierarchy. The
 * factories pick the parent, attach mode and binding component, then return that subclass typed as
 * this class. The three-argument inflate, the one-argument inflate and the one-argument bind all
 * forward to a deprecated overload that does the work.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.common.component.ExposedDropdownMenu;
import com.alsavia.ui.common.component.FollowUpTypeExposedDropdownMenu;

public abstract class ContactEditFragBinding extends ViewDataBinding {
  /**
   * Every view field below is final and assigned once, in the constructor; nothing in this class
   * reassigns them.
   */
  @NonNull
  public final FragmentContainerView addressesContainer;

  @NonNull
  public final ImageView addressesIconImageView;

  @NonNull
  public final TextInputEditText companyTextInputEditText;

  @NonNull
  public final TextInputLayout companyTextInputLayout;

  @NonNull
  public final NestedScrollView contentNestedScrollView;

  @NonNull
  public final FragmentContainerView emailsContainer;

  @NonNull
  public final TextInputEditText firstNameTextInputEditText;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  /**
   * The follow-up, keyword, language and gender dropdowns are held as app component types rather
   * than plain text views, so callers reach their extra methods without casting.
   */
  @NonNull
  public final FollowUpTypeExposedDropdownMenu followUpTypesDropdown;

  @NonNull
  public final TextInputLayout followUpTypesDropdownLayout;

  @NonNull
  public final TextInputLayout genderExposedDropdownLayout;

  @NonNull
  public final ExposedDropdownMenu genderExposedDropdownMenu;

  @NonNull
  public final ImageView importantDatesIconImageView;

  @NonNull
  public final RelativeLayout importantDatesLayout;

  @NonNull
  public final RecyclerView importantDatesRecyclerView;

  @NonNull
  public final ExposedDropdownMenu keywordsDropdown;

  @NonNull
  public final TextInputLayout keywordsDropdownLayout;

  @NonNull
  public final TextInputLayout languageExposedDropdownLayout;

  @NonNull
  public final ExposedDropdownMenu languageExposedDropdownMenu;

  @NonNull
  public final TextInputEditText lastNameTextInputEditText;

  @NonNull
  public final TextInputLayout lastNameTextInputLayout;

  @NonNull
  public final ImageView phonesIconImageView;

  @NonNull
  public final RecyclerView phonesRecyclerView;

  @NonNull
  public final TextInputEditText professionalTitleTextInputEditText;

  @NonNull
  public final TextInputLayout professionalTitleTextInputLayout;

  @NonNull
  public final AppProgressBar progressBar;

  @NonNull
  public final SwitchCompat sendToExternalSwitch;

  @NonNull
  public final ImageView userInfoIconImageView;

  @NonNull
  public final ImageView workIconImageView;

  /**
   * Parameters are positional and follow the field list. Eight of them are TextInputLayout and
   * four are TextInputEditText, so swapping two of the same type still compiles but stores the
   * wrong view in each field. Keep every caller's argument order in step with this list.
   */
  protected ContactEditFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView addressesContainer, ImageView addressesIconImageView,
      TextInputEditText companyTextInputEditText, TextInputLayout companyTextInputLayout,
      NestedScrollView contentNestedScrollView, FragmentContainerView emailsContainer,
      TextInputEditText firstNameTextInputEditText, TextInputLayout firstNameTextInputLayout,
      FollowUpTypeExposedDropdownMenu followUpTypesDropdown,
      TextInputLayout followUpTypesDropdownLayout, TextInputLayout genderExposedDropdownLayout,
      ExposedDropdownMenu genderExposedDropdownMenu, ImageView importantDatesIconImageView,
      RelativeLayout importantDatesLayout, RecyclerView importantDatesRecyclerView,
      ExposedDropdownMenu keywordsDropdown, TextInputLayout keywordsDropdownLayout,
      TextInputLayout languageExposedDropdownLayout, ExposedDropdownMenu languageExposedDropdownMenu,
      TextInputEditText lastNameTextInputEditText, TextInputLayout lastNameTextInputLayout,
      ImageView phonesIconImageView, RecyclerView phonesRecyclerView,
      TextInputEditText professionalTitleTextInputEditText,
      TextInputLayout professionalTitleTextInputLayout, AppProgressBar progressBar,
      SwitchCompat sendToExternalSwitch, ImageView userInfoIconImageView,
      ImageView workIconImageView) {
    // The base class receives the component, the root and the count of observable fields it must
    // track before any view field is stored; the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressesContainer = addressesContainer;
    this.addressesIconImageView = addressesIconImageView;
    this.companyTextInputEditText = companyTextInputEditText;
    this.companyTextInputLayout = companyTextInputLayout;
    this.contentNestedScrollView = contentNestedScrollView;
    this.emailsContainer = emailsContainer;
    this.firstNameTextInputEditText = firstNameTextInputEditText;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.followUpTypesDropdown = followUpTypesDropdown;
    this.followUpTypesDropdownLayout = followUpTypesDropdownLayout;
    this.genderExposedDropdownLayout = genderExposedDropdownLayout;
    this.genderExposedDropdownMenu = genderExposedDropdownMenu;
    this.importantDatesIconImageView = importantDatesIconImageView;
    this.importantDatesLayout = importantDatesLayout;
    this.importantDatesRecyclerView = importantDatesRecyclerView;
    this.keywordsDropdown = keywordsDropdown;
    this.keywordsDropdownLayout = keywordsDropdownLayout;
    this.languageExposedDropdownLayout = languageExposedDropdownLayout;
    this.languageExposedDropdownMenu = languageExposedDropdownMenu;
    this.lastNameTextInputEditText = lastNameTextInputEditText;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.phonesIconImageView = phonesIconImageView;
    this.phonesRecyclerView = phonesRecyclerView;
    this.professionalTitleTextInputEditText = professionalTitleTextInputEditText;
    this.professionalTitleTextInputLayout = professionalTitleTextInputLayout;
    this.progressBar = progressBar;
    this.sendToExternalSwitch = sendToExternalSwitch;
    this.userInfoIconImageView = userInfoIconImageView;
    this.workIconImageView = workIconImageView;
  }

  @NonNull
  public static ContactEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component, which may be null, so both overloads
    // inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.contact_edit_frag against root. With attachToRoot true,
    // the new view is added to root; with false, root only supplies layout params.
    return ViewDataBinding.<ContactEditFragBinding>inflateInternal(inflater, R.layout.contact_edit_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the result is the detached case handled by the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates with no parent. The root view gets no layout params from a
    // container, and the caller must add it to one itself.
    return ViewDataBinding.<ContactEditFragBinding>inflateInternal(inflater, R.layout.contact_edit_frag, null, false, component);
  }

  @NonNull
  public static ContactEditFragBinding bind(@NonNull View view) {
    // bind wraps a view that is already inflated instead of creating a new one; that view has to
    // come from contact_edit_frag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout's binding to build. Its general
    // ViewDataBinding result is cast down to this type.
    return (ContactEditFragBinding)bind(component, view, R.layout.contact_edit_frag);
  }
}
