package payment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Payment endpoints. Each sends its argument as the JSON body and returns a Call typed to its
 * reply.
 */
public interface PaymentApi {

    @POST("/api/payment/demo")
    Call<PaymentResponse> demo(@Body DeviceIdRequest request);

    @POST("/api/payment/activation")
    Call<PaymentResponse> activate(@Body ActivationRequest request);

    @POST("/api/payment/check")
    Call<AvailabilityResponse> check(@Body DeviceInfo info);

    /**
     * Takes the same body as activate but replies with a ResetResponse.
     */
    @POST("/api/payment/activation/reset")
    Call<ResetResponse> resetActivation(@Body ActivationRequest request);
}
