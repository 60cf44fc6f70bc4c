package payment;

import com.google.gson.annotations.SerializedName;

public class AvailabilityResponse {

    /**
     * Boxed, so a missing or null value stays apart from false.
     */
    @SerializedName("available")
    public Boolean available;
}
