package app.ui.actions

/** A support message's menu item ([app.ui.screens.SupportAction], kind 4: reply) */
internal typealias MenuAction = app.ui.screens.SupportAction
