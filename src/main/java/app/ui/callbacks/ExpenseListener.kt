package app.ui.callbacks

import com.caltetro.farmer.ui.CropSeasonExpenseListActivity

/** What an expense row's delete button reaches: the screen that asks and deletes. */
class ExpenseListener(val context: CropSeasonExpenseListActivity)
