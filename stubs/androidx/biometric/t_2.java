// Stands in for androidx.biometric.BiometricPrompt (AndroidX Biometric, obfuscated as t_2): the
// system's fingerprint/face prompt, a device. Callers only pass it along as "a prompt was shown".
package androidx.biometric;

public class t_2 {
}
