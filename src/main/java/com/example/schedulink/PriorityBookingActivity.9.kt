package com.example.schedulink

import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding
import kotlin.jvm.internal.Ref

class PriorityBookingActivity : AppCompatActivity() {

  private lateinit var binding: ActivityPriorityBookingBinding

  private var barangayId: String? = null
  private var facilityBasePrice = 0.0f
  private var chairPrice = 0.0f
  private var tablePrice = 0.0f
  /**
   * This is the number of chairs included at no charge unless it is changed elsewhere. It is
   * forwarded as FREE_CHAIRS.
   */
  private var freeChairs = 30
  private var facilityRateType: String = "per_hour"
  private var facility: Facility? = null

  private var isEditMode = false

  private var startDateMs = 0L
  private var endDateMs = 0L
  private var startTime: String? = null
  private var endTime: String? = null
  private var lightsOnTime: String? = null
  private var lightsOffTime: String? = null

  private var isOutsideHours = false
  private var excessChairs = 0
  private var excessTables = 0
  private var attachmentUri: Uri? = null
  private var attachmentDisplayName: String? = null

  // In edit mode the booking goes straight to the edit submission; otherwise the whole
  // booking state, including the discount quote, is handed to the review screen.
  private fun launchReview(activity: PriorityBookingActivity, facilityId: String, people: Int, organizer: String, contact: String, notes: String, eventType: String, priorityLvl: String, addonsStr: String, chairs: Int, tables: Int, lId: Ref.ObjectRef<String>, sId: Ref.ObjectRef<String>, stId: Ref.ObjectRef<String>, bId: Ref.ObjectRef<String>, fId: Ref.ObjectRef<String>, sbId: Ref.ObjectRef<String>, lName: Ref.ObjectRef<String>, sName: Ref.ObjectRef<String>, stName: Ref.ObjectRef<String>, bName: Ref.ObjectRef<String>, fName: Ref.ObjectRef<String>, sbName: Ref.ObjectRef<String>, lPrice: Ref.FloatRef, sPrice: Ref.FloatRef, stPrice: Ref.FloatRef, bPrice: Ref.FloatRef, fPrice: Ref.FloatRef, sbPrice: Ref.FloatRef, autoFlagged: Boolean, stType: Ref.ObjectRef<String>, bType: Ref.ObjectRef<String>, fType: Ref.ObjectRef<String>, sbType: Ref.ObjectRef<String>, durationHours: Float) {
    // The quote is computed once, before the branch, so the edit submission and the review screen
    // both receive the same figures, based on the subtotal with any surcharge included.
    val quote = activity.quoteResidentDiscount(activity.calculateSubtotalWithSurcharge())

    if (activity.isEditMode) {
      // In edit mode no review screen is opened. The stage, bleacher, fan and scoreboard price
      // types, the lights data and the attachment are not passed on this path.
      activity.submitPriorityEdit(facilityId, people, organizer, contact, notes, eventType, priorityLvl, addonsStr, chairs, tables, lId.element, sId.element, stId.element, bId.element, fId.element, sbId.element, lName.element, sName.element, stName.element, bName.element, fName.element, sbName.element, lPrice.element, sPrice.element, stPrice.element, bPrice.element, fPrice.element, sbPrice.element, autoFlagged, quote)
    } else {
      val intent = Intent(activity, PriorityReviewActivity::class.java)
      intent.putExtra("FACILITY_DATA", activity.facility)
      // When the facility is null or has no imageUrl, this falls back to the IMAGE_URL extra this
      // activity was started with, which may itself be null.
      intent.putExtra("IMAGE_URL", activity.facility?.imageUrl ?: activity.intent.getStringExtra("IMAGE_URL"))
      intent.putExtra("FACILITY_ID", facilityId)
      intent.putExtra("BARANGAY_ID", activity.barangayId)
      intent.putExtra("SELECTED_DATE", activity.startDateMs)
      intent.putExtra("PRIORITY_END_DATE", activity.endDateMs)
      intent.putExtra("START_TIME", activity.startTime)
      intent.putExtra("END_TIME", activity.endTime)

      intent.putExtra("PEOPLE_COUNT", people)
      intent.putExtra("ORGANIZER_NAME", organizer)
      intent.putExtra("CONTACT_INFO", contact)
      intent.putExtra("PRIORITY_NOTES_RAW", notes)
      intent.putExtra("EVENT_TYPE", eventType)
      intent.putExtra("PRIORITY_LEVEL", priorityLvl)
      intent.putExtra("ADDONS_STRING", addonsStr)
      intent.putExtra("CHAIRS_COUNT", chairs)
      intent.putExtra("TABLES_COUNT", tables)

      intent.putExtra("LIGHTING_NAME", lName.element)
      intent.putExtra("LIGHTING_ID", lId.element)
      intent.putExtra("LIGHTING_PRICE", lPrice.element)
      intent.putExtra("SOUND_NAME", sName.element)
      intent.putExtra("SOUND_ID", sId.element)
      intent.putExtra("SOUND_PRICE", sPrice.element)
      intent.putExtra("STAGE_NAME", stName.element)
      intent.putExtra("STAGE_ID", stId.element)
      intent.putExtra("STAGE_PRICE", stPrice.element)
      intent.putExtra("STAGE_PRICE_TYPE", stType.element)
      intent.putExtra("BLEACHER_NAME", bName.element)
      intent.putExtra("BLEACHER_ID", bId.element)
      intent.putExtra("BLEACHER_PRICE", bPrice.element)
      intent.putExtra("BLEACHER_PRICE_TYPE", bType.element)
      intent.putExtra("FAN_NAME", fName.element)
      intent.putExtra("FAN_ID", fId.element)
      intent.putExtra("FAN_PRICE", fPrice.element)
      intent.putExtra("FAN_PRICE_TYPE", fType.element)
      intent.putExtra("SCOREBOARD_NAME", sbName.element)
      intent.putExtra("SCOREBOARD_ID", sbId.element)
      intent.putExtra("SCOREBOARD_PRICE", sbPrice.element)
      intent.putExtra("SCOREBOARD_PRICE_TYPE", sbType.element)

      // Unit prices for chairs, tables and the facility are sent along with the counts and rate
      // type, so the review screen can show the breakdown.
      intent.putExtra("CHAIR_PRICE", activity.chairPrice)

      intent.putExtra("TABLE_PRICE", activity.tablePrice)

      intent.putExtra("FACILITY_PRICE", activity.facilityBasePrice)
      intent.putExtra("RATE_TYPE", activity.facilityRateType)

      // SUBTOTAL_PRICE and TOTAL_PRICE both carry quote.subtotal. The discounted amount travels
      // only in FINAL_PRICE.
      intent.putExtra("SUBTOTAL_PRICE", quote.subtotal)
      intent.putExtra("TOTAL_PRICE", quote.subtotal)
      intent.putExtra("FINAL_PRICE", quote.finalTotal)
      intent.putExtra("DISCOUNT_PERCENT", quote.percent)
      intent.putExtra("DISCOUNT_AMOUNT", quote.amount)
      intent.putExtra("HAS_DISCOUNT", quote.hasDiscount)

      // freeChairs defaults to 30 and is sent so the receiver knows how many chairs come at no
      // charge.
      intent.putExtra("FREE_CHAIRS", activity.freeChairs)
      // A value of -1 means no lighting option is checked. In that case, or when the checked
      // button has no InventoryItem tag, or the item's price_type is null, the lighting price type
      // stays "per_hour".
      val selectedLightingRadioId = activity.binding.rgPLightingOptions.checkedRadioButtonId
      var selectedLightPriceType = "per_hour"
      if (selectedLightingRadioId != -1) {
        val rb = activity.binding.rgPLightingOptions.findViewById<RadioButton>(selectedLightingRadioId)
        val invItem = rb?.tag as? InventoryItem
        selectedLightPriceType = invItem?.price_type ?: "per_hour"
      }
      intent.putExtra("LIGHTING_PRICE_TYPE", selectedLightPriceType)

      // Lights hours per day come from the validated helper, not directly from durationHours, so
      // the review screen shows the validated figure.
      val displayHours = activity.computeValidatedLightsHoursPerDay(durationHours)
      intent.putExtra("LIGHTS_ON_TIME", activity.lightsOnTime)
      intent.putExtra("LIGHTS_OFF_TIME", activity.lightsOffTime)
      intent.putExtra("LIGHTS_HOURS_PER_DAY", displayHours)
      intent.putExtra("IS_AUTO_FLAGGED", autoFlagged)

      intent.putExtra("IS_OUTSIDE_HOURS", activity.isOutsideHours)
      intent.putExtra("EXCESS_CHAIRS", activity.excessChairs)
      intent.putExtra("EXCESS_TABLES", activity.excessTables)

      intent.putExtra("ATTACHMENT_NAME", activity.attachmentDisplayName)
      // The attachment Uri is sent as a String and is null when nothing is attached. The receiver
      // has to parse it back.
      intent.putExtra("ATTACHMENT_URI", activity.attachmentUri?.toString())

      activity.startActivity(intent)
    }
  }

  // Runs launchReview on the UI thread.
  private fun postLaunchReview(activity: PriorityBookingActivity, facilityId: String, people: Int, organizer: String, contact: String, notes: String, eventType: String, priorityLvl: String, addonsStr: String, chairs: Int, tables: Int, lId: Ref.ObjectRef<String>, sId: Ref.ObjectRef<String>, stId: Ref.ObjectRef<String>, bId: Ref.ObjectRef<String>, fId: Ref.ObjectRef<String>, sbId: Ref.ObjectRef<String>, lName: Ref.ObjectRef<String>, sName: Ref.ObjectRef<String>, stName: Ref.ObjectRef<String>, bName: Ref.ObjectRef<String>, fName: Ref.ObjectRef<String>, sbName: Ref.ObjectRef<String>, lPrice: Ref.FloatRef, sPrice: Ref.FloatRef, stPrice: Ref.FloatRef, bPrice: Ref.FloatRef, fPrice: Ref.FloatRef, sbPrice: Ref.FloatRef, autoFlagged: Boolean, stType: Ref.ObjectRef<String>, bType: Ref.ObjectRef<String>, fType: Ref.ObjectRef<String>, sbType: Ref.ObjectRef<String>, durationHours: Float) {
    // runOnUiThread runs the block right away when called on the main thread and otherwise posts
    // it there. That matters because launchReview touches views and starts an activity.
    activity.runOnUiThread {
      // The Ref holders are passed along as they are rather than unwrapped. Their .element values
      // are read only when launchReview runs on the UI thread, so any value assigned to them
      // before that point is the one that gets used.
      launchReview(activity, facilityId, people, organizer, contact, notes, eventType, priorityLvl, addonsStr, chairs, tables, lId, sId, stId, bId, fId, sbId, lName, sName, stName, bName, fName, sbName, lPrice, sPrice, stPrice, bPrice, fPrice, sbPrice, autoFlagged, stType, bType, fType, sbType, durationHours)
    }
  }
}
