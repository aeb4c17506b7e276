package app.vpn

/** Result of a session heartbeat. */
enum class SessionStatus { OK, NOT_FOUND, FAILED }

typealias HeartbeatStatus = SessionStatus
