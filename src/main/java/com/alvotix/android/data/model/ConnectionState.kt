package com.alvotix.android.data.model

/** Status of the VPN tunnel. */
enum class ConnectionState { CONNECTED, CONNECTING, RECONNECTING, DISCONNECTING, ERROR, DISCONNECTED }
