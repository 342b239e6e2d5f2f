// Stands in for kotlinx.coroutines.flow.FlowCollector: emit receives each value.
package qd

fun interface c_2<T> {
    suspend fun emit(value: T)
}
