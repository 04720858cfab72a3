package com.alsavia.data;

import com.quanelor.core.DataUtil;
import com.quanelor.data.address.Address;
import com.quanelor.data.common.Email;
import com.quanelor.data.importantdate.ImportantDate;
import com.quanelor.data.phone.PhoneNumber;
import com.quanelor.data.phone.PhoneType;
import com.quanelor.data.user.FollowUpType;
import com.quanelor.interactor.user.current.GetTeamInfoInteractor;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.common.mapper.AddressRemoteEntityMapper;
import com.quanelor.remotedatasource.common.mapper.PhoneNumberRemoteEntityMapper;
import com.quanelor.remotedatasource.contact.ImportantDateMapper;
import com.alsavia.ui.utils.ServiceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * Contact model.
 */
public class Contact extends Profile implements Serializable
{
	/**
	 * Changing this value makes previously serialized Contact instances fail to deserialize.
	 */
	private static final long serialVersionUID = 201810311L;

	/**
	 * Each key is the field name used in the remote map and in toJSON output; changing one breaks
	 * reading and writing of that field.
	 */
	public enum DataKey
	{
		AGENT_ID("aId"),
		REMOTE_ID("remoteId"),
		ID("id"),
		LAST_NAME("ln"),
		FIRST_NAME("fn"),
		LANGUAGE("loc"),
		PROFESSIONAL_TITLE("jt"),
		COMPANY("co"),
		GENDER("g"),
		FOLLOW_UP_TYPE_ID("followUpTypeId"),
		IMPORTANT_DATES("dates"),
		KEYWORDS("kw"),
		FIRST_EMAIL("em"),
		SECOND_EMAIL("em2"),
		THIRD_EMAIL("em3"),
		PHONES("phones"),
		ADDRESSES("addresses"),
		READ_ONLY_FIELDS("rOnlyFields"),
		PUBLIC_APP("publicApp"),
		/**
		 * The PUBLIC_APP_* keys are looked up inside the nested "publicApp" map, not the top-level
		 * one.
		 */
		PUBLIC_APP_STATUT("status"),
		PUBLIC_APP_DATE_LAST_ACCESS("dateLastAccess"),
		PUBLIC_APP_CODE("code"),
		PUBLIC_APP_URL("url"),
		UNREAD_COUNT("unread"),
		SYNC_WITH_EXTERNAL_SYSTEM("syncWithExternalSystem");

		private final String key;

		DataKey(final String key)
		{
			this.key = key;
		}

		public String getKey()
		{
			return key;
		}
	}

	private String mLanguage;
	private String mProfessionalTitle;
	private String mCompany;
	private String mGender;
	private String mAgentId;
	private FollowUpType mFollowUpType;
	private List<ImportantDate> mImportantDates;
	private List<String> mKeywords;
	/**
	 * Starts as an empty list so getEmailAtIndex works on a contact built with the empty
	 * constructor.
	 */
	private List<Email> mEmails = new ArrayList<>();
	private List<Address> mAddresses;
	private List<PhoneNumber> mPhones;
	private List<String> mReadOnlyFields;
	private Boolean mIsSyncWithExternalSystem;
	private Date mPublicAppDateLastUse;
	private String mPublicAppUrl;
	private PublicAppStatus mPublicAppStatus;
	/**
	 * Stays 0 unless the deserializing constructor reads an "unread" value.
	 */
	private int mUnreadCount = 0;
	/**
	 * Injected lazily: team info is only resolved on first use in getFollowUpTypeFromId or
	 * filterContactKeywords.
	 */
	private final Lazy<GetTeamInfoInteractor> getAgentUserTeamInfoInteractor = KoinJavaComponent.inject(GetTeamInfoInteractor.class);

	/**
	 * Empty constructor.
	 */
	public Contact()
	{
		super();
	}

	/**
	 * Deserialize an object as a Contact object.
	 * @param object the object to deserialize.
	 */
	@SuppressWarnings("unchecked")
	public Contact(final Object object)
	{
		super();
		final Map map = (Map) object;
		setAgentId(RemoteServiceUtil.getKeyValueAsString(DataKey.AGENT_ID.getKey(), map));
		setId(RemoteServiceUtil.getKeyValueAsString(DataKey.ID.getKey(), map));
		setFirstName(RemoteServiceUtil.getKeyValueAsString(DataKey.FIRST_NAME.getKey(), map));
		setLastName(RemoteServiceUtil.getKeyValueAsString(DataKey.LAST_NAME.getKey(), map));
		setLanguage(RemoteServiceUtil.getKeyValueAsString(DataKey.LANGUAGE.getKey(), map));
		setProfessionalTitle(RemoteServiceUtil.getKeyValueAsString(DataKey.PROFESSIONAL_TITLE.getKey(), map));
		setCompany(RemoteServiceUtil.getKeyValueAsString(DataKey.COMPANY.getKey(), map));
		setGender(RemoteServiceUtil.getKeyValueAsString(DataKey.GENDER.getKey(), map));
		// Resolving the follow-up type and filtering keywords both read team info through the
		// lazily injected interactor, so deserializing a contact needs that dependency to be
		// available.
		setFollowUpType(getFollowUpTypeFromId(RemoteServiceUtil.getKeyValueAsInt(DataKey.FOLLOW_UP_TYPE_ID.getKey(), map)));
		// Keyword ids the team does not know are dropped here, so getKeywords may return fewer ids
		// than the payload held.
		setKeywords(filterContactKeywords(RemoteServiceUtil.getKeyValueAsStringsList(DataKey.KEYWORDS.getKey(), map)));
		// Read-only fields must be loaded before the emails below, because each email's editable
		// flag is computed with isReadOnlyField; moving this line later would make every email
		// editable.
		mReadOnlyFields = RemoteServiceUtil.getKeyValueAsStringsList(DataKey.READ_ONLY_FIELDS.getKey(), map);
		mIsSyncWithExternalSystem = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_WITH_EXTERNAL_SYSTEM.getKey(), map);

		// The list always holds exactly three entries, in first, second, third order, with "" for
		// a missing key, so index 0 to 2 in getEmailAtIndex and toJSON line up with em, em2 and
		// em3.
		final List<Email> emails = new ArrayList<>();
		emails.add(new Email(
			RemoteServiceUtil.getKeyValueAsString(DataKey.FIRST_EMAIL.getKey(), map, ""),
			!isReadOnlyField(DataKey.FIRST_EMAIL.getKey())
		));
		emails.add(new Email(
			RemoteServiceUtil.getKeyValueAsString(DataKey.SECOND_EMAIL.getKey(), map, ""),
			!isReadOnlyField(DataKey.SECOND_EMAIL.getKey())
		));
		emails.add(new Email(
			RemoteServiceUtil.getKeyValueAsString(DataKey.THIRD_EMAIL.getKey(), map, ""),
			!isReadOnlyField(DataKey.THIRD_EMAIL.getKey())
		));
		setEmails(emails);
		setPhones(RemoteServiceUtil.getKeyValueAsPhonesList(DataKey.PHONES.getKey(), map));
		setAddresses(ServiceUtil.getKeyValueAsAddressesList(DataKey.ADDRESSES.getKey(), map));

		final List dates = RemoteServiceUtil.toArray(map.get(DataKey.IMPORTANT_DATES.getKey()));
		final List<ImportantDate> importantDates = new ArrayList<>();
		for (final Object current : dates)
			importantDates.add(new ImportantDateMapper().fromJSON(current));

		setImportantDates(importantDates);
		// The public app values are read from a nested map under "publicApp", not from the contact
		// map; when that map is absent the three fields stay null.
		final Map<String, Object> urlsData = RemoteServiceUtil.getKeyValueAsMap(DataKey.PUBLIC_APP.getKey(), map);
		if (urlsData != null)
		{
			mPublicAppDateLastUse = RemoteServiceUtil.getKeyValueAsDateTime(DataKey.PUBLIC_APP_DATE_LAST_ACCESS.getKey(), urlsData);
			mPublicAppUrl = RemoteServiceUtil.getKeyValueAsString(DataKey.PUBLIC_APP_URL.getKey(), urlsData);
			// An unknown status id yields null, not NOT_LINKED.
			mPublicAppStatus = PublicAppStatus.fromId(RemoteServiceUtil.getKeyValueAsInt(DataKey.PUBLIC_APP_STATUT.getKey(), urlsData));
		}

		mUnreadCount = RemoteServiceUtil.getKeyValueAsInt(DataKey.UNREAD_COUNT.getKey(), map);
	}

	/**
	 * Get the language of the contact.
	 * @return the language of the contact.
	 */
	public String getLanguage()
	{
		return mLanguage;
	}

	/**
	 * Set the language of the contact.
	 * @param language the language of the contact.
	 */
	public void setLanguage(final String language)
	{
		mLanguage = language;
	}

	/**
	 * Get the professional title of the contact.
	 * @return the professional title of the contact.
	 */
	public String getProfessionalTitle()
	{
		return mProfessionalTitle;
	}

	/**
	 * Set the professional title of the contact.
	 * @param titre the professional title of the contact.
	 */
	public void setProfessionalTitle(final String titre)
	{
		mProfessionalTitle = titre;
	}

	/**
	 * Get the company of the contact.
	 * @return the company of the contact.
	 */
	public String getCompany()
	{
		return mCompany;
	}

	/**
	 * Set the company of the contact.
	 * @param company the company of the contact.
	 */
	public void setCompany(final String company)
	{
		mCompany = company;
	}

	/**
	 * Get the agent id of the contact.
	 * @return the agent id of the contact.
	 */
	public String getAgentId()
	{
		return mAgentId;
	}

	/**
	 * Set the agent id of the contact.
	 * @param agentId the agent id of the contact.
	 */
	public void setAgentId(final String agentId)
	{
		mAgentId = agentId;
	}

	/**
	 * Get the gender of the contact.
	 * @return the gender of the contact.
	 */
	public String getGender()
	{
		return mGender;
	}

	/**
	 * Set the gender of the contact.
	 * @param gender the gender of the contact.
	 */
	public void setGender(final String gender)
	{
		mGender = gender;
	}

	/**
	 * Get the follow up type of the contact.
	 * @return the follow up type of the contact.
	 */
	public FollowUpType getFollowUpType()
	{
		return mFollowUpType;
	}

	/**
	 * Set the follow up type of the contact.
	 * @param followUpType the follow up type of the contact.
	 */
	public void setFollowUpType(final FollowUpType followUpType)
	{
		this.mFollowUpType = followUpType;
	}

	/**
	 * Get the important dates of the contact.
	 * @return the important dates of the contact.
	 */
	public List<ImportantDate> getImportantDates()
	{
		return mImportantDates;
	}

	/**
	 * Set the important dates of the contact.
	 * @param importantDates the important dates of the contact.
	 */
	public void setImportantDates(final List<ImportantDate> importantDates)
	{
		mImportantDates = importantDates;
	}

	/**
	 * Get the keywords of the contact.
	 * @return the keywords of the contact.
	 */
	public List<String> getKeywords()
	{
		return mKeywords;
	}

	/**
	 * Set the keywords of the contact.
	 * @param keywords the keywords of the contact.
	 */
	public void setKeywords(final List<String> keywords)
	{
		mKeywords = keywords;
	}

	/**
	 * Get the first email of the contact.
	 * @return the first email of the contact.
	 */
	public String getFirstEmail()
	{
		return getEmailAtIndex(0);
	}

	/**
	 * Get a list of contact emails.
	 * @return A list of contact emails.
	 */
	public List<Email> getEmails()
	{
		return mEmails;
	}

	/**
	 * Set a list of contact emails.
	 * @param emails A list of contact emails.
	 */
	public void setEmails(final List<Email> emails)
	{
		mEmails = emails;
	}

	/**
	 * Get list of addresses without empty one.
	 * @return filtered list.
	 */
	public List<Address> getNonEmptyAddresses()
	{
		// This always returns a new list, empty when there are no addresses, and never null;
		// original order is kept.
		final List<Address> addresses = new ArrayList<>();
		if (mAddresses != null)
			for (final Address currentAddr : mAddresses)
			{
				if (!currentAddr.isEmpty())
					addresses.add(currentAddr);
			}

		return addresses;
	}

	/**
	 * Get the addresses of the contact.
	 * @return the addresses of the contact.
	 */
	public List<Address> getAddresses()
	{
		return mAddresses;
	}

	/**
	 * Set the addresses of the contact.
	 * @param addresses the addresses of the contact.
	 */
	public void setAddresses(final List<Address> addresses)
	{
		mAddresses = addresses;
	}

	/**
	 * Get the first phone by type.
	 * @param type the phone type.
	 * @return the first phone by type.
	 */
	public PhoneNumber getFirstPhoneByType(final PhoneType type)
	{
		final List<PhoneNumber> list = getPhonesByType(type);
		// Returns the earliest matching phone in stored order, or null when none has this type.
		if (list.size() > 0)
			return list.get(0);
		else
			return null;
	}

	private List<PhoneNumber> getPhonesByType(final PhoneType type)
	{
		final List<PhoneNumber> list = new ArrayList<>();
		if (mPhones != null)
			for (final PhoneNumber currentPhone : mPhones)
				if (currentPhone.getPhoneType().equals(type))
					list.add(currentPhone);

		return list;
	}

	/**
	 * Get a list of phone for the contact.
	 * @return A list of phone for the contact.
	 */
	public List<PhoneNumber> getPhones()
	{
		return mPhones;
	}

	public void setPhones(final List<PhoneNumber> phones)
	{
		mPhones = phones;
	}

	/**
	 * Check if this field from contact is read only.
	 * @param fieldName the field name to check.
	 * @return true if it's read only, false otherwise.
	 */
	public boolean isReadOnlyField(final String fieldName)
	{
		// Returns false when no read-only list was received.
		if (!DataUtil.isEmpty(mReadOnlyFields))
			return mReadOnlyFields.contains(fieldName);

		return false;
	}

	public Boolean isSyncWithExternalSystem()
	{
		return mIsSyncWithExternalSystem;
	}

	/**
	 * Set the flag to sync client with an external system.
	 * @param isSyncWithExternalSystem can be null.
	 */
	public void setSyncWithExternalSystem(final Boolean isSyncWithExternalSystem)
	{
		mIsSyncWithExternalSystem = isSyncWithExternalSystem;
	}

	/**
	 * Get date last use.
	 * @return the date last use.
	 */
	public Date getPublicAppDateLastUse()
	{
		return mPublicAppDateLastUse;
	}

	/**
	 * Get public app url.
	 * @return the public app url.
	 */
	public String getPublicAppUrl()
	{
		return mPublicAppUrl;
	}

	/**
	 * Get public app status.
	 * @return the public app status.
	 */
	public PublicAppStatus getPublicAppStatus()
	{
		return mPublicAppStatus;
	}

	public int getUnreadCount()
	{
		return mUnreadCount;
	}

	public JSONObject toJSON(final boolean isFullDetails) throws JSONException
	{
		final JSONObject json = new JSONObject();

		json.put(DataKey.AGENT_ID.getKey(), DataUtil.getValueOrEmpty(mAgentId));
		// The id is always sent as "remoteId"; it is sent again as "id" only for full details.
		json.put(DataKey.REMOTE_ID.getKey(), getId());

		if (isFullDetails)
			json.put(DataKey.ID.getKey(), getId());

		json.put(DataKey.LAST_NAME.getKey(), DataUtil.getValueOrEmpty(getLastName()));
		json.put(DataKey.FIRST_NAME.getKey(), DataUtil.getValueOrEmpty(getFirstName()));
		json.put(DataKey.LANGUAGE.getKey(), DataUtil.getValueOrEmpty(mLanguage));
		json.put(DataKey.GENDER.getKey(), DataUtil.getValueOrEmpty(mGender));
		json.put(DataKey.COMPANY.getKey(), DataUtil.getValueOrEmpty(mCompany));
		json.put(DataKey.PROFESSIONAL_TITLE.getKey(), DataUtil.getValueOrEmpty(mProfessionalTitle));
		json.put(DataKey.FIRST_EMAIL.getKey(), getEmailAtIndex(0));
		json.put(DataKey.SECOND_EMAIL.getKey(), getEmailAtIndex(1));
		json.put(DataKey.THIRD_EMAIL.getKey(), getEmailAtIndex(2));
		// With no follow-up type the value is "", not a number.
		json.put(DataKey.FOLLOW_UP_TYPE_ID.getKey(), (mFollowUpType != null) ? mFollowUpType.getId() : "");
		// Empty or null keyword, phone and address lists are sent as "" rather than omitted,
		// unlike important dates below, which are left out when empty.
		json.put(DataKey.KEYWORDS.getKey(), (!DataUtil.isEmpty(mKeywords)) ? getKeywordsJsonArray(mKeywords) : "");
		json.put(DataKey.PHONES.getKey(), (!DataUtil.isEmpty(mPhones)) ? getPhoneJsonArray(isFullDetails, mPhones) : "");
		json.put(DataKey.ADDRESSES.getKey(), (!DataUtil.isEmpty(mAddresses)) ? getAddressJsonArray(mAddresses) : "");

		if (!DataUtil.isEmpty(mImportantDates))
			json.put(DataKey.IMPORTANT_DATES.getKey(), getImportantDateJsonArray(mImportantDates));
		// The sync flag is sent as 1 or 0 and left out when it is null, so three states reach the
		// receiver.
		if (mIsSyncWithExternalSystem != null)
			json.put(DataKey.SYNC_WITH_EXTERNAL_SYSTEM.getKey(), mIsSyncWithExternalSystem ? 1 : 0);

		return json;
	}

	/**
	 * Get the JSON array of the contacts's phone numbers.
	 * @param isFullDetails flag that says if we want to create a full details json.
	 * @param phones the contact phones.
	 * @return the JSON array of the contact's phone numbers.
	 */
	private JSONArray getPhoneJsonArray(final boolean isFullDetails, final List<PhoneNumber> phones)
	{
		final JSONArray jsonArray = new JSONArray();
		final PhoneNumberRemoteEntityMapper phoneNumberMapper = new PhoneNumberRemoteEntityMapper();

		for (final PhoneNumber number : phones)
			jsonArray.put(phoneNumberMapper.toJson(number, isFullDetails));

		return jsonArray;
	}

	/**
	 * Get the JSON array of the contact's keywords.
	 * @param keywords the contact's keywords.
	 * @return the JSON array of the contact's keywords.
	 */
	private JSONArray getKeywordsJsonArray(final List<String> keywords)
	{
		final JSONArray json = new JSONArray();

		for (final String keyword : keywords)
			json.put(keyword);

		return json;
	}

	private JSONArray getAddressJsonArray(final List<Address> addresses)
	{
		final JSONArray jsonArray = new JSONArray();
		final AddressRemoteEntityMapper addressMapper = new AddressRemoteEntityMapper();

		for (final Address address : addresses)
			jsonArray.put(addressMapper.toJson(address));

		return jsonArray;
	}

	/**
	 * Get the importantDates json array.
	 * @param importantDates the important dates.
	 * @return the importantDates json array.
	 * @throws JSONException thrown if there's a problem while
	 * trying to create a json object.
	 */
	private JSONArray getImportantDateJsonArray(final List<ImportantDate> importantDates) throws JSONException
	{
		final JSONArray jsonArray = new JSONArray();
		final ImportantDateMapper importantDateMapper = new ImportantDateMapper();

		for (final ImportantDate importantDate : importantDates)
			jsonArray.put(importantDateMapper.toJSON(importantDate));

		return jsonArray;
	}

	/**
	 * Get the email at index parameter.
	 * @param index the index of the email.
	 * @return the email at the index.
	 */
	private String getEmailAtIndex(final int index)
	{
		// An index past the end gives "", and the stored value goes through getValueOrEmpty, so
		// each of em, em2 and em3 is written as a string.
		if (index < mEmails.size())
			return DataUtil.getValueOrEmpty(mEmails.get(index).getValue());

		return "";
	}

	/**
	 * Get follow up type by id in team info.
	 * @param followUpTypeId follow up type id.
	 * @return the follow up type.
	 */
	private FollowUpType getFollowUpTypeFromId(final int followUpTypeId)
	{
		// A negative id skips the team lookup entirely; with no match, or a negative id, a new
		// FollowUpType is returned, so the result is never null.
		if (followUpTypeId >= 0)
		{
			final List<FollowUpType> allFollowUpTypes = getAgentUserTeamInfoInteractor.getValue().get().getFollowUpTypes();
			for (final FollowUpType followUpTypeTmp : allFollowUpTypes)
				if (followUpTypeTmp.getId() == followUpTypeId)
					return followUpTypeTmp;
		}

		return new FollowUpType();
	}

	/**
	 * Filters the given list to only include elements that exist within the team's keywords.
	 * @param ids the keyword ids.
	 * @return a new list containing only those elements from the original list that are present in the team's keywords.
	 */
	private List<String> filterContactKeywords(final List<String> ids)
	{
		final ArrayList<String> filteredIds = new ArrayList<>(0);
		// An empty input returns an empty list without touching team info; matches keep their
		// input order, and duplicates are kept.
		if (ids.size() > 0)
		{
			final List<String> keywords = getAgentUserTeamInfoInteractor.getValue().get().getKeywords();
			for (final String keywordId : ids)
				if (keywords.contains(keywordId))
					filteredIds.add(keywordId);
		}

		return filteredIds;
	}

	/**
	 * Ids match the status values received under "status" in the public app map.
	 */
	public enum PublicAppStatus
	{
		/**
		 * Le client n'est pas public app.
		 */
		NOT_LINKED(-1),

		/**
		 * Le client a été envoyé au public app.
		 */
		CODE_SENT(0),

		/**
		 * Le client a activer le code envoyé.
		 */
		ACTIVATED_CODE(1),

		/**
		 * Le client a désactiver son accès via son app.
		 */
		CODE_DEACTIVATED_BY_CLIENT(2),

		/**
		 * Le code du client a été désactivé par l'agent.
		 */
		CODE_DEACTIVATED_BY_AGENT(3),

		/**
		 * Un nouveau code a été créé pour le client.
		 */
		CODE_CREATED(4),

		/**
		 * Le code du client a été activé par l'agent.
		 */
		CODE_ACTIVATED_BY_AGENT(5);

		private final int id;

		PublicAppStatus(final int id)
		{
			this.id = id;
		}

		public int getId()
		{
			return id;
		}

		/**
		 * Returns null for an id with no matching constant.
		 */
		public static PublicAppStatus fromId(final int id)
		{
			for (final PublicAppStatus status : PublicAppStatus.values())
			{
				if (status.id == id)
					return status;
			}

			return null;
		}
	}
}
