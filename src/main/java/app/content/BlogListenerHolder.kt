package app.content

/** The dashboard page behind the rows of its farm and blog lists (their adapters' listener). */
class BlogListenerHolder(val fragment: DashboardFragment)
