package listeners

/** The dashboard page behind its farm rows (app.content.BlogListenerHolder). */
typealias DashboardFarmListener = app.content.BlogListenerHolder
