package ui.main

/** Held by ApiClient.sessionCache; nothing in the app sets or reads one yet. */
class SessionCache
