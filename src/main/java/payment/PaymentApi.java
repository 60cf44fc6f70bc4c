package payment;

import calls.ApiCall;

import endpoints.JsonBody;
import endpoints.PostEndpoint;

/**
 * Payment endpoints. Each sends its argument as the JSON body and returns an ApiCall typed to its
 * reply.
 */
public interface PaymentApi {

    @PostEndpoint("/api/payment/demo")
    ApiCall<PaymentResponse> demo(@JsonBody DeviceIdRequest request);

    @PostEndpoint("/api/payment/activation")
    ApiCall<PaymentResponse> activate(@JsonBody ActivationRequest request);

    @PostEndpoint("/api/payment/check")
    ApiCall<AvailabilityResponse> check(@JsonBody DeviceInfo info);

    /**
     * Takes the same body as activate but replies with a ResetResponse.
     */
    @PostEndpoint("/api/payment/activation/reset")
    ApiCall<ResetResponse> resetActivation(@JsonBody ActivationRequest request);
}
