package com.example.schedulink

import java.util.Comparator

import kotlin.comparisons.compareValues

/** Falls back to the start time when the primary comparator sees a tie. */
class FacilityReservationThenByComparator<T>(private val primary: Comparator<Any?>) : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int {
    var previousCompare = primary.compare(a, b)
    if (previousCompare == 0) {
      // Start times are compared as strings, with null treated as empty so it sorts first; this is
      // only chronological if the format sorts lexically.
      previousCompare = compareValues(
            (a as FacilityReservationItem).startTime ?: "",
            (b as FacilityReservationItem).startTime ?: ""
          )
    }
    return previousCompare
  }
}
