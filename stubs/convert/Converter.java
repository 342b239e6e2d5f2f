// Stands in for a library converter interface (one value to another).
package convert;

public interface Converter {
    Object convert(Object value);
}
