/*
 * Every property has a default: empty strings, an empty phone list, contactExtSyncDefaultValue
 * true and lastSyncDate null. An instance can therefore be built with no arguments, and
 * lastSyncDate is the only nullable property.
 */
package com.quanelor.localdatasource.user.current

import com.quanelor.localdatasource.phone.PhoneNumberSerializable
import java.util.Date

data class UserInfoSerializable(
    val userUid: String = "",
    val boardId: String = "",
    val agentBoardId: String = "",
    val officeBoardId: String = "",
    val officeName: String = "",
    val displayName: String = "",
    val displayNameFor: String = "",
    val societyName: String = "",
    val certificateType: String = "",
    val certificateNumber: String = "",
    val phones: List<PhoneNumberSerializable> = emptyList(),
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
