package ui.permission

import java.io.Serializable

/** The home-screen widget request a permission guide is opened for (app.print.ClickAction mode 1 hands it on). */
class WidgetRequest : Serializable
