/*
 * Handles the reply to a refund-policy request by showing the policy note or putting the cancel
 * dialog into a failed state. On every failure path it writes the same error text to both views,
 * shows a toast, unchecks the policy checkbox and clears the shared acceptance flag. It then calls
 * BookingDetailActivity.updateCancelConfirmState to refresh the confirm button.
 */
package com.example.schedulink;

import android.widget.TextView;
import android.widget.Toast;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import java.util.Locale;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RefundPolicyNoteCallback implements Callback<RefundPolicyResponse> {
    private final MaterialButton btnConfirm;
    private final MaterialCheckBox cbRefundPolicy;
    private final BookingDetailActivity activity;
    private final Ref.BooleanRef policyAccepted;
    private final TextView tvBody;
    private final TextView tvRefundHint;

    RefundPolicyNoteCallback(BookingDetailActivity activity, TextView tvBody, TextView tvRefundHint, MaterialCheckBox cbRefundPolicy, Ref.BooleanRef policyAccepted, MaterialButton btnConfirm) {
        this.activity = activity;
        this.tvBody = tvBody;
        this.tvRefundHint = tvRefundHint;
        this.cbRefundPolicy = cbRefundPolicy;
        this.policyAccepted = policyAccepted;
        this.btnConfirm = btnConfirm;
    }

    public void onResponse(Call<RefundPolicyResponse> call, Response<RefundPolicyResponse> response) {
        // Replies can arrive after the screen closes; returning here keeps the callback away from
        // the views of a finishing or destroyed activity.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        RefundPolicyResponse body = response.body();
        String note = body != null ? body.getNote() : null;
        // All four checks must pass: HTTP success, a body, a status equal to success in any case,
        // and a non-blank note. For example, a status of SUCCESS with a note of only spaces still
        // takes the error path.
        if (response.isSuccessful() && body != null && body.getStatus().toLowerCase(Locale.US).equals("success") && note != null && !StringsKt.isBlank(note)) {
            this.tvBody.setText(StringsKt.trim(note).toString());
            return;
        }
        this.tvBody.setText("Unable to load refund policy. Please try again.");
        this.tvRefundHint.setText("Unable to load refund policy. Please try again.");
        Toast.makeText(this.activity, body != null && body.getMessage() != null ? body.getMessage() : "Failed to load refund policy", Toast.LENGTH_SHORT).show();
        this.cbRefundPolicy.setChecked(false);
        // The flag is cleared before updateCancelConfirmState runs because that call is handed
        // this same flag.
        this.policyAccepted.element = false;
        BookingDetailActivity.updateCancelConfirmState(this.btnConfirm, this.policyAccepted);
    }

    public void onFailure(Call<RefundPolicyResponse> call, Throwable t) {
        // A cancelled call also returns quietly, so cancelling the request shows no error toast.
        if (this.activity.isFinishing() || this.activity.isDestroyed() || call.isCanceled()) {
            return;
        }
        this.tvBody.setText("Unable to load refund policy. Please try again.");
        this.tvRefundHint.setText("Unable to load refund policy. Please try again.");
        Toast.makeText(this.activity, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
        this.cbRefundPolicy.setChecked(false);
        this.policyAccepted.element = false;
        BookingDetailActivity.updateCancelConfirmState(this.btnConfirm, this.policyAccepted);
    }
}
