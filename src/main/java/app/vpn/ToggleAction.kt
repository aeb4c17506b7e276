package app.vpn

/** What the widget's button does in a state. */
enum class ToggleAction { Connect, Disconnect, None }
