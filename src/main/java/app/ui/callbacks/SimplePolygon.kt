package app.ui.callbacks

import com.google.android.gms.maps.model.LatLng

/**
 * True when the closed ring (its last point repeats the first) has no two edges that cross or
 * touch, other than neighbouring edges meeting at their shared point.
 */
fun ArrayList<LatLng>.isSimplePolygon(): Boolean {
    // The closing point repeats the first, so a square of five points has four edges.
    val edges = size - 1
    for (i in 0 until edges) {
        for (j in i + 1 until edges) {
            // Skips neighbouring edges, and the first and last edge, which meet at the closing
            // point.
            if (j == i + 1 || (i == 0 && j == edges - 1)) continue
            if (segmentsMeet(this[i], this[i + 1], this[j], this[j + 1])) return false
        }
    }
    // Fewer than five points leave no pair to test, so the answer is true.
    return true
}

private fun segmentsMeet(a: LatLng, b: LatLng, c: LatLng, d: LatLng): Boolean {
    val d1 = turn(c, d, a)
    val d2 = turn(c, d, b)
    val d3 = turn(a, b, c)
    val d4 = turn(a, b, d)
    // A proper crossing puts each segment's ends on opposite sides of the other.
    if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) return true
    // Collinear touching counts as meeting, so an end lying on another edge fails the polygon.
    return (d1 == 0.0 && onSegment(c, d, a)) || (d2 == 0.0 && onSegment(c, d, b)) ||
        (d3 == 0.0 && onSegment(a, b, c)) || (d4 == 0.0 && onSegment(a, b, d))
}

/** The sign of the turn from p→q to p→r (cross product, longitude as x and latitude as y). */
private fun turn(p: LatLng, q: LatLng, r: LatLng): Double =
    (q.longitude - p.longitude) * (r.latitude - p.latitude) - (q.latitude - p.latitude) * (r.longitude - p.longitude)

/**
 * Checks only the bounding box, so it is used only after the turn test finds r collinear.
 */
private fun onSegment(p: LatLng, q: LatLng, r: LatLng): Boolean =
    minOf(p.longitude, q.longitude) <= r.longitude && r.longitude <= maxOf(p.longitude, q.longitude) &&
        minOf(p.latitude, q.latitude) <= r.latitude && r.latitude <= maxOf(p.latitude, q.latitude)
