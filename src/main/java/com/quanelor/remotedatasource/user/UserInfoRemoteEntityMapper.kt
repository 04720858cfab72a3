/*
 * Converts a loosely typed user-info map into a UserInfo. Top-level fields are read as strings and
 * default to "". Nested values come from the "agent", "office", "branding" and "membership"
 * sub-maps through small parsers, each of which returns "" when its sub-map is missing or is not a
 * map. Picture and branding URLs pass through AbsoluteUrlMapper. lastSyncDate is stamped with the
 * current time at the moment of mapping, not taken from the payload.
 */
package com.quanelor.remotedatasource.user

import com.quanelor.data.UserInfo
import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneType
import com.quanelor.utility.AbsoluteUrlMapper
import java.util.Calendar

class UserInfoRemoteEntityMapper(
    private val absoluteUrlMapper: AbsoluteUrlMapper
) {

    fun toEntity(userInfo: Map<String, Any>): UserInfo {

        // toString() takes any value type, so a numeric id such as 42 becomes "42", and a missing
        // key gives "".
        val userUid = userInfo["userUid"]?.toString() ?: ""
        val boardId = userInfo["boardId"]?.toString() ?: ""

        val agentBoardId = parseAgentBoardId(userInfo)
        val officeBoardId = parseOfficeBoardId(userInfo)
        val officeName = parseOfficeName(userInfo)
        val userName = userInfo["dn"]?.toString() ?: ""
        val firstName = userInfo["dnf"]?.toString() ?: ""
        val lastName = userInfo["sn"]?.toString() ?: ""
        val certType = userInfo["certType"]?.toString() ?: ""
        val certNumber = userInfo["certNum"]?.toString() ?: ""

        val phoneNumbers = parsePhoneList(userInfo)
        val email = userInfo["em"]?.toString() ?: ""
        val website = userInfo["www"]?.toString() ?: ""
        // toDataUrl can return null, and orEmpty() below turns that null into "".
        val picUrl = absoluteUrlMapper.toDataUrl(urlString = userInfo["pic"]?.toString() ?: "")
        val brandingUrl = parseBrandingUrl(userInfo)
        val parentBoardId = parseParentBoardId(userInfo)
        val boardGroupId = parseBoardGroupId(userInfo)
        val childBoardId = parseChildBoardId(userInfo)
        val agentAssociationCode = parseAgentAssociationCode(userInfo)
        // A missing key defaults to "1", so the flag is true. Any value whose text is not exactly
        // "1" gives false: 0, "true", and even the Double 1.0, which prints as "1.0".
        val defaultContactExtSyncStateDesc = "${userInfo["defaultContactExtSyncState"] ?: "1" }"
        val defaultContactExtSyncState = defaultContactExtSyncStateDesc == "1"

        // Every mapping call gets a fresh timestamp, so mapping the same payload twice gives
        // different lastSyncDate values.
        val authenticationDate = Calendar.getInstance().time // initialize the auth date locally

        val userData = UserInfo(
            userUid = userUid,
            boardId = boardId,
            agentBoardId = agentBoardId,
            officeBoardId = officeBoardId,
            officeName = officeName,
            displayName = userName,
            displayNameFor = firstName,
            societyName = lastName,
            certificateType = certType,
            certificateNumber = certNumber,
            phones = phoneNumbers,
            email = email,
            homepageUrl = website,
            pictureUrl = picUrl.orEmpty(),
            brandingUrl = brandingUrl,
            parentBoardId = parentBoardId,
            boardGroupId = boardGroupId,
            childBoardId = childBoardId,
            agentAssociationCode = agentAssociationCode,
            contactExtSyncDefaultValue = defaultContactExtSyncState,
            lastSyncDate = authenticationDate
        )

        return userData
    }

    /**
     * Returns "" if "agent" is missing, is not a map, or has no "boardId".
     */
    private fun parseAgentBoardId(userInfo: Map<String, Any>): String {
        var agentBoardId = ""
        val agent = userInfo["agent"]
        if (agent is Map<*,*>) {
            agentBoardId = agent["boardId"]?.toString() ?: ""
        }

        return agentBoardId
    }

    /**
     * This parser and parseOfficeName each read the same "office" sub-map on their own.
     */
    private fun parseOfficeBoardId(userInfo: Map<String, Any>): String {
        var officeBoardId = ""
        val office = userInfo["office"]
        if (office is Map<*,*>) {
            officeBoardId = office["officeBoardId"]?.toString() ?: ""
        }

        return officeBoardId
    }

    private fun parseOfficeName(userInfo: Map<String, Any>): String {
        var officeName = ""
        val office = userInfo["office"]
        if (office is Map<*,*>) {
            officeName = office["name"]?.toString() ?: ""
        }

        return officeName
    }

    /**
     * "phones" can be a single map, which gives a one-element list, or a list of maps. Any other
     * type gives an empty list, and non-map items inside a list are skipped.
     */
    private fun parsePhoneList(userInfo: Map<String, Any>): List<PhoneNumber> {

        val phones = mutableListOf<PhoneNumber>()

        val rawPhones = userInfo["phones"]
        if (rawPhones is Map<*, *>) {
            phones.add(buildPhoneNUmber(rawPhones))
        }

        if (rawPhones is List<*>) {
            rawPhones.forEach {
                if (it is Map<*, *>) {
                    phones.add(buildPhoneNUmber(it))
                }
            }
        }

        return phones
    }

    /**
     * Every phone is typed Office whatever the payload says. The label and number come from the
     * "label" and "val" keys and default to "".
     */
    private fun buildPhoneNUmber(phones: Map<*, *>): PhoneNumber {
        val phoneType = PhoneType.Office()
        val label = phones["label"]?.toString() ?: ""
        val phoneNumber = phones["val"]?.toString() ?: ""

        return PhoneNumber(
            phoneType = phoneType,
            phoneNumber = phoneNumber,
            label = label
        )
    }

    /**
     * The result is "" when "branding" is missing or not a map, or when the mapper returns null
     * for its "url".
     */
    private fun parseBrandingUrl(userInfo: Map<String, Any>): String {
        var url = ""
        val branding = userInfo["branding"]
        if (branding is Map<*,*>) {
            val urlStr = branding["url"]?.toString() ?: ""
            url = absoluteUrlMapper.toDataUrl(urlStr) ?: ""
        }

        return url
    }

    /**
     * The membership parsers each look up "membership" separately, so a non-map value makes all
     * four of them return "".
     */
    private fun parseParentBoardId(userInfo: Map<String, Any>): String {
        var parentBoardId = ""
        val membership = userInfo["membership"]
        if (membership is Map<*,*>) {
            parentBoardId = membership["parentId"]?.toString() ?: ""
        }

        return parentBoardId
    }

    private fun parseChildBoardId(userInfo: Map<String, Any>): String {
        var childBoardId = ""
        val membership = userInfo["membership"]
        if (membership is Map<*,*>) {
            childBoardId = membership["childId"]?.toString() ?: ""
        }

        return childBoardId
    }

    private fun parseAgentAssociationCode(userInfo: Map<String, Any>): String {
        var agentAssociationCode = ""
        val membership = userInfo["membership"]
        if (membership is Map<*,*>) {
            agentAssociationCode = membership["association"]?.toString() ?: ""
        }

        return agentAssociationCode
    }

    /**
     * The group id comes from the "groupId" key of "membership".
     */
    private fun parseBoardGroupId(userInfo: Map<String, Any>): String {
        var boardGroupId = ""
        val membership = userInfo["membership"]
        if (membership is Map<*,*>) {
            boardGroupId = membership["groupId"]?.toString() ?: ""
        }

        return boardGroupId
    }
}
