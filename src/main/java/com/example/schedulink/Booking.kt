/*
 * Holds one booking as Gson decodes it from the server's JSON, each property bound to a snake_case
 * key by @SerializedName, and carries it between screens as a Parcelable. Every property is
 * nullable with a null default, so a key missing from a row decodes to null instead of failing.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two lists must change together whenever a field
 * is added, removed or moved.
 */
package com.example.schedulink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One row of get_bookings.php, passed to the detail screen as the "BOOKING_DATA" extra. timestamp
 * is the booking day (seconds or ms), endDateMs the last day of a multi-day priority booking. The
 * rest of the row (prices, add-ons, payment, priority and facility echo fields) serves the detail
 * and edit screens.
 */
data class Booking(
    @SerializedName("id") val id: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("facility_id") val facilityId: String? = null,
    @SerializedName("facility_name") val facilityName: String? = null,
    @SerializedName("barangay_id") val barangayId: String? = null,
    @SerializedName("barangay_name") val barangayName: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("end_date_ms") val endDateMs: Long? = null,
    @SerializedName("time_slot") val timeSlot: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("people_count") val peopleCount: Int? = null,
    @SerializedName("addons") val addons: String? = null,
    @SerializedName("reservation_type") val reservationType: String? = null,  // "Standard", "Priority"
    @SerializedName("status") val status: String? = null,
    @SerializedName("chairs_count") val chairsCount: Int? = null,
    @SerializedName("tables_count") val tablesCount: Int? = null,
    @SerializedName("lighting_id") val lightingId: String? = null,
    @SerializedName("lighting_name") val lightingName: String? = null,
    @SerializedName("sound_id") val soundId: String? = null,
    @SerializedName("sound_name") val soundName: String? = null,
    @SerializedName("stage_id") val stageId: String? = null,
    @SerializedName("stage_name") val stageName: String? = null,
    @SerializedName("bleacher_id") val bleacherId: String? = null,
    @SerializedName("fan_id") val fanId: String? = null,
    @SerializedName("scoreboard_id") val scoreboardId: String? = null,
    @SerializedName("total_price") val totalPrice: Float? = null,
    @SerializedName("subtotal_price") val subtotalPrice: Float? = null,
    @SerializedName("discount_amount") val discountAmount: Float? = null,
    @SerializedName("paid_amount") val paidAmount: Float? = null,
    @SerializedName("is_paid") val isPaid: Boolean? = null,
    @SerializedName("remaining_balance") val remainingBalance: Float? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("is_rated") val isRated: Int? = null,  // 1 = rated
    @SerializedName("booker_name") val bookerName: String? = null,
    @SerializedName("event_type") val eventType: String? = null,
    @SerializedName("priority_level") val priorityLevel: String? = null,
    @SerializedName("organizer_name") val organizerName: String? = null,
    @SerializedName("priority_notes") val priorityNotes: String? = null,
    @SerializedName("attachment_name") val attachmentName: String? = null,
    @SerializedName("attachment_url") val attachmentUrl: String? = null,
    @SerializedName("cancel_reason") val cancelReason: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("capacity") val capacity: Int? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("rate_type") val rateType: String? = null,
    @SerializedName("open_time") val openTime: String? = null,
    @SerializedName("close_time") val closeTime: String? = null
) : Parcelable {

    // Reads the 50 fields in exactly the order writeToParcel writes them. A Parcel carries no
    // field names, so one swapped or missing read shifts every later value into the wrong
    // property, or fails the cast. Numbers and the Boolean go through readValue because writeValue
    // stores a type tag, which keeps null apart from 0 or false; the casts to Long?, Int?, Float?
    // and Boolean? depend on those tags.
    constructor(p: Parcel) : this(
        p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readValue(null) as Long?, p.readValue(null) as Long?, p.readString(), p.readString(),
        p.readValue(null) as Int?, p.readString(), p.readString(), p.readString(),
        p.readValue(null) as Int?, p.readValue(null) as Int?, p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readValue(null) as Float?, p.readValue(null) as Float?, p.readValue(null) as Float?,
        p.readValue(null) as Float?, p.readValue(null) as Boolean?, p.readValue(null) as Float?,
        p.readString(), p.readString(), p.readString(), p.readValue(null) as Int?, p.readString(),
        p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readValue(null) as Int?, p.readString(), p.readString(),
        p.readString(), p.readString()
    )

    // Writes strings with writeString, which accepts null, and nullable numbers with writeValue so
    // a null survives the round trip. The grouping into lists only shortens the code; the order
    // across all groups is what the constructor depends on.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(id, userId, facilityId, facilityName, barangayId, barangayName, imageUrl).forEach(dest::writeString)
        dest.writeValue(timestamp); dest.writeValue(endDateMs); dest.writeString(timeSlot); dest.writeString(endTime)
        dest.writeValue(peopleCount); dest.writeString(addons); dest.writeString(reservationType); dest.writeString(status)
        dest.writeValue(chairsCount); dest.writeValue(tablesCount)
        listOf(lightingId, lightingName, soundId, soundName, stageId, stageName, bleacherId, fanId, scoreboardId)
            .forEach(dest::writeString)
        // The list mixes Float? and Boolean?, so it is a List<Any?>, and writeValue tags each
        // element with its own type; isPaid therefore comes back as a Boolean while the prices
        // come back as Floats.
        listOf(totalPrice, subtotalPrice, discountAmount, paidAmount, isPaid, remainingBalance).forEach(dest::writeValue)
        dest.writeString(paymentStatus); dest.writeString(paymentMethod); dest.writeString(paymentType)
        dest.writeValue(isRated)
        listOf(bookerName, eventType, priorityLevel, organizerName, priorityNotes, attachmentName, attachmentUrl,
            cancelReason, createdAt).forEach(dest::writeString)
        dest.writeValue(capacity)
        listOf(price, rateType, openTime, closeTime).forEach(dest::writeString)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Android looks up a static CREATOR field on every Parcelable class; naming the companion
    // object CREATOR gives the class that field.
    companion object CREATOR : Parcelable.Creator<Booking> {
        override fun createFromParcel(source: Parcel): Booking = Booking(source)
        /**
         * The array starts as all nulls; the framework fills its slots.
         */
        override fun newArray(size: Int): Array<Booking?> = arrayOfNulls(size)
    }
}
