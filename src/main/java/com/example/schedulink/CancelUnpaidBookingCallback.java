/*
 * Retrofit callback for ApiResponse calls with empty bodies. It holds no fields, so it keeps no
 * reference to any screen, and the request finishes without touching the UI.
 */
package com.example.schedulink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The outcome of the cancellation request is ignored. */
public final class CancelUnpaidBookingCallback implements Callback<ApiResponse> {
    CancelUnpaidBookingCallback() {
    }

    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
    }

    public void onFailure(Call<ApiResponse> call, Throwable t) {
    }
}
