/*
 * Reified helpers check every element's type before an unchecked cast to the typed collection.
 */
@file:JvmName("CollectionExtensionKt")

package ge.contele.contelege.extesions

private inline fun <reified T> List<*>.checkItemsAre(): List<T>? {
    // Empty input passes all and casts to any element type.
    return if(all { it is T }) cast<List<T>>(this)
    else null
}

private inline fun <reified T> ArrayList<*>.checkItemsAre(): ArrayList<T>? {
    return if(all { it is T }) cast<ArrayList<T>>(this)
    else null
}

private inline fun <reified T> Array<*>.checkItemsAre(): Array<T>? {
    val isOfType = all { it is T }
    return if(isOfType) cast<Array<T>>(this)
    else null
}

/**
 * T is erased, so this cast is unchecked; a wrong T fails later where elements are read.
 */
internal fun <T> cast(from: Any?): T {
    return from as T
}

private inline fun <reified T> Array<*>.isOfType(): Boolean {
    forEach { if(it !is T) return false }
    return true
}
