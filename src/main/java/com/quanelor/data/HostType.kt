package com.quanelor.data

/**
 * The server the app talks to: the production server, or another one (a test server).
 */
enum class HostType {
    PROD,
    TEST
}
