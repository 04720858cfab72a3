/*
 * Converts between the domain UserInfo and the storage type UserInfoSerializable, field by field
 * in both directions. Phone numbers are converted one element at a time through PhoneNumberMapper,
 * and the other fields are passed over as they are.
 */
package com.quanelor.localdatasource.user.current

import com.quanelor.data.UserInfo
import com.quanelor.localdatasource.phone.PhoneNumberMapper

/**
 * Has no fields, so one instance can be shared or a new one made for each call.
 */
class UserInfoMapper() {
    /**
     * Carries over all 21 fields by name. phones is rebuilt as a new list with a new
     * PhoneNumberMapper per element, so an empty list maps to an empty list. lastSyncDate passes
     * the same Date reference, so the two objects share that mutable Date.
     */
    fun toSerializable(userInfo: UserInfo) = UserInfoSerializable(
        userUid = userInfo.userUid,
        boardId = userInfo.boardId,
        agentBoardId = userInfo.agentBoardId,
        officeBoardId = userInfo.officeBoardId,
        officeName = userInfo.officeName,
        displayName = userInfo.displayName,
        displayNameFor = userInfo.displayNameFor,
        societyName = userInfo.societyName,
        certificateType = userInfo.certificateType,
        certificateNumber = userInfo.certificateNumber,
        phones = userInfo.phones.map { PhoneNumberMapper().toSerializable(it) },
        email = userInfo.email,
        homepageUrl = userInfo.homepageUrl,
        pictureUrl = userInfo.pictureUrl,
        brandingUrl = userInfo.brandingUrl,
        parentBoardId = userInfo.parentBoardId,
        boardGroupId = userInfo.boardGroupId,
        childBoardId = userInfo.childBoardId,
        agentAssociationCode = userInfo.agentAssociationCode,
        contactExtSyncDefaultValue = userInfo.contactExtSyncDefaultValue,
        lastSyncDate = userInfo.lastSyncDate,
    )

    /**
     * Mirrors toSerializable for the same 21 fields, so a field must be added to both methods to
     * survive a round trip. Whether phones come back equal depends on PhoneNumberMapper's two
     * conversions.
     */
    fun toUserInfo(serializable: UserInfoSerializable) = UserInfo(
        userUid = serializable.userUid,
        boardId = serializable.boardId,
        agentBoardId = serializable.agentBoardId,
        officeBoardId = serializable.officeBoardId,
        officeName = serializable.officeName,
        displayName = serializable.displayName,
        displayNameFor = serializable.displayNameFor,
        societyName = serializable.societyName,
        certificateType = serializable.certificateType,
        certificateNumber = serializable.certificateNumber,
        phones = serializable.phones.map { PhoneNumberMapper().toPhoneNumber(it) },
        email = serializable.email,
        homepageUrl = serializable.homepageUrl,
        pictureUrl = serializable.pictureUrl,
        brandingUrl = serializable.brandingUrl,
        parentBoardId = serializable.parentBoardId,
        boardGroupId = serializable.boardGroupId,
        childBoardId = serializable.childBoardId,
        agentAssociationCode = serializable.agentAssociationCode,
        contactExtSyncDefaultValue = serializable.contactExtSyncDefaultValue,
        lastSyncDate = serializable.lastSyncDate
    )
}
