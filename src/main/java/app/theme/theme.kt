/*
 * Lets app.theme code use the ui theme's colour types under their own names.
 */
package app.theme

typealias AppColors = app.ui.theme.AppColors
typealias ThemeColors = app.ui.theme.ThemeColors
