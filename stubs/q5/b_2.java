// Stand-in for dagger.internal.Factory (datatransport's dagger runtime): a Provider made by generated code.
package q5;

public interface b_2<T> extends wc.a_2<T> {
}
