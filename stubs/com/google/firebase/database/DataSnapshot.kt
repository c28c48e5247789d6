// Stand-in for Firebase Realtime Database (see FirebaseDatabase.kt): a value read from the tree.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, private val stored: Any?) {

    // A node comes back as a Map (a copy), a leaf as the object stored.
    val value: Any?
        get() = copy(stored)

    val children: Iterable<DataSnapshot>
        get() = (stored as? Map<*, *>)?.map { (k, v) -> DataSnapshot(k as String, v) } ?: emptyList()

    fun child(path: String): DataSnapshot {
        val parts = path.split('/').filter { it.isNotEmpty() }
        return DataSnapshot(parts.lastOrNull() ?: key, descend(stored, parts))
    }

    fun exists(): Boolean = stored != null

    private fun copy(node: Any?): Any? =
        if (node is Map<*, *>) node.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k as String to copy(v) } else node
}
