// Stands in for kotlinx.coroutines' SafeCollector: hands values on to the collector in the given
// context; releaseIntercepted lets go of the continuation it held (nothing is held here).
package rd

import kotlin.coroutines.CoroutineContext

class i_2<T>(@JvmField val collector: qd.c_2<T>, @JvmField val collectContext: CoroutineContext) : qd.c_2<T> {
    @JvmField
    var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow collector used after release" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
