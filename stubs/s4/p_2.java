// Stands in for androidx.mediarouter's DynamicGroupRouteController.
package s4;

public class p_2 {
}
