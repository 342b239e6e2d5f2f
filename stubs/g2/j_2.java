// Stands in for media3's common.util.Consumer.
package g2;

public interface j_2<T> {
    void accept(T t);
}
