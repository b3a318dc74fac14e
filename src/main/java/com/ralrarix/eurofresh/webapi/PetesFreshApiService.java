/*
 * Wraps one Retrofit RestAdapter for the store server in a singleton made on first use. Each
 * public method hands a lambda to call, which runs the blocking Retrofit call on the caller's
 * thread and turns either its parsed answer or a RetrofitError into a Result. JustForYouFragment's
 * task calls these methods from doInBackground. The endpoint URL is resolved per request, so the
 * base-URL property can change between calls.
 */
package com.ralrarix.eurofresh.webapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ralrarix.eurofresh.Utils.Utility;
import com.ralrarix.eurofresh.async.Result;
import com.ralrarix.eurofresh.models.GetAllProductListResponse;
import com.ralrarix.eurofresh.models.GetContactInfo;
import com.ralrarix.eurofresh.models.RequestGetCompanySettingsByStoreGroup;
import com.ralrarix.eurofresh.models.RequestJustForYou;
import com.ralrarix.eurofresh.models.RequestLogin;
import com.ralrarix.eurofresh.models.ResponseLogin;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The store server's calls. Each runs synchronously, so call it from a background thread, and
 * returns the answer or the RetrofitError in a Result.
 */
public class PetesFreshApiService {

    /**
     * When this Java system property is set, its value replaces EnvironmentConfig.getBaseUrl(),
     * e.g. to point the app at the store stand-in in stubs/. It is read at every request.
     */
    public static final String BASE_URL_PROPERTY = "eurofresh.baseUrl";

    /**
     * Made on the first getInstance call and kept for the life of the process.
     */
    private static PetesFreshApiService instance;
    private final StoreApi api;

    /**
     * Retrofit implements these at run time; each method blocks and throws RetrofitError on a
     * network failure, a non-2xx status or a body that Gson can't convert.
     */
    interface StoreApi {
        @POST("/CreateUserLogin")
        ResponseLogin createUserLogin(@Body RequestLogin request);

        /**
         * Returned as raw JSON, so the caller picks the fields it needs.
         */
        @POST("/GetCompanySettingsAndContactInfoByStoreGroup")
        JsonElement getCompanySettingsAndContactInfoByStoreGroup(@Body RequestGetCompanySettingsByStoreGroup request);

        @GET("/GetContactInfo")
        GetContactInfo getContactInfo(@Query("StoreGroupId") String storeGroupId, @Query("StoreId") String storeId);

        @POST("/GetJustForYouSpecials")
        GetAllProductListResponse getJustForYouSpecials(@Body RequestJustForYou request);

        @POST("/AddSpecialToCard")
        GetAllProductListResponse addSpecialToCard(@Body RequestJustForYou request);

        @POST("/RemoveSpecialFromCard")
        GetAllProductListResponse removeSpecialFromCard(@Body RequestJustForYou request);
    }

    /**
     * Lets each public method pass its API call to call as a lambda.
     */
    private interface Call<T> {
        T run();
    }

    private PetesFreshApiService() {
        final EnvironmentConfig config = new EnvironmentConfig();
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(new Endpoint() {
                    @Override
                    public String getUrl() {
                        // Read on every request, so setting or clearing the property takes effect
                        // on the next call; without the property, the EnvironmentConfig URL is
                        // used.
                        return System.getProperty(BASE_URL_PROPERTY, config.getBaseUrl());
                    }

                    @Override
                    public String getName() {
                        // Serves only as a label for the endpoint; the URL comes from getUrl.
                        return EnvironmentConfig.ENV;
                    }
                })
                .setLogLevel(config.getRetrofitLogLevel())
                .setConverter(new GsonConverter(new Gson()))
                .build();
        api = restAdapter.create(StoreApi.class);
    }

    /**
     * Synchronized, so two threads calling it first at the same moment can't build two adapters.
     */
    public static synchronized PetesFreshApiService getInstance() {
        if (instance == null) {
            instance = new PetesFreshApiService();
        }
        return instance;
    }

    private static <T> Result<T> call(Call<T> call) {
        try {
            // Only a RetrofitError becomes a failure; any other runtime exception thrown by the
            // call still propagates to the caller.
            return Result.success(call.run());
        } catch (RetrofitError error) {
            return Result.failure(error);
        }
    }

    public Result<ResponseLogin> createUserLogin(final RequestLogin request) {
        return call(() -> api.createUserLogin(request));
    }

    public Result<JsonElement> GetCompanySettingsAndContactInfoByStoreGroup(final RequestGetCompanySettingsByStoreGroup request) {
        return call(() -> api.getCompanySettingsAndContactInfoByStoreGroup(request));
    }

    public Result<GetContactInfo> GetContactInfo() {
        // The two query values come from EnvironmentConfig.GetClientStore() and
        // Utility.getStoreIdForContactBeforeLogin(), both read at each call.
        return call(() -> api.getContactInfo(EnvironmentConfig.GetClientStore(), Utility.getStoreIdForContactBeforeLogin()));
    }

    public Result<GetAllProductListResponse> getJustForYouSpecials(final RequestJustForYou request) {
        return call(() -> api.getJustForYouSpecials(request));
    }

    public Result<GetAllProductListResponse> addSpecialToCard(final RequestJustForYou request) {
        return call(() -> api.addSpecialToCard(request));
    }

    public Result<GetAllProductListResponse> removeSpecialFromCard(final RequestJustForYou request) {
        return call(() -> api.removeSpecialFromCard(request));
    }
}
