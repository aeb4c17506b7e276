package app.vpn

/** The system gave no TUN: the VPN consent is missing or was taken back. */
class TunPermissionException : Exception("VPN permission is missing")
