package com.renlevex.oneshop.network;

/**
 * Result of an ApiClient call. ApiClient reports failures through onError, which hands on to
 * onFailure, so callers that override either one hear of every failure.
 */
public abstract class ApiCallback {

    public abstract void onSuccess(String response);

    public void onError(String error) {
        onFailure(error);
    }

    public void onFailure(String error) {
    }
}
