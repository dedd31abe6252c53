/*
 * Pairs a grid cell's date with whether it falls in the shown month.
 */
package com.example.schedulink

import java.util.Date

data class CalendarDay(val date: Date, val isCurrentMonth: Boolean)
