package com.ralrarix.eurofresh.async;

import android.os.AsyncTask;

import retrofit.RetrofitError;

/**
 * Runs a store server call in doInBackground and hands its outcome, on the main thread, to
 * onSuccess or onFailure.
 */
public abstract class BaseRestAsyncTask<Params, T> extends AsyncTask<Params, Void, Result<T>> {

    @Override
    protected void onPostExecute(Result<T> result) {
        if (result.getError() != null) {
            onFailure(result.getError());
        } else {
            onSuccess(result.getValue());
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(RetrofitError error);
}
