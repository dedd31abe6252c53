/*
 * Compares two FacilityReservationItem values by isLive, passing b first so larger values come
 * first; any other argument type fails the cast.
 */
package com.example.schedulink

import java.util.Comparator

import kotlin.comparisons.compareValues

/** Orders live reservations before the others. */
class FacilityReservationLiveComparator<T> : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as FacilityReservationItem).isLive, (a as FacilityReservationItem).isLive)
  }
}
