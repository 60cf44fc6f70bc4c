package payment;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to activation reset. The field is a primitive, so it stays false unless set.
 */
public class ResetResponse {
    @SerializedName("success")
    public boolean success;
}
