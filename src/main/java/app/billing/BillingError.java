/*
 * Immutable pair of a response code and a debug message, built by BillingManager for a failed
 * result, with toString giving a readable form for logs.
 */
package app.billing;

public final class BillingError {
      public final int responseCode;
      public final String debugMessage;

      public BillingError(int responseCode, String debugMessage) {
         this.responseCode = responseCode;
         this.debugMessage = debugMessage;
      }



      @Override
      public String toString() {
         return "BillingError{responseCode=" + responseCode + ", debugMessage='" + debugMessage + '\'' + '}';
      }
   }
