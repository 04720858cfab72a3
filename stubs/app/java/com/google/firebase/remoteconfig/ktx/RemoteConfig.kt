// STAND-IN for the firebase-config-ktx entry point (com.google.firebase.remoteconfig.ktx), which
// the Maven registry here does not serve: `Firebase.remoteConfig` gives the one
// FirebaseRemoteConfig of the app, as the real extension does.
@file:JvmName("RemoteConfigKt")

package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
