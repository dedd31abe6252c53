package com.example.schedulink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One row of get_facilities.php, passed between screens as the "FACILITY_DATA" extra. price and
 * reservationFeeUpon are numeric text; isFavorite is flipped in place by the favorite buttons.
 */
data class Facility(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("type_name") val typeName: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("rate_type") val rateType: String? = null,  // "per_hour", "per_day", "per_session"
    @SerializedName("status") val status: String? = null,  // "maintenance" shows a badge
    @SerializedName("rating") val rating: Double? = null,
    @SerializedName("review_count") val reviewCount: Int? = null,
    @SerializedName("is_favorite") var isFavorite: Boolean = false,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("reservation_fee_upon") val reservationFeeUpon: String? = null,
    @SerializedName("reservation_fee_upon_type") val reservationFeeUponType: String? = null,  // "manual", "percentage"
    @SerializedName("capacity") val capacity: Int? = null,
    @SerializedName("open_time") val openTime: String? = null,
    @SerializedName("close_time") val closeTime: String? = null,
    @SerializedName("barangay_id") val barangayId: String? = null,
    @SerializedName("barangay_name") val barangayName: String? = null
) : Parcelable {

    constructor(p: Parcel) : this(
        p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readValue(null) as Double?, p.readValue(null) as Int?,
        p.readInt() != 0, p.readString(), p.readString(), p.readString(), p.readValue(null) as Int?,
        p.readString(), p.readString(), p.readString(), p.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(name); dest.writeString(description); dest.writeString(location)
        dest.writeString(typeName); dest.writeString(price); dest.writeString(rateType); dest.writeString(status)
        dest.writeValue(rating); dest.writeValue(reviewCount); dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeString(imageUrl); dest.writeString(reservationFeeUpon); dest.writeString(reservationFeeUponType)
        dest.writeValue(capacity); dest.writeString(openTime); dest.writeString(closeTime)
        dest.writeString(barangayId); dest.writeString(barangayName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Facility> {
        override fun createFromParcel(source: Parcel): Facility = Facility(source)
        override fun newArray(size: Int): Array<Facility?> = arrayOfNulls(size)
    }
}
