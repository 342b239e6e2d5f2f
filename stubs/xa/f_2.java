// Stands in for com.google.gson.internal.sql.SqlTypesSupport under its obfuscated name.
package xa;

public final class f_2 {
    public static final boolean a = com.google.gson.internal.sql.SqlTypesSupport.SUPPORTS_SQL_TYPES;
    public static final va.g_2 b = new va.g_2(java.sql.Date.class);
    public static final va.g_2 c = new va.g_2(java.sql.Timestamp.class);
}
