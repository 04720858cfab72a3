// STAND-IN for com.google.firebase.ktx.Firebase, the Kotlin entry point of the firebase ktx
// modules, which the Maven registry here does not serve. Like the real one, it is an empty object
// that the ktx extensions (here: remoteConfig) hang from.
package com.google.firebase.ktx

object Firebase
