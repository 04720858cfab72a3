package com.quanelor.data.agent

import java.io.Serializable

/**
 * An agent of a listing.
 */
class Agent : Serializable
