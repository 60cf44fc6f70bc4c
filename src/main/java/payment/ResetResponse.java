/*
 * Reply body of the activation-reset endpoint, holding one success flag.
 */
package payment;

import jsonnames.JsonKey;

public class ResetResponse {
    @JsonKey("success")
    public boolean success;
}
