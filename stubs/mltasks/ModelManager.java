// Stands in for ML Kit's remote model manager (downloads of vision models; none are needed for base labels).
package mltasks;

public class ModelManager {
}
