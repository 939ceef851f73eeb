/*
 * Draws five stars in equal cells, each filled gold from its left edge by its share of the rating.
 * setRating clamps to 0..5, so 7 becomes 5, then redraws.
 */
package com.caltetro.farmer.views.ratingstar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Five stars side by side, filled from the left up to the rating (0 to 5, halves and other fractions too). */
class RatingStarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var rating = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()

    fun getRating(): Float = rating

    fun setRating(rating: Float) {
        this.rating = rating.coerceIn(0f, 5f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width / 5f
        val radius = min(cell, height.toFloat()) / 2f
        star.reset()
        for (i in 0 until 10) {
            // Ten points alternate between the outer radius and 40% of it, 36 degrees apart,
            // starting straight up. In a 500x80 view, cell is 100, radius 40 and inner radius 16.
            val r = if (i % 2 == 0) radius else radius * 0.4f
            val angle = Math.PI * (i / 5.0 - 0.5)
            val x = (r * cos(angle)).toFloat()
            val y = (r * sin(angle)).toFloat()
            if (i == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
        for (i in 0 until 5) {
            canvas.save()
            canvas.translate(cell * i + cell / 2f, height / 2f)
            paint.color = Color.LTGRAY
            canvas.drawPath(star, paint)
            // Clips star i to the fraction rating minus i, clamped to 0..1. A rating of 2.5 gives
            // two full stars, a half third star clipped from -40 to 0, and two grey ones.
            canvas.clipRect(-radius, -radius, -radius + 2 * radius * (rating - i).coerceIn(0f, 1f), radius)
            paint.color = Color.rgb(255, 193, 7)
            canvas.drawPath(star, paint)
            canvas.restore()
        }
    }
}
