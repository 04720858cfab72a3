package com.alsavia.repository

/**
 * The current user's info on the server. Its calls join with the user-info request (GetUserInfo).
 */
class UserInfoRepository
