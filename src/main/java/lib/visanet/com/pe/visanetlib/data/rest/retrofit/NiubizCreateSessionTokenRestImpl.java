/*
 * Creates a session token asynchronously, choosing one of two request shapes from stored
 * parameters. When recurrence is off, evaluate posts the caller's object converted to a
 * SessionTokenRequest. When it is on, evaluateRecurrence checks the stored recurrence max amount
 * and posts either that same request or a SessionTokenWithoutMaxAmountRequest, both to the same
 * endpoint. On every path the stored token and merchant id are read at call time, and the handler
 * is called once: a 2xx gives the parsed SessionTokenResponse, other statuses give the code with
 * the error text, and transport failures give code 0.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;

public class NiubizCreateSessionTokenRestImpl implements VisaNetCreateSessionTokenAPI {

	private static final String TAG = "VisaNetCreateSessionTok";

	private NiubizAPI mNiubizAPI;
	private Retrofit mRetrofit;

	/**
	 * The endpoint is read only here, so a change to the stored endpoint takes effect only for
	 * instances created afterwards.
	 */
	public NiubizCreateSessionTokenRestImpl(Context context) {
		String endPoint;

		if (VisaNetParameters.getEndpoint(context).equals("")) {
			endPoint = "https://apitestenv.example/";
		} else {
			endPoint = VisaNetParameters.getEndpoint(context);
		}

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl(endPoint);
		GsonConverterFactory converterFactory = GsonConverterFactory.create();
		retrofitBuilder.addConverterFactory(converterFactory);
		retrofitBuilder.client(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient());

		mRetrofit = retrofitBuilder.build();
		mNiubizAPI = mRetrofit.create(NiubizAPI.class);
	}

	/**
	 * baseRequest is typed Object and is converted by VisaNetUtil inside each branch, so the
	 * caller passes one object whatever request shape is finally sent.
	 */
	@Override
	public void createSessionToken(Context context, Object baseRequest, final NiubizObjectResponseHandler responseHandler) {

		if (VisaNetParameters.getRecurrence(context)) {
			evaluateRecurrence(context, responseHandler, baseRequest);
		} else {
			evaluate(context, responseHandler, baseRequest);

		}
	}

	@Override
	public void cancel() {

	}

	/**
	 * Recurrence is off, so the max amount setting is never consulted and the full
	 * SessionTokenRequest is always sent.
	 */
	private void evaluate(Context context, final NiubizObjectResponseHandler responseHandler, Object baseRequest) {
		mNiubizAPI.callCreateSessionToken(
				VisaNetStorage.getToken(context),
				VisaNetParameters.getMerchantId(context),
				VisaNetUtil.instanceOfSessionTokenRequest(baseRequest)
		).enqueue(new Callback<SessionTokenResponse>() {
			@Override
			public void onResponse(Call<SessionTokenResponse> call, Response<SessionTokenResponse> response) {
				String responseString;

				if (response.raw().isSuccessful()) {
					responseHandler.onSuccess(response.body());
				} else {
					try {
						responseString = response.errorBody().string();
						responseHandler.onError(new VisaNetError(response.raw().code(), responseString));
					} catch (IOException e) {
						responseHandler.onError(new VisaNetError(response.raw().code(), e.getMessage()));
					}
				}
			}

			@Override
			public void onFailure(Call<SessionTokenResponse> call, Throwable t) {
				t.printStackTrace();
				VisaNetError error = new VisaNetError(0, t.getMessage());
				responseHandler.onError(error);
			}
		});
	}

	/**
	 * A non-negative recurrence max amount is sent with the session request;
	 * otherwise the request without a max amount is used.
	 */
	private void evaluateRecurrence(Context context, final NiubizObjectResponseHandler responseHandler, Object baseRequest) {

		// With a max amount of 0 this branch runs, since 0 >= 0; only a negative value such as -1
		// selects the request without a max amount.
		if (VisaNetParameters.getRecurrenceMaxAmount(context) >= 0) {
			mNiubizAPI.callCreateSessionToken(
					VisaNetStorage.getToken(context),
					VisaNetParameters.getMerchantId(context),
					VisaNetUtil.instanceOfSessionTokenRequest(baseRequest)
			).enqueue(new Callback<SessionTokenResponse>() {

				@Override
				public void onResponse(Call<SessionTokenResponse> call, Response<SessionTokenResponse> response) {
					evaluateRecurrenceA(responseHandler, response);
				}

				@Override
				public void onFailure(Call<SessionTokenResponse> call, Throwable t) {
					t.printStackTrace();
					VisaNetError error = new VisaNetError(0, t.getMessage());
					responseHandler.onError(error);
				}
			});
		} else {
			mNiubizAPI.callCreateSessionTokenWithoutMaxAmount(
					VisaNetStorage.getToken(context),
					VisaNetParameters.getMerchantId(context),
					VisaNetUtil.instanceOfSessionTokenWithoutMaxAmountRequest(baseRequest)
			).enqueue(new Callback<SessionTokenResponse>() {
				@Override
				public void onResponse(Call<SessionTokenResponse> call, Response<SessionTokenResponse> response) {
					evaluateRecurrenceB(responseHandler, response);
				}

				@Override
				public void onFailure(Call<SessionTokenResponse> call, Throwable t) {
					t.printStackTrace();
					VisaNetError error = new VisaNetError(0, t.getMessage());
					responseHandler.onError(error);
				}
			});
		}
	}

	/**
	 * evaluateRecurrenceA, evaluateRecurrenceB and the inline callback in evaluate apply the same
	 * mapping, so any change to error handling must be made in all three places to keep the paths
	 * consistent.
	 */
	private void evaluateRecurrenceA(NiubizObjectResponseHandler responseHandler, Response<SessionTokenResponse> response) {
		String responseString;

		if (response.raw().isSuccessful()) {
			responseHandler.onSuccess(response.body());
		} else {
			try {
				// Reads and closes the error body; when the read throws, the handler gets the
				// exception message with the same status code instead.
				responseString = response.errorBody().string();
				responseHandler.onError(new VisaNetError(response.raw().code(), responseString));
			} catch (IOException e) {
				responseHandler.onError(new VisaNetError(response.raw().code(), e.getMessage()));
			}
		}
	}

	private void evaluateRecurrenceB(NiubizObjectResponseHandler responseHandler, Response<SessionTokenResponse> response) {
		String responseString;

		if (response.raw().isSuccessful()) {
			responseHandler.onSuccess(response.body());
		} else {
			try {
				responseString = response.errorBody().string();
				responseHandler.onError(new VisaNetError(response.raw().code(), responseString));
			} catch (IOException e) {
				responseHandler.onError(new VisaNetError(response.raw().code(), e.getMessage()));
			}
		}

	}


}
