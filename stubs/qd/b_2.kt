// Stands in for kotlinx.coroutines.flow.Flow (shrunk names): C is collect.
package qd

interface b_2<T> {
    suspend fun C(c: c_2<T>)
}
