// Stands in for Play services' PendingResultUtil.ResultConverter (obfuscated): q converts a Result.
package q6;

public interface l_2 {
    Object q(com.google.android.gms.common.api.r_2 task);
}
