/*
 * Builds the fixed JSON parts of a Google Pay request: a base object with API version 2.0, and
 * merchant info whose name and id come from ValnetiaSdk.gpayConfig when set and otherwise fall
 * back to defaults. buildTransactionInfo makes the per-payment transaction object. The merchant
 * values are read only once, when the class is first initialised, so a configuration set after
 * that point does not change them.
 */
package com.valnetia.mobilewidget.payment;

import com.valnetia.mobilewidget.ValnetiaGPayConfiguration;
import com.valnetia.mobilewidget.ValnetiaGPayEnvironment;
import com.valnetia.mobilewidget.ValnetiaSdk;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GPayRequestFactory {
   public static final GPayRequestFactory INSTANCE = new GPayRequestFactory();
   public static final BigDecimal centsMultiplier = new BigDecimal(100);
   /**
    * These arrays are built once from the GPayCardConfig lists and keep the same order.
    */
   public static final JSONArray allowedAuthMethodsJson = new JSONArray(GPayCardConfig.allowedAuthMethods);
   public static final JSONArray allowedCardNetworksJson = new JSONArray(GPayCardConfig.allowedCardNetworks);
   public static final JSONObject baseRequest;
   public static final JSONObject merchantInfo;

   static {
      // put() declares JSONException, which these values never trigger
      try {
         JSONObject request = new JSONObject();
         request.put("apiVersion", 2);
         request.put("apiVersionMinor", 0);
         baseRequest = request;
         JSONObject info = new JSONObject();
         ValnetiaGPayConfiguration config = ValnetiaSdk.gpayConfig;
         String merchantName;
         // The name falls back to the default when there is no configuration or the configuration
         // has no merchant name.
         if (config == null || (merchantName = config.getMerchantName()) == null) {
            merchantName = "Example Merchant";
         }

         info.put("merchantName", merchantName);
         config = ValnetiaSdk.gpayConfig;
         String merchantId;
         // When no merchant id is set, the environment picks the fallback: PROD gets the
         // placeholder id, and any other environment, or none when the configuration is null, gets
         // the test id.
         if (config == null || (merchantId = config.getMerchantId()) == null) {
            config = ValnetiaSdk.gpayConfig;
            ValnetiaGPayEnvironment environment;
            if (config != null) {
               environment = config.getEnvironment();
            } else {
               environment = null;
            }

            if (environment == ValnetiaGPayEnvironment.PROD) {
               merchantId = "YOUR_GOOGLE_PAY_MERCHANT_ID";
            } else {
               merchantId = "1234567890";
            }
         }

         info.put("merchantId", merchantId);
         merchantInfo = info;
      } catch (JSONException exception) {
         // Rethrown unchecked because a static initializer cannot throw a checked exception; the
         // JVM wraps it in ExceptionInInitializerError.
         throw new IllegalStateException(exception);
      }
   }

   /**
    * Returns a new object on each call with the price exactly as given and the status FINAL.
    * Unlike merchantInfo, the country code is read from the configuration on every call and falls
    * back to GB.
    */
   public static JSONObject buildTransactionInfo(String price, String currencyCode) {
      try {
         JSONObject transactionInfo = new JSONObject();
         transactionInfo.put("totalPrice", price);
         transactionInfo.put("totalPriceStatus", "FINAL");
         ValnetiaGPayConfiguration config = ValnetiaSdk.gpayConfig;
         String merchantCountry;
         if (config == null || (merchantCountry = config.getMerchantCountry()) == null) {
            merchantCountry = "GB";
         }

         transactionInfo.put("countryCode", merchantCountry);
         transactionInfo.put("currencyCode", currencyCode);
         return transactionInfo;
      } catch (JSONException exception) {
         throw new IllegalStateException(exception);
      }
   }
}
