/*
 * Declares the app's HTTP contract with a PHP backend as a Retrofit interface. Each method maps to
 * one script path, resolved against the base URL Retrofit is built with, and returns an unstarted
 * Call that the caller runs once with execute or enqueue. Reads pass parameters in the query
 * string, simple writes send form-encoded fields, and uploads send multipart parts built from
 * RequestBody and MultipartBody.Part values. Several scripts serve more than one method:
 * get_bookings.php, get_facilities.php and get_refund_policy.php differ only in which keys are
 * sent, and messages_mobile.php picks its operation from an action parameter.
 */
package com.example.schedulink

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime and leaves out null query, field and part
 * values. Kotlin default arguments are filled in at the call site, so callers may skip any
 * parameter that has a default.
 */
interface ApiService {
    /**
     * Both credentials go as form fields in the POST body, not in the URL. The reply uses
     * LoginResponse, the same type oauthLogin returns, so callers can handle both sign-in paths
     * alike.
     */
    @FormUrlEncoded
    @POST("login.php")
    fun login(@Field("email") email: String, @Field("password") password: String): Call<LoginResponse>

    /**
     * Provider and token are passed through as opaque strings, and the server decides how to check
     * them.
     */
    @FormUrlEncoded
    @POST("oauth_login.php")
    fun oauthLogin(@Field("provider") provider: String, @Field("token") token: String): Call<LoginResponse>

    /**
     * Every parameter is non-null, so all six fields are always present in the body. An empty
     * string is sent as an empty value rather than left out.
     */
    @FormUrlEncoded
    @POST("signup.php")
    fun signup(
        @Field("full_name") fullName: String,
        @Field("email") email: String,
        @Field("contact_number") contactNumber: String,
        @Field("password") password: String,
        @Field("address") address: String,
        @Field("barangay_id") barangayId: String
    ): Call<ApiResponse>

    /**
     * Takes no parameters, and the body must decode straight into a list rather than a wrapper
     * object.
     */
    @GET("get_barangays.php")
    fun getBarangays(): Call<List<Barangay>>

    /**
     * This method and getBarangayAdmin look up per-barangay data by the same barangay_id query
     * key.
     */
    @GET("get_barangay_payment.php")
    fun getBarangayPayment(@Query("barangay_id") barangayId: String): Call<BarangayPaymentResponse>

    @GET("get_barangay_admin.php")
    fun getBarangayAdmin(@Query("barangay_id") barangayId: String): Call<BarangayAdminResponse>

    /**
     * barangayId defaults to null and nulls are dropped, so getResidentVerification("7") requests
     * get_resident_verification.php?user_id=7 with no barangay_id.
     */
    @GET("get_resident_verification.php")
    fun getResidentVerification(
        @Query("user_id") userId: String,
        @Query("barangay_id") barangayId: String? = null
    ): Call<ResidentVerificationResponse>

    /**
     * Every text part is a RequestBody the caller must build. proofDocument is an unnamed,
     * required MultipartBody.Part, so its form name and file name come from how the caller creates
     * it.
     */
    @Multipart
    @POST("submit_resident_verification.php")
    fun submitResidentVerification(
        @Part("user_id") userId: RequestBody,
        @Part("full_name") fullName: RequestBody,
        @Part("contact_number") contactNumber: RequestBody,
        @Part("barangay_address") barangayAddress: RequestBody,
        @Part("purok") purok: RequestBody,
        @Part("years_of_residency") yearsOfResidency: RequestBody,
        @Part proofDocument: MultipartBody.Part
    ): Call<ApiResponse>

    /**
     * Every filter is optional, and only non-null ones reach the query string. Floats use their
     * default text form, so minPrice = 500f is sent as min_price=500.0.
     */
    @GET("get_facilities.php")
    fun getFacilities(
        @Query("type") type: String? = null,
        @Query("search") search: String? = null,
        @Query("time") time: String? = null,
        @Query("capacity") capacity: String? = null,
        @Query("barangay") barangay: String? = null,
        @Query("min_price") minPrice: Float? = null,
        @Query("max_price") maxPrice: Float? = null,
        @Query("rating") rating: Int? = null
    ): Call<List<Facility>>

    /**
     * Same script and filters as getFacilities plus a required user_id. Keep the two parameter
     * lists in step when adding a filter.
     */
    @GET("get_facilities.php")
    fun getFacilitiesWithUser(
        @Query("user_id") userId: String,
        @Query("type") type: String? = null,
        @Query("search") search: String? = null,
        @Query("time") time: String? = null,
        @Query("capacity") capacity: String? = null,
        @Query("barangay") barangay: String? = null,
        @Query("min_price") minPrice: Float? = null,
        @Query("max_price") maxPrice: Float? = null,
        @Query("rating") rating: Int? = null
    ): Call<List<Facility>>

    /**
     * With bookingId null only user_id is sent. Passing an id adds booking_id, and the reply is
     * still decoded as a list.
     */
    @GET("get_bookings.php")
    fun getBookings(@Query("user_id") userId: String, @Query("booking_id") bookingId: String? = null): Call<List<Booking>>

    @GET("get_notifications.php")
    fun getNotifications(@Query("user_id") userId: String): Call<NotificationsResponse>

    /**
     * Only user_id is sent, with no notification ids, so this request cannot name a single
     * notification.
     */
    @FormUrlEncoded
    @POST("mark_notifications_read.php")
    fun markNotificationsRead(@Field("user_id") userId: String): Call<ApiResponse>

    @GET("get_facility_types.php")
    fun getFacilityTypes(): Call<List<FacilityType>>

    /**
     * The request carries no desired state, only the two ids, so the server decides the resulting
     * favorite state.
     */
    @FormUrlEncoded
    @POST("toggle_favorite.php")
    fun toggleFavorite(@Field("user_id") userId: String, @Field("facility_id") facilityId: String): Call<ApiResponse>

    @GET("get_facility_gallery.php")
    fun getFacilityGallery(@Query("facility_id") facilityId: String): Call<FacilityGalleryResponse>

    /**
     * Covers one facility and sends no date range.
     */
    @GET("get_booked_dates.php")
    fun getBookedDates(@Query("facility_id") facilityId: String): Call<List<BookedDateInfo>>

    @GET("get_user_profile.php")
    fun getUserProfile(@Query("user_id") userId: String): Call<UserProfileResponse>

    @GET("get_facility_schedule.php")
    fun getFacilitySchedule(@Query("facility_id") facilityId: String): Call<FacilityScheduleResponse>

    @GET("get_facility_reservations.php")
    fun getFacilityReservations(@Query("facility_id") facilityId: String): Call<FacilityReservationsResponse>

    /**
     * Shares get_bookings.php with getBookings but sends facility_id and date instead of user_id.
     * The script's reply therefore depends on which keys are present.
     */
    @GET("get_bookings.php")
    fun getFacilityBookings(@Query("facility_id") facilityId: String, @Query("date") date: String): Call<List<Booking>>

    @GET("get_facility_ratings.php")
    fun getFacilityRatings(@Query("facility_id") facilityId: String): Call<FacilityRatingsResponse>

    /**
     * Only barangay_id is required, and each optional filter is left out when null.
     * exclude_booking_id uses the same key as checkBookingConflict.
     */
    @GET("get_facility_inventory.php")
    fun getFacilityInventory(
        @Query("barangay_id") barangayId: String,
        @Query("facility_id") facilityId: String? = null,
        @Query("date") date: String? = null,
        @Query("time") time: String? = null,
        @Query("exclude_booking_id") excludeBookingId: String? = null
    ): Call<FacilityInventoryResponse>

    /**
     * The two getRefundPolicy overloads hit the same script. This one sends no query, while the
     * next adds barangay_id, and Kotlin picks between them by argument count.
     */
    @GET("get_refund_policy.php")
    fun getRefundPolicy(): Call<RefundPolicyResponse>

    @GET("get_refund_policy.php")
    fun getRefundPolicy(@Query("barangay_id") barangayId: String): Call<RefundPolicyResponse>

    /**
     * Nullable id fields are left out of the body when null, and Ints and Longs are sent as
     * decimal text. subtotalPrice defaults to totalPrice, so totalPrice = 1500f with no subtotal
     * sends total_price=1500.0 and subtotal_price=1500.0. paymentType defaults to "full" but is
     * nullable, so passing null drops payment_type entirely. awaitingPayment is a string that
     * defaults to "0".
     */
    @FormUrlEncoded
    @POST("create_booking.php")
    fun createBooking(
        @Field("user_id") userId: String,
        @Field("facility_id") facilityId: String,
        @Field("facility_name") facilityName: String,
        @Field("timestamp") timestamp: Long,
        @Field("status") status: String,
        @Field("time_slot") timeSlot: String,
        @Field("end_time") endTime: String,
        @Field("people_count") peopleCount: Int,
        @Field("addons") addons: String,
        // Per-equipment inventory fields.
        @Field("reservation_type") reservationType: String,
        @Field("chairs_count") chairsCount: Int,
        @Field("tables_count") tablesCount: Int,
        @Field("lighting_id") lightingId: String?,
        @Field("sound_id") soundId: String?,
        @Field("stage_id") stageId: String?,
        // Optional ids — null by default.
        @Field("bleacher_id") bleacherId: String? = null,
        @Field("fan_id") fanId: String? = null,
        @Field("scoreboard_id") scoreboardId: String? = null,
        @Field("total_price") totalPrice: Float,
        @Field("subtotal_price") subtotalPrice: Float = totalPrice,
        @Field("payment_type") paymentType: String? = "full",
        @Field("awaiting_payment") awaitingPayment: String = "0"
    ): Call<ApiResponse>

    /**
     * Sends the same booking fields as createBooking plus booking_id, but has no payment_type or
     * awaiting_payment fields, so those cannot be sent through this call. subtotalPrice again
     * defaults to totalPrice.
     */
    @FormUrlEncoded
    @POST("update_booking.php")
    fun updateBooking(
        @Field("booking_id") bookingId: String,
        @Field("user_id") userId: String,
        @Field("facility_id") facilityId: String,
        @Field("facility_name") facilityName: String,
        @Field("timestamp") timestamp: Long,
        @Field("status") status: String,
        @Field("time_slot") timeSlot: String,
        @Field("end_time") endTime: String,
        @Field("people_count") peopleCount: Int,
        @Field("addons") addons: String,
        @Field("reservation_type") reservationType: String,
        @Field("chairs_count") chairsCount: Int,
        @Field("tables_count") tablesCount: Int,
        @Field("lighting_id") lightingId: String?,
        @Field("sound_id") soundId: String?,
        @Field("stage_id") stageId: String?,
        @Field("bleacher_id") bleacherId: String? = null,
        @Field("fan_id") fanId: String? = null,
        @Field("scoreboard_id") scoreboardId: String? = null,
        @Field("total_price") totalPrice: Float,
        @Field("subtotal_price") subtotalPrice: Float = totalPrice
    ): Call<ApiResponse>

    /**
     * startTime and endTime are nullable but have no defaults, so callers must pass them even when
     * null, and a null is then left out of the URL. excludeBookingId and endTimestamp are dropped
     * unless given.
     */
    @GET("check_conflict.php")
    fun checkBookingConflict(
        @Query("facility_id") facilityId: String,
        @Query("timestamp") timestamp: Long,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
        @Query("exclude_booking_id") excludeBookingId: String? = null,
        @Query("end_timestamp") endTimestamp: Long? = null
    ): Call<ConflictCheckResponse>

    /**
     * The text parts are all required. profilePicture defaults to null, and no part is added for
     * null, so a profile can be updated without a new image. The Kotlin name homeAddress maps to
     * the address part.
     */
    @Multipart
    @POST("update_profile.php")
    fun updateProfile(
        @Part("user_id") userId: RequestBody,
        @Part("full_name") fullName: RequestBody,
        @Part("email") email: RequestBody,
        @Part("contact_number") contactNumber: RequestBody,
        @Part("address") homeAddress: RequestBody,
        @Part("barangay_id") barangayId: RequestBody,
        @Part profilePicture: MultipartBody.Part? = null
    ): Call<ApiResponse>
    
    /**
     * Reason and comment are both required, so an empty comment is still sent as an empty field.
     */
    @FormUrlEncoded
    @POST("cancel_booking.php")
    fun cancelBooking(
        @Field("booking_id") bookingId: String,
        @Field("user_id") userId: String,
        @Field("cancel_reason") cancelReason: String,
        @Field("cancel_comment") cancelComment: String
    ): Call<ApiResponse>
    
    /**
     * Sends only the two ids, with no reason fields, to a different script from cancelBooking.
     */
    @FormUrlEncoded
    @POST("cancel_unpaid_booking.php")
    fun cancelUnpaidBooking(
        @Field("booking_id") bookingId: String,
        @Field("user_id") userId: String
    ): Call<ApiResponse>
    
    /**
     * priority is sent as "low" when the caller omits it.
     */
    @FormUrlEncoded
    @POST("submit_complaint.php")
    fun submitComplaint(
        @Field("user_id") userId: String,
        @Field("booking_id") bookingId: String,
        @Field("message") message: String,
        @Field("priority") priority: String = "low"
    ): Call<ApiResponse>
    
    /**
     * rating is sent as decimal text, and this interface sets no range on it.
     */
    @FormUrlEncoded
    @POST("submit_rating.php")
    fun submitRating(
        @Field("user_id") userId: String,
        @Field("booking_id") bookingId: String,
        @Field("rating") rating: Int,
        @Field("comment") comment: String
    ): Call<ApiResponse>

    /**
     * amount is a Float, so 750.5f is sent as amount=750.5, and paymentMethod defaults to "qrph".
     * The reply type is shared with the two token-based calls that follow.
     */
    @FormUrlEncoded
    @POST("generate_payment_qr.php")
    fun generatePaymentQr(
        @Field("booking_id") bookingId: String,
        @Field("user_id") userId: String,
        @Field("amount") amount: Float,
        @Field("payment_type") paymentType: String,
        @Field("payment_method") paymentMethod: String = "qrph"
    ): Call<QrPaymentResponse>

    /**
     * paymentIntentId is left out of the body when null, and the reply has the same
     * QrPaymentResponse shape as generatePaymentQr.
     */
    @FormUrlEncoded
    @POST("check_paymongo_payment.php")
    fun checkPaymongoPayment(
        @Field("token") token: String,
        @Field("payment_intent_id") paymentIntentId: String? = null
    ): Call<QrPaymentResponse>

    // Settles the waiting payment identified by its token.
    @FormUrlEncoded
    @POST("verify_payment_qr.php")
    fun generatePaymentQrPay(
        @Field("token") token: String,
        @Field("action") action: String = "pay"
    ): Call<QrPaymentResponse>

    /**
     * Sends one Float amount for the booking, with no payment type or method, and gets a plain
     * ApiResponse back.
     */
    @FormUrlEncoded
    @POST("pay_remaining_balance.php")
    fun payRemainingBalance(
        @Field("booking_id") bookingId: String,
        @Field("user_id") userId: String,
        @Field("amount") amount: Float
    ): Call<ApiResponse>

    /**
     * Unlike createBooking, every value is a RequestBody. The caller must turn numbers and flags
     * into text bodies, and no id part can be left out as null. Only attachment is optional, and
     * it is skipped when null.
     */
    @Multipart
    @POST("create_priority_booking.php")
    fun createPriorityBooking(
        @Part("user_id") userId: RequestBody,
        @Part("facility_id") facilityId: RequestBody,
        @Part("facility_name") facilityName: RequestBody,
        @Part("timestamp") timestamp: RequestBody,
        @Part("time_slot") timeSlot: RequestBody,
        @Part("end_time") endTime: RequestBody,
        @Part("people_count") peopleCount: RequestBody,
        @Part("addons") addons: RequestBody,
        @Part("chairs_count") chairsCount: RequestBody,
        @Part("tables_count") tablesCount: RequestBody,
        @Part("lighting_id") lightingId: RequestBody,
        @Part("sound_id") soundId: RequestBody,
        @Part("stage_id") stageId: RequestBody,
        @Part("bleacher_id") bleacherId: RequestBody,
        @Part("fan_id") fanId: RequestBody,
        @Part("scoreboard_id") scoreboardId: RequestBody,
        @Part("total_price") totalPrice: RequestBody,
        @Part("end_date_ms") endDateMs: RequestBody,
        @Part("event_type") eventType: RequestBody,
        @Part("priority_level") priorityLevel: RequestBody,
        @Part("organizer_name") organizerName: RequestBody,
        @Part("priority_notes") priorityNotes: RequestBody,
        @Part("is_auto_flagged") isAutoFlagged: RequestBody,
        @Part("is_outside_hours") isOutsideHours: RequestBody,
        @Part("excess_chairs") excessChairs: RequestBody,
        @Part("excess_tables") excessTables: RequestBody,
        @Part("payment_type") paymentType: RequestBody,
        @Part attachment: MultipartBody.Part? = null
    ): Call<ApiResponse>

    // Chat / Messages — mobile JSON endpoint.
    @GET("messages_mobile.php")
    fun getChatUnreadTotal(
        @Query("action") action: String = "unread_total",
        @Query("user_id") userId: String
    ): Call<MobileUnreadTotalResponse>

    // Presence heartbeat for the messaging endpoint.
    @GET("messages_mobile.php")
    fun sendMessagePresenceHeartbeat(
        @Query("action") action: String = "heartbeat",
        @Query("user_id") userId: String
    ): Call<ApiResponse>

    /**
     * As in every messages_mobile.php call, the action default picks the operation. Because action
     * comes first with a default, Kotlin callers must name the later arguments, e.g.
     * listChatThreads(userId = "7").
     */
    @GET("messages_mobile.php")
    fun listChatThreads(
        @Query("action") action: String = "threads",
        @Query("user_id") userId: String
    ): Call<MobileThreadsResponse>

    /**
     * Needs both user_id and barangay_id. The later chat calls identify a conversation by
     * thread_id instead.
     */
    @GET("messages_mobile.php")
    fun startChatWithBarangay(
        @Query("action") action: String = "start",
        @Query("user_id") userId: String,
        @Query("barangay_id") barangayId: String
    ): Call<MobileStartChatResponse>

    /**
     * Passing a different action would send another command to the same script, so keep the
     * default.
     */
    @GET("messages_mobile.php")
    fun getChatMessages(
        @Query("action") action: String = "messages",
        @Query("user_id") userId: String,
        @Query("thread_id") threadId: String
    ): Call<MobileMessagesResponse>

    /**
     * Writes switch to POST form fields, while the reads above use GET query strings. body is
     * required, so an empty message is sent as an empty field.
     */
    @FormUrlEncoded
    @POST("messages_mobile.php")
    fun sendChatMessage(
        @Field("action") action: String = "send",
        @Field("user_id") userId: String,
        @Field("thread_id") threadId: String,
        @Field("body") body: String
    ): Call<MobileSendResponse>

    /**
     * action has no default here because parts are RequestBody values, so the caller builds the
     * action part itself. Each element of files becomes its own part, so an empty list sends only
     * the text parts.
     */
    @Multipart
    @POST("messages_mobile.php")
    fun sendChatMessageWithFiles(
        @Part("action") action: RequestBody,
        @Part("user_id") userId: RequestBody,
        @Part("thread_id") threadId: RequestBody,
        @Part("body") body: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): Call<MobileSendResponse>

    /**
     * isFavorite is sent as decimal text, so 1 becomes is_favorite=1.
     */
    @FormUrlEncoded
    @POST("messages_mobile.php")
    fun setChatFavorite(
        @Field("action") action: String = "favorite",
        @Field("user_id") userId: String,
        @Field("thread_id") threadId: String,
        @Field("is_favorite") isFavorite: Int
    ): Call<MobileFavoriteResponse>

    /**
     * Returns a plain ApiResponse rather than a messages-specific type.
     */
    @FormUrlEncoded
    @POST("messages_mobile.php")
    fun deleteChatThread(
        @Field("action") action: String = "delete_thread",
        @Field("user_id") userId: String,
        @Field("thread_id") threadId: String
    ): Call<ApiResponse>

    /**
     * The current and new passwords both travel as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("change_password.php")
    fun changePassword(
        @Field("user_id") userId: String,
        @Field("current_password") currentPassword: String,
        @Field("new_password") newPassword: String
    ): Call<ApiResponse>
}
