/*
 * Declares six fpnv ApiFeature descriptors, each built with -1, 1L and true, and collects all of
 * them in allFeatures. Only the verification-support feature also has its own field.
 */
package fpnv;

import gmscommon.ApiFeature;

public abstract class FpnvFeatures {
    public static final ApiFeature verificationSupportFeature;
    public static final ApiFeature[] allFeatures;

    static {
        ApiFeature exchangeFeature = new ApiFeature("fpnv_exchange_credential_response_for_phone_number_api", -1, 1L, true);
        ApiFeature consentFeature = new ApiFeature("fpnv_get_consent_screen_intent", -1, 1L, true);
        ApiFeature payloadFeature = new ApiFeature("fpnv_get_digital_credential_payload_api", -1, 1L, true);
        verificationSupportFeature = new ApiFeature("fpnv_get_verification_support_info", -1, 1L, true);
        // The array order is exchange, consent, payload, verification support, test sessions, then
        // verify phone number.
        allFeatures = new ApiFeature[]{exchangeFeature, consentFeature, payloadFeature, verificationSupportFeature, new ApiFeature("fpnv_test_sessions", -1, 1L, true), new ApiFeature("fpnv_verify_phone_number", -1, 1L, true)};
    }
}
