/*
 * Turns an Android layout resource id and the tag on an inflated root view into the matching
 * binding object, for 133 layouts. A resource id is first translated to a small internal id
 * through a table filled in a static initializer. A switch split across two methods then compares
 * the root view's tag with the expected tag string and either constructs the binding or throws.
 * Two nested holder classes answer the reverse questions lazily: tag string to resource id, and
 * binding variable id to its name. collectDependencies hands back seven further mapper instances
 * belonging to other modules.
 */
package com.alsavia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsavia.databinding.AgentInfoFragBindingImpl;
import com.alsavia.databinding.AgentInfoListingsItemBindingImpl;
import com.alsavia.databinding.BottomNavNotificationBadgeBindingImpl;
import com.alsavia.databinding.BottomSheetBindingImpl;
import com.alsavia.databinding.CalculatorFragBindingImpl;
import com.alsavia.databinding.CommonAppToastBindingImpl;
import com.alsavia.databinding.CommonFavoriteStatusesPopupBindingImpl;
import com.alsavia.databinding.CommonPhotoLayoutBindingImpl;
import com.alsavia.databinding.ContactCartContentFragmentBindingImpl;
import com.alsavia.databinding.ContactCartListFragBindingImpl;
import com.alsavia.databinding.ContactCartListItemBindingImpl;
import com.alsavia.databinding.ContactEditAddressItemBindingImpl;
import com.alsavia.databinding.ContactEditEmailItemBindingImpl;
import com.alsavia.databinding.ContactEditFragBindingImpl;
import com.alsavia.databinding.ContactEditImportantDateItemBindingImpl;
import com.alsavia.databinding.ContactEditPhoneItemBindingImpl;
import com.alsavia.databinding.ContactInfoFragBindingImpl;
import com.alsavia.databinding.ContactListFragBindingImpl;
import com.alsavia.databinding.CreateLeadMainBindingImpl;
import com.alsavia.databinding.EditPrivatesNotesFragBindingImpl;
import com.alsavia.databinding.ExternalSsoForgotPasswordFragmentBindingImpl;
import com.alsavia.databinding.ExternalSsoHomeFragmentBindingImpl;
import com.alsavia.databinding.ExternalSsoLoginFragmentBindingImpl;
import com.alsavia.databinding.HomeMenuAgentFragBindingImpl;
import com.alsavia.databinding.HomeMenuClientFragBindingImpl;
import com.alsavia.databinding.HomeMenuItemBindingImpl;
import com.alsavia.databinding.HomeMenuRecyclerviewBindingImpl;
import com.alsavia.databinding.HotSheetActivityBindingImpl;
import com.alsavia.databinding.HotSheetInstructionsFragBindingImpl;
import com.alsavia.databinding.HotsheetFragmentBindingImpl;
import com.alsavia.databinding.HotsheetInfoItemBindingImpl;
import com.alsavia.databinding.LeadInfoFragBindingImpl;
import com.alsavia.databinding.LeadMergeReportContactsListBindingImpl;
import com.alsavia.databinding.LeadMergeReportLeadsListBindingImpl;
import com.alsavia.databinding.LinkedListingMainBindingImpl;
import com.alsavia.databinding.ListingEditCurrencyFragBindingImpl;
import com.alsavia.databinding.ListingEditFragBindingImpl;
import com.alsavia.databinding.ListingEditOpenHouseEditFragBindingImpl;
import com.alsavia.databinding.ListingEditOpenHouseListFragBindingImpl;
import com.alsavia.databinding.ListingEditOpenHouseListItemBindingImpl;
import com.alsavia.databinding.ListingEditTextFragBindingImpl;
import com.alsavia.databinding.ListingInfoAgentListFragBindingImpl;
import com.alsavia.databinding.ListingInfoBarItemBindingImpl;
import com.alsavia.databinding.ListingInfoBottomNavigationFragBindingImpl;
import com.alsavia.databinding.ListingInfoFragBindingImpl;
import com.alsavia.databinding.ListingInfoFragBindingLargeImpl;
import com.alsavia.databinding.ListingInfoMatrixEditFragmentBindingImpl;
import com.alsavia.databinding.ListingInfoModuleAgentsListItemBindingImpl;
import com.alsavia.databinding.ListingInfoModuleCalculatorFragBindingImpl;
import com.alsavia.databinding.ListingInfoModuleContainerFragBindingImpl;
import com.alsavia.databinding.ListingInfoModuleHistoryFragBindingImpl;
import com.alsavia.databinding.ListingInfoModuleListBindingImpl;
import com.alsavia.databinding.ListingInfoModuleMapFragBindingImpl;
import com.alsavia.databinding.ListingInfoModuleOpenHouseListRowBindingImpl;
import com.alsavia.databinding.ListingInfoModuleSourcesFragBindingImpl;
import com.alsavia.databinding.ListingInfoOptionBarBindingImpl;
import com.alsavia.databinding.ListingInfoPhotosFragBindingImpl;
import com.alsavia.databinding.ListingInfoPriceChangeBindingImpl;
import com.alsavia.databinding.ListingInfoShareFragBindingImpl;
import com.alsavia.databinding.ListingInfoSummaryContainerFragBindingImpl;
import com.alsavia.databinding.ListingInfoThumbnailsFragBindingImpl;
import com.alsavia.databinding.ListingInfoToolbarBindingImpl;
import com.alsavia.databinding.LoginAppMinVersionErrorBindingImpl;
import com.alsavia.databinding.LoginMainBindingImpl;
import com.alsavia.databinding.LoginNetworkProblemBindingImpl;
import com.alsavia.databinding.LoginSelectApplicationTypeBindingImpl;
import com.alsavia.databinding.LoginSelectBoardBindingImpl;
import com.alsavia.databinding.LoginWelcomeScreenBindingImpl;
import com.alsavia.databinding.LoginWithCodeBindingImpl;
import com.alsavia.databinding.MainActivityBindingImpl;
import com.alsavia.databinding.MainMenuFragBindingImpl;
import com.alsavia.databinding.MapLegendItemBindingImpl;
import com.alsavia.databinding.MlsSearchMainBindingImpl;
import com.alsavia.databinding.MoreMenuAgentFragBindingImpl;
import com.alsavia.databinding.MoreMenuClientFragBindingImpl;
import com.alsavia.databinding.MoreMenuContainerFragmentBindingImpl;
import com.alsavia.databinding.MoreMenuItemRowBindingImpl;
import com.alsavia.databinding.MoreSupportFragBindingImpl;
import com.alsavia.databinding.NotesListFragBindingImpl;
import com.alsavia.databinding.OffMarketListingDetailsFragmentBindingImpl;
import com.alsavia.databinding.OffMarketListingInfoFragmentBindingImpl;
import com.alsavia.databinding.OffMarketListingSellScoreFragmentBindingImpl;
import com.alsavia.databinding.OffMarketListingSellScoreLegendItemBindingImpl;
import com.alsavia.databinding.PersistentBottomSheetBindingImpl;
import com.alsavia.databinding.SaveSearchListBindingImpl;
import com.alsavia.databinding.SaveSearchMainBindingImpl;
import com.alsavia.databinding.SearchEmplacementSuggestionItemBindingImpl;
import com.alsavia.databinding.SearchFieldDateFragBindingImpl;
import com.alsavia.databinding.SearchFieldLookupFragBindingImpl;
import com.alsavia.databinding.SearchFieldMunicipalityFragBindingImpl;
import com.alsavia.databinding.SearchFieldNumberFragBindingImpl;
import com.alsavia.databinding.SearchFieldTextFragBindingImpl;
import com.alsavia.databinding.SearchFlutterFragmentBindingImpl;
import com.alsavia.databinding.SearchLookupAlphaListFragBindingImpl;
import com.alsavia.databinding.SearchMainBindingImpl;
import com.alsavia.databinding.SearchMainCriteriaFragBindingImpl;
import com.alsavia.databinding.SearchNumberDoubleFieldDialogVerticalBindingImpl;
import com.alsavia.databinding.SearchNumberFieldDialogBindingImpl;
import com.alsavia.databinding.SearchPlaceSuggestionItemBindingImpl;
import com.alsavia.databinding.SearchResultsFragBindingImpl;
import com.alsavia.databinding.SearchResultsListingsListFragBindingImpl;
import com.alsavia.databinding.SearchResultsMainBindingImpl;
import com.alsavia.databinding.SearchResultsMapFragBindingImpl;
import com.alsavia.databinding.SearchResultsMapMarkerBindingImpl;
import com.alsavia.databinding.SearchResultsMapMarkerSelectedBindingImpl;
import com.alsavia.databinding.SearchResultsMapMultipinMarkerBindingImpl;
import com.alsavia.databinding.SearchResultsMapSchoolInfoBindingImpl;
import com.alsavia.databinding.SearchResultsSortFilterPickerDialogBindingImpl;
import com.alsavia.databinding.SearchSuggestionActionbarReadonlyFragBindingImpl;
import com.alsavia.databinding.SearchSuggestionFragmentBindingImpl;
import com.alsavia.databinding.SendListingEmailActivityBindingImpl;
import com.alsavia.databinding.SettingsColorSchemeCroppingActivityBindingImpl;
import com.alsavia.databinding.SettingsColorSchemeEditFragBindingImpl;
import com.alsavia.databinding.SettingsColorSchemeShareFragBindingImpl;
import com.alsavia.databinding.SettingsFragBindingImpl;
import com.alsavia.databinding.SettingsPreferencesFragBindingImpl;
import com.alsavia.databinding.SettingsPreferencesSortFilterItemBindingImpl;
import com.alsavia.databinding.SettingsSocialNetworkPublicationsBottomSheetFragBindingImpl;
import com.alsavia.databinding.SettingsSocialNetworkPublicationsFragBindingImpl;
import com.alsavia.databinding.SettingsSyncConfigFragBindingImpl;
import com.alsavia.databinding.SettingsTermsMainBindingImpl;
import com.alsavia.databinding.ShowingRequestActivityBindingImpl;
import com.alsavia.databinding.ShowingRequestConfirmFragmentBindingImpl;
import com.alsavia.databinding.ShowingRequestFormFragmentBindingImpl;
import com.alsavia.databinding.ShowingRequestSelectDateItemBindingImpl;
import com.alsavia.databinding.ShowingRequestSelectTimeItemBindingImpl;
import com.alsavia.databinding.StatsFiltersFragBindingImpl;
import com.alsavia.databinding.StatsMainFragBindingImpl;
import com.alsavia.databinding.ToolbarFragmentActivityMainBindingImpl;
import com.alsavia.databinding.ViewTourCenteredImageBindingImpl;
import com.alsavia.databinding.ViewTourFragmentBindingImpl;
import com.alsavia.databinding.ViewTourFragmentItemBindingImpl;
import com.alsavia.databinding.ViewTourFullScreenImageBindingImpl;
import com.alsavia.databinding.ViewTourMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. All of its state is static and is filled
 * during class initialization, so an instance has no fields and any number of instances answer
 * every call in the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids run densely from 1 to 133, in the alphabetical order of the layout file names.
     * The value 0 is left unused because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads that 0 as "not one of these layouts".
     */
    private static final int LAYOUT_AGENTINFOFRAG = 1;

    /**
     * Each constant is used in two places: once as a value in INTERNAL_LAYOUT_ID_LOOKUP and once
     * as a case label. Renumbering therefore only needs the values to stay unique and above 0.
     */
    private static final int LAYOUT_AGENTINFOLISTINGSITEM = 2;

    private static final int LAYOUT_BOTTOMNAVNOTIFICATIONBADGE = 3;

    private static final int LAYOUT_BOTTOMSHEET = 4;

    private static final int LAYOUT_CALCULATORFRAG = 5;

    private static final int LAYOUT_COMMONAPPTOAST = 6;

    private static final int LAYOUT_COMMONFAVORITESTATUSESPOPUP = 7;

    private static final int LAYOUT_COMMONPHOTOLAYOUT = 8;

    private static final int LAYOUT_CONTACTCARTCONTENTFRAGMENT = 9;

    private static final int LAYOUT_CONTACTCARTLISTFRAG = 10;

    private static final int LAYOUT_CONTACTCARTLISTITEM = 11;

    private static final int LAYOUT_CONTACTEDITADDRESSITEM = 12;

    private static final int LAYOUT_CONTACTEDITEMAILITEM = 13;

    private static final int LAYOUT_CONTACTEDITFRAG = 14;

    private static final int LAYOUT_CONTACTEDITIMPORTANTDATEITEM = 15;

    private static final int LAYOUT_CONTACTEDITPHONEITEM = 16;

    private static final int LAYOUT_CONTACTINFOFRAG = 17;

    private static final int LAYOUT_CONTACTLISTFRAG = 18;

    private static final int LAYOUT_CREATELEADMAIN = 19;

    private static final int LAYOUT_EDITPRIVATESNOTESFRAG = 20;

    private static final int LAYOUT_EXTERNALSSOFORGOTPASSWORDFRAGMENT = 21;

    private static final int LAYOUT_EXTERNALSSOHOMEFRAGMENT = 22;

    private static final int LAYOUT_EXTERNALSSOLOGINFRAGMENT = 23;

    private static final int LAYOUT_HOMEMENUAGENTFRAG = 24;

    private static final int LAYOUT_HOMEMENUCLIENTFRAG = 25;

    private static final int LAYOUT_HOMEMENUITEM = 26;

    private static final int LAYOUT_HOMEMENURECYCLERVIEW = 27;

    private static final int LAYOUT_HOTSHEETACTIVITY = 28;

    private static final int LAYOUT_HOTSHEETINSTRUCTIONSFRAG = 29;

    private static final int LAYOUT_HOTSHEETFRAGMENT = 30;

    private static final int LAYOUT_HOTSHEETINFOITEM = 31;

    private static final int LAYOUT_LEADINFOFRAG = 32;

    private static final int LAYOUT_LEADMERGEREPORTCONTACTSLIST = 33;

    private static final int LAYOUT_LEADMERGEREPORTLEADSLIST = 34;

    private static final int LAYOUT_LINKEDLISTINGMAIN = 35;

    private static final int LAYOUT_LISTINGEDITCURRENCYFRAG = 36;

    private static final int LAYOUT_LISTINGEDITFRAG = 37;

    private static final int LAYOUT_LISTINGEDITOPENHOUSEEDITFRAG = 38;

    private static final int LAYOUT_LISTINGEDITOPENHOUSELISTFRAG = 39;

    private static final int LAYOUT_LISTINGEDITOPENHOUSELISTITEM = 40;

    private static final int LAYOUT_LISTINGEDITTEXTFRAG = 41;

    private static final int LAYOUT_LISTINGINFOAGENTLISTFRAG = 42;

    private static final int LAYOUT_LISTINGINFOBARITEM = 43;

    private static final int LAYOUT_LISTINGINFOBOTTOMNAVIGATIONFRAG = 44;

    /**
     * Id 45 is the only layout here with two variants, a layout-large file and a default one. Both
     * share one R.layout id, which is why the tag table further down holds 134 entries for 133
     * ids.
     */
    private static final int LAYOUT_LISTINGINFOFRAG = 45;

    private static final int LAYOUT_LISTINGINFOMATRIXEDITFRAGMENT = 46;

    private static final int LAYOUT_LISTINGINFOMODULEAGENTSLISTITEM = 47;

    private static final int LAYOUT_LISTINGINFOMODULECALCULATORFRAG = 48;

    private static final int LAYOUT_LISTINGINFOMODULECONTAINERFRAG = 49;

    /**
     * Id 50 is the last label handled by the switch inside getDataBinder. Ids from 51 upward are
     * dispatched by internalGetViewDataBinding0 instead.
     */
    private static final int LAYOUT_LISTINGINFOMODULEHISTORYFRAG = 50;

    /**
     * First id resolved by the helper method. A case block can move between the two switches
     * without any other change, because the first switch hands every id it does not list on to the
     * helper.
     */
    private static final int LAYOUT_LISTINGINFOMODULELIST = 51;

    private static final int LAYOUT_LISTINGINFOMODULEMAPFRAG = 52;

    private static final int LAYOUT_LISTINGINFOMODULEOPENHOUSELISTROW = 53;

    private static final int LAYOUT_LISTINGINFOMODULESOURCESFRAG = 54;

    private static final int LAYOUT_LISTINGINFOOPTIONBAR = 55;

    private static final int LAYOUT_LISTINGINFOPHOTOSFRAG = 56;

    private static final int LAYOUT_LISTINGINFOPRICECHANGE = 57;

    private static final int LAYOUT_LISTINGINFOSHAREFRAG = 58;

    private static final int LAYOUT_LISTINGINFOSUMMARYCONTAINERFRAG = 59;

    private static final int LAYOUT_LISTINGINFOTHUMBNAILSFRAG = 60;

    private static final int LAYOUT_LISTINGINFOTOOLBAR = 61;

    private static final int LAYOUT_LOGINAPPMINVERSIONERROR = 62;

    private static final int LAYOUT_LOGINMAIN = 63;

    private static final int LAYOUT_LOGINNETWORKPROBLEM = 64;

    private static final int LAYOUT_LOGINSELECTAPPLICATIONTYPE = 65;

    private static final int LAYOUT_LOGINSELECTBOARD = 66;

    private static final int LAYOUT_LOGINWELCOMESCREEN = 67;

    private static final int LAYOUT_LOGINWITHCODE = 68;

    private static final int LAYOUT_MAINACTIVITY = 69;

    private static final int LAYOUT_MAINMENUFRAG = 70;

    private static final int LAYOUT_MAPLEGENDITEM = 71;

    private static final int LAYOUT_MLSSEARCHMAIN = 72;

    private static final int LAYOUT_MOREMENUAGENTFRAG = 73;

    private static final int LAYOUT_MOREMENUCLIENTFRAG = 74;

    private static final int LAYOUT_MOREMENUCONTAINERFRAGMENT = 75;

    private static final int LAYOUT_MOREMENUITEMROW = 76;

    private static final int LAYOUT_MORESUPPORTFRAG = 77;

    private static final int LAYOUT_NOTESLISTFRAG = 78;

    private static final int LAYOUT_OFFMARKETLISTINGDETAILSFRAGMENT = 79;

    private static final int LAYOUT_OFFMARKETLISTINGINFOFRAGMENT = 80;

    private static final int LAYOUT_OFFMARKETLISTINGSELLSCOREFRAGMENT = 81;

    private static final int LAYOUT_OFFMARKETLISTINGSELLSCORELEGENDITEM = 82;

    private static final int LAYOUT_PERSISTENTBOTTOMSHEET = 83;

    private static final int LAYOUT_SAVESEARCHLIST = 84;

    private static final int LAYOUT_SAVESEARCHMAIN = 85;

    private static final int LAYOUT_SEARCHEMPLACEMENTSUGGESTIONITEM = 86;

    private static final int LAYOUT_SEARCHFIELDDATEFRAG = 87;

    private static final int LAYOUT_SEARCHFIELDLOOKUPFRAG = 88;

    private static final int LAYOUT_SEARCHFIELDMUNICIPALITYFRAG = 89;

    private static final int LAYOUT_SEARCHFIELDNUMBERFRAG = 90;

    private static final int LAYOUT_SEARCHFIELDTEXTFRAG = 91;

    private static final int LAYOUT_SEARCHFLUTTERFRAGMENT = 92;

    private static final int LAYOUT_SEARCHLOOKUPALPHALISTFRAG = 93;

    private static final int LAYOUT_SEARCHMAIN = 94;

    private static final int LAYOUT_SEARCHMAINCRITERIAFRAG = 95;

    private static final int LAYOUT_SEARCHNUMBERDOUBLEFIELDDIALOGVERTICAL = 96;

    private static final int LAYOUT_SEARCHNUMBERFIELDDIALOG = 97;

    private static final int LAYOUT_SEARCHPLACESUGGESTIONITEM = 98;

    private static final int LAYOUT_SEARCHRESULTSFRAG = 99;

    private static final int LAYOUT_SEARCHRESULTSLISTINGSLISTFRAG = 100;

    private static final int LAYOUT_SEARCHRESULTSMAIN = 101;

    private static final int LAYOUT_SEARCHRESULTSMAPFRAG = 102;

    private static final int LAYOUT_SEARCHRESULTSMAPMARKER = 103;

    private static final int LAYOUT_SEARCHRESULTSMAPMARKERSELECTED = 104;

    private static final int LAYOUT_SEARCHRESULTSMAPMULTIPINMARKER = 105;

    private static final int LAYOUT_SEARCHRESULTSMAPSCHOOLINFO = 106;

    private static final int LAYOUT_SEARCHRESULTSSORTFILTERPICKERDIALOG = 107;

    private static final int LAYOUT_SEARCHSUGGESTIONACTIONBARREADONLYFRAG = 108;

    private static final int LAYOUT_SEARCHSUGGESTIONFRAGMENT = 109;

    private static final int LAYOUT_SENDLISTINGEMAILACTIVITY = 110;

    private static final int LAYOUT_SETTINGSCOLORSCHEMECROPPINGACTIVITY = 111;

    private static final int LAYOUT_SETTINGSCOLORSCHEMEEDITFRAG = 112;

    private static final int LAYOUT_SETTINGSCOLORSCHEMESHAREFRAG = 113;

    private static final int LAYOUT_SETTINGSFRAG = 114;

    private static final int LAYOUT_SETTINGSPREFERENCESFRAG = 115;

    private static final int LAYOUT_SETTINGSPREFERENCESSORTFILTERITEM = 116;

    private static final int LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSBOTTOMSHEETFRAG = 117;

    private static final int LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSFRAG = 118;

    private static final int LAYOUT_SETTINGSSYNCCONFIGFRAG = 119;

    private static final int LAYOUT_SETTINGSTERMSMAIN = 120;

    private static final int LAYOUT_SHOWINGREQUESTACTIVITY = 121;

    private static final int LAYOUT_SHOWINGREQUESTCONFIRMFRAGMENT = 122;

    private static final int LAYOUT_SHOWINGREQUESTFORMFRAGMENT = 123;

    private static final int LAYOUT_SHOWINGREQUESTSELECTDATEITEM = 124;

    private static final int LAYOUT_SHOWINGREQUESTSELECTTIMEITEM = 125;

    private static final int LAYOUT_STATSFILTERSFRAG = 126;

    private static final int LAYOUT_STATSMAINFRAG = 127;

    private static final int LAYOUT_TOOLBARFRAGMENTACTIVITYMAIN = 128;

    private static final int LAYOUT_VIEWTOURCENTEREDIMAGE = 129;

    private static final int LAYOUT_VIEWTOURFRAGMENT = 130;

    private static final int LAYOUT_VIEWTOURFRAGMENTITEM = 131;

    private static final int LAYOUT_VIEWTOURFULLSCREENIMAGE = 132;

    /**
     * The highest id, 133, equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP, so the
     * sparse array does not have to grow while the static block fills it.
     */
    private static final int LAYOUT_VIEWTOURMAIN = 133;

    /**
     * Keys are R.layout resource ids and values are the internal constants above. A SparseIntArray
     * stores both as primitive ints, with no boxing, and answers 0 for any key it does not hold.
     */
    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(133);

    static {
        // Runs once when the class is initialized, before any instance exists to call
        // getDataBinder. JVM class initialization also makes concurrent first users wait until all
        // 133 entries are in place.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agent_info_frag, LAYOUT_AGENTINFOFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agent_info_listings_item, LAYOUT_AGENTINFOLISTINGSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_nav_notification_badge, LAYOUT_BOTTOMNAVNOTIFICATIONBADGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calculator_frag, LAYOUT_CALCULATORFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_app_toast, LAYOUT_COMMONAPPTOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_favorite_statuses_popup, LAYOUT_COMMONFAVORITESTATUSESPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_photo_layout, LAYOUT_COMMONPHOTOLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_cart_content_fragment, LAYOUT_CONTACTCARTCONTENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_cart_list_frag, LAYOUT_CONTACTCARTLISTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_cart_list_item, LAYOUT_CONTACTCARTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_address_item, LAYOUT_CONTACTEDITADDRESSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_email_item, LAYOUT_CONTACTEDITEMAILITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_frag, LAYOUT_CONTACTEDITFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_important_date_item, LAYOUT_CONTACTEDITIMPORTANTDATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_phone_item, LAYOUT_CONTACTEDITPHONEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_info_frag, LAYOUT_CONTACTINFOFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_frag, LAYOUT_CONTACTLISTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_lead_main, LAYOUT_CREATELEADMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_privates_notes_frag, LAYOUT_EDITPRIVATESNOTESFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_sso_forgot_password_fragment, LAYOUT_EXTERNALSSOFORGOTPASSWORDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_sso_home_fragment, LAYOUT_EXTERNALSSOHOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_sso_login_fragment, LAYOUT_EXTERNALSSOLOGINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_agent_frag, LAYOUT_HOMEMENUAGENTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_client_frag, LAYOUT_HOMEMENUCLIENTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_item, LAYOUT_HOMEMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_recyclerview, LAYOUT_HOMEMENURECYCLERVIEW);
        // hot_sheet_activity and the hotsheet_ layouts two lines below are distinct files with
        // distinct resource ids. The spellings must not be merged.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_sheet_activity, LAYOUT_HOTSHEETACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_sheet_instructions_frag, LAYOUT_HOTSHEETINSTRUCTIONSFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotsheet_fragment, LAYOUT_HOTSHEETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotsheet_info_item, LAYOUT_HOTSHEETINFOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_info_frag, LAYOUT_LEADINFOFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_merge_report_contacts_list, LAYOUT_LEADMERGEREPORTCONTACTSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_merge_report_leads_list, LAYOUT_LEADMERGEREPORTLEADSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linked_listing_main, LAYOUT_LINKEDLISTINGMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_currency_frag, LAYOUT_LISTINGEDITCURRENCYFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_frag, LAYOUT_LISTINGEDITFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_open_house_edit_frag, LAYOUT_LISTINGEDITOPENHOUSEEDITFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_open_house_list_frag, LAYOUT_LISTINGEDITOPENHOUSELISTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_open_house_list_item, LAYOUT_LISTINGEDITOPENHOUSELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_text_frag, LAYOUT_LISTINGEDITTEXTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_agent_list_frag, LAYOUT_LISTINGINFOAGENTLISTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_bar_item, LAYOUT_LISTINGINFOBARITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_bottom_navigation_frag, LAYOUT_LISTINGINFOBOTTOMNAVIGATIONFRAG);
        // The listing_info_frag resource id maps to a single internal id even though two variants
        // exist. Which variant the view came from is decided later by its tag, not here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_frag, LAYOUT_LISTINGINFOFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_matrix_edit_fragment, LAYOUT_LISTINGINFOMATRIXEDITFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_agents_list_item, LAYOUT_LISTINGINFOMODULEAGENTSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_calculator_frag, LAYOUT_LISTINGINFOMODULECALCULATORFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_container_frag, LAYOUT_LISTINGINFOMODULECONTAINERFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_history_frag, LAYOUT_LISTINGINFOMODULEHISTORYFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_list, LAYOUT_LISTINGINFOMODULELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_map_frag, LAYOUT_LISTINGINFOMODULEMAPFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_open_house_list_row, LAYOUT_LISTINGINFOMODULEOPENHOUSELISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_sources_frag, LAYOUT_LISTINGINFOMODULESOURCESFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_option_bar, LAYOUT_LISTINGINFOOPTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_photos_frag, LAYOUT_LISTINGINFOPHOTOSFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_price_change, LAYOUT_LISTINGINFOPRICECHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_share_frag, LAYOUT_LISTINGINFOSHAREFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_summary_container_frag, LAYOUT_LISTINGINFOSUMMARYCONTAINERFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_thumbnails_frag, LAYOUT_LISTINGINFOTHUMBNAILSFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_toolbar, LAYOUT_LISTINGINFOTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_app_min_version_error, LAYOUT_LOGINAPPMINVERSIONERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_main, LAYOUT_LOGINMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_network_problem, LAYOUT_LOGINNETWORKPROBLEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_select_application_type, LAYOUT_LOGINSELECTAPPLICATIONTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_select_board, LAYOUT_LOGINSELECTBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_welcome_screen, LAYOUT_LOGINWELCOMESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_with_code, LAYOUT_LOGINWITHCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_frag, LAYOUT_MAINMENUFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_legend_item, LAYOUT_MAPLEGENDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mls_search_main, LAYOUT_MLSSEARCHMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_agent_frag, LAYOUT_MOREMENUAGENTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_client_frag, LAYOUT_MOREMENUCLIENTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_container_fragment, LAYOUT_MOREMENUCONTAINERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_item_row, LAYOUT_MOREMENUITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_support_frag, LAYOUT_MORESUPPORTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notes_list_frag, LAYOUT_NOTESLISTFRAG);
        // The off_market_listing entries (ids 79 to 82) share a prefix. Each still maps its own
        // resource id to its own constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_details_fragment, LAYOUT_OFFMARKETLISTINGDETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_info_fragment, LAYOUT_OFFMARKETLISTINGINFOFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_sell_score_fragment, LAYOUT_OFFMARKETLISTINGSELLSCOREFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_sell_score_legend_item, LAYOUT_OFFMARKETLISTINGSELLSCORELEGENDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.persistent_bottom_sheet, LAYOUT_PERSISTENTBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_search_list, LAYOUT_SAVESEARCHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_search_main, LAYOUT_SAVESEARCHMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_emplacement_suggestion_item, LAYOUT_SEARCHEMPLACEMENTSUGGESTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_date_frag, LAYOUT_SEARCHFIELDDATEFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_lookup_frag, LAYOUT_SEARCHFIELDLOOKUPFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_municipality_frag, LAYOUT_SEARCHFIELDMUNICIPALITYFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_number_frag, LAYOUT_SEARCHFIELDNUMBERFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_text_frag, LAYOUT_SEARCHFIELDTEXTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_flutter_fragment, LAYOUT_SEARCHFLUTTERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_lookup_alpha_list_frag, LAYOUT_SEARCHLOOKUPALPHALISTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_main, LAYOUT_SEARCHMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_main_criteria_frag, LAYOUT_SEARCHMAINCRITERIAFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_number_double_field_dialog_vertical, LAYOUT_SEARCHNUMBERDOUBLEFIELDDIALOGVERTICAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_number_field_dialog, LAYOUT_SEARCHNUMBERFIELDDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_place_suggestion_item, LAYOUT_SEARCHPLACESUGGESTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_frag, LAYOUT_SEARCHRESULTSFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_listings_list_frag, LAYOUT_SEARCHRESULTSLISTINGSLISTFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_main, LAYOUT_SEARCHRESULTSMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_frag, LAYOUT_SEARCHRESULTSMAPFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_marker, LAYOUT_SEARCHRESULTSMAPMARKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_marker_selected, LAYOUT_SEARCHRESULTSMAPMARKERSELECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_multipin_marker, LAYOUT_SEARCHRESULTSMAPMULTIPINMARKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_school_info, LAYOUT_SEARCHRESULTSMAPSCHOOLINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_sort_filter_picker_dialog, LAYOUT_SEARCHRESULTSSORTFILTERPICKERDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_actionbar_readonly_frag, LAYOUT_SEARCHSUGGESTIONACTIONBARREADONLYFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_fragment, LAYOUT_SEARCHSUGGESTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_listing_email_activity, LAYOUT_SENDLISTINGEMAILACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_color_scheme_cropping_activity, LAYOUT_SETTINGSCOLORSCHEMECROPPINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_color_scheme_edit_frag, LAYOUT_SETTINGSCOLORSCHEMEEDITFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_color_scheme_share_frag, LAYOUT_SETTINGSCOLORSCHEMESHAREFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_frag, LAYOUT_SETTINGSFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_preferences_frag, LAYOUT_SETTINGSPREFERENCESFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_preferences_sort_filter_item, LAYOUT_SETTINGSPREFERENCESSORTFILTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_social_network_publications_bottom_sheet_frag, LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSBOTTOMSHEETFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_social_network_publications_frag, LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_sync_config_frag, LAYOUT_SETTINGSSYNCCONFIGFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_terms_main, LAYOUT_SETTINGSTERMSMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_activity, LAYOUT_SHOWINGREQUESTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_confirm_fragment, LAYOUT_SHOWINGREQUESTCONFIRMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_form_fragment, LAYOUT_SHOWINGREQUESTFORMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_select_date_item, LAYOUT_SHOWINGREQUESTSELECTDATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_select_time_item, LAYOUT_SHOWINGREQUESTSELECTTIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_filters_frag, LAYOUT_STATSFILTERSFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_main_frag, LAYOUT_STATSMAINFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_fragment_activity_main, LAYOUT_TOOLBARFRAGMENTACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_centered_image, LAYOUT_VIEWTOURCENTEREDIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_fragment, LAYOUT_VIEWTOURFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_fragment_item, LAYOUT_VIEWTOURFRAGMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_full_screen_image, LAYOUT_VIEWTOURFULLSCREENIMAGE);
        // Last of the 133 entries. A layout left out of this block makes getDataBinder return null
        // for it rather than fail, because the lookup then yields 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_main, LAYOUT_VIEWTOURMAIN);
    }

    /**
     * Builds the binding for a single root view in three steps: resource id to internal id, then a
     * tag check, then construction. It returns null for a layout not in the table, throws
     * RuntimeException when a known layout's root has no tag, and throws IllegalArgumentException
     * when the tag belongs to another file. Example: R.layout.login_main gives internal id 63,
     * which is above 50, so the helper checks the tag for layout/login_main_0 and returns a
     * LoginMainBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A resource id from another module, or any other unknown int, yields the default value 0
        // from SparseIntArray.get.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Guarding on a value above 0 means view.getTag() is never called for unknown layouts. An
        // untagged view from another layout therefore produces null here rather than an exception.
        if(localizedLayoutId > 0) {
            // The tag is read once and reused by every comparison. The expected values below are
            // strings made of a layout folder, the file name and a _0 suffix.
            final Object tag = view.getTag();
            // Without this check, a missing tag would reach a case and surface as an
            // IllegalArgumentException ending in "Received: null". Here it raises a plain
            // RuntimeException before any case runs.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Handles internal ids 1 to 50. Each case either returns a binding or throws, so
            // control leaves this switch only for ids 51 to 133.
            switch(localizedLayoutId) {
                // Id 1, the first label. A root inflated from agent_info_frag must carry exactly
                // layout/agent_info_frag_0, and only then is AgentInfoFragBindingImpl built from
                // the component and the view.
                case  LAYOUT_AGENTINFOFRAG: {
                    if ("layout/agent_info_frag_0".equals(tag)) {
                        return new AgentInfoFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for agent_info_frag is invalid. Received: " + tag);
                }
                // The equals call is written with the string literal first. A tag that is not a
                // String, such as an Integer, therefore compares false and falls to the throw
                // instead of causing a ClassCastException.
                case  LAYOUT_AGENTINFOLISTINGSITEM: {
                    if ("layout/agent_info_listings_item_0".equals(tag)) {
                        return new AgentInfoListingsItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for agent_info_listings_item is invalid. Received: " + tag);
                }
                // If a caller passes this layout id together with a root from bottom_sheet, the
                // tag reads layout/bottom_sheet_0. The message then becomes "The tag for
                // bottom_nav_notification_badge is invalid. Received: layout/bottom_sheet_0".
                case  LAYOUT_BOTTOMNAVNOTIFICATIONBADGE: {
                    if ("layout/bottom_nav_notification_badge_0".equals(tag)) {
                        return new BottomNavNotificationBadgeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_nav_notification_badge is invalid. Received: " + tag);
                }
                // The string layout/bottom_sheet_0 is also this layout's key in
                // InnerLayoutIdLookup, so getLayoutId on that tag and this case agree on the same
                // layout.
                case  LAYOUT_BOTTOMSHEET: {
                    if ("layout/bottom_sheet_0".equals(tag)) {
                        return new BottomSheetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
                }
                // The bindingComponent argument is passed to the constructor exactly as received.
                // This mapper never reads or checks it, here or in any other case.
                case  LAYOUT_CALCULATORFRAG: {
                    if ("layout/calculator_frag_0".equals(tag)) {
                        return new CalculatorFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for calculator_frag is invalid. Received: " + tag);
                }
                // A failed comparison throws at once. For a known layout with a wrong tag there is
                // no fallback to another binding class or to null.
                case  LAYOUT_COMMONAPPTOAST: {
                    if ("layout/common_app_toast_0".equals(tag)) {
                        return new CommonAppToastBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_app_toast is invalid. Received: " + tag);
                }
                // The tag literal repeats the file name common_favorite_statuses_popup verbatim.
                // Renaming the layout file means changing this literal, the thrown message and the
                // tag table entry together.
                case  LAYOUT_COMMONFAVORITESTATUSESPOPUP: {
                    if ("layout/common_favorite_statuses_popup_0".equals(tag)) {
                        return new CommonFavoriteStatusesPopupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_favorite_statuses_popup is invalid. Received: " + tag);
                }
                // Only the _0 suffix is accepted. A tag for common_photo_layout ending in any
                // other suffix is treated as invalid by the throw below.
                case  LAYOUT_COMMONPHOTOLAYOUT: {
                    if ("layout/common_photo_layout_0".equals(tag)) {
                        return new CommonPhotoLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_photo_layout is invalid. Received: " + tag);
                }
                // The error message is built only on the failure path, so the string concatenation
                // costs nothing when the tag matches.
                case  LAYOUT_CONTACTCARTCONTENTFRAGMENT: {
                    if ("layout/contact_cart_content_fragment_0".equals(tag)) {
                        return new ContactCartContentFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_cart_content_fragment is invalid. Received: " + tag);
                }
                // contact_cart_list_frag and contact_cart_list_item (next case) share a prefix.
                // Because equals compares whole strings, a prefix match never selects the wrong
                // binding.
                case  LAYOUT_CONTACTCARTLISTFRAG: {
                    if ("layout/contact_cart_list_frag_0".equals(tag)) {
                        return new ContactCartListFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_cart_list_frag is invalid. Received: " + tag);
                }
                // Id 11. The key layout/contact_cart_list_item_0 in InnerLayoutIdLookup maps back
                // to the same resource id that led here.
                case  LAYOUT_CONTACTCARTLISTITEM: {
                    if ("layout/contact_cart_list_item_0".equals(tag)) {
                        return new ContactCartListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_cart_list_item is invalid. Received: " + tag);
                }
                // Each call creates a new ContactEditAddressItemBindingImpl and nothing is cached.
                // Two calls on the same view therefore build two separate objects.
                case  LAYOUT_CONTACTEDITADDRESSITEM: {
                    if ("layout/contact_edit_address_item_0".equals(tag)) {
                        return new ContactEditAddressItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_edit_address_item is invalid. Received: " + tag);
                }
                // A root from contact_edit_phone_item passed with this layout id fails here, even
                // though both are contact edit rows, because the tag text differs.
                case  LAYOUT_CONTACTEDITEMAILITEM: {
                    if ("layout/contact_edit_email_item_0".equals(tag)) {
                        return new ContactEditEmailItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_edit_email_item is invalid. Received: " + tag);
                }
                // Id 14 falls between the item layouts because contact_edit_frag sorts after
                // contact_edit_email_item and before contact_edit_important_date_item. This is why
                // fragment and item ids interleave.
                case  LAYOUT_CONTACTEDITFRAG: {
                    if ("layout/contact_edit_frag_0".equals(tag)) {
                        return new ContactEditFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_edit_frag is invalid. Received: " + tag);
                }
                // Every path in the case block ends in return or throw, so no break is needed. The
                // braces only give each case its own scope.
                case  LAYOUT_CONTACTEDITIMPORTANTDATEITEM: {
                    if ("layout/contact_edit_important_date_item_0".equals(tag)) {
                        return new ContactEditImportantDateItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_edit_important_date_item is invalid. Received: " + tag);
                }
                // Mismatch example: a root tagged layout/contact_edit_email_item_0 passed with
                // this id yields "The tag for contact_edit_phone_item is invalid. Received:
                // layout/contact_edit_email_item_0".
                case  LAYOUT_CONTACTEDITPHONEITEM: {
                    if ("layout/contact_edit_phone_item_0".equals(tag)) {
                        return new ContactEditPhoneItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_edit_phone_item is invalid. Received: " + tag);
                }
                // Reached only when INTERNAL_LAYOUT_ID_LOOKUP returned 17, that is, when the
                // caller passed R.layout.contact_info_frag.
                case  LAYOUT_CONTACTINFOFRAG: {
                    if ("layout/contact_info_frag_0".equals(tag)) {
                        return new ContactInfoFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_info_frag is invalid. Received: " + tag);
                }
                // Callers get IllegalArgumentException when the layout id and the root view
                // disagree. This is distinct from the RuntimeException thrown earlier for a view
                // that has no tag at all.
                case  LAYOUT_CONTACTLISTFRAG: {
                    if ("layout/contact_list_frag_0".equals(tag)) {
                        return new ContactListFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_list_frag is invalid. Received: " + tag);
                }
                // create_lead_main is matched through the default layout folder only. No other
                // folder variant of it is accepted.
                case  LAYOUT_CREATELEADMAIN: {
                    if ("layout/create_lead_main_0".equals(tag)) {
                        return new CreateLeadMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for create_lead_main is invalid. Received: " + tag);
                }
                // The spelling edit_privates_notes_frag must appear identically in the tag
                // literal, the message, the resource name and the tag table entry.
                case  LAYOUT_EDITPRIVATESNOTESFRAG: {
                    if ("layout/edit_privates_notes_frag_0".equals(tag)) {
                        return new EditPrivatesNotesFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for edit_privates_notes_frag is invalid. Received: " + tag);
                }
                // Ids 21 to 23 are the three external_sso layouts. Each accepts only its own
                // file's tag, so a forgot-password root passed with the login id is rejected.
                case  LAYOUT_EXTERNALSSOFORGOTPASSWORDFRAGMENT: {
                    if ("layout/external_sso_forgot_password_fragment_0".equals(tag)) {
                        return new ExternalSsoForgotPasswordFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for external_sso_forgot_password_fragment is invalid. Received: " + tag);
                }
                // The middle external_sso case. A root from external_sso_login_fragment passed
                // with this id gets an IllegalArgumentException that quotes
                // layout/external_sso_login_fragment_0.
                case  LAYOUT_EXTERNALSSOHOMEFRAGMENT: {
                    if ("layout/external_sso_home_fragment_0".equals(tag)) {
                        return new ExternalSsoHomeFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for external_sso_home_fragment is invalid. Received: " + tag);
                }
                // Id 23 closes the external_sso group. Its tag literal and the message name the
                // same file, so the message always tells which layout was expected.
                case  LAYOUT_EXTERNALSSOLOGINFRAGMENT: {
                    if ("layout/external_sso_login_fragment_0".equals(tag)) {
                        return new ExternalSsoLoginFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for external_sso_login_fragment is invalid. Received: " + tag);
                }
                // The agent and client home menus are separate layouts with ids 24 and 25. Each
                // needs its own tag, and neither binding is built for the other's view.
                case  LAYOUT_HOMEMENUAGENTFRAG: {
                    if ("layout/home_menu_agent_frag_0".equals(tag)) {
                        return new HomeMenuAgentFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_menu_agent_frag is invalid. Received: " + tag);
                }
                // A client-menu root whose tag reads layout/home_menu_client_frag_0 matches only
                // here, never in the agent case just above.
                case  LAYOUT_HOMEMENUCLIENTFRAG: {
                    if ("layout/home_menu_client_frag_0".equals(tag)) {
                        return new HomeMenuClientFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_menu_client_frag is invalid. Received: " + tag);
                }
                // home_menu_item is a row layout, but it goes through the same single-view path
                // and checks as the full-screen layouts.
                case  LAYOUT_HOMEMENUITEM: {
                    if ("layout/home_menu_item_0".equals(tag)) {
                        return new HomeMenuItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_menu_item is invalid. Received: " + tag);
                }
                // The class name HomeMenuRecyclerviewBindingImpl keeps the file's lower-case
                // "view". The comparison is against the file name, not the class name.
                case  LAYOUT_HOMEMENURECYCLERVIEW: {
                    if ("layout/home_menu_recyclerview_0".equals(tag)) {
                        return new HomeMenuRecyclerviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_menu_recyclerview is invalid. Received: " + tag);
                }
                // hot_sheet_activity and hotsheet_fragment (id 30) are spelled differently. Each
                // literal must match its own file's spelling exactly, underscore included.
                case  LAYOUT_HOTSHEETACTIVITY: {
                    if ("layout/hot_sheet_activity_0".equals(tag)) {
                        return new HotSheetActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hot_sheet_activity is invalid. Received: " + tag);
                }
                // Id 29. A root from hot_sheet_activity passed with this id fails, because the tag
                // ends in activity_0 rather than instructions_frag_0.
                case  LAYOUT_HOTSHEETINSTRUCTIONSFRAG: {
                    if ("layout/hot_sheet_instructions_frag_0".equals(tag)) {
                        return new HotSheetInstructionsFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hot_sheet_instructions_frag is invalid. Received: " + tag);
                }
                // Sorted by file name, hotsheet_ comes after hot_sheet_, which is why this id
                // follows the two hot_sheet layouts.
                case  LAYOUT_HOTSHEETFRAGMENT: {
                    if ("layout/hotsheet_fragment_0".equals(tag)) {
                        return new HotsheetFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hotsheet_fragment is invalid. Received: " + tag);
                }
                // hotsheet_info_item is id 31 and shares its spelling with hotsheet_fragment, not
                // with the hot_sheet_ pair.
                case  LAYOUT_HOTSHEETINFOITEM: {
                    if ("layout/hotsheet_info_item_0".equals(tag)) {
                        return new HotsheetInfoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hotsheet_info_item is invalid. Received: " + tag);
                }
                // Reached only for R.layout.lead_info_frag. Any other tag on its root, including
                // one from a contact screen, throws below.
                case  LAYOUT_LEADINFOFRAG: {
                    if ("layout/lead_info_frag_0".equals(tag)) {
                        return new LeadInfoFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_info_frag is invalid. Received: " + tag);
                }
                // The lead_merge_report contacts and leads lists (ids 33 and 34) differ only in
                // one word, and full-string equality keeps them apart.
                case  LAYOUT_LEADMERGEREPORTCONTACTSLIST: {
                    if ("layout/lead_merge_report_contacts_list_0".equals(tag)) {
                        return new LeadMergeReportContactsListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_merge_report_contacts_list is invalid. Received: " + tag);
                }
                // Passing a contacts-list root with this id produces a message quoting
                // layout/lead_merge_report_contacts_list_0 as the received tag.
                case  LAYOUT_LEADMERGEREPORTLEADSLIST: {
                    if ("layout/lead_merge_report_leads_list_0".equals(tag)) {
                        return new LeadMergeReportLeadsListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_merge_report_leads_list is invalid. Received: " + tag);
                }
                // Id 35. linked_listing_main sorts before every listing_ layout, so it comes just
                // ahead of the listing_edit group.
                case  LAYOUT_LINKEDLISTINGMAIN: {
                    if ("layout/linked_listing_main_0".equals(tag)) {
                        return new LinkedListingMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for linked_listing_main is invalid. Received: " + tag);
                }
                // Ids 36 to 41 all start with listing_edit_. Each has its own tag and binding
                // class, and this is the first of them.
                case  LAYOUT_LISTINGEDITCURRENCYFRAG: {
                    if ("layout/listing_edit_currency_frag_0".equals(tag)) {
                        return new ListingEditCurrencyFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_edit_currency_frag is invalid. Received: " + tag);
                }
                // listing_edit_frag is id 37. Its tag is a prefix-free match in the sense that
                // layout/listing_edit_frag_0 equals no other entry's string.
                case  LAYOUT_LISTINGEDITFRAG: {
                    if ("layout/listing_edit_frag_0".equals(tag)) {
                        return new ListingEditFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_edit_frag is invalid. Received: " + tag);
                }
                // An open-house edit root passed with the list id (39), or the reverse, fails
                // because the tags end in edit_frag_0 and list_frag_0 respectively.
                case  LAYOUT_LISTINGEDITOPENHOUSEEDITFRAG: {
                    if ("layout/listing_edit_open_house_edit_frag_0".equals(tag)) {
                        return new ListingEditOpenHouseEditFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_edit_open_house_edit_frag is invalid. Received: " + tag);
                }
                // Id 39. The list fragment and its row layout (id 40) are separate files, so an
                // adapter row's root never satisfies this case.
                case  LAYOUT_LISTINGEDITOPENHOUSELISTFRAG: {
                    if ("layout/listing_edit_open_house_list_frag_0".equals(tag)) {
                        return new ListingEditOpenHouseListFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_edit_open_house_list_frag is invalid. Received: " + tag);
                }
                // The row layout for the open-house list, id 40. A fresh binding object is created
                // on every call, once per inflated row view.
                case  LAYOUT_LISTINGEDITOPENHOUSELISTITEM: {
                    if ("layout/listing_edit_open_house_list_item_0".equals(tag)) {
                        return new ListingEditOpenHouseListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_edit_open_house_list_item is invalid. Received: " + tag);
                }
                // Id 41 closes the listing_edit group. Its tag is checked like the others, with no
                // folder variant accepted.
                case  LAYOUT_LISTINGEDITTEXTFRAG: {
                    if ("layout/listing_edit_text_frag_0".equals(tag)) {
                        return new ListingEditTextFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_edit_text_frag is invalid. Received: " + tag);
                }
                // Id 42 opens the listing_info group, which spans ids 42 to 61 across both
                // switches.
                case  LAYOUT_LISTINGINFOAGENTLISTFRAG: {
                    if ("layout/listing_info_agent_list_frag_0".equals(tag)) {
                        return new ListingInfoAgentListFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_info_agent_list_frag is invalid. Received: " + tag);
                }
                // listing_info_bar_item is matched only through the default layout folder. A
                // tagged root from any other folder throws.
                case  LAYOUT_LISTINGINFOBARITEM: {
                    if ("layout/listing_info_bar_item_0".equals(tag)) {
                        return new ListingInfoBarItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_info_bar_item is invalid. Received: " + tag);
                }
                // A view tagged layout/listing_info_frag_0 passed with this id fails here, even
                // though the two layouts belong to the same screen family.
                case  LAYOUT_LISTINGINFOBOTTOMNAVIGATIONFRAG: {
                    if ("layout/listing_info_bottom_navigation_frag_0".equals(tag)) {
                        return new ListingInfoBottomNavigationFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_info_bottom_navigation_frag is invalid. Received: " + tag);
                }
                // Two tags are accepted for this one id. layout-large/listing_info_frag_0 is
                // tested first and builds ListingInfoFragBindingLargeImpl;
                // layout/listing_info_frag_0 then builds ListingInfoFragBindingImpl. A tag from
                // any third folder throws.
                case  LAYOUT_LISTINGINFOFRAG: {
                    if ("layout-large/listing_info_frag_0".equals(tag)) {
                        return new ListingInfoFragBindingLargeImpl(bindingComponent, view);
                    }
                    // Reached only when the tag was not the large variant. The two strings differ,
                    // so at most one of the two checks can match.
                    if ("layout/listing_info_frag_0".equals(tag)) {
                        return new ListingInfoFragBindingImpl(bindingComponent, view);
                    }
                    // The message names listing_info_frag without a folder, so it reads the same
                    // whichever variant was expected.
                    throw new IllegalArgumentException("The tag for listing_info_frag is invalid. Received: " + tag);
                }
                // Id 46. The matrix edit layout sorts before the listing_info_module_ entries,
                // which fill ids 47 to 54.
                case  LAYOUT_LISTINGINFOMATRIXEDITFRAGMENT: {
                    if ("layout/listing_info_matrix_edit_fragment_0".equals(tag)) {
                        return new ListingInfoMatrixEditFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_info_matrix_edit_fragment is invalid. Received: " + tag);
                }
                // The first listing_info_module_ layout. Ids 47 to 50 are handled in this switch,
                // and 51 to 54 in the helper.
                case  LAYOUT_LISTINGINFOMODULEAGENTSLISTITEM: {
                    if ("layout/listing_info_module_agents_list_item_0".equals(tag)) {
                        return new ListingInfoModuleAgentsListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_info_module_agents_list_item is invalid. Received: " + tag);
                }
                // A root from the standalone calculator_frag (id 5) passed with this id fails,
                // because its tag lacks the listing_info_module_ prefix.
                case  LAYOUT_LISTINGINFOMODULECALCULATORFRAG: {
                    if ("layout/listing_info_module_calculator_frag_0".equals(tag)) {
                        return new ListingInfoModuleCalculatorFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_info_module_calculator_frag is invalid. Received: " + tag);
                }
                // Id 49. The container's tag must match exactly; being a parent of other module
                // views gives it no special handling here.
                case  LAYOUT_LISTINGINFOMODULECONTAINERFRAG: {
                    if ("layout/listing_info_module_container_frag_0".equals(tag)) {
                        return new ListingInfoModuleContainerFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_info_module_container_frag is invalid. Received: " + tag);
                }
                // Last case of this switch. An id above 50 skips every label here and continues to
                // the helper call after the switch.
                case  LAYOUT_LISTINGINFOMODULEHISTORYFRAG: {
                    if ("layout/listing_info_module_history_frag_0".equals(tag)) {
                        return new ListingInfoModuleHistoryFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_info_module_history_frag is invalid. Received: " + tag);
                }
            }
            // Remaining layouts are resolved by the helper below.
            return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        // Reached only when the lookup gave 0, meaning the resource id is not one of the 133
        // layouts in the table. The result is null rather than an exception.
        return null;
    }

    /**
     * Second half of the dispatch, for ids 51 to 133. It is called only from getDataBinder, after
     * the tag has been read and found non-null, and it repeats the same check-then-construct step
     * in every case.
     */
    private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag){
        // Has no default label, so an id outside 51 to 133 drops through to the null at the end.
        switch(localizedLayoutId) {
            // Id 51, the first case here. The tag is already known to be non-null, because
            // getDataBinder throws before calling this method otherwise.
            case  LAYOUT_LISTINGINFOMODULELIST: {
                if ("layout/listing_info_module_list_0".equals(tag)) {
                    return new ListingInfoModuleListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_module_list is invalid. Received: " + tag);
            }
            // A root from the search results map (search_results_map_frag) passed with this id
            // fails, since only the module map's own tag is accepted.
            case  LAYOUT_LISTINGINFOMODULEMAPFRAG: {
                if ("layout/listing_info_module_map_frag_0".equals(tag)) {
                    return new ListingInfoModuleMapFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_module_map_frag is invalid. Received: " + tag);
            }
            // This open-house row is a list item, yet it goes through the same single-view path as
            // full screens. Nothing here tells list items from fragments.
            case  LAYOUT_LISTINGINFOMODULEOPENHOUSELISTROW: {
                if ("layout/listing_info_module_open_house_list_row_0".equals(tag)) {
                    return new ListingInfoModuleOpenHouseListRowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_module_open_house_list_row is invalid. Received: " + tag);
            }
            // Id 54 closes the listing_info_module_ group. Ids 55 to 61 keep the listing_info_
            // prefix without the module part.
            case  LAYOUT_LISTINGINFOMODULESOURCESFRAG: {
                if ("layout/listing_info_module_sources_frag_0".equals(tag)) {
                    return new ListingInfoModuleSourcesFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_module_sources_frag is invalid. Received: " + tag);
            }
            // The option bar and the toolbar (id 61) are separate layouts with different tags.
            // Neither root can stand in for the other.
            case  LAYOUT_LISTINGINFOOPTIONBAR: {
                if ("layout/listing_info_option_bar_0".equals(tag)) {
                    return new ListingInfoOptionBarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_option_bar is invalid. Received: " + tag);
            }
            // Mismatch example: a thumbnails root passed with this id yields "The tag for
            // listing_info_photos_frag is invalid. Received:
            // layout/listing_info_thumbnails_frag_0".
            case  LAYOUT_LISTINGINFOPHOTOSFRAG: {
                if ("layout/listing_info_photos_frag_0".equals(tag)) {
                    return new ListingInfoPhotosFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_photos_frag is invalid. Received: " + tag);
            }
            // Id 57. The price change layout's tag must match exactly, and only the default folder
            // variant exists.
            case  LAYOUT_LISTINGINFOPRICECHANGE: {
                if ("layout/listing_info_price_change_0".equals(tag)) {
                    return new ListingInfoPriceChangeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_price_change is invalid. Received: " + tag);
            }
            // A new ListingInfoShareFragBindingImpl is created on every call, even for the same
            // view.
            case  LAYOUT_LISTINGINFOSHAREFRAG: {
                if ("layout/listing_info_share_frag_0".equals(tag)) {
                    return new ListingInfoShareFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_share_frag is invalid. Received: " + tag);
            }
            // Id 59. The summary container is handled like any other layout, with one accepted tag
            // and one binding class.
            case  LAYOUT_LISTINGINFOSUMMARYCONTAINERFRAG: {
                if ("layout/listing_info_summary_container_frag_0".equals(tag)) {
                    return new ListingInfoSummaryContainerFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_summary_container_frag is invalid. Received: " + tag);
            }
            // Id 60, the thumbnails layout. A photos root passed here fails, which is the mirror
            // image of the photos case above.
            case  LAYOUT_LISTINGINFOTHUMBNAILSFRAG: {
                if ("layout/listing_info_thumbnails_frag_0".equals(tag)) {
                    return new ListingInfoThumbnailsFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_thumbnails_frag is invalid. Received: " + tag);
            }
            // Id 61 closes the listing_info group that spans ids 42 to 61: 42 to 50 in the first
            // switch and 51 to 61 here.
            case  LAYOUT_LISTINGINFOTOOLBAR: {
                if ("layout/listing_info_toolbar_0".equals(tag)) {
                    return new ListingInfoToolbarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listing_info_toolbar is invalid. Received: " + tag);
            }
            // Ids 62 to 68 are the seven login_ layouts, and this is the first of them.
            case  LAYOUT_LOGINAPPMINVERSIONERROR: {
                if ("layout/login_app_min_version_error_0".equals(tag)) {
                    return new LoginAppMinVersionErrorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for login_app_min_version_error is invalid. Received: " + tag);
            }
            // A root tagged layout/login_main_0 reaches this binding when getDataBinder is given
            // R.layout.login_main, which translates to id 63.
            case  LAYOUT_LOGINMAIN: {
                if ("layout/login_main_0".equals(tag)) {
                    return new LoginMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for login_main is invalid. Received: " + tag);
            }
            // The network-problem and min-version-error layouts are separate entries, and each
            // rejects the other's tag.
            case  LAYOUT_LOGINNETWORKPROBLEM: {
                if ("layout/login_network_problem_0".equals(tag)) {
                    return new LoginNetworkProblemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for login_network_problem is invalid. Received: " + tag);
            }
            // Id 65. The literal-first equals means any non-String tag on this root is reported as
            // invalid rather than crashing on a cast.
            case  LAYOUT_LOGINSELECTAPPLICATIONTYPE: {
                if ("layout/login_select_application_type_0".equals(tag)) {
                    return new LoginSelectApplicationTypeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for login_select_application_type is invalid. Received: " + tag);
            }
            // A welcome-screen root passed with this id throws IllegalArgumentException quoting
            // layout/login_welcome_screen_0.
            case  LAYOUT_LOGINSELECTBOARD: {
                if ("layout/login_select_board_0".equals(tag)) {
                    return new LoginSelectBoardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for login_select_board is invalid. Received: " + tag);
            }
            // Id 67. Only the default-folder tag is accepted for the welcome screen.
            case  LAYOUT_LOGINWELCOMESCREEN: {
                if ("layout/login_welcome_screen_0".equals(tag)) {
                    return new LoginWelcomeScreenBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for login_welcome_screen is invalid. Received: " + tag);
            }
            // Id 68 closes the login_ group. The next layout in order is main_activity.
            case  LAYOUT_LOGINWITHCODE: {
                if ("layout/login_with_code_0".equals(tag)) {
                    return new LoginWithCodeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for login_with_code is invalid. Received: " + tag);
            }
            // main_activity is one of the few activity-level layouts here. It is still matched
            // purely by tag string, the same as the fragments.
            case  LAYOUT_MAINACTIVITY: {
                if ("layout/main_activity_0".equals(tag)) {
                    return new MainActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
            }
            // Id 70. main_menu_frag and the more_menu_ layouts (73 to 76) are distinct and check
            // distinct tags.
            case  LAYOUT_MAINMENUFRAG: {
                if ("layout/main_menu_frag_0".equals(tag)) {
                    return new MainMenuFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for main_menu_frag is invalid. Received: " + tag);
            }
            // The map legend item is a row layout with id 71, and its root must carry
            // layout/map_legend_item_0.
            case  LAYOUT_MAPLEGENDITEM: {
                if ("layout/map_legend_item_0".equals(tag)) {
                    return new MapLegendItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for map_legend_item is invalid. Received: " + tag);
            }
            // Id 72. mls_search_main and search_main (94) are different files, so their tags are
            // not interchangeable.
            case  LAYOUT_MLSSEARCHMAIN: {
                if ("layout/mls_search_main_0".equals(tag)) {
                    return new MlsSearchMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for mls_search_main is invalid. Received: " + tag);
            }
            // Ids 73 to 76 share the more_menu_ prefix, with agent and client variants as separate
            // layouts, as with the home menu.
            case  LAYOUT_MOREMENUAGENTFRAG: {
                if ("layout/more_menu_agent_frag_0".equals(tag)) {
                    return new MoreMenuAgentFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for more_menu_agent_frag is invalid. Received: " + tag);
            }
            // A root from more_menu_agent_frag passed with this id fails with a message quoting
            // the agent tag.
            case  LAYOUT_MOREMENUCLIENTFRAG: {
                if ("layout/more_menu_client_frag_0".equals(tag)) {
                    return new MoreMenuClientFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for more_menu_client_frag is invalid. Received: " + tag);
            }
            // Id 75. The container fragment's tag differs from the item row's tag in id 76, even
            // though both belong to the same menu.
            case  LAYOUT_MOREMENUCONTAINERFRAGMENT: {
                if ("layout/more_menu_container_fragment_0".equals(tag)) {
                    return new MoreMenuContainerFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for more_menu_container_fragment is invalid. Received: " + tag);
            }
            // Id 76, the last more_menu_ layout. more_support_frag (77) follows alphabetically but
            // has its own prefix.
            case  LAYOUT_MOREMENUITEMROW: {
                if ("layout/more_menu_item_row_0".equals(tag)) {
                    return new MoreMenuItemRowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for more_menu_item_row is invalid. Received: " + tag);
            }
            // Id 77. Matching is exact, so the shared "more" start of the name plays no part.
            case  LAYOUT_MORESUPPORTFRAG: {
                if ("layout/more_support_frag_0".equals(tag)) {
                    return new MoreSupportFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for more_support_frag is invalid. Received: " + tag);
            }
            // notes_list_frag is id 78. The separate edit_privates_notes_frag screen (id 20) is
            // handled in the first switch.
            case  LAYOUT_NOTESLISTFRAG: {
                if ("layout/notes_list_frag_0".equals(tag)) {
                    return new NotesListFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notes_list_frag is invalid. Received: " + tag);
            }
            // Ids 79 to 82 are the off_market_listing_ layouts. Each binding is built only for its
            // own tag.
            case  LAYOUT_OFFMARKETLISTINGDETAILSFRAGMENT: {
                if ("layout/off_market_listing_details_fragment_0".equals(tag)) {
                    return new OffMarketListingDetailsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for off_market_listing_details_fragment is invalid. Received: " + tag);
            }
            // Mismatch example: a details root passed with this id yields "The tag for
            // off_market_listing_info_fragment is invalid. Received:
            // layout/off_market_listing_details_fragment_0".
            case  LAYOUT_OFFMARKETLISTINGINFOFRAGMENT: {
                if ("layout/off_market_listing_info_fragment_0".equals(tag)) {
                    return new OffMarketListingInfoFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for off_market_listing_info_fragment is invalid. Received: " + tag);
            }
            // The sell-score fragment and its legend item (next case) are separate files. The
            // legend tag adds _legend_item before _0.
            case  LAYOUT_OFFMARKETLISTINGSELLSCOREFRAGMENT: {
                if ("layout/off_market_listing_sell_score_fragment_0".equals(tag)) {
                    return new OffMarketListingSellScoreFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for off_market_listing_sell_score_fragment is invalid. Received: " + tag);
            }
            // Id 82 closes the off-market group.
            case  LAYOUT_OFFMARKETLISTINGSELLSCORELEGENDITEM: {
                if ("layout/off_market_listing_sell_score_legend_item_0".equals(tag)) {
                    return new OffMarketListingSellScoreLegendItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for off_market_listing_sell_score_legend_item is invalid. Received: " + tag);
            }
            // Id 83. persistent_bottom_sheet is a different file from bottom_sheet (id 4), and a
            // root from one is rejected by the other's case.
            case  LAYOUT_PERSISTENTBOTTOMSHEET: {
                if ("layout/persistent_bottom_sheet_0".equals(tag)) {
                    return new PersistentBottomSheetBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for persistent_bottom_sheet is invalid. Received: " + tag);
            }
            // save_search_list and save_search_main (ids 84 and 85) differ only in the last word,
            // and exact matching keeps them apart.
            case  LAYOUT_SAVESEARCHLIST: {
                if ("layout/save_search_list_0".equals(tag)) {
                    return new SaveSearchListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for save_search_list is invalid. Received: " + tag);
            }
            // A new SaveSearchMainBindingImpl is created per call, with the component passed
            // through unchanged.
            case  LAYOUT_SAVESEARCHMAIN: {
                if ("layout/save_search_main_0".equals(tag)) {
                    return new SaveSearchMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for save_search_main is invalid. Received: " + tag);
            }
            // The spelling search_emplacement_suggestion_item must match the file name exactly.
            // The place suggestion item (98) is a different layout.
            case  LAYOUT_SEARCHEMPLACEMENTSUGGESTIONITEM: {
                if ("layout/search_emplacement_suggestion_item_0".equals(tag)) {
                    return new SearchEmplacementSuggestionItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_emplacement_suggestion_item is invalid. Received: " + tag);
            }
            // Ids 87 to 91 are the search_field_ layouts, one per field kind named in the file.
            // This is the first.
            case  LAYOUT_SEARCHFIELDDATEFRAG: {
                if ("layout/search_field_date_frag_0".equals(tag)) {
                    return new SearchFieldDateFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_field_date_frag is invalid. Received: " + tag);
            }
            // A root from search_lookup_alpha_list_frag (93) passed with this id fails, because
            // only search_field_lookup_frag's tag is accepted.
            case  LAYOUT_SEARCHFIELDLOOKUPFRAG: {
                if ("layout/search_field_lookup_frag_0".equals(tag)) {
                    return new SearchFieldLookupFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_field_lookup_frag is invalid. Received: " + tag);
            }
            // Id 89. The municipality field layout is handled like its siblings, with one tag and
            // one binding class.
            case  LAYOUT_SEARCHFIELDMUNICIPALITYFRAG: {
                if ("layout/search_field_municipality_frag_0".equals(tag)) {
                    return new SearchFieldMunicipalityFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_field_municipality_frag is invalid. Received: " + tag);
            }
            // search_field_number_frag (90) and the number dialogs (96, 97) are separate layouts
            // with separate tags.
            case  LAYOUT_SEARCHFIELDNUMBERFRAG: {
                if ("layout/search_field_number_frag_0".equals(tag)) {
                    return new SearchFieldNumberFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_field_number_frag is invalid. Received: " + tag);
            }
            // Id 91 closes the search_field_ group.
            case  LAYOUT_SEARCHFIELDTEXTFRAG: {
                if ("layout/search_field_text_frag_0".equals(tag)) {
                    return new SearchFieldTextFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_field_text_frag is invalid. Received: " + tag);
            }
            // Id 92. The tag for search_flutter_fragment is compared like any other; nothing here
            // depends on what the layout contains.
            case  LAYOUT_SEARCHFLUTTERFRAGMENT: {
                if ("layout/search_flutter_fragment_0".equals(tag)) {
                    return new SearchFlutterFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_flutter_fragment is invalid. Received: " + tag);
            }
            // The alpha-list lookup layout, id 93, accepts only
            // layout/search_lookup_alpha_list_frag_0.
            case  LAYOUT_SEARCHLOOKUPALPHALISTFRAG: {
                if ("layout/search_lookup_alpha_list_frag_0".equals(tag)) {
                    return new SearchLookupAlphaListFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_lookup_alpha_list_frag is invalid. Received: " + tag);
            }
            // Id 94. search_main and search_main_criteria_frag (95) share a prefix, but
            // full-string equality never confuses them.
            case  LAYOUT_SEARCHMAIN: {
                if ("layout/search_main_0".equals(tag)) {
                    return new SearchMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_main is invalid. Received: " + tag);
            }
            // A search_main root passed with this id throws, and the message quotes
            // layout/search_main_0 as the received tag.
            case  LAYOUT_SEARCHMAINCRITERIAFRAG: {
                if ("layout/search_main_criteria_frag_0".equals(tag)) {
                    return new SearchMainCriteriaFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_main_criteria_frag is invalid. Received: " + tag);
            }
            // The vertical double-field dialog is a separate file from the single-field dialog in
            // the next case. Their tags differ in the double_ and _vertical parts.
            case  LAYOUT_SEARCHNUMBERDOUBLEFIELDDIALOGVERTICAL: {
                if ("layout/search_number_double_field_dialog_vertical_0".equals(tag)) {
                    return new SearchNumberDoubleFieldDialogVerticalBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_number_double_field_dialog_vertical is invalid. Received: " + tag);
            }
            // Id 97. A root tagged with the double-field dialog's string is rejected here.
            case  LAYOUT_SEARCHNUMBERFIELDDIALOG: {
                if ("layout/search_number_field_dialog_0".equals(tag)) {
                    return new SearchNumberFieldDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_number_field_dialog is invalid. Received: " + tag);
            }
            // Id 98, the place suggestion row. The emplacement suggestion row (86) is a different
            // file with a different tag.
            case  LAYOUT_SEARCHPLACESUGGESTIONITEM: {
                if ("layout/search_place_suggestion_item_0".equals(tag)) {
                    return new SearchPlaceSuggestionItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_place_suggestion_item is invalid. Received: " + tag);
            }
            // Ids 99 to 107 are the search_results_ layouts, and this is the first of them.
            case  LAYOUT_SEARCHRESULTSFRAG: {
                if ("layout/search_results_frag_0".equals(tag)) {
                    return new SearchResultsFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_frag is invalid. Received: " + tag);
            }
            // The listings-list fragment's tag differs from search_results_frag's by the inserted
            // listings_list_ part, so each matches only its own root.
            case  LAYOUT_SEARCHRESULTSLISTINGSLISTFRAG: {
                if ("layout/search_results_listings_list_frag_0".equals(tag)) {
                    return new SearchResultsListingsListFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_listings_list_frag is invalid. Received: " + tag);
            }
            // Id 101. search_results_main accepts one tag, like the rest of this group.
            case  LAYOUT_SEARCHRESULTSMAIN: {
                if ("layout/search_results_main_0".equals(tag)) {
                    return new SearchResultsMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_main is invalid. Received: " + tag);
            }
            // Id 102. The map fragment and the three marker layouts that follow are all separate
            // entries.
            case  LAYOUT_SEARCHRESULTSMAPFRAG: {
                if ("layout/search_results_map_frag_0".equals(tag)) {
                    return new SearchResultsMapFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_map_frag is invalid. Received: " + tag);
            }
            // Only layout/search_results_map_marker_0 matches. The selected marker's tag has
            // _selected before _0 and is rejected here.
            case  LAYOUT_SEARCHRESULTSMAPMARKER: {
                if ("layout/search_results_map_marker_0".equals(tag)) {
                    return new SearchResultsMapMarkerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_map_marker is invalid. Received: " + tag);
            }
            // A plain marker root passed with this id fails, with the message quoting
            // layout/search_results_map_marker_0.
            case  LAYOUT_SEARCHRESULTSMAPMARKERSELECTED: {
                if ("layout/search_results_map_marker_selected_0".equals(tag)) {
                    return new SearchResultsMapMarkerSelectedBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_map_marker_selected is invalid. Received: " + tag);
            }
            // Id 105, the multipin marker. Its tag contains multipin_marker and matches neither
            // single-marker case.
            case  LAYOUT_SEARCHRESULTSMAPMULTIPINMARKER: {
                if ("layout/search_results_map_multipin_marker_0".equals(tag)) {
                    return new SearchResultsMapMultipinMarkerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_map_multipin_marker is invalid. Received: " + tag);
            }
            // The school info layout, id 106, is matched by its exact tag only.
            case  LAYOUT_SEARCHRESULTSMAPSCHOOLINFO: {
                if ("layout/search_results_map_school_info_0".equals(tag)) {
                    return new SearchResultsMapSchoolInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_map_school_info is invalid. Received: " + tag);
            }
            // Id 107 closes the search_results_ group with the sort/filter picker dialog.
            case  LAYOUT_SEARCHRESULTSSORTFILTERPICKERDIALOG: {
                if ("layout/search_results_sort_filter_picker_dialog_0".equals(tag)) {
                    return new SearchResultsSortFilterPickerDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_results_sort_filter_picker_dialog is invalid. Received: " + tag);
            }
            // Ids 108 and 109 are the search_suggestion_ layouts. The readonly action bar fragment
            // has the longer tag of the two.
            case  LAYOUT_SEARCHSUGGESTIONACTIONBARREADONLYFRAG: {
                if ("layout/search_suggestion_actionbar_readonly_frag_0".equals(tag)) {
                    return new SearchSuggestionActionbarReadonlyFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_suggestion_actionbar_readonly_frag is invalid. Received: " + tag);
            }
            // A readonly action bar root passed with this id is rejected, because the tags differ
            // after search_suggestion_.
            case  LAYOUT_SEARCHSUGGESTIONFRAGMENT: {
                if ("layout/search_suggestion_fragment_0".equals(tag)) {
                    return new SearchSuggestionFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_suggestion_fragment is invalid. Received: " + tag);
            }
            // Id 110. send_listing_email_activity is an activity-level layout, matched by tag like
            // the rest.
            case  LAYOUT_SENDLISTINGEMAILACTIVITY: {
                if ("layout/send_listing_email_activity_0".equals(tag)) {
                    return new SendListingEmailActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for send_listing_email_activity is invalid. Received: " + tag);
            }
            // Ids 111 to 120 are the settings_ layouts. Here the color scheme cropping activity
            // opens the group.
            case  LAYOUT_SETTINGSCOLORSCHEMECROPPINGACTIVITY: {
                if ("layout/settings_color_scheme_cropping_activity_0".equals(tag)) {
                    return new SettingsColorSchemeCroppingActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_color_scheme_cropping_activity is invalid. Received: " + tag);
            }
            // The color scheme edit and share fragments (112 and 113) differ in one word, and
            // exact matching separates them.
            case  LAYOUT_SETTINGSCOLORSCHEMEEDITFRAG: {
                if ("layout/settings_color_scheme_edit_frag_0".equals(tag)) {
                    return new SettingsColorSchemeEditFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_color_scheme_edit_frag is invalid. Received: " + tag);
            }
            // Mismatch example: an edit root passed with this id yields "The tag for
            // settings_color_scheme_share_frag is invalid. Received:
            // layout/settings_color_scheme_edit_frag_0".
            case  LAYOUT_SETTINGSCOLORSCHEMESHAREFRAG: {
                if ("layout/settings_color_scheme_share_frag_0".equals(tag)) {
                    return new SettingsColorSchemeShareFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_color_scheme_share_frag is invalid. Received: " + tag);
            }
            // Id 114. settings_frag's tag is a complete string, so the longer settings_ tags never
            // equal it.
            case  LAYOUT_SETTINGSFRAG: {
                if ("layout/settings_frag_0".equals(tag)) {
                    return new SettingsFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_frag is invalid. Received: " + tag);
            }
            // The preferences fragment and its sort/filter item row (116) are separate layouts
            // with separate bindings.
            case  LAYOUT_SETTINGSPREFERENCESFRAG: {
                if ("layout/settings_preferences_frag_0".equals(tag)) {
                    return new SettingsPreferencesFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_preferences_frag is invalid. Received: " + tag);
            }
            // Id 116. A new row binding is built on each call, so every row view gets its own
            // object.
            case  LAYOUT_SETTINGSPREFERENCESSORTFILTERITEM: {
                if ("layout/settings_preferences_sort_filter_item_0".equals(tag)) {
                    return new SettingsPreferencesSortFilterItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_preferences_sort_filter_item is invalid. Received: " + tag);
            }
            // The bottom-sheet variant of the social network publications layout is its own file.
            // Its tag carries bottom_sheet_frag rather than frag.
            case  LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSBOTTOMSHEETFRAG: {
                if ("layout/settings_social_network_publications_bottom_sheet_frag_0".equals(tag)) {
                    return new SettingsSocialNetworkPublicationsBottomSheetFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_social_network_publications_bottom_sheet_frag is invalid. Received: " + tag);
            }
            // Id 118. A root from the bottom-sheet variant (117) passed with this id is rejected.
            case  LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSFRAG: {
                if ("layout/settings_social_network_publications_frag_0".equals(tag)) {
                    return new SettingsSocialNetworkPublicationsFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_social_network_publications_frag is invalid. Received: " + tag);
            }
            // The sync config layout, id 119, accepts only its default-folder tag.
            case  LAYOUT_SETTINGSSYNCCONFIGFRAG: {
                if ("layout/settings_sync_config_frag_0".equals(tag)) {
                    return new SettingsSyncConfigFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_sync_config_frag is invalid. Received: " + tag);
            }
            // Id 120 closes the settings_ group.
            case  LAYOUT_SETTINGSTERMSMAIN: {
                if ("layout/settings_terms_main_0".equals(tag)) {
                    return new SettingsTermsMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_terms_main is invalid. Received: " + tag);
            }
            // Ids 121 to 125 are the showing_request_ layouts, starting with the activity.
            case  LAYOUT_SHOWINGREQUESTACTIVITY: {
                if ("layout/showing_request_activity_0".equals(tag)) {
                    return new ShowingRequestActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for showing_request_activity is invalid. Received: " + tag);
            }
            // The confirm and form fragments (122 and 123) each check only their own tag.
            case  LAYOUT_SHOWINGREQUESTCONFIRMFRAGMENT: {
                if ("layout/showing_request_confirm_fragment_0".equals(tag)) {
                    return new ShowingRequestConfirmFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for showing_request_confirm_fragment is invalid. Received: " + tag);
            }
            // A confirm root passed with this id throws, with the message quoting
            // layout/showing_request_confirm_fragment_0.
            case  LAYOUT_SHOWINGREQUESTFORMFRAGMENT: {
                if ("layout/showing_request_form_fragment_0".equals(tag)) {
                    return new ShowingRequestFormFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for showing_request_form_fragment is invalid. Received: " + tag);
            }
            // The date and time selection rows (124 and 125) are separate layouts whose tags
            // differ in date versus time.
            case  LAYOUT_SHOWINGREQUESTSELECTDATEITEM: {
                if ("layout/showing_request_select_date_item_0".equals(tag)) {
                    return new ShowingRequestSelectDateItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for showing_request_select_date_item is invalid. Received: " + tag);
            }
            // Id 125 closes the showing_request_ group.
            case  LAYOUT_SHOWINGREQUESTSELECTTIMEITEM: {
                if ("layout/showing_request_select_time_item_0".equals(tag)) {
                    return new ShowingRequestSelectTimeItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for showing_request_select_time_item is invalid. Received: " + tag);
            }
            // stats_filters_frag and stats_main_frag (ids 126 and 127) are distinct. A root from
            // one fails in the other's case.
            case  LAYOUT_STATSFILTERSFRAG: {
                if ("layout/stats_filters_frag_0".equals(tag)) {
                    return new StatsFiltersFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for stats_filters_frag is invalid. Received: " + tag);
            }
            // Id 127. A new StatsMainFragBindingImpl is created per call.
            case  LAYOUT_STATSMAINFRAG: {
                if ("layout/stats_main_frag_0".equals(tag)) {
                    return new StatsMainFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for stats_main_frag is invalid. Received: " + tag);
            }
            // Id 128. The toolbar activity layout is matched by tag alone, like every other entry.
            case  LAYOUT_TOOLBARFRAGMENTACTIVITYMAIN: {
                if ("layout/toolbar_fragment_activity_main_0".equals(tag)) {
                    return new ToolbarFragmentActivityMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_fragment_activity_main is invalid. Received: " + tag);
            }
            // Ids 129 to 133 are the view_tour_ layouts, starting with the centered image.
            case  LAYOUT_VIEWTOURCENTEREDIMAGE: {
                if ("layout/view_tour_centered_image_0".equals(tag)) {
                    return new ViewTourCenteredImageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_tour_centered_image is invalid. Received: " + tag);
            }
            // view_tour_fragment and view_tour_fragment_item (130 and 131) share a prefix, and
            // only whole-string equality tells them apart.
            case  LAYOUT_VIEWTOURFRAGMENT: {
                if ("layout/view_tour_fragment_0".equals(tag)) {
                    return new ViewTourFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_tour_fragment is invalid. Received: " + tag);
            }
            // A fragment root passed with the item id fails, with the message quoting
            // layout/view_tour_fragment_0.
            case  LAYOUT_VIEWTOURFRAGMENTITEM: {
                if ("layout/view_tour_fragment_item_0".equals(tag)) {
                    return new ViewTourFragmentItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_tour_fragment_item is invalid. Received: " + tag);
            }
            // The full-screen and centered image layouts (132 and 129) are different files, each
            // with its own tag.
            case  LAYOUT_VIEWTOURFULLSCREENIMAGE: {
                if ("layout/view_tour_full_screen_image_0".equals(tag)) {
                    return new ViewTourFullScreenImageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_tour_full_screen_image is invalid. Received: " + tag);
            }
            // Id 133, the highest internal id and the last case of either switch.
            case  LAYOUT_VIEWTOURMAIN: {
                if ("layout/view_tour_main_0".equals(tag)) {
                    return new ViewTourMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_tour_main is invalid. Received: " + tag);
            }
        }
        // Reached only for an id outside 51 to 133. Given the values stored in
        // INTERNAL_LAYOUT_ID_LOOKUP and the ids handled by the first switch, getDataBinder never
        // passes such an id.
        return null;
    }

    /**
     * Variant for a layout whose inflation yields several root views. A null or empty array
     * returns null at once. For a known layout, the first view's tag is checked for null, but no
     * layout in this table is built from an array here, so a tagged first view also ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked before views[0] is indexed, since indexing an empty array would throw
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view path, so unknown layouts skip the tag read entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. Any further views in the array are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for every input that does not throw.
        return null;
    }

    /**
     * Reverse lookup from a tag string to its R.layout id. It returns 0 for a null or unknown tag.
     * Both layout-large/listing_info_frag_0 and layout/listing_info_frag_0 return the same id.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null also avoids touching InnerLayoutIdLookup, so that holder class
        // is not initialized by a call that cannot match anything.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys initializes the holder class and fills its
        // 134 entries. Later calls reuse the same map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null check, so an unknown tag such as layout/unknown_0
        // gives 0 instead of a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name. For example, 21 gives viewModel and 0 gives _all.
     * An id outside 0 to 21 yields null, because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call here is what loads InnerBrLookup. Until then its 22 names are not built.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on every call, so callers may modify it without affecting later results.
     * It holds the library's base adapters mapper first, then one mapper instance from each of six
     * other modules.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 7 matches the seven adds below, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        // The androidx data binding base adapters mapper is added ahead of the module mappers.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quanelor.domain.DataBinderMapperImpl());
        result.add(new com.quanelor.domain.core.DataBinderMapperImpl());
        result.add(new com.quanelor.domain.data.DataBinderMapperImpl());
        result.add(new com.quanelor.localdatasource.DataBinderMapperImpl());
        result.add(new com.quanelor.remotedatasource.DataBinderMapperImpl());
        result.add(new com.quanelor.repository.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class whose table is built on the first use of sKeys, not when the outer class loads.
     * JVM class initialization runs that build only once, even when first calls arrive
     * concurrently.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 22 matches the ids 0 through 21 put below.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(22);

        static {
            // Id 0 is _all, the name the data binding library reserves for "all properties". The
            // other names follow in alphabetical order from id 1.
            sKeys.put(0, "_all");
            sKeys.put(1, "address");
            sKeys.put(2, "buttonIcon");
            sKeys.put(3, "buttonTitle");
            sKeys.put(4, "buttonValue");
            sKeys.put(5, "canadianPostalCode");
            sKeys.put(6, "cart");
            sKeys.put(7, "displaySeparator");
            sKeys.put(8, "email");
            sKeys.put(9, "forceUpdate");
            sKeys.put(10, "highestCount");
            sKeys.put(11, "hotsheetInfo");
            sKeys.put(12, "imageUrl");
            sKeys.put(13, "index");
            sKeys.put(14, "isAnimatedCount");
            sKeys.put(15, "isDeleteButtonVisible");
            sKeys.put(16, "isPortrait");
            sKeys.put(17, "listing");
            sKeys.put(18, "offMarketMlsListingInfoViewModel");
            sKeys.put(19, "phoneNumber");
            sKeys.put(20, "slideOffset");
            // Highest id, 21. convertBrIdToString(22) returns null.
            sKeys.put(21, "viewModel");
        }
    }

    /**
     * Holder class for the tag-to-resource-id map. It is initialized only when getLayoutId
     * receives a non-null tag, so apps that never call that method never build the map.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 134 is the 133 layouts plus the extra layout-large variant of listing_info_frag. HashMap
         * rounds 134 up to a 256-bucket table with a resize threshold of 192, so the 134 puts
         * never trigger a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(134);

        static {
            // Keys are the exact tag strings that the switches compare against, and values are
            // resource ids. This is the inverse direction of INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/agent_info_frag_0", R.layout.agent_info_frag);
            sKeys.put("layout/agent_info_listings_item_0", R.layout.agent_info_listings_item);
            sKeys.put("layout/bottom_nav_notification_badge_0", R.layout.bottom_nav_notification_badge);
            sKeys.put("layout/bottom_sheet_0", R.layout.bottom_sheet);
            sKeys.put("layout/calculator_frag_0", R.layout.calculator_frag);
            sKeys.put("layout/common_app_toast_0", R.layout.common_app_toast);
            sKeys.put("layout/common_favorite_statuses_popup_0", R.layout.common_favorite_statuses_popup);
            sKeys.put("layout/common_photo_layout_0", R.layout.common_photo_layout);
            // Every key ends in _0, matching the only suffix the switches accept. A tag with any
            // other suffix therefore makes getLayoutId return 0.
            sKeys.put("layout/contact_cart_content_fragment_0", R.layout.contact_cart_content_fragment);
            sKeys.put("layout/contact_cart_list_frag_0", R.layout.contact_cart_list_frag);
            sKeys.put("layout/contact_cart_list_item_0", R.layout.contact_cart_list_item);
            sKeys.put("layout/contact_edit_address_item_0", R.layout.contact_edit_address_item);
            sKeys.put("layout/contact_edit_email_item_0", R.layout.contact_edit_email_item);
            sKeys.put("layout/contact_edit_frag_0", R.layout.contact_edit_frag);
            sKeys.put("layout/contact_edit_important_date_item_0", R.layout.contact_edit_important_date_item);
            sKeys.put("layout/contact_edit_phone_item_0", R.layout.contact_edit_phone_item);
            sKeys.put("layout/contact_info_frag_0", R.layout.contact_info_frag);
            sKeys.put("layout/contact_list_frag_0", R.layout.contact_list_frag);
            sKeys.put("layout/create_lead_main_0", R.layout.create_lead_main);
            sKeys.put("layout/edit_privates_notes_frag_0", R.layout.edit_privates_notes_frag);
            sKeys.put("layout/external_sso_forgot_password_fragment_0", R.layout.external_sso_forgot_password_fragment);
            sKeys.put("layout/external_sso_home_fragment_0", R.layout.external_sso_home_fragment);
            sKeys.put("layout/external_sso_login_fragment_0", R.layout.external_sso_login_fragment);
            sKeys.put("layout/home_menu_agent_frag_0", R.layout.home_menu_agent_frag);
            sKeys.put("layout/home_menu_client_frag_0", R.layout.home_menu_client_frag);
            sKeys.put("layout/home_menu_item_0", R.layout.home_menu_item);
            sKeys.put("layout/home_menu_recyclerview_0", R.layout.home_menu_recyclerview);
            // The hot_sheet_ and hotsheet_ keys on this line and the next two are separate strings
            // mapping to separate resource ids.
            sKeys.put("layout/hot_sheet_activity_0", R.layout.hot_sheet_activity);
            sKeys.put("layout/hot_sheet_instructions_frag_0", R.layout.hot_sheet_instructions_frag);
            sKeys.put("layout/hotsheet_fragment_0", R.layout.hotsheet_fragment);
            sKeys.put("layout/hotsheet_info_item_0", R.layout.hotsheet_info_item);
            sKeys.put("layout/lead_info_frag_0", R.layout.lead_info_frag);
            sKeys.put("layout/lead_merge_report_contacts_list_0", R.layout.lead_merge_report_contacts_list);
            sKeys.put("layout/lead_merge_report_leads_list_0", R.layout.lead_merge_report_leads_list);
            sKeys.put("layout/linked_listing_main_0", R.layout.linked_listing_main);
            sKeys.put("layout/listing_edit_currency_frag_0", R.layout.listing_edit_currency_frag);
            sKeys.put("layout/listing_edit_frag_0", R.layout.listing_edit_frag);
            sKeys.put("layout/listing_edit_open_house_edit_frag_0", R.layout.listing_edit_open_house_edit_frag);
            sKeys.put("layout/listing_edit_open_house_list_frag_0", R.layout.listing_edit_open_house_list_frag);
            sKeys.put("layout/listing_edit_open_house_list_item_0", R.layout.listing_edit_open_house_list_item);
            sKeys.put("layout/listing_edit_text_frag_0", R.layout.listing_edit_text_frag);
            sKeys.put("layout/listing_info_agent_list_frag_0", R.layout.listing_info_agent_list_frag);
            sKeys.put("layout/listing_info_bar_item_0", R.layout.listing_info_bar_item);
            sKeys.put("layout/listing_info_bottom_navigation_frag_0", R.layout.listing_info_bottom_navigation_frag);
            // One of two keys mapping to R.layout.listing_info_frag. getLayoutId gives the same id
            // for either variant, and the variant is distinguished only in getDataBinder.
            sKeys.put("layout-large/listing_info_frag_0", R.layout.listing_info_frag);
            // The default-folder key for the same resource id as the line above. HashMap keeps
            // both because the keys differ.
            sKeys.put("layout/listing_info_frag_0", R.layout.listing_info_frag);
            sKeys.put("layout/listing_info_matrix_edit_fragment_0", R.layout.listing_info_matrix_edit_fragment);
            sKeys.put("layout/listing_info_module_agents_list_item_0", R.layout.listing_info_module_agents_list_item);
            sKeys.put("layout/listing_info_module_calculator_frag_0", R.layout.listing_info_module_calculator_frag);
            sKeys.put("layout/listing_info_module_container_frag_0", R.layout.listing_info_module_container_frag);
            sKeys.put("layout/listing_info_module_history_frag_0", R.layout.listing_info_module_history_frag);
            // From this key onward the layouts are those dispatched by
            // internalGetViewDataBinding0. This map is unaffected by that split and holds all
            // layouts in one table.
            sKeys.put("layout/listing_info_module_list_0", R.layout.listing_info_module_list);
            sKeys.put("layout/listing_info_module_map_frag_0", R.layout.listing_info_module_map_frag);
            sKeys.put("layout/listing_info_module_open_house_list_row_0", R.layout.listing_info_module_open_house_list_row);
            sKeys.put("layout/listing_info_module_sources_frag_0", R.layout.listing_info_module_sources_frag);
            sKeys.put("layout/listing_info_option_bar_0", R.layout.listing_info_option_bar);
            sKeys.put("layout/listing_info_photos_frag_0", R.layout.listing_info_photos_frag);
            sKeys.put("layout/listing_info_price_change_0", R.layout.listing_info_price_change);
            sKeys.put("layout/listing_info_share_frag_0", R.layout.listing_info_share_frag);
            sKeys.put("layout/listing_info_summary_container_frag_0", R.layout.listing_info_summary_container_frag);
            sKeys.put("layout/listing_info_thumbnails_frag_0", R.layout.listing_info_thumbnails_frag);
            sKeys.put("layout/listing_info_toolbar_0", R.layout.listing_info_toolbar);
            // The login_ keys on this line and the six after it map the seven login layouts, ids
            // 62 to 68 internally.
            sKeys.put("layout/login_app_min_version_error_0", R.layout.login_app_min_version_error);
            sKeys.put("layout/login_main_0", R.layout.login_main);
            sKeys.put("layout/login_network_problem_0", R.layout.login_network_problem);
            sKeys.put("layout/login_select_application_type_0", R.layout.login_select_application_type);
            sKeys.put("layout/login_select_board_0", R.layout.login_select_board);
            sKeys.put("layout/login_welcome_screen_0", R.layout.login_welcome_screen);
            sKeys.put("layout/login_with_code_0", R.layout.login_with_code);
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/main_menu_frag_0", R.layout.main_menu_frag);
            sKeys.put("layout/map_legend_item_0", R.layout.map_legend_item);
            sKeys.put("layout/mls_search_main_0", R.layout.mls_search_main);
            sKeys.put("layout/more_menu_agent_frag_0", R.layout.more_menu_agent_frag);
            sKeys.put("layout/more_menu_client_frag_0", R.layout.more_menu_client_frag);
            sKeys.put("layout/more_menu_container_fragment_0", R.layout.more_menu_container_fragment);
            sKeys.put("layout/more_menu_item_row_0", R.layout.more_menu_item_row);
            sKeys.put("layout/more_support_frag_0", R.layout.more_support_frag);
            sKeys.put("layout/notes_list_frag_0", R.layout.notes_list_frag);
            sKeys.put("layout/off_market_listing_details_fragment_0", R.layout.off_market_listing_details_fragment);
            sKeys.put("layout/off_market_listing_info_fragment_0", R.layout.off_market_listing_info_fragment);
            sKeys.put("layout/off_market_listing_sell_score_fragment_0", R.layout.off_market_listing_sell_score_fragment);
            sKeys.put("layout/off_market_listing_sell_score_legend_item_0", R.layout.off_market_listing_sell_score_legend_item);
            // persistent_bottom_sheet and bottom_sheet have separate keys, so getLayoutId never
            // returns one's id for the other's tag.
            sKeys.put("layout/persistent_bottom_sheet_0", R.layout.persistent_bottom_sheet);
            sKeys.put("layout/save_search_list_0", R.layout.save_search_list);
            sKeys.put("layout/save_search_main_0", R.layout.save_search_main);
            sKeys.put("layout/search_emplacement_suggestion_item_0", R.layout.search_emplacement_suggestion_item);
            sKeys.put("layout/search_field_date_frag_0", R.layout.search_field_date_frag);
            sKeys.put("layout/search_field_lookup_frag_0", R.layout.search_field_lookup_frag);
            sKeys.put("layout/search_field_municipality_frag_0", R.layout.search_field_municipality_frag);
            sKeys.put("layout/search_field_number_frag_0", R.layout.search_field_number_frag);
            sKeys.put("layout/search_field_text_frag_0", R.layout.search_field_text_frag);
            sKeys.put("layout/search_flutter_fragment_0", R.layout.search_flutter_fragment);
            sKeys.put("layout/search_lookup_alpha_list_frag_0", R.layout.search_lookup_alpha_list_frag);
            // search_main's key is a complete string. HashMap lookup compares whole keys, so
            // longer search_main_ tags never resolve to it.
            sKeys.put("layout/search_main_0", R.layout.search_main);
            sKeys.put("layout/search_main_criteria_frag_0", R.layout.search_main_criteria_frag);
            sKeys.put("layout/search_number_double_field_dialog_vertical_0", R.layout.search_number_double_field_dialog_vertical);
            sKeys.put("layout/search_number_field_dialog_0", R.layout.search_number_field_dialog);
            sKeys.put("layout/search_place_suggestion_item_0", R.layout.search_place_suggestion_item);
            sKeys.put("layout/search_results_frag_0", R.layout.search_results_frag);
            sKeys.put("layout/search_results_listings_list_frag_0", R.layout.search_results_listings_list_frag);
            sKeys.put("layout/search_results_main_0", R.layout.search_results_main);
            sKeys.put("layout/search_results_map_frag_0", R.layout.search_results_map_frag);
            sKeys.put("layout/search_results_map_marker_0", R.layout.search_results_map_marker);
            // The selected-marker key differs from the plain marker key on the line above only by
            // _selected, and each resolves to its own resource id.
            sKeys.put("layout/search_results_map_marker_selected_0", R.layout.search_results_map_marker_selected);
            sKeys.put("layout/search_results_map_multipin_marker_0", R.layout.search_results_map_multipin_marker);
            sKeys.put("layout/search_results_map_school_info_0", R.layout.search_results_map_school_info);
            sKeys.put("layout/search_results_sort_filter_picker_dialog_0", R.layout.search_results_sort_filter_picker_dialog);
            sKeys.put("layout/search_suggestion_actionbar_readonly_frag_0", R.layout.search_suggestion_actionbar_readonly_frag);
            sKeys.put("layout/search_suggestion_fragment_0", R.layout.search_suggestion_fragment);
            sKeys.put("layout/send_listing_email_activity_0", R.layout.send_listing_email_activity);
            // The settings_ keys run from this line through settings_terms_main, ten entries in
            // all.
            sKeys.put("layout/settings_color_scheme_cropping_activity_0", R.layout.settings_color_scheme_cropping_activity);
            sKeys.put("layout/settings_color_scheme_edit_frag_0", R.layout.settings_color_scheme_edit_frag);
            sKeys.put("layout/settings_color_scheme_share_frag_0", R.layout.settings_color_scheme_share_frag);
            sKeys.put("layout/settings_frag_0", R.layout.settings_frag);
            sKeys.put("layout/settings_preferences_frag_0", R.layout.settings_preferences_frag);
            sKeys.put("layout/settings_preferences_sort_filter_item_0", R.layout.settings_preferences_sort_filter_item);
            sKeys.put("layout/settings_social_network_publications_bottom_sheet_frag_0", R.layout.settings_social_network_publications_bottom_sheet_frag);
            sKeys.put("layout/settings_social_network_publications_frag_0", R.layout.settings_social_network_publications_frag);
            sKeys.put("layout/settings_sync_config_frag_0", R.layout.settings_sync_config_frag);
            sKeys.put("layout/settings_terms_main_0", R.layout.settings_terms_main);
            // The showing_request_ keys on this line and the four after it correspond to internal
            // ids 121 to 125.
            sKeys.put("layout/showing_request_activity_0", R.layout.showing_request_activity);
            sKeys.put("layout/showing_request_confirm_fragment_0", R.layout.showing_request_confirm_fragment);
            sKeys.put("layout/showing_request_form_fragment_0", R.layout.showing_request_form_fragment);
            sKeys.put("layout/showing_request_select_date_item_0", R.layout.showing_request_select_date_item);
            sKeys.put("layout/showing_request_select_time_item_0", R.layout.showing_request_select_time_item);
            sKeys.put("layout/stats_filters_frag_0", R.layout.stats_filters_frag);
            sKeys.put("layout/stats_main_frag_0", R.layout.stats_main_frag);
            sKeys.put("layout/toolbar_fragment_activity_main_0", R.layout.toolbar_fragment_activity_main);
            // The view_tour_ keys close the table, five entries matching internal ids 129 to 133.
            sKeys.put("layout/view_tour_centered_image_0", R.layout.view_tour_centered_image);
            sKeys.put("layout/view_tour_fragment_0", R.layout.view_tour_fragment);
            sKeys.put("layout/view_tour_fragment_item_0", R.layout.view_tour_fragment_item);
            sKeys.put("layout/view_tour_full_screen_image_0", R.layout.view_tour_full_screen_image);
            // Last of the 134 puts. A tag missing from this block makes getLayoutId return 0, even
            // when getDataBinder would accept that tag.
            sKeys.put("layout/view_tour_main_0", R.layout.view_tour_main);
        }
    }
}
