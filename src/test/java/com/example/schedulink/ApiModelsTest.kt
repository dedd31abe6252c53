/*
 * Checks that the JSON models cope with the backend's loose typing and survive an Android Parcel
 * round trip. Replies are queued with TestBackend.answer and read through RetrofitClient.instance.
 * The first two tests send numbers where the models declare text, and text where they declare
 * numbers, then check each converted field and the request paths. The parcel test builds one row
 * per model by reflection over its @SerializedName fields, so every such field gets a value, and
 * then compares each parsed object with its copy read back from a Parcel.
 */
package com.example.schedulink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The models the screens read, as RetrofitClient reads them from the backend's JSON. */
@RunWith(RobolectricTestRunner::class)
class ApiModelsTest {

    @Test
    fun facilitiesAndBookingsReadWithNumbersWhereTextIsDeclared() {
        TestBackend.answer(
            "get_facilities.php" to """[{"id": 7, "name": "Covered Court", "price": 1500, "rate_type": "per_hour",
                "rating": 4.5, "review_count": "12", "is_favorite": true, "capacity": "80", "barangay_id": 3,
                "reservation_fee_upon": 10.50, "reservation_fee_upon_type": "percentage", "open_time": "08:00:00",
                "image_url": "uploads/court.jpg", "type_name": "Basketball"}]""",
            "get_bookings.php" to """[{"id": 42, "facility_name": "Covered Court", "timestamp": 1718380800000,
                "end_date_ms": "1718467200000", "time_slot": "9:00 AM", "end_time": "11:00 AM", "status": "Approved",
                "reservation_type": "Priority", "priority_level": "High", "is_rated": 1, "is_paid": true,
                "paid_amount": "500.00", "booker_name": "Juan", "people_count": "25", "total_price": 1500}]"""
        )

        // Here id 7 arrives as a number and comes out as "7", review_count "12" and capacity "80"
        // arrive as text and come out as 12 and 80, and close_time is absent, so it stays null.
        val facility = RetrofitClient.instance.getFacilitiesWithUser("5", type = "Basketball").execute().body()!!.single()
        assertEquals("7", facility.id)
        assertEquals(1500f, facility.price!!.toFloat(), 0f)
        assertEquals("per_hour", facility.rateType)
        assertEquals(4.5, facility.rating!!, 0.0)
        assertEquals(12, facility.reviewCount)
        assertTrue(facility.isFavorite)
        assertEquals(80, facility.capacity)
        assertEquals("3", facility.barangayId)
        // The fee is read as text that keeps the literal 10.50, trailing zero included.
        assertEquals("10.50", facility.reservationFeeUpon)
        assertEquals("percentage", facility.reservationFeeUponType)
        assertEquals("08:00:00", facility.openTime)
        assertNull(facility.closeTime)

        val booking = RetrofitClient.instance.getBookings("5").execute().body()!!.single()
        assertEquals("42", booking.id)
        assertEquals(1718380800000L, booking.timestamp)
        assertEquals(1718467200000L, booking.endDateMs)
        assertEquals("9:00 AM", booking.timeSlot)
        assertEquals("Priority", booking.reservationType)
        assertEquals("High", booking.priorityLevel)
        assertEquals(1, booking.isRated)
        assertEquals(true, booking.isPaid)
        assertEquals(500f, booking.paidAmount!!, 0f)
        assertEquals(25, booking.peopleCount)

        // The paths also pin the query order, user_id before type, and show that getBookings sends
        // only user_id.
        val paths = TestBackend.takeRequests().map { it.path }
        assertEquals(
            listOf("/schedulink_api/get_facilities.php?user_id=5&type=Basketball", "/schedulink_api/get_bookings.php?user_id=5"),
            paths
        )
    }

    @Test
    fun chatThreadsRead() {
        TestBackend.answer(
            "messages_mobile.php?action=threads" to """{"status": "success", "threads": [{"thread_id": "9",
                "other": {"type": "barangay", "id": 3, "name": "Barangay San Roque", "is_online": true},
                "last_message": 12, "last_at": "2025-03-01 14:05:00", "last_is_mine": false, "unread_count": 2,
                "is_favorite": true}]}"""
        )

        val thread = RetrofitClient.instance.listChatThreads(userId = "5").execute().body()!!.threads.single()
        // thread_id comes as the text "9" and is read as a Long, while last_message comes as the
        // number 12 and is read as text.
        assertEquals(9L, thread.thread_id)
        assertEquals("Barangay San Roque", thread.other?.name)
        assertEquals(true, thread.other?.isOnline)
        assertEquals("12", thread.last_message)
        assertEquals(false, thread.last_is_mine)
        assertEquals(2, thread.unread_count)
        assertEquals(true, thread.is_favorite)
    }

    /** Every field of a full row, each with its own value, comes back from a Parcel unchanged. */
    @Test
    fun facilityAndBookingSurviveParcel() {
        TestBackend.answer(
            "get_facilities.php" to "[${fullRow(Facility::class.java)}]",
            "get_bookings.php" to "[${fullRow(Booking::class.java)}]"
        )
        val facility = RetrofitClient.instance.getFacilities().execute().body()!!.single()
        val booking = RetrofitClient.instance.getBookings("5").execute().body()!!.single()

        for (model in listOf(facility, booking)) {
            // A null here means a @SerializedName field got no value from fullRow's JSON, so the
            // parcel round trip below would not cover that field.
            model.javaClass.declaredFields.filter { it.isAnnotationPresent(SerializedName::class.java) }
                .forEach { it.isAccessible = true; assertNotNull(it.name, it.get(model)) }
            assertEquals(model, parcelled(model))
        }
    }

    private fun fullRow(type: Class<*>): String = Gson().toJson(
        type.declaredFields.filter { it.isAnnotationPresent(SerializedName::class.java) }
            .mapIndexed { i, f ->
                f.getAnnotation(SerializedName::class.java).value to when (f.type) {
                    // Each field's value comes from its index i, so no two fields share one: a
                    // Long at index 2 gets 1000000000002, an Integer at index 3 gets 3, a Float or
                    // Double at index 4 gets 4.5 and text at index 5 gets "v5". A Parcel writer
                    // that swapped two fields of one type would then fail the equality check.
                    java.lang.Long::class.java -> 1_000_000_000_000L + i
                    java.lang.Integer::class.java -> i
                    java.lang.Float::class.java, java.lang.Double::class.java -> i + 0.5
                    // Boolean.TYPE also matches primitive boolean fields, which would otherwise
                    // fall to the text branch and be given a string.
                    java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> true
                    else -> "v$i"
                }
            }.toMap()
    )

    private fun <T : Parcelable> parcelled(value: T): Any? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // The write leaves the position at the end, so it is rewound to 0 before the same
            // bytes are read back.
            parcel.setDataPosition(0)
            return parcel.readParcelable(value.javaClass.classLoader)
        } finally {
            // The parcel is recycled in finally, so it goes back to the pool even when reading
            // throws.
            parcel.recycle()
        }
    }
}
