package com.galnotia.smartresidence.adapters;

import android.content.Context;

import com.galnotia.smartresidence.R;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits Retrofit's answers into success (2xx) and ApiError for everything else.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    private Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onRequestFinishedSuccessfully(Response<T> response);

    public abstract void onRequestFinishedWithErrors(ApiError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onRequestFinishedSuccessfully(response);
        } else {
            onRequestFinishedWithErrors(new ApiError(response.code(), getServerMessage(response)));
        }
    }

    /**
     * No answer arrived (network failure, unreadable body): error code 0.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onRequestFinishedWithErrors(new ApiError(0, context.getString(R.string.network_communication_error)));
    }

    /**
     * The "message" of a JSON error body, else the body text, else the HTTP reason phrase.
     */
    private String getServerMessage(Response<T> response) {
        String body = null;
        try {
            body = response.errorBody().string();
            return JsonParser.parseString(body).getAsJsonObject().get("message").getAsString();
        } catch (Exception e) {
            return body != null && !body.isEmpty() ? body : response.message();
        }
    }
}
