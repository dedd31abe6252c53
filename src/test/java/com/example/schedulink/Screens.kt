package com.example.schedulink

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** A signed-in session as login leaves it: user 5 of barangay 3. */
fun signIn() {
    RuntimeEnvironment.getApplication().getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE).edit()
        .putString("user_id", "5").putString("user_name", "Juan Dela Cruz").putString("user_barangay_id", "3").commit()
}

/** Each row of a list as its adapter binds it (laid out or not), ready to read or tap. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.rows(): List<View> {
    val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until a.itemCount).map { a.createViewHolder(this, a.getItemViewType(it)).apply { a.bindViewHolder(this, it) }.itemView }
}

/** The texts a list shows in its views of [id] (rows without one, such as headers, left out). */
fun RecyclerView.texts(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

/** The next request the app makes of [script] whose path passes [where] (others skipped), running the main looper meanwhile. */
fun nextRequest(script: String, where: (String) -> Boolean = { true }): RecordedRequest {
    var found: RecordedRequest? = null
    awaitUi {
        found = generateSequence { TestBackend.server.takeRequest(0, TimeUnit.MILLISECONDS) }
            .firstOrNull { it.path!!.substringBefore('?').endsWith("/$script") && where(it.path!!) }
        found != null
    }
    return found!!
}

/** Runs the main looper until no call of the app's HTTP client is left in flight or unanswered on the main looper. */
fun awaitNetworkQuiet() {
    awaitUi { RetrofitClient.httpClient.dispatcher.runningCallsCount() == 0 }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Sets the time picker a tap has just opened to [hour]:[minute] and confirms it. */
fun pickTime(hour: Int, minute: Int = 0) = (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
    updateTime(hour, minute)
    getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}
