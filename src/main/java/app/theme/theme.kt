package app.theme

typealias AppColors = app.ui.theme.AppColors
