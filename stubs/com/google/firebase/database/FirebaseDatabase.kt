// Stand-in for Firebase Realtime Database, whose server can't be had here: one in-memory tree
// per process, shared by every reference, with value listeners on paths.
package com.google.firebase.database

// The value at path below node, or null where the path leaves the tree.
internal fun descend(node: Any?, path: List<String>): Any? = path.fold(node) { at, part -> (at as? Map<*, *>)?.get(part) }

class FirebaseDatabase private constructor() {

    val reference: DatabaseReference
        get() = DatabaseReference(emptyList())

    internal val root = sortedMapOf<String, Any?>()
    internal val listeners = mutableListOf<Pair<List<String>, ValueEventListener>>()
    internal var pushCount = 0L

    internal fun read(path: List<String>): Any? = descend(root, path)

    internal fun write(path: List<String>, value: Any?) {
        if (path.isEmpty()) {
            root.clear()
            (node(value) as? Map<String, Any?>)?.let { root.putAll(it) }
        } else {
            var parent: MutableMap<String, Any?> = root
            for (part in path.dropLast(1)) {
                parent = parent[part] as? MutableMap<String, Any?> ?: sortedMapOf<String, Any?>().also { parent[part] = it }
            }
            val stored = node(value)
            if (stored == null) parent.remove(path.last()) else parent[path.last()] = stored
            prune(root, path)
        }
        for ((at, listener) in listeners.toList()) {
            val related = at.size <= path.size && path.subList(0, at.size) == at ||
                path.size < at.size && at.subList(0, path.size) == path
            if (related && listeners.any { it.first == at && it.second === listener }) {
                listener.onDataChange(DataSnapshot(at.lastOrNull(), read(at)))
            }
        }
    }

    // A Map becomes a node (an empty one is no value); anything else is stored as given.
    private fun node(value: Any?): Any? {
        if (value !is Map<*, *>) return value
        val map = sortedMapOf<String, Any?>()
        for ((k, v) in value) node(v)?.let { map[k.toString()] = it }
        return map.ifEmpty { null }
    }

    // Removes the nodes along path that a removal left empty.
    private fun prune(node: MutableMap<String, Any?>, path: List<String>) {
        if (path.size < 2) return
        val child = node[path[0]] as? MutableMap<String, Any?> ?: return
        prune(child, path.drop(1))
        if (child.isEmpty()) node.remove(path[0])
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
