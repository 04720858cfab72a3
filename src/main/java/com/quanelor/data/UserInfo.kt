/*
 * Holds one user's profile as a read-only value: board and office identifiers, names, certificate
 * details, phone numbers, email, URLs and sync settings, with equals, hashCode and copy generated
 * from all of these properties.
 */
package com.quanelor.data

import com.quanelor.data.phone.PhoneNumber
import java.util.Date

/**
 * Every parameter has a default, so the class can be built with no arguments. Strings start empty,
 * phones starts as an empty list, contactExtSyncDefaultValue starts as true and lastSyncDate
 * starts as null.
 */
data class UserInfo constructor(
    val userUid: String = "",
    val boardId: String = "",
    val agentBoardId: String = "",
    val officeBoardId: String = "",
    val officeName: String = "",
    val displayName: String = "",
    val displayNameFor: String = "",
    val societyName: String = "",
    val certificateType : String = "",
    val certificateNumber : String = "",
    val phones: List<PhoneNumber> = emptyList(),
    val email: String = "",
    val homepageUrl: String = "",
    val pictureUrl: String = "",
    val brandingUrl: String = "",
    val parentBoardId: String = "",
    val boardGroupId: String = "",
    val childBoardId: String = "",
    val agentAssociationCode: String = "",
    val contactExtSyncDefaultValue: Boolean = true,
    val lastSyncDate: Date? = null
)
