package app.ui.callbacks

import com.caltetro.farmer.ui.FarmCropPetsDiseasesActivity

/** What a pest or disease row's click reaches: the screen that shows the details sheet. */
class PestDiseaseListener(val holdingActivity: FarmCropPetsDiseasesActivity)
