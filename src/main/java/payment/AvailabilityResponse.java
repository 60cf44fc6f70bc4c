/*
 * Reply body of the check endpoint, holding one boxed availability flag.
 */
package payment;

import jsonnames.JsonKey;

public class AvailabilityResponse {

    @JsonKey("available")
    public Boolean available;
}
