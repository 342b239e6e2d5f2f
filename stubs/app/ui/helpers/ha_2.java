// Stands in for Gson's ReflectionHelper.RecordHelper (obfuscated under an app package name): only read here.
package app.ui.helpers;

public class ha_2 {
}
