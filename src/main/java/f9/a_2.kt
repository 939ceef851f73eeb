package f9

/** The dashboard's how-to video listener under the name R8 gave it. */
typealias a_2 = app.content.HowToVideoListener
